/*
 * Launches one activity under Robolectric with native graphics, from an intent built out of system
 * properties. It then advances the main looper in 100 ms steps so that posted and delayed work can
 * run. It prints the visible text of the window, and of a dialog if one is showing, and renders
 * both into a 1080x1920 PNG. The texts helper walks the view tree depth-first. The dialog is drawn
 * after the activity, centred, so it lands on top of it.
 */
package es.garterio.emojieditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: runs one activity of the app under Robolectric (its host here) from an
 * intent, lets the main looper run, prints what the screen shows and writes a PNG of it.
 * Properties: start.activity (class, default MainActivity), start.action, start.data, start.type,
 * start.extras (k=v,k=v; "true"/"false" become booleans), start.seconds (looper time, default 3),
 * start.png (default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", "es.garterio.emojieditor.MainActivity");
        // asSubclass throws ClassCastException when the named class is not an Activity, so a wrong
        // start.activity fails the run before anything is built.
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        Intent intent = new Intent(System.getProperty("start.action", Intent.ACTION_MAIN));
        String data = System.getProperty("start.data");
        String type = System.getProperty("start.type");
        // setDataAndType sets both values together because setData and setType each clear the
        // other; with only start.type given, the intent carries a type and no data.
        if (data != null || type != null) {
            intent.setDataAndType(data == null ? null : Uri.parse(data), type);
        }
        String extras = System.getProperty("start.extras", "");
        // An empty property splits into one empty string, which the eq check skips. Example:
        // "a=1,b=true,=x" puts a as the string "1" and b as boolean true, and drops "=x" because
        // its key would be empty. Only the first '=' splits a pair, and values cannot contain
        // commas.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // the looper is advanced below.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        long seconds = Long.parseLong(System.getProperty("start.seconds", "3"));
        // Each pass moves the looper clock 100 ms, so the default of 3 seconds gives 30 passes.
        // The 10 ms real sleep lets other threads post results back between passes.
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // A last idle runs whatever is due at the final clock time without moving the clock
        // further.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("== Screen of " + cls.getSimpleName() + "\n");
        texts(root, out, "  ");
        // getLatestDialog is null if no dialog was ever created, and a dismissed one is skipped by
        // the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("== Dialog\n");
            texts(dialog.getWindow().getDecorView(), out, "  ");
        }
        System.out.println(out);
        // The decor view is measured and laid out again at exactly the bitmap's 1080x1920, so the
        // whole tree fits the picture.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill makes transparent areas of the window come out white in the PNG instead
        // of transparent.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            // AT_MOST lets the dialog wrap its content up to 900x1600.
            d.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
            d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
            // Centres the dialog: a 900x600 dialog is shifted by (1080-900)/2 = 90 and
            // (1920-600)/2 = 660.
            canvas.translate((1080 - d.getMeasuredWidth()) / 2f, (1920 - d.getMeasuredHeight()) / 2f);
            d.draw(canvas);
        }
        File png = new File(System.getProperty("start.png", "target/screen.png"));
        // getAbsoluteFile gives even a bare name such as "screen.png" a parent directory; the
        // result of mkdirs is not checked, so a failure surfaces when the stream opens.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("== PNG written to " + png.getAbsolutePath());
    }

    /**
     * Pre-order, depth-first. A view that is INVISIBLE or GONE hides its whole subtree. The indent
     * never grows, so the output is a flat list.
     */
    private static void texts(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(indent).append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out, indent);
            }
        }
    }
}
