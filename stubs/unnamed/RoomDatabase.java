// Stand-in for the Room runtime (RoomDatabase): opens the app database through the platform SQLiteOpenHelper and runs queries and transactions on it.
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public abstract class RoomDatabase {
    public SqliteOpenHelper openHelper;
    public TableInvalidationTracker invalidationTracker;
    /** Runs the queries behind LiveData results. */
    public Executor queryExecutor;

    /** Builds the concrete database class (the generated "_Impl" subclass of klass) on the file name. */
    public static RoomDatabase build(Context context, Class<? extends RoomDatabase> klass, String name) {
        RoomDatabase database;
        try {
            // Room builds this name from the canonical name, turning dots after the package into
            // underscores, so a nested class differs: pkg.Outer$Db_Impl here, pkg.Outer_Db_Impl in
            // Room.
            String implName = klass.getName() + "_Impl";
            database = (RoomDatabase) Class.forName(implName, true, klass.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + klass.getName(), e);
        }
        DatabaseConfig config = new DatabaseConfig(context.getApplicationContext() != null ? context.getApplicationContext() : context, name, new SqliteOpenHelper.Factory());
        database.init(config);
        return database;
    }

    public void init(DatabaseConfig config) {
        this.queryExecutor = config.queryExecutor;
        this.invalidationTracker = createInvalidationTracker();
        this.openHelper = createOpenHelper(config);
    }

    public abstract SqliteOpenHelper createOpenHelper(DatabaseConfig config);

    public abstract TableInvalidationTracker createInvalidationTracker();

    public List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList();
    }

    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    public Map getRequiredTypeConverters() {
        return new HashMap();
    }

    public SQLiteDatabase getWritableDatabase() {
        return openHelper.getWritableDatabase();
    }

    /** Database work on the main thread would freeze the screen, as in Room it is refused. */
    public void assertNotMainThread() {
        // Room skips this check when the builder allowed main-thread queries; this stub has no
        // such switch.
        if (Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    /** There are no coroutine transactions here; nothing can be suspended. */
    public void assertNotSuspendingTransaction() {
    }

    /**
     * Room's query, compileStatement and beginTransaction call assertNotMainThread first, but
     * these stub methods never do.
     */
    public Cursor query(RoomSqlQuery query, CancellationSignal signal) {
        return getWritableDatabase().rawQuery(query.sql, query.getArgs(), signal);
    }

    public StatementHandle compileStatement(String sql) {
        return new StatementHandle(this, getWritableDatabase().compileStatement(sql), sql);
    }

    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    /** Ends the transaction; once the outermost one is over, live queries on changed tables run again. */
    public void endTransaction() {
        SQLiteDatabase db = getWritableDatabase();
        db.endTransaction();
        if (!db.inTransaction()) {
            invalidationTracker.refresh();
        }
    }

    public boolean inTransaction() {
        return getWritableDatabase().inTransaction();
    }

    public void close() {
        if (openHelper != null) {
            openHelper.close();
        }
    }

    static ExecutorService newQueryExecutor() {
        return Executors.newFixedThreadPool(2, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "room-query");
                thread.setDaemon(true);
                return thread;
            }
        });
    }
}
