/*
 * Resolves a slot, chooses a file name, writes the file in one of two ways and only then updates a
 * copy of the pack. The caller's pack stays untouched, and a failed write leaves no partial file
 * behind. The slot and the directory are checked before any bytes are written, so a bad index or a
 * full pack costs no disk work.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import es.garterio.emojieditor.model.StickerPack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * Puts the image at `source` into slot `index` of `pack` (255 = the first free slot) as a new file
 * in stickers/<packId>/, named after its edition where it has one. With `encode`, the image is decoded and written as a 512x512 WebP of at
 * most 100 KB; without, the file (already a sticker) is copied as it is. A pack without a tray gets
 * one made from the new sticker. Returns the pack; the caller publishes it (PackViewModel saves it).
 * Runs off the main thread (TaskRunnable kind 28).
 */
public final class CreateStickerTask implements Callable {
    public static final int FIRST_FREE_SLOT = 255;
    public static final int MAX_STICKERS = 30;
    public static final int STICKER_SIZE = 512;

    public final ContextReference contextRef;
    public final StickerPack pack;
    public final Uri source;
    public final int index;
    public final boolean encode;

    public CreateStickerTask(ContextReference contextRef, StickerPack pack, Uri source, int index, boolean encode) {
        this.contextRef = contextRef;
        this.pack = pack;
        this.source = source;
        this.index = index;
        this.encode = encode;
    }

    @Override
    public final StickerPack call() throws IOException {
        // The weak reference may already be cleared if the screen went away before the task ran.
        Context context = (Context) contextRef.get();
        if (context == null) {
            throw new IllegalStateException("Context lost");
        }
        // Works on its own copy: the given pack may be the value the screen shows.
        StickerPack pack = (StickerPack) CopyUtils.copy(this.pack);
        int slot = index;
        // Scans slots 0 to 29 for an empty name; e.g. stickers [a, empty, b] gives slot 1. A full
        // pack fails with IOException.
        if (slot == FIRST_FREE_SLOT) {
            slot = -1;
            for (int i = 0; i < MAX_STICKERS; i++) {
                if (TextUtils.isEmpty(pack.getSticker(i))) {
                    slot = i;
                    break;
                }
            }
            if (slot == -1) {
                throw new IOException("The pack has no free slot");
            }
        } else if (slot < 0 || slot >= MAX_STICKERS) {
            throw new IllegalArgumentException("Wrong sticker index " + slot);
        }

        File packDir = StickerFileHelper.getPackDir(context, pack.identifier);
        // Creates stickers/<packId>/ on first use; if mkdirs fails and the directory still does
        // not exist, the task stops before any file is written.
        if (!packDir.isDirectory() && !packDir.mkdirs()) {
            throw new IOException("Cannot create " + packDir);
        }
        // A sticker made in the editor keeps the name its edition carries (editions/<name>.json); any other
        // source, and a file that is already in the pack (a duplicate or a copy), gets a new name.
        String name = source.getLastPathSegment();
        // Example: a source ending in abc keeps the name abc only if editions/abc.json exists and
        // packDir/abc does not.
        if (TextUtils.isEmpty(name) || new File(packDir, name).exists()
                || !new File(CacheDirs.getDirectory(context, "editions"), name + ".json").exists()) {
            name = StickerFileHelper.newFileName();
        }
        File file = new File(packDir, name);
        try {
            if (encode) {
                Bitmap bitmap = AdUtils.loadBitmap(source);
                if (bitmap == null) {
                    throw new IOException("Bitmap cannot be loaded: " + source);
                }
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // Passes a 512x512 target, FIT_CENTER, a transparent fill and WebP quality 90;
                    // the compression step below may lower that quality.
                    AdUtils.writeScaledBitmap(bitmap, fos, STICKER_SIZE, STICKER_SIZE, Color.TRANSPARENT,
                            ImageView.ScaleType.FIT_CENTER, Bitmap.CompressFormat.WEBP, 90);
                }
                // Lowers the quality until the file is under 100 KB, the limit WhatsApp accepts.
                AdUtils.compressImageFile(Uri.fromFile(file));
            } else {
                try (InputStream in = context.getContentResolver().openInputStream(source);
                     OutputStream out = new FileOutputStream(file)) {
                    // openInputStream can return null. The output file has already been created by
                    // then, so the catch below removes it.
                    if (in == null) {
                        throw new IOException("Cannot open " + source);
                    }
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // Any failure deletes the partly written file, then rethrows so the caller sees the
            // original error.
            file.delete();
            throw e;
        }

        // ensureCount(slot + 1) comes first because List.set only replaces an index below the
        // list's size.
        pack.ensureCount(slot + 1);
        pack.stickers.set(slot, name);
        // The tray is made only after the sticker file exists, from that file; a pack that already
        // has a tray keeps it.
        if (!EditPackFragment.hasTrayImage(pack)) {
            StickerFileHelper.createTrayImage(context, pack, Uri.fromFile(file));
        }
        return pack;
    }
}
