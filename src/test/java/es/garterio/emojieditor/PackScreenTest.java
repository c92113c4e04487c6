/*
 * Drives MainActivity as a user would: it taps the list and the pack screen, fills dialogs, and
 * answers the picker and editor intents with files written to the cache. When a sticker has to go
 * through the editor, the test runs EditorActivity itself. Each test either creates a pack through
 * the UI or writes one straight to disk and the database with seedPack. It then checks the screen,
 * the files under files/stickers/<id> and files/editions, and the row PackDao reads back. The
 * helpers depend on the activity field that start() sets, and saves and file changes are waited
 * for with until rather than expected at once.
 */
package es.garterio.emojieditor;

import static es.garterio.emojieditor.TestSupport.settle;
import static es.garterio.emojieditor.TestSupport.texts;
import static es.garterio.emojieditor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import es.garterio.emojieditor.db.EmojiEditorDatabase;
import es.garterio.emojieditor.editor.EditorActivity;
import es.garterio.emojieditor.model.StickerPack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionModeWrapper;
import unnamed.BaseViewHolder;
import unnamed.DetailStickerPackHeaderBinding;
import unnamed.EditPackFragment;
import unnamed.EditorFragment;
import unnamed.EditorFragmentEditorBinding;
import unnamed.FragmentEditorBinding;
import unnamed.PackDao;
import unnamed.StickerItem;
import unnamed.StickerPackFragment;
import unnamed.TextAlignment;
import unnamed.TextItem;

