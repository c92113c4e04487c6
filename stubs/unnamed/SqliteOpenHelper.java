// Stand-in for the Room runtime (SupportSQLiteOpenHelper and its framework factory): a platform SQLiteOpenHelper driven by an OpenHelperCallback.
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SqliteOpenHelper {
    public final OpenHelperConfiguration configuration;
    public final SQLiteOpenHelper helper;

    public SqliteOpenHelper(final OpenHelperConfiguration configuration) {
        this.configuration = configuration;
        final OpenHelperCallback callback = configuration.callback;
        this.helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                callback.onConfigure(db);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(db, oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(db, oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(db);
            }
        };
    }

    public SQLiteDatabase getWritableDatabase() {
        // Returns the platform SQLiteDatabase itself, where Room's helper wraps it in a
        // SupportSQLiteDatabase.
        return helper.getWritableDatabase();
    }

    public SQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    public void close() {
        helper.close();
    }

    /** Makes the open helper for a configuration (Room's FrameworkSQLiteOpenHelperFactory). */
    public static class Factory {
        public SqliteOpenHelper create(OpenHelperConfiguration configuration) {
            return new SqliteOpenHelper(configuration);
        }
    }
}
