/*
 * A Callable that runs a Room query against the database of the DAO it holds and turns every row
 * into a model object. kind chooses both how the DAO is cast and how rows are mapped. The cursor
 * is closed in finally, even when mapping throws, and every call builds a new list.
 */
package unnamed;

import android.database.Cursor;

import es.garterio.emojieditor.db.Converters;
import es.garterio.emojieditor.model.ClipartCategory;
import es.garterio.emojieditor.model.Font;
import es.garterio.emojieditor.model.TemplateCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The query behind a DAO's LiveData list, as Room generates it. kind selects the rows read:
 * 10 cliparts (ClipartCategory), 11 fonts (Font), 12 packs (StickerPack), 13 templates
 * (TemplateCategory). Each call runs the query again and returns a new list.
 */
public final class QueryCallable implements Callable {
    /**
     * Has to be the DAO type that matches kind, or database() throws ClassCastException.
     */
    public final Object dao;
    public final RoomSqlQuery query;
    public final int kind;

    public QueryCallable(Object dao, RoomSqlQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    /**
     * Any kind other than 10, 11 or 12 is treated as templates, the same as in call().
     */
    private RoomDatabase database() {
        switch (kind) {
            case 10:
                return ((ClipartDao) dao).db;
            case 11:
                return ((FontDao) dao).db;
            case 12:
                return ((PackDao) dao).db;
            default:
                return ((TemplateDao) dao).db;
        }
    }

    @Override
    public final List call() {
        Cursor cursor = DbUtil.query(database(), query);
        try {
            // The list is sized to the row count up front; for example, 12 rows give a capacity of
            // 12.
            List list = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so each row is visited once, and an empty
            // result gives an empty list.
            while (cursor.moveToNext()) {
                switch (kind) {
                    case 10: {
                        ClipartCategory category = new ClipartCategory();
                        category.id = PackDao.readString(cursor, "id");
                        category.name = PackDao.readString(cursor, "name");
                        // The items column holds JSON text that Converters.fromJson turns into the
                        // category's list.
                        category.items = Converters.fromJson(PackDao.readString(cursor, "items"));
                        list.add(category);
                        break;
                    }
                    case 11: {
                        Font font = new Font();
                        // Font ids are read as int through a lookup that throws if the column is
                        // missing, while the other kinds read string ids.
                        font.id = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
                        font.name = PackDao.readString(cursor, "name");
                        list.add(font);
                        break;
                    }
                    case 12:
                        // Pack rows are mapped by PackDao.readPack rather than inline.
                        list.add(PackDao.readPack(cursor));
                        break;
                    // Clipart and template rows read the same three columns and differ only in the
                    // class that is created.
                    default: {
                        TemplateCategory category = new TemplateCategory();
                        category.id = PackDao.readString(cursor, "id");
                        category.name = PackDao.readString(cursor, "name");
                        category.items = Converters.fromJson(PackDao.readString(cursor, "items"));
                        list.add(category);
                        break;
                    }
                }
            }
            return list;
        } finally {
            // Closing here releases the cursor on success and on failure alike.
            cursor.close();
        }
    }
}
