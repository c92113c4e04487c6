/*
 * Holds the prepared writes on the templates table. insertAdapter binds a TemplateCategory's id,
 * name and JSON-encoded items to the three placeholders, and deleteAllStatement empties the table.
 * Both only prepare SQL against db; running them is left to the code that uses this DAO.
 */
package unnamed;

import es.garterio.emojieditor.db.Converters;
import es.garterio.emojieditor.model.TemplateCategory;

/** The DAO on the templates table, written as Room generates it (CategoryLoader runs its queries and writes). */
public final class TemplateDao {
    public final RoomDatabase db;
    public final EntityInsertAdapter insertAdapter;
    public final SharedStatement deleteAllStatement;

    public TemplateDao(RoomDatabase db) {
        this.db = db;
        // INSERT OR REPLACE replaces any row that clashes on a unique key instead of failing, so
        // storing a fetched list again does not throw.
        this.insertAdapter = new EntityInsertAdapter(db, "INSERT OR REPLACE INTO `templates` (`id`,`name`,`items`) VALUES (?,?,?)") {
            @Override
            public void bind(StatementHandle statement, Object entity) {
                TemplateCategory category = (TemplateCategory) entity;
                PackDao.bindString(statement, 1, category.id);
                PackDao.bindString(statement, 2, category.name);
                // items is stored as a JSON string produced by Converters.
                PackDao.bindString(statement, 3, Converters.toJson(category.items));
            }
        };
        this.deleteAllStatement = new SharedStatement(db, "DELETE FROM templates");
    }
}
