/*
 * Uses the editor's tool panels the way a user would, in an EditorActivity opened without a
 * picture and fed by a local HTTP asset server that openEditor starts and stopServer stops. The
 * step helpers open a panel through tool, which asserts that exactly one panel shows, and then add
 * stickers or strokes through that panel's own views. The reader helpers render views and compare
 * colours within a tolerance. Every helper reads the activity, editor and binding fields, so
 * openEditor must run first. The final test maps canvas coordinates into the saved WebP to check
 * each layer there.
 */
package es.garterio.emojieditor;

import static es.garterio.emojieditor.TestSupport.settle;
import static es.garterio.emojieditor.TestSupport.texts;
import static es.garterio.emojieditor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sun.net.httpserver.HttpServer;

import es.garterio.emojieditor.editor.EditorActivity;
import es.garterio.emojieditor.editor.ui.common.ColorPicker;
import es.garterio.emojieditor.editor.ui.common.FancyTextStickerView;
import es.garterio.emojieditor.editor.ui.common.TextStickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ClipartItem;
import unnamed.ColorStyleBinding;
import unnamed.DrawingFragment;
import unnamed.EditorFragment;
import unnamed.EditorFragmentEditorBinding;
import unnamed.EditorFragmentToolFancytextBinding;
import unnamed.EditorFragmentToolTextBinding;
import unnamed.FancyTextBinding;
import unnamed.FancyTextItem;
import unnamed.FancyTextToolFragment;
import unnamed.HostActivity;
import unnamed.ItemListFragment;
import unnamed.PictureSelectionBinding;
import unnamed.PictureSelectionFragment;
import unnamed.TextItem;
import unnamed.TextToolFragment;