/** The pack screen: each test plays a new user on MainActivity (and the picker, editor, gallery, share target). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PackScreenTest {
    private EmojiEditorApp app;
    /**
     * Set by start(); every screen, dialog and started-intent helper reads through it, so start()
     * or openSeeded() must run first in each test.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // A new process opens the database again (the singleton would still hold the last test's files).
        EmojiEditorDatabase.instance = null;
        app = (EmojiEditorApp) RuntimeEnvironment.getApplication();
    }

    @Test
    public void createPackOpensItsScreenAndShowsInList() {
        start();
        click(activity.findViewById(R.id.create_pack));
        // The create button opens a dialog with the new-pack title, which takes a name and an
        // author.
        AlertDialog dialog = dialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.new_pack_title)));
        typeAndOk(dialog, "Cats", "Ana");

        // Confirming the dialog moves straight to the new pack's screen.
        until("pack screen", () -> EditPackFragment.TAG.equals(activity.currentFragmentTag), 5000);
        settle(300);
        assertEquals("Cats", screen().toolbar.getTitle().toString());
        StickerPack pack = screenFragment().getCurrentPack();
        // The row may be written after the screen opens, so it is waited for before its publisher
        // is read.
        until("pack saved", () -> dao().getById(pack.identifier) != null, 5000);
        assertEquals("Ana", dao().getById(pack.identifier).publisher);

        // Back returns to the list, which must then show both the new name and the author.
        activity.onBackPressed();
        until("pack list shows it", () -> texts(listView()).contains("Cats") && texts(listView()).contains("Ana"), 5000);
    }

    @Test
    public void openPackFromList() throws IOException {
        // One sticker, so the pack has a tray and a screen that isn't empty.
        StickerPack pack = seedPack("Dogs", "Bea", 1);
        start();
        until("row", () -> texts(listView()).contains("Dogs"), 5000);
        click(findRow("Dogs"));
        until("pack screen", () -> EditPackFragment.TAG.equals(activity.currentFragmentTag), 5000);
        settle(300);
        assertEquals("Dogs", screen().toolbar.getTitle().toString());
        assertEquals(pack.identifier, screenFragment().getCurrentPack().identifier);
        // The author text appears in the pack screen's grid, in its header cell.
        assertTrue(texts(screen().recyclerView).contains("Bea"));
    }

    @Test
    public void renamePack() throws IOException {
        StickerPack pack = seedPack("Dogs", "Bea", 1);
        openSeeded("Dogs");
        // cell(-1) is the header; its details button opens the name and author dialog.
        click(cell(-1).findViewById(R.id.details));
        AlertDialog dialog = dialog();
        // The dialog opens filled with the current name.
        assertEquals("Dogs", ((EditText) dialog.findViewById(R.id.name)).getText().toString());
        typeAndOk(dialog, "Puppies", "Carl");

        settle(300);
        assertEquals("Puppies", screen().toolbar.getTitle().toString());
        until("rename saved", () -> "Puppies".equals(dao().getById(pack.identifier).name), 5000);
        assertEquals("Carl", dao().getById(pack.identifier).publisher);
        // Renaming must keep the tray file that the row points to.
        assertTrue(new File(packDir(pack), dao().getById(pack.identifier).trayImageFile).isFile());
        activity.onBackPressed();
        until("list shows the new name", () -> texts(listView()).contains("Puppies"), 5000);
        // The old name is gone from every row, so the row was replaced and not added.
        assertFalse(texts(listView()).contains("Dogs"));
    }

    @Test
    public void addTwoPicturesBecomeTwoWebpStickersAndATray() throws IOException {
        start();
        click(activity.findViewById(R.id.create_pack));
        typeAndOk(dialog(), "Mine", "Me");
        until("pack screen", () -> EditPackFragment.TAG.equals(activity.currentFragmentTag), 5000);
        settle(300);
        // The new pack's identifier, used later to read its saved row and to find its sticker
        // folder.
        String id = screenFragment().getCurrentPack().identifier;

        // An empty slot: pick a picture, the editor opens on it and hands back its result.
        Intent editor = addPicture(cell(0), writePicture("one.png"));
        // The editor is started on the picked picture, with save_edition set.
        assertEquals("picked.png", editor.getData().getLastPathSegment());
        assertTrue(editor.getBooleanExtra("save_edition", false));
        // The editor's result becomes the sticker in slot 0.
        until("first sticker", () -> screenFragment().getCurrentPack().getStickerCount() == 1, 10000);

        // The header's add button: the template goes to the editor, its result fills the first free slot.
        click(cell(-1).findViewById(R.id.add_sticker));
        click(dialog().findViewById(R.id.choose_template));
        // The template choice starts the editor for a result on a bundled asset instead of a
        // picked picture.
        editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("asset:///first_template.webp", editor.getData().toString());
        // The editor answers with a fresh picture, which fills the first free slot, here slot 1.
        answer(editor, new Intent().setData(writePicture("two.png")));
        until("second sticker", () -> screenFragment().getCurrentPack().getStickerCount() == 2, 10000);

        // Both stickers must be in the saved row, not only on screen, before the files are
        // checked.
        until("saved", () -> dao().getById(id) != null && dao().getById(id).getStickerCount() == 2, 5000);
        StickerPack saved = dao().getById(id);
        File dir = new File(new File(app.getFilesDir(), "stickers"), id);
        for (int i = 0; i < 2; i++) {
            File sticker = new File(dir, saved.getSticker(i));
            assertTrue(sticker.getName().endsWith(".webp"));
            // Each sticker file is not empty and is at most 100 KiB (102,400 bytes), even when
            // made from an 800x600 noisy picture.
            assertTrue(sticker.length() > 0 && sticker.length() <= 100 * 1024);
            // In a WebP file, bytes 8 to 11 read WEBP, after the RIFF size field.
            assertEquals("WEBP", header(sticker, 8, 4));
            // The 800x600 picture comes out 512 pixels wide.
            assertEquals(512, BitmapFactory.decodeFile(sticker.getPath()).getWidth());
        }
        Bitmap tray = BitmapFactory.decodeFile(new File(dir, saved.trayImageFile).getPath());
        // The tray comes out 96 pixels wide.
        assertEquals(96, tray.getWidth());
    }

    @Test
    public void addFailsWithoutAPictureOrAFreeSlot() throws IOException {
        // 29 stickers fill slots 0 to 28, leaving slot 29 as the only free slot.
        StickerPack pack = seedPack("Full", "Bea", 29);
        openSeeded("Full");
        // The number of files before the adds: the stickers plus the tray files.
        int files = packDir(pack).list().length;

        // The editor's output is gone (its temp dir is pruned): an error, the slot stays empty.
        addPicture(cell(29), Uri.fromFile(new File(app.getCacheDir(), "gone.webp")));
        // The error toast is waited for; after it neither the sticker count nor the folder may
        // change.
        until("error", () -> app.getString(R.string.sticker_error).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(29, screenFragment().getCurrentPack().getStickerCount());
        assertEquals(files, packDir(pack).list().length);

        // The header's add fills the last free slot, then finds none.
        addPicture(cell(-1).findViewById(R.id.add_sticker), writePicture("one.png"));
        // Slot 29 now holds the 30th sticker, so no free slot is left.
        until("slot 29", () -> screenFragment().getCurrentPack().getStickerCount() == 30, 10000);
        // Clears the earlier error toast, so the next wait can only pass on a new one.
        ShadowToast.reset();
        addPicture(cell(-1).findViewById(R.id.add_sticker), writePicture("two.png"));
        until("no free slot", () -> app.getString(R.string.sticker_error).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(30, screenFragment().getCurrentPack().getStickerCount());
        // Exactly one more file is in the folder, the sticker added to slot 29.
        assertEquals(files + 1, packDir(pack).list().length);
    }

    @Test
    public void deletingStickersKeepsTheTrayInStep() throws IOException {
        StickerPack pack = seedPack("Dogs", "Bea", 2);
        openSeeded("Dogs");

        // The first sticker deleted: the tray is made again from the next one, the old tray files go.
        deleteSticker(0);
        StickerPack now = screenFragment().getCurrentPack();
        assertFalse(now.trayImageFile.isEmpty());
        assertFalse(now.trayImageFile.equals(pack.trayImageFile));
        assertTrue(new File(packDir(pack), now.trayImageFile).isFile());
        assertFalse(new File(packDir(pack), pack.trayImageFile).exists());
        assertFalse(new File(packDir(pack), pack.trayLargeImageFile).exists());
        // The deleted sticker's edition file goes with it.
        assertFalse(edition(pack.getSticker(0)).exists());

        // The last one deleted: no tray is left.
        deleteSticker(1);
        now = screenFragment().getCurrentPack();
        // With no sticker left, both tray names are empty strings.
        assertEquals("", now.trayImageFile);
        assertEquals("", now.trayLargeImageFile);
        // The pack's folder remains, but it holds nothing.
        assertEquals(0, packDir(pack).list().length);
        // The saved row then also has an empty tray name.
        until("saved", () -> dao().getById(pack.identifier).trayImageFile.isEmpty(), 5000);
    }

    @Test
    public void stickerOptionsSaveShareEditDelete() throws IOException {
        StickerPack pack = seedPack("Dogs", "Bea", 2);
        edition(pack.getSticker(0)).delete(); // not made in the editor: it can be duplicated, not edited
        // Registered under the MediaStore authority, media, so an image the app saves to the
        // gallery lands in this provider's file.
        Gallery gallery = Robolectric.buildContentProvider(Gallery.class).create("media").get();
        openSeeded("Dogs");

        // Save to the gallery: the first tap asks for the permission, the tap after the grant saves.
        click(cell(0));
        click(dialog().findViewById(R.id.save));
        // The first save tap only requests the permission; nothing is written yet.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A zero-filled result array means every permission was granted, since PERMISSION_GRANTED
        // is 0.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        click(dialog().findViewById(R.id.save));
        // The second tap writes the image through insert and openFile.
        until("saved to the gallery", () -> gallery.file != null && gallery.file.length() > 0, 10000);
        // In a PNG file, bytes 1 to 3 read PNG, after the first signature byte.
        assertEquals("PNG", header(gallery.file, 1, 3));
        assertEquals(app.getString(R.string.sticker_saved), ShadowToast.getTextOfLatestToast());

        // Share as PNG: a chooser for ACTION_SEND with a PNG in the cache.
        click(dialog().findViewById(R.id.share));
        // The share activity is not started at once, so its start is waited for.
        until("share", () -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        byte[] png;
        // The shared stream is read back through the content resolver, as the receiving app would
        // read it.
        try (java.io.InputStream in = app.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            png = in.readAllBytes();
        }
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        assertEquals(512, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());

        // Duplicate: after the confirmation the sticker is copied to the first free slot.
        assertEquals(app.getString(R.string.action_duplicate), ((Button) dialog().findViewById(R.id.edit)).getText().toString());
        // Duplicate asks for confirmation first, which ok() gives.
        click(dialog().findViewById(R.id.edit));
        ok(dialog());
        // The copy fills slot 2, the first free slot, making three stickers.
        until("copy", () -> screenFragment().getCurrentPack().getStickerCount() == 3, 10000);

        // Delete: after the confirmation the slot is empty and the file gone.
        deleteSticker(1);
        // Both the file of slot 1 and its edition are removed.
        assertFalse(new File(packDir(pack), pack.getSticker(1)).exists());
        assertFalse(edition(pack.getSticker(1)).exists());
        until("delete saved", () -> "".equals(dao().getById(pack.identifier).getSticker(1)), 5000);
    }

    @Test
    public void aStickerFromTheEditorIsEditedInPlace() throws IOException {
        // An empty pack, so slot 0 is free.
        StickerPack pack = seedPack("Dogs", "Bea", 0);
        openSeeded("Dogs");
        // Added through the editor: a text on a picked picture, Done. The sticker carries its edition's name.
        click(cell(0));
        click(dialog().findViewById(R.id.choose_picture));
        // Answering the picker returns the editor intent started next, which runEditor runs with
        // the new text.
        String first = runEditor(answer(Intent.ACTION_GET_CONTENT, new Intent().setData(writePicture("picked.png"))), "Hola");
        until("the sticker", () -> first.equals(screenFragment().getCurrentPack().getSticker(0)), 10000);
        // The sticker's file name also names its edition, and that edition exists.
        assertTrue(edition(first).exists());
        StickerPack added = screenFragment().getCurrentPack();
        // The tray's bytes are kept so the test can show later that the tray was made again.
        byte[] tray = bytes(new File(packDir(pack), added.trayImageFile));

        // Edit: the editor restores the edition, asks for a picture, the text is changed, Done; the slot takes the result.
        click(cell(0));
        Button edit = dialog().findViewById(R.id.edit);
        assertEquals(app.getString(R.string.action_edit), edit.getText().toString());
        click(edit);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The editor is started on the stored edition, given by name, with no picture Uri.
        assertEquals(first, started.intent.getStringExtra("restored_edition"));
        assertTrue(started.intent.getBooleanExtra("save_edition", false));
        assertNull(started.intent.getData());
        assertEquals(4 << 8, started.requestCode & 0xffff); // the fragment's step 4, slot 0
        String second = runEditor(started.intent, "Adiós");
        until("the edited sticker", () -> second.equals(screenFragment().getCurrentPack().getSticker(0)), 10000);
        // The old sticker file and its edition are removed once the slot takes the new sticker.
        assertFalse(new File(packDir(pack), first).exists());
        assertFalse(edition(first).exists());
        // The new edition's JSON holds the changed text.
        assertTrue(new String(bytes(edition(second)), "UTF-8").contains("Adiós"));
        // The tray follows the edited first sticker: both tray files are made anew and the header shows them.
        StickerPack edited = screenFragment().getCurrentPack();
        // Compared with the bytes kept before the edit; the previous large tray must also be gone.
        assertFalse(java.util.Arrays.equals(tray, bytes(new File(packDir(pack), edited.trayImageFile))));
        assertTrue(new File(packDir(pack), edited.trayLargeImageFile).isFile());
        assertFalse(new File(packDir(pack), added.trayLargeImageFile).exists());
        assertEquals(edited.getBestTrayIconUri(), ((DetailStickerPackHeaderBinding) androidx.databinding.ViewDataBinding.getBinding(cell(-1))).trayImage.getImageUri());

        // Deleting an edited sticker also deletes its edition.
        deleteSticker(0);
        assertFalse(edition(second).exists());
    }

    @Test
    public void selectSeveralStickersCopyThenDelete() throws IOException {
        StickerPack pack = seedPack("Dogs", "Bea", 3);
        openSeeded("Dogs");
        // A long press starts selection on slot 0; the tap after it adds slot 2.
        assertTrue(cell(0).performLongClick());
        click(cell(2));
        settle(200);
        ActionModeWrapper mode = (ActionModeWrapper) screenFragment().actionMode.target;
        // The action mode title shows the number selected, 2.
        assertEquals(app.getString(R.string.selected_count, 2), mode.mode.getTitle().toString());

        // Copy: the first selected sticker goes to the first free slot, and the selection ends.
        mode.mode.getMenu().performIdentifierAction(R.id.action_copy_selected, 0);
        until("copy", () -> screenFragment().getCurrentPack().getStickerCount() == 4, 10000);
        // Slot 3 holds a byte-for-byte copy of the file in slot 0.
        assertTrue(java.util.Arrays.equals(bytes(new File(packDir(pack), pack.getSticker(0))),
                bytes(new File(packDir(pack), screenFragment().getCurrentPack().getSticker(3)))));
        // The selection is cleared once the copy is done.
        assertNull(screenFragment().editPackViewModel.selection.getValue());

        // Delete: select two again, confirm.
        assertTrue(cell(0).performLongClick());
        click(cell(2));
        mode = (ActionModeWrapper) screenFragment().actionMode.target;
        // Deleting the selection asks for confirmation first.
        mode.mode.getMenu().performIdentifierAction(R.id.action_delete_selected, 0);
        ok(dialog());
        settle(300);
        StickerPack now = screenFragment().getCurrentPack();
        // Deleted slots become empty strings in place, while slot 1 keeps its sticker, so the
        // slots are not compacted.
        assertEquals("", now.getSticker(0));
        assertEquals("", now.getSticker(2));
        assertEquals(pack.getSticker(1), now.getSticker(1));
        assertFalse(new File(packDir(pack), pack.getSticker(0)).exists());
        assertFalse(new File(packDir(pack), pack.getSticker(2)).exists());
        assertFalse(edition(pack.getSticker(0)).exists());
        // Only the deleted stickers lose their editions.
        assertTrue(edition(pack.getSticker(1)).exists());
        assertNull(screenFragment().editPackViewModel.selection.getValue());
        // The saved row goes from four stickers to two.
        until("delete saved", () -> dao().getById(pack.identifier).getStickerCount() == 2, 5000);
    }

    @Test
    public void deletePackRemovesRowAndFiles() throws IOException {
        StickerPack pack = seedPack("Dogs", "Bea", 2);
        openSeeded("Dogs");
        // Deleting the whole pack is a toolbar menu action, confirmed in a dialog.
        assertTrue(screen().toolbar.getMenu().performIdentifierAction(R.id.action_delete_pack, 0));
        ok(dialog());
        until("back on the list", () -> StickerPackFragment.TAG.equals(activity.currentFragmentTag), 10000);
        until("row gone", () -> !texts(listView()).contains("Dogs"), 5000);
        assertNull(dao().getById(pack.identifier));
        // The pack's folder and each sticker's edition are removed, not only the row.
        assertFalse(packDir(pack).exists());
        assertFalse(edition(pack.getSticker(0)).exists());
        assertFalse(edition(pack.getSticker(1)).exists());
    }

    // ---- the user's steps ----

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Besides the list fragment, waits for first_run in the package-named preferences to be
        // false; the default of true makes a missing key count as not done yet.
        until("pack list", () -> StickerPackFragment.TAG.equals(activity.currentFragmentTag)
                && !app.getSharedPreferences(app.getPackageName(), 0).getBoolean("first_run", true), 10000);
        settle(300);
    }

    /**
     * Starts the app, waits for the seeded pack's row, taps it and waits for the pack screen.
     */
    private void openSeeded(String name) {
        start();
        until("row", () -> texts(listView()).contains(name), 5000);
        click(findRow(name));
        until("pack screen", () -> EditPackFragment.TAG.equals(activity.currentFragmentTag), 5000);
        settle(300);
    }

    private static void click(View view) {
        // A missing, hidden or unhandled control fails the test at this step instead of doing
        // nothing; every tap is followed by settle.
        assertNotNull(view);
        assertTrue(view.isShown());
        assertTrue(view.performClick());
        settle(200);
    }

    /** The top dialog on screen. */
    private static AlertDialog dialog() {
        // Waits for an alert dialog to be showing, then returns the newest one.
        until("a dialog", () -> shownDialog() != null, 5000);
        return shownDialog();
    }

    private static AlertDialog shownDialog() {
        // Scanned from newest to oldest, skipping dialogs already dismissed and any that are not
        // AlertDialogs; the result is null when none is showing.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i) instanceof AlertDialog) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    private static void ok(AlertDialog dialog) {
        // The positive button confirms; click() also checks that it is shown.
        click(dialog.getButton(Dialog.BUTTON_POSITIVE));
        settle(200);
    }

    /**
     * Fills the name and author fields, which the new-pack and rename dialogs share, then
     * confirms.
     */
    private static void typeAndOk(AlertDialog dialog, String name, String author) {
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        ((EditText) dialog.findViewById(R.id.author)).setText(author);
        ok(dialog);
    }

    /** Adds through trigger: picks a picture, the editor opens on it and hands back editorResult. Returns the editor's intent. */
    private Intent addPicture(View trigger, Uri editorResult) throws IOException {
        click(trigger);
        // choose_picture starts a GET_CONTENT picker, which is answered with a fresh picked.png.
        click(dialog().findViewById(R.id.choose_picture));
        Intent editor = answer(Intent.ACTION_GET_CONTENT, new Intent().setData(writePicture("picked.png")));
        // The editor intent started next is answered with editorResult, which may name a file that
        // doesn't exist.
        answer(editor, new Intent().setData(editorResult));
        return editor;
    }

    /**
     * Runs the editor the pack screen started: with an edition it waits for its text and answers the picture
     * question; sets the text to words, Done, and hands the result back. Returns the result's file name.
     */
    private String runEditor(Intent intent, String words) throws IOException {
        // A real EditorActivity on the pack screen's intent, so the result and the edition come
        // from the editor's own code.
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        EditorFragment fragment = (EditorFragment) editor.fragmentHost.getManager().findByTag(EditorFragment.TAG);
        // The fragment's binding holds its views through target.
        EditorFragmentEditorBinding binding = (EditorFragmentEditorBinding) fragment.binding.target;
        TextItem old = null;
        // No data Uri means the editor restores an edition: it shows the old text and asks where a
        // new picture should come from.
        if (intent.getData() == null) {
            until("the restored text", () -> textItem(binding.stickerContainer) != null, 5000);
            old = textItem(binding.stickerContainer);
            // Picks the first item of the editor's latest dialog, which then starts a gallery
            // request; that request is answered with new.png.
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
            settle(100);
            Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
            shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(writePicture("new.png")));
        }
        TextItem text = new TextItem();
        text.text = words;
        text.textSize = 29;
        text.textColor = Color.RED;
        text.textType = TextAlignment.NORMAL;
        // Posts the new text together with the restored one; old is null for a new sticker, so the
        // array then holds the text and a null.
        fragment.editorViewModel.stickerUpdate.setValue(new StickerItem[] {text, old});
        settle(300);
        binding.controls.doneButton.performClick();
        // Done finishes the editor once its work completes, so isFinishing is the signal.
        until("the editor finishes", editor::isFinishing, 20000);
        Intent result = shadowOf(editor).getResultIntent();
        // The edition is named after the result file; for example, a result x.webp gives
        // editions/x.webp.json.
        until("the edition saved", () -> edition(result.getData().getLastPathSegment()).exists(), 5000);
        // The result goes back to MainActivity under the intent the pack screen started.
        answer(intent, result);
        return result.getData().getLastPathSegment();
    }

    private static TextItem textItem(android.view.ViewGroup container) {
        // Returns the first child tagged with a TextItem, or null when no child is.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getTag() instanceof TextItem) {
                return (TextItem) container.getChildAt(i).getTag();
            }
        }
        return null;
    }

    /** Sticker options of a slot, Delete, confirm. */
    private void deleteSticker(int slot) {
        click(cell(slot));
        click(dialog().findViewById(R.id.delete));
        ok(dialog());
        // The slot holds an empty string once its sticker is deleted.
        until("slot " + slot + " empty", () -> "".equals(screenFragment().getCurrentPack().getSticker(slot)), 5000);
    }

    /** Answers the last activity started for a result (by action) as that program would; returns the next one started. */
    private Intent answer(String action, Intent result) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The action is checked, so answering requests in the wrong order fails here.
        assertEquals(action, started.intent.getAction());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        settle(200);
        // Null when the answer started nothing further.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        return next == null ? null : next.intent;
    }

    private void answer(Intent started, Intent result) {
        // Answers a given started intent directly, so an intent taken from the queue earlier can
        // still be answered.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
        settle(200);
    }

    // ---- what the screen shows ----

    private View listView() {
        return activity.findViewById(R.id.list);
    }

    private View findRow(String name) {
        // Only rows that are attached now are searched; a row scrolled off screen gives null,
        // which click() then rejects.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) listView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private EditPackFragment screenFragment() {
        return (EditPackFragment) activity.fragmentHost.getManager().findByTag(EditPackFragment.TAG);
    }

    private FragmentEditorBinding screen() {
        // The pack screen's binding, held through target.
        return (FragmentEditorBinding) screenFragment().binding.target;
    }

    /** The grid cell of a sticker slot; -1 is the header. */
    private View cell(int slot) {
        settle(100);
        // Adapter position 0 is the header, so slot n sits at position n + 1: slot -1 gives 0 and
        // slot 29 gives 30. A holder that isn't laid out gives null and fails the test.
        BaseViewHolder holder = screen().recyclerView.findViewHolderForAdapterPosition(slot + 1);
        assertNotNull(holder);
        return holder.itemView;
    }

    // ---- data ----

    private PackDao dao() {
        // The pack DAO from the app's component, used to read the saved rows.
        return app.getComponent().packDao();
    }

    private File packDir(StickerPack pack) {
        // files/stickers/<identifier> holds a pack's stickers and tray files.
        return new File(new File(app.getFilesDir(), "stickers"), pack.identifier);
    }

    private File edition(String sticker) {
        // files/editions/<sticker>.json; for example, s0.webp gives editions/s0.webp.json.
        return new File(new File(app.getFilesDir(), "editions"), sticker + ".json");
    }

    /** A pack as adding it leaves it: n WebP stickers in stickers/<id>/, a tray, one row. */
    private StickerPack seedPack(String name, String author, int n) throws IOException {
        // createEmpty supplies the identifier that names the pack's folder.
        StickerPack pack = StickerPack.createEmpty(name, author);
        File dir = packDir(pack);
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
            // A different opaque colour for each index, so the stickers differ byte for byte.
            bitmap.eraseColor(0xFF000000 | (i * 0x404040 + 0x3060C0));
            String file = "s" + i + ".webp";
            try (FileOutputStream out = new FileOutputStream(new File(dir, file))) {
                bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSY, 90, out);
            }
            // Each file name goes to the next slot: s0.webp to slot 0, s1.webp to slot 1.
            pack.stickers.add(file);
            edition(file).getParentFile().mkdirs();
            // An empty JSON object as the edition, so each seeded sticker counts as made in the
            // editor.
            java.nio.file.Files.write(edition(file).toPath(), "{}".getBytes("UTF-8"));
        }
        // The tray is made from s0.webp, as it would be after a real add.
        unnamed.StickerFileHelper.createTrayImage(app, pack, Uri.fromFile(new File(dir, "s0.webp")));
        // The row is inserted last, after the files exist.
        dao().insert(pack);
        return pack;
    }

    /** A noisy 800x600 PNG in the app's cache, as a picker would return it. */
    private Uri writePicture(String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // Seeded with the name's hash, so one name always gives the same pixels and different
        // names give different pictures.
        Random random = new Random(name.hashCode());
        int[] pixels = new int[800 * 600];
        for (int i = 0; i < pixels.length; i++) {
            // A random opaque colour for each pixel.
            pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        bitmap.setPixels(pixels, 0, 800, 0, 0, 800, 600);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static byte[] bytes(File file) throws IOException {
        return java.nio.file.Files.readAllBytes(file.toPath());
    }

    private static String header(File file, int offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(offset);
            // readFully throws EOFException if the file is shorter than offset plus length.
            in.readFully(bytes);
        }
        // Read as ASCII; for example, offset 8 and length 4 give the WEBP of a WebP file.
        return new String(bytes, "US-ASCII");
    }

    /** The gallery (MediaStore) as far as the app uses it: one inserted image, written through openFile. */
    public static class Gallery extends ContentProvider {
        /**
         * Null until the app inserts an image; the test waits for it to be set.
         */
        File file;

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Keeps only the last insert, named from its _display_name and placed in the app
            // cache.
            file = new File(getContext().getCacheDir(), "gallery-" + values.getAsString("_display_name"));
            // Any id works here, since openFile ignores the Uri.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the inserted file in the mode the resolver asks for, such as w for writing.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Queries get no answer, and delete and update report no rows.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }
}
