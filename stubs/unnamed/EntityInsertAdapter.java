// Stand-in for the Room runtime (EntityInsertionAdapter): inserts entities through a shared statement the DAO binds.
package unnamed;

public abstract class EntityInsertAdapter extends SharedStatement {
    public EntityInsertAdapter(RoomDatabase db, String sql) {
        super(db, sql);
    }

    /** Binds the fields of one entity to the statement's arguments. */
    public abstract void bind(StatementHandle statement, Object entity);

    public final void insert(Object entity) {
        StatementHandle statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    public final void insertAll(Object[] entities) {
        StatementHandle statement = acquire();
        try {
            for (Object entity : entities) {
                bind(statement, entity);
                statement.executeInsert();
            }
        } finally {
            release(statement);
        }
    }
}
