/*
 * Creates and drops the database's four tables through Room's open-helper callback, and turns on
 * foreign key enforcement each time a connection opens. Column names and order must stay in line
 * with the entities and with the DAO statements, for example FontDao's insert into fonts (id,
 * name).
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema of EmojiEditorDatabase (version 1): packs, fonts, cliparts and templates. The column lists
 * follow the entities (StickerPack, Font, ClipartCategory/TemplateCategory through BaseCategory);
 * list fields are JSON text written by Converters.
 */
public final class EmojiEditorOpenDelegate extends OpenHelperCallback.Delegate {
    public final RoomDatabase database;
    public final int kind;

    public EmojiEditorOpenDelegate(RoomDatabase database, int version, int kind) {
        super(version);
        this.database = database;
        this.kind = kind;
    }

    @Override
    public final void createAllTables(SQLiteDatabase db) {
        // IF NOT EXISTS lets a repeated call keep existing tables and their rows; each table has a
        // single-column primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `packs` (`identifier` TEXT NOT NULL, `name` TEXT, `publisher` TEXT, `publisherEmail` TEXT, `publisherWebsite` TEXT, `privacyPolicyWebsite` TEXT, `licenseAgreementWebsite` TEXT, `trayImageFile` TEXT, `trayLargeImageFile` TEXT, `stickers` TEXT, `dataVersion` TEXT, `avoidCache` INTEGER NOT NULL, `playStoreLink` TEXT, `appStoreLink` TEXT, PRIMARY KEY(`identifier`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `fonts` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cliparts` (`id` TEXT NOT NULL, `name` TEXT, `items` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `templates` (`id` TEXT NOT NULL, `name` TEXT, `items` TEXT, PRIMARY KEY(`id`))");
    }

    @Override
    public final void dropAllTables(SQLiteDatabase db) {
        // Every stored pack, font, clipart and template is lost; IF EXISTS keeps the drop from
        // failing on a fresh database.
        db.execSQL("DROP TABLE IF EXISTS `packs`");
        db.execSQL("DROP TABLE IF EXISTS `fonts`");
        db.execSQL("DROP TABLE IF EXISTS `cliparts`");
        db.execSQL("DROP TABLE IF EXISTS `templates`");
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        db.execSQL("PRAGMA foreign_keys = ON");
    }
}
