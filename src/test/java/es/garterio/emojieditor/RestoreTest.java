/*
 * Checks MainActivity's first launch. When a legacy stickers.db and cached pack folders exist, a
 * progress dialog shows while the packs move into the app database and their files are rewritten.
 * Afterwards the list shows each pack with its previews; with nothing to restore, the list stays
 * empty. Rows and images appear asynchronously, so the helpers poll with TestSupport.until before
 * reading texts. freshDatabase must run before each test, and the first_run preference records
 * that the restore has happened.
 */
package es.garterio.emojieditor;

import static es.garterio.emojieditor.TestSupport.settle;
import static es.garterio.emojieditor.TestSupport.texts;
import static es.garterio.emojieditor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import es.garterio.emojieditor.db.EmojiEditorDatabase;
import es.garterio.emojieditor.model.StickerPack;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CacheDirs;

/** The first-run restore of the legacy stickers.db and the pack list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RestoreTest {
    private final EmojiEditorApp app = (EmojiEditorApp) RuntimeEnvironment.getApplication();

    @Before
    public void freshDatabase() {
        EmojiEditorDatabase.instance = null; // the process-wide database would outlive the test's app
    }

    /**
     * ShadowDialog remembers the most recently created dialog; null means none has been created
     * since the last reset.
     */
    private static boolean dialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.list);
    }

    /** Names, publishers and the number of loaded previews of the listed packs, once all previews show. */
    private static String listed(MainActivity activity) {
        // Polls for up to 10 s until exactly two rows are attached and every preview ImageView in
        // both rows has a drawable; the row count is fixed at two, so this helper only suits
        // two-pack tests.
        until("the rows and their previews", () -> {
            RecyclerView list = list(activity);
            if (list == null || list.getChildCount() != 2) {
                return false;
            }
            for (int i = 0; i < 2; i++) {
                RecyclerView previews = list.getChildAt(i).findViewById(R.id.sticker_preview_list);
                for (int j = 0; j < previews.getChildCount(); j++) {
                    if (((ImageView) previews.getChildAt(j).findViewById(R.id.sticker_preview)).getDrawable() == null) {
                        return false;
                    }
                }
            }
            return true;
        }, 10000);
        StringBuilder out = new StringBuilder();
        // Appends each row's texts followed by its preview count, which gives [Dogs, Ben]3[Cats,
        // Ana]3 for two rows of three previews each.
        for (int i = 0; i < 2; i++) {
            RecyclerView previews = list(activity).getChildAt(i).findViewById(R.id.sticker_preview_list);
            out.append(texts(list(activity).getChildAt(i))).append(previews.getChildCount());
        }
        return out.toString();
    }

    @Test
    public void firstRunMovesLegacyPacksIntoTheDatabaseAndLists() throws Exception {
        // Builds the legacy database by hand, with two packs at version 1. It is closed before the
        // activity starts so the restore can open it and later delete it.
        SQLiteDatabase legacy = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("stickers.db"), null);
        legacy.execSQL("CREATE TABLE sticker_packs (sticker_pack_identifier TEXT PRIMARY KEY,"
                + " sticker_pack_name TEXT, sticker_pack_publisher TEXT)");
        legacy.execSQL("INSERT INTO sticker_packs VALUES ('1', 'Cats', 'Ana'), ('2', 'Dogs', 'Ben')");
        legacy.setVersion(1);
        legacy.close();
        // A 512 by 512 red bitmap is compressed into every file, as PNG for the icon and lossy
        // WebP for the rest, so each file decodes as a real image.
        Bitmap image = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        for (String id : new String[] {"1", "2"}) {
            File dir = new File(CacheDirs.getDirectory(app, "stickers"), id);
            dir.mkdirs();
            for (String name : new String[] {"icon.png", "0.webp", "1.webp", "2.webp", "notes"}) { // a name with no dot is no sticker
                try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                    image.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.WEBP_LOSSY, 80, out);
                }
            }
        }

        // setup() runs create, start and resume, which triggers the restore.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // Pack 2 is listed before pack 1, and each shows three previews because notes is not taken
        // as a sticker.
        assertEquals("[Dogs, Ben]3[Cats, Ana]3", listed(first.get()));
        // Reading the latest dialog here relies on the restore progress being the last dialog
        // created.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(texts(progress.getWindow().getDecorView()).contains(app.getString(R.string.restoring_packs)));
        until("the progress to close", () -> !progress.isShowing(), 5000);
        // A finished restore deletes the legacy database and clears first_run.
        assertFalse(app.getDatabasePath("stickers.db").exists());
        assertFalse(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("first_run", true));
        // Reads the restored pack off the main thread and blocks until it arrives.
        StickerPack cats = CompletableFuture.supplyAsync(
                () -> EmojiEditorDatabase.getInstance(app).packDao().getById("1")).get();
        File dir = new File(CacheDirs.getDirectory(app, "stickers"), "1");
        // Three stickers come from 0.webp, 1.webp and 2.webp; notes is dropped.
        assertEquals(3, cats.getStickerCount());
        for (String name : cats.stickers) {
            assertTrue(name, new File(dir, name).isFile());
        }
        assertTrue(new File(dir, cats.trayImageFile).isFile());
        assertTrue(new File(dir, "info.json").isFile());
        // 0.webp is gone from the folder, so the restored stickers and tray image were written
        // under new names, which the loop above checks exist.
        assertFalse(Arrays.asList(dir.list()).contains("0.webp"));

        // Tears down the first activity and clears the recorded dialogs, so the assertNull below
        // only sees dialogs from the second launch.
        first.pause().stop().destroy();
        ShadowDialog.reset();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("[Dogs, Ben]3[Cats, Ana]3", listed(second.get()));
        assertNull(ShadowDialog.getLatestDialog()); // no restore this time
    }

    @Test
    public void emptyInstallShowsAnEmptyList() {
        // No legacy database or cache folders are created here, so there is nothing to restore.
        MainActivity activity = MainScreenTest.start();
        until("the restore to end", () -> !dialogShowing(), 5000);
        // Waits briefly after the dialog closes so the adapter holds its final count.
        settle(500);
        assertEquals(0, list(activity).getAdapter().getItemCount());
        // No toast was shown for the empty install.
        assertNull(ShadowToast.getLatestToast());
        // first_run is cleared even when nothing was restored.
        assertFalse(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("first_run", true));
    }
}
