/*
 * Writes and reads the fonts table: the insert adapter binds a Font's id and name, and a shared
 * statement empties the table.
 */
package unnamed;

import es.garterio.emojieditor.model.Font;

/** The DAO on the fonts table, written as Room generates it. */
public final class FontDao {
    public final RoomDatabase db;
    public final EntityInsertAdapter insertAdapter;
    public final SharedStatement deleteAllStatement;

    public FontDao(RoomDatabase db) {
        this.db = db;
        // OR REPLACE: a font whose id is already stored overwrites that row instead of failing.
        this.insertAdapter = new EntityInsertAdapter(db, "INSERT OR REPLACE INTO `fonts` (`id`,`name`) VALUES (?,?)") {
            @Override
            public void bind(StatementHandle statement, Object entity) {
                Font font = (Font) entity;
                statement.bindLong(1, font.id);
                PackDao.bindString(statement, 2, font.name);
            }
        };
        this.deleteAllStatement = new SharedStatement(db, "DELETE FROM fonts");
    }

    /** All stored fonts by id; queried again after each write to fonts. */
    public androidx.lifecycle.LiveData getAll() {
        // No bound arguments; the LiveData watches only the fonts table.
        RoomSqlQuery query = RoomSqlQuery.acquire(0, "SELECT * FROM fonts ORDER BY id");
        return db.invalidationTracker.createLiveData(new String[]{"fonts"}, new QueryCallable(this, query, 11));
    }
}
