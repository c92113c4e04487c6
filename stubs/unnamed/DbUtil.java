// Stand-in for the Room runtime (DBUtil): runs a query on a database.
package unnamed;

import android.database.Cursor;

public final class DbUtil {
    private DbUtil() {
    }

    public static Cursor query(RoomDatabase db, RoomSqlQuery query) {
        return db.query(query, null);
    }
}
