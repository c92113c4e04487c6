// Stand-in for the Room runtime (RoomSQLiteQuery): an SQL text with its bound arguments.
package unnamed;

public final class RoomSqlQuery {
    public final String sql;
    public final Object[] bindings;

    private RoomSqlQuery(String sql, int argCount) {
        this.sql = sql;
        this.bindings = new Object[argCount];
    }

    public static RoomSqlQuery acquire(int argCount, String sql) {
        return new RoomSqlQuery(sql, argCount);
    }

    /** Arguments are numbered from 1, as in SQLite. */
    public void bindString(int index, String value) {
        bindings[index - 1] = value;
    }

    public void bindLong(int index, long value) {
        bindings[index - 1] = value;
    }

    public void bindNull(int index) {
        bindings[index - 1] = null;
    }

    /** The platform binds every selection argument as text; numbers compare the same way against INTEGER columns. */
    public String[] getArgs() {
        String[] args = new String[bindings.length];
        for (int i = 0; i < bindings.length; i++) {
            args[i] = bindings[i] == null ? null : bindings[i].toString();
        }
        return args;
    }

    /**
     * Does nothing here, unlike Room, where release returns the query to a shared pool that
     * acquire reuses.
     */
    public void release() {
    }
}
