/*
 * Drives the sticker content provider through the app's own ContentResolver, the way an outside
 * client reads it. The test seeds packs directly into the app database and writes their files into
 * the files directory. It then queries the metadata and stickers URIs as cursors and opens
 * stickers_asset URIs as byte streams, comparing each with what it seeded or with the bundled
 * assets. freshDatabase must run before each test so that the database singleton reopens against
 * this test's application.
 */
package es.garterio.emojieditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import es.garterio.emojieditor.db.EmojiEditorDatabase;
import es.garterio.emojieditor.model.StickerPack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What WhatsApp reads from our provider (the test is the client). */
@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    @Before
    public void freshDatabase() {
        EmojiEditorDatabase.instance = null; // the process-wide database would outlive the test's app
    }

    /**
     * Shared authority prefix for every URI; the first path segment (metadata, stickers or
     * stickers_asset) selects what the provider returns.
     */
    static final String BASE = "content://es.garterio.emojieditor.stickercontentprovider/";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Creates a pack with publisher Ana and the given sticker names, where an empty string stands
     * for an empty slot. It writes both small.webp and big.webp into stickers/<identifier> whether
     * or not the pack lists them, then inserts the pack. tray.png is named but never written, so
     * requesting it exercises the fallback.
     */
    private StickerPack pack(String name, String... stickers) throws Exception {
        StickerPack pack = StickerPack.createEmpty(name, "Ana");
        pack.trayImageFile = "tray.png";
        pack.stickers.addAll(Arrays.asList(stickers));
        File dir = new File(app.getFilesDir(), "stickers/" + pack.identifier);
        dir.mkdirs();
        write(new File(dir, "small.webp"), new byte[]{1, 2, 3, 4});
        // One byte past 100 KiB, so the provider is expected to serve the default sticker instead
        // of this file.
        write(new File(dir, "big.webp"), new byte[100 * 1024 + 1]);
        EmojiEditorDatabase.getInstance(app).packDao().insert(pack);
        return pack;
    }

    private static void write(File file, byte[] bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /**
     * Drains the stream in 8 KiB chunks and closes it, so a provider file and a bundled asset
     * compare the same way.
     */
    private static byte[] read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Collects one string column from every row and then closes the cursor, so each call needs a
     * fresh query; an empty cursor gives an empty list, and a missing column throws and fails the
     * test.
     */
    private static List<String> column(Cursor cursor, String name) {
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext()) {
            values.add(cursor.getString(cursor.getColumnIndexOrThrow(name)));
        }
        cursor.close();
        return values;
    }

    @Test
    public void whatsAppReadsPacksStickersAndFiles() throws Exception {
        // Cats has an empty slot between its two stickers and Dogs has a single sticker, which
        // sets up the two padding cases below.
        StickerPack older = pack("Cats", "small.webp", "", "big.webp");
        StickerPack newer = pack("Dogs", "small.webp");
        ContentResolver resolver = app.getContentResolver();

        // All packs, newest identifier first; one pack by id.
        assertEquals(Arrays.asList("Dogs", "Cats"),
                column(resolver.query(Uri.parse(BASE + "metadata"), null, null, null, null), "sticker_pack_name"));
        // A trailing identifier narrows the query to one row; moveToFirst is needed before any
        // column can be read.
        Cursor one = resolver.query(Uri.parse(BASE + "metadata/" + older.identifier), null, null, null, null);
        one.moveToFirst();
        assertEquals(1, one.getCount());
        assertEquals(older.identifier, one.getString(one.getColumnIndexOrThrow("sticker_pack_identifier")));
        assertEquals("Ana", one.getString(one.getColumnIndexOrThrow("sticker_pack_publisher")));
        assertEquals("tray.png", one.getString(one.getColumnIndexOrThrow("sticker_pack_icon")));
        one.close();

        // Stickers: empty slots skipped, padded to three with the default sticker.
        assertEquals(Arrays.asList("small.webp", "big.webp", "9999.webp"),
                column(resolver.query(Uri.parse(BASE + "stickers/" + older.identifier), null, null, null, null), "sticker_file_name"));
        // Dogs lists one sticker, so two defaults are added to reach three; for Cats above, the
        // blank slot drops out, leaving two, and one default is added.
        assertEquals(Arrays.asList("small.webp", "9999.webp", "9999.webp"),
                column(resolver.query(Uri.parse(BASE + "stickers/" + newer.identifier), null, null, null, null), "sticker_file_name"));
        // An unknown identifier yields an empty cursor rather than an error.
        assertEquals("no pack, no stickers", Arrays.asList(),
                column(resolver.query(Uri.parse(BASE + "stickers/none"), null, null, null, null), "sticker_file_name"));

        // Files: a pack's file as is; an oversized, padded, missing or outside one is the bundled default.
        byte[] fallback = read(app.getAssets().open("stickers/default.webp"));
        // A file in the files directory itself, outside every pack directory, used as the target
        // of the escaping request below.
        write(new File(app.getFilesDir(), "secret.webp"), new byte[]{9, 9});
        assertArrayEquals(new byte[]{1, 2, 3, 4},
                read(resolver.openInputStream(Uri.parse(BASE + "stickers_asset/" + older.identifier + "/small.webp"))));
        assertArrayEquals(fallback,
                read(resolver.openInputStream(Uri.parse(BASE + "stickers_asset/" + older.identifier + "/big.webp"))));
        // 9999.webp is only a padding name and has no file on disk, yet reading it must still
        // return the default bytes.
        assertArrayEquals(fallback,
                read(resolver.openInputStream(Uri.parse(BASE + "stickers_asset/" + newer.identifier + "/9999.webp"))));
        // The encoded slashes keep ../../secret.webp inside a single path segment; the expected
        // result is the default sticker, not the two bytes written above.
        assertArrayEquals(fallback,
                read(resolver.openInputStream(Uri.parse(BASE + "stickers_asset/" + newer.identifier + "/..%2F..%2Fsecret.webp"))));
        // The tray icon falls back to icons/default.png, a different asset from the sticker
        // fallback.
        assertArrayEquals(read(app.getAssets().open("icons/default.png")),
                read(resolver.openInputStream(Uri.parse(BASE + "stickers_asset/" + newer.identifier + "/tray.png"))));
    }
}
