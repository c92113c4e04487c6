/*
 * Builds sticker-pack zip files in the app cache and opens them with an ACTION_VIEW intent, the
 * way a file manager would hand one over. view() checks that the manifest sends such an intent to
 * ImporterActivity, runs that activity and waits for it to finish. The test then reads the toast
 * and the intents the importer started. A broken file must give an error toast and still lead to
 * MainActivity. A valid pack must ask for the pack to be enabled and then appear, with its author
 * and three stickers, in a MainActivity opened from the importer's own intent.
 */
package es.garterio.emojieditor;

import es.garterio.emojieditor.db.EmojiEditorDatabase;

import static es.garterio.emojieditor.TestSupport.texts;
import static es.garterio.emojieditor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Viewing a pack file imports it through ImporterActivity and the pack shows in the list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImportTest {
    @Before
    public void freshDatabase() {
        EmojiEditorDatabase.instance = null; // the process-wide database would outlive the test's app
    }

    /**
     * Robolectric's application for this test; its cache dir holds the pack files that are
     * imported.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Makes a 512x512 image of one colour in the given format, so each zip entry decodes as a real
     * picture; the quality 80 only matters for WebP, as PNG ignores it.
     */
    private static byte[] image(Bitmap.CompressFormat format, int color) {
        Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 80, out);
        return out.toByteArray();
    }

    private File packFile() throws Exception {
        File file = new File(app.getCacheDir(), "dogs.wastickers");
        // The zip stream must be closed before the file is returned, since closing writes the
        // archive's central directory; without that the importer would read a broken archive.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // names and bodies are paired by index, so entry i of names gets body i; both arrays
            // must keep the same length and order.
            String[] names = {"title.txt", "author.txt", "tray.png", "1.webp", "2.webp", "3.webp"};
            byte[][] bodies = {"Dogs".getBytes(StandardCharsets.UTF_8), "Bob".getBytes(StandardCharsets.UTF_8),
                    image(Bitmap.CompressFormat.PNG, Color.RED), image(Bitmap.CompressFormat.WEBP, Color.BLUE),
                    image(Bitmap.CompressFormat.WEBP, Color.GREEN), image(Bitmap.CompressFormat.WEBP, Color.YELLOW)};
            for (int i = 0; i < names.length; i++) {
                // Every entry sits under a dogs/ folder, so the import is run on files inside a
                // subdirectory rather than at the zip root.
                zip.putNextEntry(new ZipEntry("dogs/" + names[i]));
                zip.write(bodies[i]);
                zip.closeEntry();
            }
        }
        return file;
    }

    private Activity view(File file) {
        // A file Uri with the generic octet-stream type, which the manifest's intent filter has to
        // accept.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/octet-stream");
        // Fails early if the package manager would send the view intent to another activity, for
        // example when the filter stops matching this extension or type.
        assertEquals(ImporterActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        Activity importer = Robolectric.buildActivity(ImporterActivity.class, intent).setup().get();
        // Finishing is the signal that the importer is done, so the toast and the started intents
        // checked afterwards already exist.
        until("import done", importer::isFinishing, 20000);
        return importer;
    }

    @Test
    public void viewingPackFileAddsPackToList() throws Exception {
        // Not a pack: a toast, and the app still goes on to the list.
        File broken = new File(app.getCacheDir(), "broken.wastickers");
        // Plain text with the pack extension, which can't be opened as a zip.
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a zip".getBytes(StandardCharsets.UTF_8));
        }
        Activity importer = view(broken);
        assertEquals(app.getString(R.string.add_error), ShadowToast.getTextOfLatestToast());
        // Even after a failure the importer goes on to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(importer).getNextStartedActivity().getComponent().getClassName());

        // A pack file: WhatsApp is asked to add it, then the list shows it with its three stickers.
        importer = view(packFile());
        Intent main = shadowOf(importer).getNextStartedActivity(); // latest first
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Popped after the MainActivity intent, this is the intent started before it.
        Intent enable = shadowOf(importer).getNextStartedActivity();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", enable.getAction());
        assertEquals("Dogs", enable.getStringExtra("sticker_pack_name"));
        // The list is opened from the importer's own intent, as the system would start it.
        Activity list = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        until("imported pack row", () -> texts(list.getWindow().getDecorView()).contains("Dogs"), 10000);
        assertTrue(texts(list.getWindow().getDecorView()).contains("Bob"));
        RecyclerView previews = list.findViewById(R.id.sticker_preview_list);
        // Three items, one per .webp entry; the title, author and tray entries are not counted as
        // stickers.
        assertEquals(3, previews.getAdapter().getItemCount());
    }
}
