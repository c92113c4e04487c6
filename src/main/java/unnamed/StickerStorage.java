/*
 * Serialises the whole StickerPack with Gson into info.json inside the pack's directory, creating
 * the directory first. Any failure reaches the caller as an IOException.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import es.garterio.emojieditor.model.StickerPack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/** Writes a pack's description next to its files, as stickers/<id>/info.json. */
public final class StickerStorage {
    private StickerStorage() {
    }

    public static void savePack(Context context, StickerPack pack) throws IOException {
        File dir = StickerFileHelper.getPackDir(context, pack.identifier);
        // isDirectory is tested first because mkdirs returns false when the directory already
        // exists.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // try-with-resources closes the writer, and with it the file stream, even if Gson fails
        // midway. FileOutputStream overwrites an existing info.json rather than appending to it.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, "info.json")), StandardCharsets.UTF_8)) {
            new Gson().toJson(pack, writer);
        }
    }
}
