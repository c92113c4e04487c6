/*
 * Drives EditorActivity under Robolectric with native graphics, reaching its EditorFragment and
 * generated binding through the activity's fragmentHost. Each test feeds the editor a PNG written
 * to the cache dir, or no picture at all, then plays synthetic touch streams. The helpers drag,
 * longPress and twoFingers idle the main looper between events so that event times advance. Tests
 * then check view transforms, lock state, the finished activity's result file and the edition JSON
 * under files/editions. The last test drives NewStickerActivity's pick flow and answers its editor
 * request by hand.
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
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import es.garterio.emojieditor.editor.EditorActivity;
import es.garterio.emojieditor.editor.ui.common.StickerContainer;
import es.garterio.emojieditor.editor.ui.view.draw.DrawingView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ClipartItem;
import unnamed.EditorFragment;
import unnamed.EditorFragmentEditorBinding;
import unnamed.StickerItem;
import unnamed.StickerLayoutParams;

/** The editor: open, sticker gestures and lock, done, edition save/restore, GET_CONTENT. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Used to build the intents and to reach the cache and files directories the editor writes to.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void opensThePictureOrTheTemplate() throws Exception {
        // A 64x32 plain red PNG given as the intent data; the width of 64 shows the background is
        // the supplied picture rather than the 512-px template.
        Activity withPicture = open(new Intent(app, EditorActivity.class).setData(png(64, 32, false)));
        Bitmap shown = background(withPicture);
        assertEquals(64, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(10, 10));
        assertNull("no picture question when the caller gave one", ShadowDialog.getLatestDialog());

        // Without data the editor falls back to a 512x512 white template and shows the
        // picture-source dialog, recognised here by the templates option's text.
        Activity withNone = open(new Intent(app, EditorActivity.class));
        Bitmap template = background(withNone);
        assertEquals(512, template.getWidth());
        assertEquals(Color.WHITE, template.getPixel(256, 256));
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        assertTrue(texts(question.getWindow().getDecorView()).contains(app.getString(R.string.picture_source_templates)));
    }

    @Test
    public void stickerMovesRotatesScalesLocksAndGoesToTheBin() throws Exception {
        Activity activity = open(new Intent(app, EditorActivity.class).setData(png(64, 64, false)));
        EditorFragmentEditorBinding binding = binding(activity);
        StickerContainer container = binding.stickerContainer;
        View sticker = addClipart(activity);
        // The sticker's centre in container coordinates, taken from its layout bounds; later steps
        // add each accepted move to cx and cy by hand.
        float cx = sticker.getLeft() + sticker.getWidth() / 2f, cy = sticker.getTop() + sticker.getHeight() / 2f;
        View picture = binding.clipartView;

        // a drag on bare canvas moves nothing, not even the picture
        drag(container, 4, 4, 204, 204);
        assertEquals(0f, picture.getTranslationX(), 0f);
        assertEquals(0f, sticker.getTranslationX(), 0f);

        // A drag starting on the sticker's centre must translate it by the finger's travel, within
        // 1 px.
        drag(container, cx, cy, cx + 40, cy + 30);
        assertEquals(40f, sticker.getTranslationX(), 1f);
        assertEquals(30f, sticker.getTranslationY(), 1f);
        cx += 40;
        cy += 30;

        // a drag that a parent cancels ends: the next touch has the slop (1 px here) again, so a smaller move is no drag
        long down = SystemClock.uptimeMillis();
        // Out by 40 and back to the start, then cancelled, so the stream ends with no net travel
        // and the translation stays at the earlier 40.
        container.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, cx, cy, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(down, down + 16, MotionEvent.ACTION_MOVE, cx + 40, cy, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(down, down + 32, MotionEvent.ACTION_MOVE, cx, cy, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(down, down + 48, MotionEvent.ACTION_CANCEL, cx, cy, 0));
        // A 0.9 px drag stays under the 1 px slop, so the translation must not change by more than
        // 0.1.
        drag(container, cx, cy, cx + 0.9f, cy);
        assertEquals(40f, sticker.getTranslationX(), 0.1f);

        // two fingers turning around the sticker: 10, 20, 30, 40 degrees (the first step past 5 only starts it)
        twoFingers(container, cx, cy, new float[] {0, 10, 20, 30, 40}, new float[] {60, 60, 60, 60, 60});
        // Four 10-degree steps, but the first (0 to 10) only starts the gesture, so 10 to 40
        // leaves a rotation of 30.
        assertEquals(30f, sticker.getRotation(), 1f);
        // two fingers spreading from 180 to 300 px apart
        twoFingers(container, cx, cy, new float[] {0, 0, 0, 0}, new float[] {90, 110, 130, 150});
        // Radii 90 to 150 put the fingers 180 to 300 px apart; even if the first step only starts
        // the gesture, 220 to 300 px is a ratio of about 1.36, which is still above 1.3.
        assertTrue("scaled up: " + sticker.getScaleX(), sticker.getScaleX() > 1.3f);

        // a long press locks it: it gets a lock icon and ignores touches
        longPress(container, cx, cy);
        // The lock flag lives on the sticker's StickerLayoutParams, and its icon is found in
        // lockContainer because the icon is tagged with the sticker view itself.
        StickerLayoutParams params = (StickerLayoutParams) sticker.getLayoutParams();
        assertTrue(params.locked);
        View lockIcon = binding.lockContainer.findViewWithTag(sticker);
        assertNotNull(lockIcon);
        // A drag on the locked sticker moves neither it nor the background view beneath it.
        drag(container, cx, cy, cx + 50, cy);
        assertEquals(40f, sticker.getTranslationX(), 1f);
        assertEquals("nor the picture under it", 0f, picture.getTranslationX(), 0f);

        // its lock icon unlocks it
        lockIcon.performClick();
        assertFalse(params.locked);
        assertNull(binding.lockContainer.findViewWithTag(sticker));

        // dropped on the delete zone it goes; the zone is in the container's own coordinates, wherever it stands
        Rect zone = new Rect(container.deleteBounds);
        // Moves the container 40 px down within its parent; the zone must not follow that shift.
        container.layout(container.getLeft(), container.getTop() + 40, container.getRight(), container.getBottom() + 40);
        assertEquals(zone, container.deleteBounds);
        // Drop point: the zone's centre x, 4 px above the container's bottom edge in its local
        // coordinates.
        drag(container, cx, cy, container.deleteBounds.centerX(), container.getHeight() - 4);
        // Gives the removal 500 ms to complete before the sticker's parent is checked.
        settle(500);
        assertNull(sticker.getParent());
    }

    @Test
    @Config(qualifiers = "w600dp-h600dp")
    public void doneReturnsASmallWebp() throws Exception {
        // as NewStickerActivity starts it (no extras); a noisy picture is over 100 KB at q70 and q50
        Activity activity = open(new Intent(app, EditorActivity.class).setData(png(600, 600, true)));
        binding(activity).controls.doneButton.performClick();
        // Polls for up to 20 seconds, because saving the WebP happens before the activity
        // finishes.
        until("the editor finishes", activity::isFinishing, 20000);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File out = new File(shadowOf(activity).getResultIntent().getData().getPath());
        byte[] bytes = Files.readAllBytes(out.toPath());
        // A WebP file is a RIFF container: bytes 0-3 read RIFF, bytes 4-7 hold the size and bytes
        // 8-11 read WEBP.
        assertEquals("RIFF", new String(bytes, 0, 4, "US-ASCII"));
        assertEquals("WEBP", new String(bytes, 8, 4, "US-ASCII"));
        assertTrue("size " + bytes.length, bytes.length <= 100 * 1024);
        // the picture fills the square saved area, so it reaches the edges of the 512x512 WebP
        Bitmap saved = BitmapFactory.decodeFile(out.getPath());
        assertEquals(512, saved.getWidth());
        assertEquals(512, saved.getHeight());
        // Opaque pixels one in from opposite corners show that the output has no transparent
        // margin around the picture.
        assertEquals(255, Color.alpha(saved.getPixel(1, 1)));
        assertEquals(255, Color.alpha(saved.getPixel(510, 510)));
    }

    @Test
    public void editionIsSavedAndRestored() throws Exception {
        Uri picture = png(64, 64, false);
        // With save_edition set, done also writes an edition JSON named after the result file's
        // last path segment.
        Activity first = open(new Intent(app, EditorActivity.class).setData(picture).putExtra("save_edition", true));
        EditorFragmentEditorBinding binding = binding(first);
        View sticker = addClipart(first);
        float cx = sticker.getLeft() + sticker.getWidth() / 2f, cy = sticker.getTop() + sticker.getHeight() / 2f;
        drag(binding.stickerContainer, cx, cy, cx + 30, cy - 20);
        // Long-pressed at the moved centre, so the restored sticker must come back both moved and
        // locked.
        longPress(binding.stickerContainer, cx + 30, cy - 20);
        // a stroke with the drawing panel
        binding.controls.toolButtons[3].performClick();
        settle(200);
        // One stroke on drawingView from (20, 20) to (80, 60), which must come back as exactly one
        // command.
        drag(binding.drawingView, 20, 20, 80, 60);
        binding.controls.toolButtons[3].performClick();
        binding.controls.doneButton.performClick();
        until("the editor finishes", first::isFinishing, 20000);
        String name = shadowOf(first).getResultIntent().getData().getLastPathSegment();
        File json = new File(app.getFilesDir(), "editions/" + name + ".json");
        // Polled separately from finishing, with its own 5-second limit.
        until("the edition file", json::exists, 5000);

        // A fresh activity with the same picture and restored_edition set to that name must
        // rebuild the stroke and the sticker.
        Activity second = open(new Intent(app, EditorActivity.class).setData(picture).putExtra("restored_edition", name));
        DrawingView drawing = binding(second).drawingView;
        // commands can be null before the restore runs, so the poll guards against null before
        // checking the size.
        until("the stroke is back", () -> drawing.commands != null && drawing.commands.size() == 1, 5000);
        // The view model's drawPaths must agree with the view: one path.
        assertEquals(1, ((List) editor(second).editorViewModel.drawPaths.getValue()).size());
        View restored = clipart(binding(second).stickerContainer);
        assertNotNull(restored);
        assertEquals(30f, restored.getTranslationX(), 1f);
        assertEquals(-20f, restored.getTranslationY(), 1f);
        assertTrue("restored locked", ((StickerLayoutParams) restored.getLayoutParams()).locked);
        assertNotNull("with its lock icon", binding(second).lockContainer.findViewWithTag(restored));
    }

    @Test
    public void getContentAnswersWithAContentUriOfTheSticker() throws Exception {
        // Started with GET_CONTENT and an image type, the picker immediately starts EditorActivity
        // for a result with request code 1.
        Activity picker = Robolectric.buildActivity(NewStickerActivity.class,
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")).setup().get();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(EditorActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);

        // the editor's answer: its saved sticker in cache/temp
        File sticker = new File(app.getCacheDir(), "temp/sticker_1.webp");
        sticker.getParentFile().mkdirs();
        Files.write(sticker.toPath(), new byte[] {'R', 'I', 'F', 'F', 1, 2, 3});
        // The editor replies with a file URI; the picker must hand its own caller a content URI
        // with the read grant instead.
        shadowOf(picker).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(sticker)));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("content", result.getData().getScheme());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, result.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Reading through the content resolver shows that the URI resolves to the file written
        // above, because the first byte is 'R'.
        try (InputStream in = app.getContentResolver().openInputStream(result.getData())) {
            assertEquals('R', in.read());
        }

        // the editor closed without a sticker: no result
        Activity cancelled = Robolectric.buildActivity(NewStickerActivity.class, new Intent(Intent.ACTION_PICK)).setup().get();
        started = shadowOf(cancelled).getNextStartedActivityForResult();
        shadowOf(cancelled).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    // ---- helpers

    private Activity open(Intent intent) {
        // setup() creates, starts and resumes the activity and makes it visible, and settle(300)
        // then runs the work posted during start-up.
        Activity activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        settle(300);
        return activity;
    }

    private static EditorFragment editor(Activity activity) {
        // The cast fails if the tag finds a fragment of another type.
        return (EditorFragment) ((EditorActivity) activity).fragmentHost.getManager().findByTag(EditorFragment.TAG);
    }

    private static EditorFragmentEditorBinding binding(Activity activity) {
        // binding.target holds the generated layout binding, which is cast to the editor's binding
        // type.
        return (EditorFragmentEditorBinding) editor(activity).binding.target;
    }

    private static Bitmap background(Activity activity) {
        // clipartView shows the background; the poll waits up to 5 s until it holds a
        // BitmapDrawable.
        android.widget.ImageView view = binding(activity).clipartView;
        until("the background picture", () -> view.getDrawable() instanceof BitmapDrawable, 5000);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Adds a clipart the way the picture panel does, and returns its view once laid out. */
    private static View addClipart(Activity activity) {
        ClipartItem item = new ClipartItem();
        // A bundled asset sticker, posted as the two-element array with a null second entry that
        // the picture panel posts.
        item.uri = Uri.parse("asset:///stickers/default.webp");
        editor(activity).editorViewModel.stickerUpdate.setValue(new StickerItem[] {item, null});
        StickerContainer container = binding(activity).stickerContainer;
        // Waits for a laid-out width as well, so that callers can use the view's bounds straight
        // away.
        until("the sticker is laid out", () -> clipart(container) != null && clipart(container).getWidth() > 0, 5000);
        return clipart(container);
    }

    private static View clipart(ViewGroup container) {
        // Returns the first child tagged with a ClipartItem, or null when there is none.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getTag() instanceof ClipartItem) {
                return container.getChildAt(i);
            }
        }
        return null;
    }

    private static Uri png(int w, int h, boolean noisy) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Plain red unless noisy; in the noisy case every pixel is then overwritten.
        bitmap.eraseColor(Color.RED);
        if (noisy) {
            Random random = new Random(1);
            int[] pixels = new int[w * h];
            for (int i = 0; i < pixels.length; i++) {
                // Alpha is forced to 0xFF above 24 random colour bits, so no pixel is transparent.
                pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
            }
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        }
        // The name depends on the size, so pictures of the same size overwrite each other.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture" + w + "x" + h + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** One finger from (x0, y0) to (x1, y1) in ten steps. */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        // All events share one down time; each move follows 16 ms of main-looper idle, so its
        // event time is later.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // Step i lies at fraction i/10 of the way: for x from 0 to 40 the moves land at 4, 8,
            // ... up to 40.
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        settle(50);
    }

    private static void longPress(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        // The finger is held for 1000 ms of looper time with no moves, so timers posted on the
        // down can fire before the up.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle(100);
    }

    /** Two fingers on a line through (cx, cy), at angle[i] degrees and radius[i] px from it, one step each. */
    private static void twoFingers(View view, float cx, float cy, float[] angle, float[] radius) {
        long down = SystemClock.uptimeMillis();
        // The first down carries pointer 0 only. POINTER_DOWN, with index 1 shifted into the
        // action, then adds pointer 1 at the same positions.
        float[] p = points(cx, cy, angle[0], radius[0]);
        view.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, 1, p));
        view.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, p));
        for (int i = 1; i < angle.length; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            p = points(cx, cy, angle[i], radius[i]);
            view.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, 2, p));
        }
        // The lift comes in reverse order: pointer 1 goes up while both pointers are still in the
        // event, then the final UP carries one pointer.
        view.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, p));
        view.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, 1, p));
        settle(50);
    }

    private static float[] points(float cx, float cy, float degrees, float radius) {
        // The fingers sit opposite each other: at 0 degrees and radius 60 they are at (cx-60, cy)
        // and (cx+60, cy), 120 px apart.
        double a = Math.toRadians(degrees);
        float dx = (float) (radius * Math.cos(a)), dy = (float) (radius * Math.sin(a));
        return new float[] {cx - dx, cy - dy, cx + dx, cy + dy};
    }

    private static MotionEvent event(long down, int action, int count, float[] p) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indices, so the ids stay the same from event to event in a
            // gesture.
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = p[2 * i];
            coords[i].y = p[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The arguments after the coordinates are metaState 0, buttonState 0, x and y precision 1,
        // deviceId 0, edgeFlags 0, source 0 and flags 0.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
