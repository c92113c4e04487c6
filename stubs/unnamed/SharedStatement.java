// Stand-in for the Room runtime (SharedSQLiteStatement): one compiled statement reused by a DAO.
package unnamed;

public class SharedStatement {
    public final RoomDatabase db;
    public final String sql;
    private StatementHandle statement;
    private boolean inUse;

    public SharedStatement(RoomDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
    }

    /** Hands out the shared statement, or a fresh one while the shared one is in use. */
    public synchronized StatementHandle acquire() {
        // There is no main-thread check here, unlike Room's acquire, which asserts it is off the
        // main thread.
        if (inUse) {
            return db.compileStatement(sql);
        }
        inUse = true;
        if (statement == null) {
            statement = db.compileStatement(sql);
        }
        return statement;
    }

    public synchronized void release(StatementHandle handle) {
        if (handle == statement) {
            statement.clearBindings();
            inUse = false;
        } else {
            handle.statement.close();
        }
    }
}
