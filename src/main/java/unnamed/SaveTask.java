/*
 * Serializes an object to a JSON file with Gson, writing a temporary file beside it first and then
 * renaming that file into place.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * Kind 6: writes data as JSON to dir/name.json (an Edition to editions/), replacing the file
 * through a temporary one; returns the file.
 */
public final class SaveTask implements Callable {
    public final int kind;
    public final File dir;
    public final String name;
    public final Object data;

    public SaveTask(int kind, File dir, String name, Object data) {
        this.kind = kind;
        this.dir = dir;
        this.name = name;
        this.data = data;
    }

    @Override
    public Object call() throws Exception {
        // The mkdirs result is ignored; a missing directory shows up as the FileOutputStream
        // failing.
        dir.mkdirs();
        File file = new File(dir, name + ".json");
        File temp = new File(dir, name + ".json.tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8)) {
            new Gson().toJson(data, writer);
        }
        // The old file stays untouched until the new content is complete; if the rename fails, the
        // temporary file is deleted and an IOException is thrown.
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new java.io.IOException("cannot write " + file);
        }
        return file;
    }
}
