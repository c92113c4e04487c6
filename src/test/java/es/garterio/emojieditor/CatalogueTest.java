/*
 * End-to-end test of the remote catalogues against a local HTTP asset server. It opens the editor
 * with ads off, checks the template and clipart categories and each page, downloads and applies a
 * font, and counts the stored rows. It then opens the editor twice more: once within the
 * ten-minute window, and once after it with the server stopped. Paths the server receives are
 * collected in requests, and lists() reduces them to the three catalogue paths. Panels are reached
 * through helpers that answer the start dialog or press a tool button, then look fragments up by
 * tag in the editor's child fragment manager.
 */
package es.garterio.emojieditor;

import static es.garterio.emojieditor.TestSupport.settle;
import static es.garterio.emojieditor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sun.net.httpserver.HttpServer;

import es.garterio.emojieditor.db.EmojiEditorDatabase;
import es.garterio.emojieditor.editor.EditorActivity;
import es.garterio.emojieditor.editor.ui.common.FancyTextStickerView;
import es.garterio.emojieditor.model.Resource;
import es.garterio.emojieditor.model.Status;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.EditorFragment;
import unnamed.EditorFragmentEditorBinding;
import unnamed.EditorFragmentToolFancytextBinding;
import unnamed.FancyTextBinding;
import unnamed.FancyTextItem;
import unnamed.FancyTextToolFragment;
import unnamed.HostActivity;
import unnamed.PictureSelectionBinding;
import unnamed.PictureSelectionFragment;
import unnamed.PipelineSetup;

