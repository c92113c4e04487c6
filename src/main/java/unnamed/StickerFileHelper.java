/*
 * Static helpers for a pack's files under the stickers cache directory: they name, locate and
 * delete sticker files and build a pack's two tray images. The tray images are made by decoding a
 * source Uri and writing scaled copies. createTrayImage only changes the StickerPack fields;
 * saving the pack is left to the caller.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import es.garterio.emojieditor.model.StickerPack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/** Sticker files of a pack live in stickers/<pack identifier>/, under random names. */
public final class StickerFileHelper {
    /** WhatsApp wants a 96x96 PNG tray icon. */
    public static final int TRAY_SIZE = 96;
    /** The large tray is what the pack list shows. */
    public static final int TRAY_LARGE_SIZE = 256;

    private StickerFileHelper() {
    }

    /** A new random WebP file name for a sticker. */
    public static String newFileName() {
        // A UUID without dashes gives 32 hex characters, so the name is 37 characters long with
        // the extension.
        return UUID.randomUUID().toString().replace("-", "") + ".webp";
    }

    public static File getPackDir(Context context, String packId) {
        return new File(CacheDirs.getDirectory(context, "stickers"), packId);
    }

    /** The file of the sticker at index; an empty or missing slot is a FileNotFoundException. */
    public static File getStickerFile(Context context, StickerPack pack, int index) throws IOException {
        // Only an empty or null name from getSticker becomes a FileNotFoundException here; the
        // file itself is not checked for existence.
        String name = pack.getSticker(index);
        if (TextUtils.isEmpty(name)) {
            throw new FileNotFoundException("No sticker at " + index + " in pack " + pack.identifier);
        }
        return new File(getPackDir(context, pack.identifier), name);
    }

    /** Deletes one file of a pack; an empty name deletes nothing. */
    public static void deleteSticker(Context context, String packId, String fileName) throws IOException {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        File file = new File(getPackDir(context, packId), fileName);
        // A missing file counts as deleted; only a file that exists and cannot be removed is an
        // error.
        if (file.exists() && !file.delete()) {
            throw new IOException("Cannot delete " + file);
        }
    }

    /**
     * Makes the tray icons of the pack from the image at source: a 96x96 PNG (trayImageFile) and
     * a larger WebP (trayLargeImageFile), both new files in the pack dir. The old tray files are
     * deleted. If the image cannot be read, the pack keeps its tray.
     */
    public static void createTrayImage(Context context, StickerPack pack, Uri source) {
        File packDir = getPackDir(context, pack.identifier);
        Bitmap bitmap = null;
        // openInputStream can fail with FileNotFoundException or SecurityException; both end with
        // a null bitmap, as does data that BitmapFactory cannot decode.
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            Log.w("StickerFileHelper", "Cannot read tray source " + source, e);
        }
        if (bitmap == null) {
            return;
        }
        // The new files get fresh names and are written before the old ones are deleted, so a
        // failed write leaves the pack's current tray files and fields untouched.
        packDir.mkdirs();
        String trayName = UUID.randomUUID().toString().replace("-", "") + ".png";
        String trayLargeName = newFileName();
        try {
            writeScaled(bitmap, new File(packDir, trayName), TRAY_SIZE, Bitmap.CompressFormat.PNG, 100);
            writeScaled(bitmap, new File(packDir, trayLargeName), TRAY_LARGE_SIZE, webpFormat(), 90);
        } catch (IOException e) {
            Log.w("StickerFileHelper", "Cannot write tray of pack " + pack.identifier, e);
            // Any half-written file is removed, so a failed attempt leaves no stray file in the
            // pack dir.
            new File(packDir, trayName).delete();
            new File(packDir, trayLargeName).delete();
            return;
        }
        // The old names are read from the pack before the fields are replaced. A tray name equal
        // to a sticker slot is kept, because that file is still a sticker.
        deleteTray(packDir, pack, pack.trayImageFile);
        deleteTray(packDir, pack, pack.trayLargeImageFile);
        pack.trayImageFile = trayName;
        pack.trayLargeImageFile = trayLargeName;
    }

    /** Deletes an old tray file unless a sticker slot still names it. */
    static void deleteTray(File packDir, StickerPack pack, String name) {
        if (!TextUtils.isEmpty(name) && !pack.stickers.contains(name)) {
            new File(packDir, name).delete();
        }
    }

    @SuppressWarnings("deprecation")
    static Bitmap.CompressFormat webpFormat() {
        // From API 30 the plain WEBP format is deprecated, so the lossy variant is chosen by
        // version.
        return Build.VERSION.SDK_INT >= 30 ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.WEBP;
    }

    /** Draws bitmap centred and fitted into a transparent size x size square and writes it. */
    static void writeScaled(Bitmap bitmap, File file, int size, Bitmap.CompressFormat format, int quality) throws IOException {
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The smaller ratio fits the whole image. For a 200x100 bitmap and size 96, scale is 0.48,
        // the drawn rect is 96x48 at left 0 and top 24, and the rest stays transparent.
        float scale = Math.min(size / (float) bitmap.getWidth(), size / (float) bitmap.getHeight());
        int w = Math.round(bitmap.getWidth() * scale);
        int h = Math.round(bitmap.getHeight() * scale);
        int left = (size - w) / 2;
        int top = (size - h) / 2;
        new Canvas(out).drawBitmap(bitmap, null, new Rect(left, top, left + w, top + h), new Paint(Paint.FILTER_BITMAP_FLAG));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // A false return from compress becomes an IOException; the scratch bitmap is recycled
            // in finally on every path.
            if (!out.compress(format, quality, stream)) {
                throw new IOException("Cannot encode " + file);
            }
        } finally {
            out.recycle();
        }
    }
}
