/*
 * Builds the legacy stickers.db open helper once per holder and keeps it final; the database
 * itself opens only when the helper is asked for it.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/** Holds the open helper of the legacy stickers.db for the first-run restore. */
public final class LegacyDbHolder {
    public final SQLiteOpenHelper helper;

    public LegacyDbHolder(Context context) {
        this.helper = new LegacyStickerDbHelper(context);
    }
}
