// Stand-in for the Room runtime (DatabaseConfiguration): what a database is opened with.
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class DatabaseConfig {
    public final Context context;
    public final String name;
    public final SqliteOpenHelper.Factory openHelperFactory;
    public final Executor queryExecutor;

    public DatabaseConfig(Context context, String name, SqliteOpenHelper.Factory openHelperFactory) {
        this.context = context;
        this.name = name;
        this.openHelperFactory = openHelperFactory;
        this.queryExecutor = RoomDatabase.newQueryExecutor();
    }
}
