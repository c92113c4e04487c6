/*
 * Opens stickers.db at schema version 1 and, when the file is new, creates the sticker_packs table
 * keyed by sticker_pack_identifier.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of the app's first versions, stickers.db with its table sticker_packs. It is only
 * read, once, by the first-run restore and then deleted.
 */
public final class LegacyStickerDbHelper extends SQLiteOpenHelper {
    public LegacyStickerDbHelper(Context context) {
        super(context, "stickers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes the statement do nothing if the table is already present when
        // onCreate runs.
        db.execSQL("CREATE TABLE IF NOT EXISTS sticker_packs (sticker_pack_identifier TEXT PRIMARY KEY, sticker_pack_name TEXT, sticker_pack_publisher TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