/**
 * The editor's tools, used as a new user would: picture or template, clipart and its hue, text, fancy
 * text, drawing and undo, and the saved WebP. The catalogues come from the local asset server (stubs/assetserver).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorToolsTest {
    /** Colours of the local server's red.png clipart and yellow.png template. */
    private static final int RED = 0xFFE53935, YELLOW = 0xFFFDD835;

    /**
     * The test's application, used for intents and for the cache directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Request paths recorded by the asset server; the copy-on-write list lets it be appended from
     * the server's threads.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Started fresh before each test and stopped after it.
     */
    private HttpServer server;
    /**
     * Set by openEditor; the helpers below all reach the editor through these three fields.
     */
    private Activity activity;
    private EditorFragment editor;
    private EditorFragmentEditorBinding binding;

    @Before
    public void openEditor() throws Exception {
        es.garterio.emojieditor.db.EmojiEditorDatabase.instance = null; // the process-wide database would outlive the test's app
        server = TestSupport.startAssetServer(requests);
        // Opened without data, so each test begins with the picture-source dialog showing.
        activity = Robolectric.buildActivity(EditorActivity.class, new Intent(app, EditorActivity.class).putExtra("no_ads", true))
                .setup().get();
        settle(300);
        editor = (EditorFragment) ((HostActivity) activity).fragmentHost.getManager().findByTag(EditorFragment.TAG);
        binding = (EditorFragmentEditorBinding) editor.binding.target;
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void aPictureOrATemplateBecomesTheBackground() throws Exception {
        // "A picture on this device": the gallery (played here) answers with a blue picture
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        settle(100);
        // The gallery is asked through a chooser intent, and the test answers it with a plain blue
        // 64x64 PNG.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(png(Color.BLUE)));
        // centre gives 0 while there is no bitmap, so the poll keeps waiting instead of failing on
        // null.
        until("the picture is the background", () -> centre(background()) == Color.BLUE, 5000);

        // the pictures panel: the template picked is the background, not a sticker
        tool(0);
        // Opens the templates category and returns the cell of the yellow template.
        picture("templates/white.png", "templates/yellow.png").performClick();
        // The shown template must be within 8 per channel of the server's yellow.
        until("the template is the background", () -> near(centre(background()), YELLOW, 8), 5000);
        assertEquals(0, stickers(ClipartItem.class).size());
    }

    @Test
    public void aClipartIsAddedAndItsHueChanged() throws Exception {
        View clipart = addClipart();
        changeHue(clipart);
        assertFalse("the hue changed the red", hasColour(clipart, RED));
        // The stored hue must be past 250, matching the slider progress that changeHue reaches.
        assertTrue(((ClipartItem) clipart.getTag()).hue > 250);
    }

    @Test
    public void textIsAddedEditedAndRemoved() throws Exception {
        EditorFragmentToolTextBinding panel = textPanel();
        TextStickerView text = addText(panel, "Hola", Color.GREEN);
        assertEquals("Hola", text.getText());
        assertEquals("the field is empty again", "", panel.textField.getText().toString());
        // The colour actually applied, which may be the palette's nearest entry rather than pure
        // Color.GREEN.
        int green = text.getTextColor();
        // More than 20 pixels of the rendered sticker lie within 40 per channel of that colour.
        assertTrue("the text is drawn in green", count(render(text), green) > 20);

        // a tap on the sticker brings it back to the panel, where it is changed
        tap(text);
        assertEquals("Hola", panel.textField.getText().toString());
        panel.textField.setText("Adiós");
        panel.checkBox.performClick(); // the bold toggle
        panel.applyButton.performClick();
        settle(100);
        // Still exactly one text sticker, so applying an edit changes the sticker rather than
        // adding a second one.
        assertEquals(1, stickers(TextItem.class).size());
        assertEquals("Adiós", ((TextStickerView) stickers(TextItem.class).get(0)).getText());
        assertTrue("the edited text is bold", ((TextStickerView) stickers(TextItem.class).get(0)).bold);

        // emptied, it goes
        tap(stickers(TextItem.class).get(0));
        // Applying an empty text to the tapped sticker removes it.
        panel.textField.setText("");
        panel.applyButton.performClick();
        settle(100);
        assertEquals(0, stickers(TextItem.class).size());
    }

    @Test
    public void fancyTextShowsInTheChosenFont() throws Exception {
        FancyTextStickerView sticker = addFancyText("Wow", "regular");
        assertEquals("Wow", sticker.getText());
        // The regular font is Typeface.DEFAULT, the same object and not just an equal one.
        assertSame(Typeface.DEFAULT, sticker.getTypeface());

        // a tap brings it back to the panel, where it is changed in place
        tap(sticker);
        FancyTextToolFragment panel = (FancyTextToolFragment) panel(FancyTextToolFragment.TAG);
        // The panel's own preview sticker is loaded with the tapped sticker's text and font.
        FancyTextStickerView preview = ((FancyTextBinding) panel.preview.binding.target).stickerView;
        assertEquals("Wow", preview.getText());
        assertSame(Typeface.DEFAULT, preview.getTypeface());
        // The new words go into the preview's TextView, and the add button then applies them.
        preview.getTextView().setText("Guau");
        ((EditorFragmentToolFancytextBinding) panel.binding.target).addButton.performClick();
        settle(200);
        assertEquals(1, stickers(FancyTextItem.class).size());
        // The same view object is updated in place.
        assertSame(sticker, stickers(FancyTextItem.class).get(0));
        assertEquals("Guau", sticker.getText());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void twoStrokesInTwoColoursAndUndo() throws Exception {
        ColorStyleBinding panel = drawTwoStrokes(100, 250);
        Bitmap canvas = render(binding.drawingView);
        // Colours are read from the commands, because pickColour may have chosen the nearest
        // palette entries.
        int red = ((unnamed.BrushCommand) commands().get(0)).color, blue = ((unnamed.BrushCommand) commands().get(1)).color;
        // (160, 100) lies on the red stylo stroke, which must match exactly there.
        assertEquals(red, canvas.getPixel(160, 100));
        // A 20x30 box with x from 150 and y from 235 spans the neon stroke at y 250; only some
        // blue pixel is needed, since its centre line is white (see the saved-WebP test).
        assertTrue("the neon stroke glows blue", count(Bitmap.createBitmap(canvas, 150, 235, 20, 30), blue) > 0);
        assertEquals(View.VISIBLE, panel.undoButton.getVisibility());

        panel.undoButton.performClick();
        settle(50);
        canvas = render(binding.drawingView);
        assertEquals(red, canvas.getPixel(160, 100));
        // Transparent where the undone stroke was.
        assertEquals(0, Color.alpha(canvas.getPixel(160, 250)));
        assertEquals(1, commands().size());

        // the size slider: a stroke after a drag to its top end is wider than one after a drag to its bottom end
        View size = panel.sizeSeekBar;
        float x = size.getWidth() / 2f;
        // After the undo leaves one command, the slider is set to its bottom end before the stroke
        // at y 200 (command 1) and to its top end before the stroke at y 220 (command 2).
        gesture(size, x, size.getHeight() / 2f, x, size.getHeight());
        gesture(binding.drawingView, 40, 200, 280, 200);
        gesture(size, x, size.getHeight() / 2f, x, 0);
        gesture(binding.drawingView, 40, 220, 280, 220);
        assertTrue(((unnamed.BrushCommand) commands().get(2)).strokeWidth > ((unnamed.BrushCommand) commands().get(1)).strokeWidth);
        // a track colour given as a colour resource is that colour, not the resource's id
        assertEquals(0xFF00796B, new es.garterio.emojieditor.editor.ui.common.SeekBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.track, "@color/main_status_bar").build()).trackColor);

        // a finger on the saved square's lowest rows draws there: the open panel lies below the square
        int[] square = new int[2];
        // The overlay's top-left in window coordinates, the same space that
        // activity.dispatchTouchEvent takes.
        binding.overlayView.getLocationInWindow(square);
        // Two pixels above the overlay's bottom edge.
        float bottom = square[1] + binding.overlayView.getHeight() - 2;
        // Sent to the activity, so the touch goes through the whole view tree and reaches
        // whichever view lies at that point.
        gesture(activity::dispatchTouchEvent, square[0] + 40, bottom, square[0] + 280, bottom);
        // Four commands: the red stroke, the two slider strokes and this one.
        assertEquals(4, commands().size());
    }

    @Test
    public void theSavedWebpShowsThemAll() throws Exception {
        // Item 1 is the templates option.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        settle(300);
        picture("templates/white.png", "templates/yellow.png").performClick();
        until("the template is the background", () -> near(centre(background()), YELLOW, 8), 5000);
        // The clipart is moved up and left, and the text down and right, so each is sampled at its
        // own spot in the saved picture.
        View clipart = move(addClipart(), -80, -100);
        changeHue(clipart);
        // The centre colour of the hued clipart's own render becomes the expected colour in the
        // output.
        int hued = pixel(render(clipart), 0.5f, 0.5f);
        TextStickerView text = (TextStickerView) move(addText(textPanel(), "Hola", Color.GREEN), 60, 100);
        FancyTextStickerView fancy = addFancyText("Wow", "regular");
        drawTwoStrokes(40, 280);
        binding.controls.doneButton.performClick();
        until("the editor finishes", activity::isFinishing, 20000);

        Bitmap saved = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getData().getPath());
        View canvas = binding.overlayView;
        // The canvas is fitted into the saved bitmap by the smaller ratio and centred. For
        // example, a 1000x1000 overlay saved at 512x512 gives a scale of 0.512 and zero offsets.
        float scale = Math.min(saved.getWidth() / (float) canvas.getWidth(), saved.getHeight() / (float) canvas.getHeight());
        float ox = (saved.getWidth() - canvas.getWidth() * scale) / 2, oy = (saved.getHeight() - canvas.getHeight() * scale) / 2;
        // Maps a canvas point to the nearest saved pixel.
        java.util.function.BiFunction<Float, Float, Integer> at = (x, y) -> saved.getPixel(Math.round(ox + x * scale), Math.round(oy + y * scale));
        // A point 10 px from the left edge, at mid height, shows the template.
        assertTrue("template", near(at.apply(10f, canvas.getHeight() / 2f), YELLOW, 30));
        assertTrue("clipart in its hue", near(at.apply(centreX(clipart), centreY(clipart)), hued, 30));
        assertTrue("stylo stroke", near(at.apply(160f, 40f), ((unnamed.BrushCommand) commands().get(0)).color, 40));
        // The centre line of the neon stroke is white.
        assertTrue("neon stroke", near(at.apply(160f, 280f), Color.WHITE, 40));
        int neonX = Math.round(ox + 160 * scale), neonY = Math.round(oy + 280 * scale);
        int blue = ((unnamed.BrushCommand) commands().get(1)).color;
        // The expected glow is the channel-by-channel mean of the stroke's blue and the template's
        // yellow, for example red (Color.red(blue) + 0xFD) / 2.
        int glow = Color.rgb((Color.red(blue) + Color.red(YELLOW)) / 2, (Color.green(blue) + Color.green(YELLOW)) / 2, (Color.blue(blue) + Color.blue(YELLOW)) / 2);
        // A 20x50 box centred on the stroke in saved pixels must hold at least one pixel within 40
        // of that mix.
        assertTrue("its blue glow on the template", count(Bitmap.createBitmap(saved, neonX - 10, neonY - 25, 20, 50), glow) > 0);
        // crop maps the sticker's translated bounds into the saved pixels with the same scale and
        // offsets.
        assertTrue("green text", count(crop(saved, text, scale, ox, oy), text.getTextColor()) > 5);
        assertTrue("fancy text", count(crop(saved, fancy, scale, ox, oy), Color.BLACK) > 5);
    }

    // ---- the user's steps

    /** Clicks the tool's button; its panel is then the one shown above the buttons. */
    private View tool(int index) {
        binding.controls.toolButtons[index].performClick();
        settle(300);
        // isShown checks the whole chain of parents, so a panel inside a hidden container counts
        // as hidden.
        ViewGroup container = activity.findViewById(R.id.editorToolContainer);
        View shown = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).isShown()) {
                // A second visible panel fails the test.
                assertNull("one panel at a time", shown);
                shown = container.getChildAt(i);
            }
        }
        assertNotNull("a panel shows", shown);
        return shown;
    }

    /** Opens the pictures panel, picks the red clipart; returns its sticker once it shows. */
    private View addClipart() {
        // Reuses the pictures panel when it already shows, for example after a template pick, and
        // opens it otherwise.
        if (editor.getChildFragmentManager().findByTag(PictureSelectionFragment.TAG) == null
                || !root(((PictureSelectionFragment) panel(PictureSelectionFragment.TAG)).binding).isShown()) {
            tool(0);
        }
        // red.png is both the category thumbnail and the item picked from it.
        picture("stickers_v2/red.png", "stickers_v2/red.png").performClick();
        // Waits for exactly one clipart whose rendered centre is within 40 of RED.
        until("the clipart shows", () -> stickers(ClipartItem.class).size() == 1 && hasColour(stickers(ClipartItem.class).get(0), RED), 5000);
        return stickers(ClipartItem.class).get(0);
    }

    /** The hue panel lists the clipart with a slider; it is slid to 85%. */
    private void changeHue(View clipart) {
        // Tool 4 must show the root of the ItemListFragment's binding.
        View shown = tool(4);
        assertSame(root(((ItemListFragment) panel(ItemListFragment.TAG)).bindingHolder), shown);
        SeekBar slider = null;
        for (SimpleDraweeView image : all(shown, SimpleDraweeView.class)) {
            // The clipart's row is the one whose image URI equals the clipart's, and its slider is
            // the first SeekBar under that image's parent.
            if (((ClipartItem) clipart.getTag()).uri.equals(image.getImageUri())) {
                slider = all((View) image.getParent(), SeekBar.class).get(0);
            }
        }
        assertNotNull("the clipart's row", slider);
        float y = slider.getHeight() / 2f;
        // The drag runs from 1 px inside the left padding to 85% of the track between the
        // paddings. For example, a 340-px slider with 20-px paddings ends at 20 + 0.85 × 300 =
        // 275.
        gesture(slider, slider.getPaddingLeft() + 1, y, slider.getPaddingLeft() + 0.85f * (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()), y);
        assertTrue("slid to " + slider.getProgress(), slider.getProgress() > 250);
    }

    private EditorFragmentToolTextBinding textPanel() {
        View shown = tool(1);
        // The text panel's binding root must be the panel that tool showed.
        EditorFragmentToolTextBinding panel = (EditorFragmentToolTextBinding) ((TextToolFragment) panel(TextToolFragment.TAG)).binding.target;
        assertSame(panel.rootView, shown);
        return panel;
    }

    private TextStickerView addText(EditorFragmentToolTextBinding panel, String words, int colour) {
        panel.textField.setText(words);
        // pickColour returns the palette colour it tapped, and the new sticker must use that
        // colour.
        int picked = pickColour(panel.colorPicker, colour);
        panel.addButton.performClick();
        settle(200);
        List<View> texts = stickers(TextItem.class);
        assertEquals(1, texts.size());
        assertEquals(picked, ((TextStickerView) texts.get(0)).getTextColor());
        return (TextStickerView) texts.get(0);
    }

    private FancyTextStickerView addFancyText(String words, String font) {
        View shown = tool(2);
        FancyTextToolFragment panel = (FancyTextToolFragment) panel(FancyTextToolFragment.TAG);
        EditorFragmentToolFancytextBinding views = (EditorFragmentToolFancytextBinding) panel.binding.target;
        assertSame(views.rootView, shown);
        // The font row is found by its visible label.
        fontRow(views, font).performClick();
        settle(100);
        ((FancyTextBinding) panel.preview.binding.target).stickerView.getTextView().setText(words);
        views.addButton.performClick();
        // Waits for a laid-out width too, so the returned view's bounds can be used.
        until("the fancy text shows", () -> stickers(FancyTextItem.class).size() == 1 && stickers(FancyTextItem.class).get(0).getWidth() > 0, 5000);
        return (FancyTextStickerView) stickers(FancyTextItem.class).get(0);
    }

    /** Opens the drawing panel: a red stylo stroke at y0, then a blue neon one at y1, across the canvas. */
    private ColorStyleBinding drawTwoStrokes(float y0, float y1) {
        View shown = tool(3);
        ColorStyleBinding panel = (ColorStyleBinding) ((DrawingFragment) panel(DrawingFragment.TAG)).binding.target;
        assertSame(panel.rootView, shown);
        // Each brush style is chosen before its colour, and each stroke runs from x 40 to 280 on
        // the drawing view.
        panel.styloButton.performClick();
        pickColour(panel.colorPicker, Color.RED);
        gesture(binding.drawingView, 40, y0, 280, y0);
        panel.neonButton.performClick();
        pickColour(panel.colorPicker, Color.BLUE);
        gesture(binding.drawingView, 40, y1, 280, y1);
        // Exactly one command per stroke.
        assertEquals(2, commands().size());
        return panel;
    }

    /** Drags the sticker by (dx, dy) with one finger. */
    private View move(View sticker, float dx, float dy) {
        // Starts from the translated centre, so a sticker that was already moved is still hit.
        gesture(binding.stickerContainer, centreX(sticker), centreY(sticker), centreX(sticker) + dx, centreY(sticker) + dy);
        return sticker;
    }

    private void tap(View sticker) {
        float x = centreX(sticker), y = centreY(sticker);
        long down = SystemClock.uptimeMillis();
        // Down, then up after 50 ms (well short of the 1000 ms hold that locks a sticker in
        // EditorTest), then 500 ms for the sticker's panel to open.
        binding.stickerContainer.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        binding.stickerContainer.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle(500);
    }

    /** Taps the palette colour nearest to wanted; returns it. */
    private static int pickColour(ColorPicker picker, int wanted) {
        int best = 0;
        // Sum of absolute RGB differences to each palette entry; only a strictly smaller distance
        // replaces best, so ties keep the earlier entry.
        for (int i = 1; i < picker.colors.length; i++) {
            if (distance(picker.colors[i], wanted) < distance(picker.colors[best], wanted)) {
                best = i;
            }
        }
        // The swatch is the list child at the same index as the palette entry; the assertion fails
        // if it is not on screen.
        View swatch = picker.recyclerView.getChildAt(best);
        assertTrue("the colour is on screen", swatch.isShown() && swatch.getWidth() > 0);
        swatch.performClick();
        settle(50);
        return picker.colors[best];
    }

    private static void gesture(View view, float x0, float y0, float x1, float y1) {
        // Sends the same ten-step stream as the Predicate overload, here to a single view.
        gesture(view::dispatchTouchEvent, x0, y0, x1, y1);
    }

    /**
     * The Predicate lets the same stream go either to a view or to the whole activity; the value
     * that test returns is ignored.
     */
    private static void gesture(Predicate<MotionEvent> target, float x0, float y0, float x1, float y1) {
        long down = SystemClock.uptimeMillis();
        target.test(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            target.test(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        target.test(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        settle(50);
    }

    // ---- what the user sees

    private unnamed.Fragment panel(String tag) {
        // Looks the panel up in the editor's child fragment manager; a missing panel fails the
        // test.
        unnamed.Fragment panel = editor.getChildFragmentManager().findByTag(tag);
        assertNotNull(panel);
        return panel;
    }

    private static View root(unnamed.ActionTarget binding) {
        // The generated binding is reached through ViewDataBinding to get its root view.
        return ((androidx.databinding.ViewDataBinding) binding.target).rootView;
    }

    /**
     * In the pictures panel, taps the category whose thumbnail is BASE_URI/static/category, then returns the cell on
     * its page that shows BASE_URI/static/path, once its image is loaded.
     */
    private View picture(String category, String path) {
        PictureSelectionBinding views = (PictureSelectionBinding) ((PictureSelectionFragment) panel(PictureSelectionFragment.TAG)).binding.target;
        // Server images load over HTTP, so each wait allows up to 10 s.
        until("the category " + category, () -> onScreen(views.importantPathList, category) != null, 10000);
        ((View) onScreen(views.importantPathList, category).getParent()).performClick();
        until("the picture " + path, () -> onScreen(views.picturePager, path) != null, 10000);
        return (View) onScreen(views.picturePager, path).getParent();
    }

    /** The image under root showing BASE_URI/static/path, loaded and visible on the screen. */
    private static SimpleDraweeView onScreen(View root, String path) {
        for (SimpleDraweeView image : all(root, SimpleDraweeView.class)) {
            // Requires a decoded bitmap and some visible part of the view on screen, so cells that
            // are still loading or lie wholly off screen are skipped.
            if (image.getImageUri() != null && image.getImageUri().getPath().endsWith("/static/" + path)
                    && image.getDrawable() instanceof BitmapDrawable && image.getGlobalVisibleRect(new android.graphics.Rect())) {
                return image;
            }
        }
        return null;
    }

    private static TextView fontRow(EditorFragmentToolFancytextBinding views, String name) {
        for (TextView row : all(views.fontList, TextView.class)) {
            if (name.equals(row.getText().toString()) && row.isShown() && row.getWidth() > 0) {
                return row;
            }
        }
        // The failure message lists every text in the font list.
        throw new AssertionError(name + " not in " + texts(views.fontList));
    }

    private Bitmap background() {
        // null while the drawable is not yet a bitmap.
        return binding.clipartView.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) binding.clipartView.getDrawable()).getBitmap() : null;
    }

    /** Stickers whose item is of itemClass (the background picture is not one). */
    private List<View> stickers(Class<?> itemClass) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < binding.stickerContainer.getChildCount(); i++) {
            View child = binding.stickerContainer.getChildAt(i);
            // clipartView can sit among the container's children, so it is skipped by identity.
            if (child != binding.clipartView && itemClass.isInstance(child.getTag())) {
                out.add(child);
            }
        }
        return out;
    }

    private List<?> commands() {
        // The drawing commands held by the view model; undo and new strokes change its size.
        return (List<?>) editor.editorViewModel.commands.getValue();
    }

    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        // Depth-first search that includes root itself and follows child order.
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

    private static float centreX(View v) {
        // Layout left plus translation plus half the width, in the parent's coordinates; rotation
        // and scale are not counted.
        return v.getLeft() + v.getTranslationX() + v.getWidth() / 2f;
    }

    private static float centreY(View v) {
        return v.getTop() + v.getTranslationY() + v.getHeight() / 2f;
    }

    private static Bitmap render(View view) {
        // createBitmap rejects a width or height of 0, so an unlaid view gives a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The part of the saved picture under the sticker view. */
    private static Bitmap crop(Bitmap saved, View v, float scale, float ox, float oy) {
        int x = Math.round(ox + (v.getLeft() + v.getTranslationX()) * scale), y = Math.round(oy + (v.getTop() + v.getTranslationY()) * scale);
        return Bitmap.createBitmap(saved, x, y, Math.round(v.getWidth() * scale), Math.round(v.getHeight() * scale));
    }

    private static int centre(Bitmap bitmap) {
        // A null bitmap gives 0, transparent black, which near rejects through its alpha test.
        return bitmap == null ? 0 : pixel(bitmap, 0.5f, 0.5f);
    }

    private static int pixel(Bitmap bitmap, float fx, float fy) {
        // The pixel index is rounded: on a 64-px side, 0.5 × 63 = 31.5 rounds to 32.
        return bitmap.getPixel(Math.round(fx * (bitmap.getWidth() - 1)), Math.round(fy * (bitmap.getHeight() - 1)));
    }

    private static boolean hasColour(View view, int colour) {
        return near(centre(render(view)), colour, 40);
    }

    /** Pixels of bitmap near colour. */
    private static int count(Bitmap bitmap, int colour) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // A pixel counts when it is within 40 per channel and its alpha is above 60.
                if (near(bitmap.getPixel(x, y), colour, 40)) {
                    n++;
                }
            }
        }
        return n;
    }

    private static boolean near(int a, int b, int tolerance) {
        // Only the first argument's alpha is tested, so callers pass the observed pixel first and
        // the expected colour second.
        return Math.abs(Color.red(a) - Color.red(b)) <= tolerance && Math.abs(Color.green(a) - Color.green(b)) <= tolerance
                && Math.abs(Color.blue(a) - Color.blue(b)) <= tolerance && Color.alpha(a) > 60;
    }

    private static int distance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b));
    }

    private Uri png(int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        // The same file name on every call, so a later picture overwrites the earlier one.
        File file = new File(app.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