/**
 * The catalogues of cliparts, templates and fonts: fetched from the asset server (the local one in
 * stubs/assetserver, started here), kept in the database, not fetched again within the freshness window, shown
 * from the database when the server cannot be reached; a font is downloaded into fonts/ when picked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CatalogueTest {
    /**
     * The three list paths, in sorted order, because lists() sorts what it collects before the
     * comparison.
     */
    private static final List<String> LISTS = Arrays.asList("/stickers_v2", "/templates", "/typefaces");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write because the server may add paths from its own threads while the test thread
     * reads them.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * stopServer calls stop on this, so the test must start the server first.
     */
    private HttpServer server;

    @Before
    public void newProcess() {
        EmojiEditorDatabase.instance = null; // the process-wide database would outlive the test's app
    }

    @After
    public void stopServer() {
        // A delay of 0 means stop does not wait for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void cataloguesComeFromTheServerAreStoredAndShowWithoutIt() throws Exception {
        server = TestSupport.startAssetServer(requests);
        Activity first = open();
        // picturesPanel answers the start dialog, which opens the pictures panel.
        PictureSelectionBinding pictures = picturesPanel(first);
        // the categories (templates first), each with its thumbnail, and each one's pictures on its page
        untilShown("the categories with their thumbnails", pictures.importantPathList,
                Arrays.asList("templates/white.png", "stickers_v2/red.png", "stickers_v2/blue.png"));
        // Expected pictures for each category page, in category order: the templates category
        // first, then the two clipart categories.
        List<List<String>> pages = Arrays.asList(Arrays.asList("templates/white.png", "templates/yellow.png"),
                Arrays.asList("stickers_v2/red.png", "stickers_v2/green.png"), Collections.singletonList("stickers_v2/blue.png"));
        for (int i = 0; i < 3; i++) {
            // Clicking a category moves the pager to it, and untilShown counts only pictures on
            // screen, so neighbouring pages do not interfere.
            pictures.importantPathList.getChildAt(i).performClick();
            List<String> page = pages.get(i);
            untilShown("the pictures of category " + i, pictures.picturePager, page);
        }

        // the font list shows the server's font; picked, it is downloaded and the fancy text is drawn with it
        EditorFragmentToolFancytextBinding fonts = fontPanel(first);
        // The font file lives under the app's files directory in fonts/ and must not exist before
        // the font is picked.
        File file = new File(app.getFilesDir(), "fonts/DejaVuSans.ttf");
        assertFalse(file.exists());
        until("the server's font", () -> fontRow(fonts, "DejaVuSans.ttf") != null, 10000);
        fontRow(fonts, "DejaVuSans.ttf").performClick();
        until("the font is downloaded", file::exists, 10000);
        // The preview gets text so the added sticker has something to draw with the font.
        FancyTextToolFragment panel = (FancyTextToolFragment) editor(first).getChildFragmentManager().findByTag(FancyTextToolFragment.TAG);
        ((FancyTextBinding) panel.preview.binding.target).stickerView.getTextView().setText("Wow");
        fonts.addButton.performClick();
        FancyTextStickerView sticker = (FancyTextStickerView) sticker(first, FancyTextItem.class);
        // The wait treats DEFAULT_BOLD as not yet applied, so it ends only once a different
        // typeface is set.
        until("the sticker gets the font", () -> sticker.getTypeface() != null && sticker.getTypeface() != Typeface.DEFAULT_BOLD, 5000);
        // Measuring the same text at size 40 compares typefaces: the width must match the
        // downloaded file within 0.01, and differ from DEFAULT_BOLD by more than 0.5, so the match
        // is not a coincidence.
        assertEquals(width(Typeface.createFromFile(file), "Wow"), width(sticker.getTypeface(), "Wow"), 0.01f);
        assertTrue("not the default font", Math.abs(width(Typeface.DEFAULT_BOLD, "Wow") - width(sticker.getTypeface(), "Wow")) > 0.5f);

        // the catalogues are in the database; a second start within the freshness window does not fetch them again
        assertEquals(Arrays.asList(2, 1, 1), Arrays.asList(rows("cliparts"), rows("templates"), rows("fonts")));
        // lists() keeps duplicates, so equality means each catalogue was requested exactly once so
        // far.
        assertEquals(LISTS, lists());
        first.finish();
        // A second editor within the freshness window must show the catalogues from the database.
        Activity second = open();
        PictureSelectionBinding again = picturesPanel(second);
        until("the categories", () -> shown(again.importantPathList).size() == 3, 10000);
        EditorFragmentToolFancytextBinding fontsAgain = fontPanel(second);
        until("the server's font", () -> fontRow(fontsAgain, "DejaVuSans.ttf") != null, 5000);
        // The unchanged list shows that nothing was fetched again on the second open.
        assertEquals(LISTS, lists());
        second.finish();

        // later, with the server stopped: the app asks again, fails, and shows the stored catalogues
        server.stop(0);
        // Eleven minutes passes the ten-minute limit, so the next open tries the stopped server
        // again.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(11));
        Activity third = open();
        PictureSelectionBinding offline = picturesPanel(third);
        // pictureViewModel's resultStream carries the catalogue Resource, and the wait is for the
        // ERROR status of the failed fetch.
        PipelineSetup catalogues = ((PictureSelectionFragment) editor(third).getChildFragmentManager()
                .findByTag(PictureSelectionFragment.TAG)).pictureViewModel;
        until("the failed fetch", () -> ((Resource) catalogues.resultStream.getValue()).status == Status.ERROR, 10000);
        settle(300);
        // Even after the error, the stored rows must fill the panel: three categories and three
        // pager pages.
        assertEquals(3, offline.importantPathList.getChildCount());
        assertEquals(3, offline.picturePager.getAdapter().getCount());
        EditorFragmentToolFancytextBinding fontsOffline = fontPanel(third);
        // A fixed one-second wait, because the stored font should appear without any new download.
        settle(1000);
        assertNotNull("the stored font", fontRow(fontsOffline, "DejaVuSans.ttf"));
    }

    /**
     * Wraps until so a timeout message also lists what was actually shown, which makes a wrong
     * order or a missing picture visible.
     */
    private static void untilShown(String what, View root, List<String> expected) {
        try {
            until(what, () -> shown(root).equals(expected), 10000);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ": " + shown(root), e);
        }
    }

    /**
     * Opens the editor with no_ads so no banner is loaded, then allows 300 ms for the start dialog
     * to appear.
     */
    private Activity open() {
        Activity activity = Robolectric.buildActivity(EditorActivity.class, new Intent(app, EditorActivity.class).putExtra("no_ads", true))
                .setup().get();
        settle(300);
        return activity;
    }

    private static EditorFragment editor(Activity activity) {
        // The editor fragment is found by tag in the host activity's fragment manager, and the
        // panels are its child fragments.
        return (EditorFragment) ((HostActivity) activity).fragmentHost.getManager().findByTag(EditorFragment.TAG);
    }

    /** Answers the start question with "A template": the pictures panel opens. */
    private static PictureSelectionBinding picturesPanel(Activity activity) {
        // Relies on the start question being the most recent dialog.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        settle(300);
        PictureSelectionFragment panel = (PictureSelectionFragment) editor(activity).getChildFragmentManager().findByTag(PictureSelectionFragment.TAG);
        PictureSelectionBinding views = (PictureSelectionBinding) panel.binding.target;
        // isShown checks that the panel and all its ancestors are visible, not just attached.
        assertTrue(views.rootView.isShown());
        return views;
    }

    /**
     * Opens the fancy text panel through the editor's third tool button and checks that it is
     * visible.
     */
    private static EditorFragmentToolFancytextBinding fontPanel(Activity activity) {
        ((EditorFragmentEditorBinding) editor(activity).binding.target).controls.toolButtons[2].performClick();
        settle(300);
        FancyTextToolFragment panel = (FancyTextToolFragment) editor(activity).getChildFragmentManager().findByTag(FancyTextToolFragment.TAG);
        EditorFragmentToolFancytextBinding views = (EditorFragmentToolFancytextBinding) panel.binding.target;
        assertTrue(views.rootView.isShown());
        return views;
    }

    /** The pictures shown on the screen under root (loaded), as paths under BASE_URI/static/. */
    private static List<String> shown(View root) {
        List<String> out = new ArrayList<>();
        for (SimpleDraweeView image : all(root, SimpleDraweeView.class)) {
            // A picture counts only with a URI, a loaded bitmap and some part on screen, so
            // placeholders and off-screen pages are left out.
            if (image.getImageUri() != null && image.getDrawable() instanceof BitmapDrawable && image.getGlobalVisibleRect(new Rect())) {
                String path = image.getImageUri().getPath();
                // Keeps the path after /static/: for example, .../static/templates/white.png
                // becomes templates/white.png.
                out.add(path.substring(path.indexOf("/static/") + "/static/".length()));
            }
        }
        return out;
    }

    /**
     * Returns a visible row whose text equals name exactly, or null until the list shows it, which
     * the callers' waits rely on.
     */
    private static TextView fontRow(EditorFragmentToolFancytextBinding views, String name) {
        for (TextView row : all(views.fontList, TextView.class)) {
            if (name.equals(row.getText().toString()) && row.getGlobalVisibleRect(new Rect())) {
                return row;
            }
        }
        return null;
    }

    private static View sticker(Activity activity, Class<?> itemClass) {
        ViewGroup stickers = ((EditorFragmentEditorBinding) editor(activity).binding.target).stickerContainer;
        // A one-element array lets the lambda store the found view, since locals captured by a
        // lambda must be effectively final.
        View[] found = new View[1];
        until("the sticker", () -> {
            for (int i = 0; i < stickers.getChildCount(); i++) {
                // Sticker views carry their item as tag, so the item's class identifies the
                // sticker; when several match, the last one wins.
                if (itemClass.isInstance(stickers.getChildAt(i).getTag())) {
                    found[0] = stickers.getChildAt(i);
                }
            }
            return found[0] != null;
        }, 5000);
        return found[0];
    }

    private static float width(Typeface typeface, String text) {
        Paint paint = new Paint();
        // A fixed size of 40 makes widths from different typefaces directly comparable.
        paint.setTextSize(40);
        paint.setTypeface(typeface);
        return paint.measureText(text);
    }

    private int rows(String table) {
        // Opens the app's database file read-only alongside the app's own connection;
        // try-with-resources closes the cursor and then the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("emojieditor.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            // COUNT(*) always yields one row, so moveToFirst lands on it.
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** The catalogue lists asked of the server, in order. */
    private List<String> lists() {
        List<String> out = new ArrayList<>();
        for (String path : requests) {
            if (LISTS.contains(path)) {
                out.add(path);
            }
        }
        // Sorting drops request order, so the comparison checks which lists were requested and how
        // often, but not when.
        Collections.sort(out);
        return out;
    }

    /**
     * A depth-first walk that includes root itself, returning matches in layout order: parents
     * before children, and children by index.
     */
    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }
}
