/*
 * Reads and writes StickerPack rows of the packs table through the RoomDatabase. Inserts bind a
 * pack to fourteen placeholders and replace any row with the same identifier. Deletes reuse one
 * shared DELETE statement keyed by identifier, and reads turn cursor rows into packs with
 * readPack. Every write wraps its statement in begin, set-successful and end, so a failure rolls
 * back.
 */
package unnamed;

import android.database.Cursor;

import es.garterio.emojieditor.db.Converters;
import es.garterio.emojieditor.model.StickerPack;

/**
 * The sticker pack DAO on the packs table, written as Room generates it. Writes run in a
 * transaction and refresh the LiveData of getAll().
 */
public final class PackDao {
    public final RoomDatabase db;
    public final EntityInsertAdapter insertAdapter;
    public final SharedStatement deleteStatement;

    public PackDao(RoomDatabase db) {
        this.db = db;
        // The column order here must match the 1-based indexes in bind; OR REPLACE makes an insert
        // with an existing identifier overwrite that row.
        this.insertAdapter = new EntityInsertAdapter(db, "INSERT OR REPLACE INTO `packs` (`identifier`,`name`,`publisher`,`publisherEmail`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`trayImageFile`,`trayLargeImageFile`,`stickers`,`dataVersion`,`avoidCache`,`playStoreLink`,`appStoreLink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)") {
            @Override
            public void bind(StatementHandle statement, Object entity) {
                StickerPack pack = (StickerPack) entity;
                bindString(statement, 1, pack.identifier);
                bindString(statement, 2, pack.name);
                bindString(statement, 3, pack.publisher);
                bindString(statement, 4, pack.publisherEmail);
                bindString(statement, 5, pack.publisherWebsite);
                bindString(statement, 6, pack.privacyPolicyWebsite);
                bindString(statement, 7, pack.licenseAgreementWebsite);
                bindString(statement, 8, pack.trayImageFile);
                bindString(statement, 9, pack.trayLargeImageFile);
                // The sticker list is kept as one JSON text column, written with Converters.toJson
                // and read back with Converters.fromJson in readPack.
                bindString(statement, 10, Converters.toJson(pack.stickers));
                bindString(statement, 11, pack.dataVersion);
                // SQLite has no boolean type, so avoidCache goes in as 1 or 0 and readPack treats
                // any non-zero value as true.
                statement.bindLong(12, pack.avoidCache ? 1L : 0L);
                bindString(statement, 13, pack.playStoreLink);
                bindString(statement, 14, pack.appStoreLink);
            }
        };
        // One compiled statement is shared; delete acquires and releases it around each use.
        this.deleteStatement = new SharedStatement(db, "DELETE FROM packs WHERE identifier = ?");
    }

    static void bindString(StatementHandle statement, int index, String value) {
        // Null fields are bound as SQL NULL instead of being passed to bindString.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /** All packs, newest identifier first; the list is queried again after each write to packs. */
    public androidx.lifecycle.LiveData getAll() {
        RoomSqlQuery query = RoomSqlQuery.acquire(0, "SELECT * FROM packs ORDER BY identifier DESC");
        // Only the packs table is observed, so writes to other tables do not trigger a new query.
        return db.invalidationTracker.createLiveData(new String[]{"packs"}, new QueryCallable(this, query, 12));
    }

    /** The pack with this identifier, or null. Runs on the calling thread. */
    public StickerPack getById(String identifier) {
        RoomSqlQuery query = RoomSqlQuery.acquire(1, "SELECT * FROM packs WHERE identifier = ?");
        // A null identifier is bound as NULL; since = never matches NULL in SQL, the method then
        // returns null.
        if (identifier == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, identifier);
        }
        // Blocks on the caller's thread; the assert rejects a call made inside a suspending
        // transaction.
        db.assertNotSuspendingTransaction();
        Cursor cursor = DbUtil.query(db, query);
        try {
            // Only the first row is read; an empty result gives null.
            return cursor.moveToFirst() ? readPack(cursor) : null;
        } finally {
            // The cursor is closed and the query released even when readPack throws, for example
            // on a missing column.
            cursor.close();
            query.release();
        }
    }

    public void insert(StickerPack pack) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the insert back.
            insertAdapter.insert(pack);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void insertAll(StickerPack... packs) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // All packs go in one transaction: if the third of five fails, none of the five is
            // kept.
            insertAdapter.insertAll(packs);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void delete(StickerPack pack) {
        db.assertNotSuspendingTransaction();
        // The statement is given back in the outer finally, whether the delete commits or fails.
        StatementHandle statement = deleteStatement.acquire();
        bindString(statement, 1, pack.identifier);
        try {
            db.beginTransaction();
            try {
                // An identifier with no row deletes zero rows and the transaction still commits.
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }

    /** Reads the current row into a pack, column by column as the provider does. */
    public static StickerPack readPack(Cursor cursor) {
        StickerPack pack = new StickerPack();
        pack.identifier = readString(cursor, "identifier");
        pack.name = readString(cursor, "name");
        pack.publisher = readString(cursor, "publisher");
        pack.publisherEmail = readString(cursor, "publisherEmail");
        pack.publisherWebsite = readString(cursor, "publisherWebsite");
        pack.privacyPolicyWebsite = readString(cursor, "privacyPolicyWebsite");
        pack.licenseAgreementWebsite = readString(cursor, "licenseAgreementWebsite");
        pack.trayImageFile = readString(cursor, "trayImageFile");
        pack.trayLargeImageFile = readString(cursor, "trayLargeImageFile");
        pack.stickers = Converters.fromJson(readString(cursor, "stickers"));
        pack.dataVersion = readString(cursor, "dataVersion");
        // getColumnIndexOrThrow makes a missing column throw instead of reading index -1.
        pack.avoidCache = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "avoidCache")) != 0;
        pack.playStoreLink = readString(cursor, "playStoreLink");
        pack.appStoreLink = readString(cursor, "appStoreLink");
        return pack;
    }

    static String readString(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        // isNull is checked first so a NULL column comes back as Java null.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
