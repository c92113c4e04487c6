/*
 * Maps a sticker file name to editions/<name>.json in a cache directory, and reads or deletes that
 * file off the calling thread. load and removeSticker each return a new LiveData per call and post
 * exactly one value to it from the I/O executor, so callers observe the result instead of waiting
 * for it.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import es.garterio.emojieditor.model.Edition;
import es.garterio.emojieditor.model.Resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Saved editions: editions/<sticker file name>.json holds the Edition a sticker was made from
 * (its presence makes the sticker editable).
 */
public final class EditionStorage {
    public final Context context;
    public final AppExecutors executors;

    public EditionStorage(Context context, AppExecutors executors) {
        this.context = context;
        this.executors = executors;
    }

    /**
     * Builds the path only; the file may not exist.
     */
    public final File getEditionFile(String name) {
        return new File(CacheDirs.getDirectory(context, "editions"), name + ".json");
    }

    /**
     * Reads editions/<name>.json on the I/O executor. The LiveData gets one value: success with the
     * Edition, or an error.
     */
    public final androidx.lifecycle.LiveData load(final String name) {
        // Filled with postValue because the value is set from the I/O thread.
        final ObservableValue result = new ObservableValue();
        executors.ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the reader on both success and failure; a missing file
                // throws FileNotFoundException and ends in the catch.
                try (Reader reader = new InputStreamReader(new FileInputStream(getEditionFile(name)), StandardCharsets.UTF_8)) {
                    Edition edition = new Gson().fromJson(reader, Edition.class);
                    // Gson returns null for empty input, which becomes an error instead of a null
                    // success.
                    result.postValue(edition != null ? Resource.success(edition) : Resource.error("Empty edition " + name, null));
                } catch (Exception e) {
                    // Any failure, including malformed JSON, becomes an error Resource carrying
                    // the exception text.
                    result.postValue(Resource.error(e.toString(), null));
                }
            }
        });
        return result;
    }

    /** Deletes the edition of a sticker file, if there is one. */
    public final void deleteEdition(String name) {
        // Null or empty names are ignored; the result of delete is not checked, so a missing file
        // is not treated as an error.
        if (name != null && !name.isEmpty()) {
            getEditionFile(name).delete();
        }
    }

    /** Deletes the sticker's edition on the I/O executor; the LiveData then gets the sticker name. */
    public final androidx.lifecycle.LiveData removeSticker(final String sticker) {
        final ObservableValue result = new ObservableValue();
        executors.ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                deleteEdition(sticker);
                // Posted after the delete call, so an observer that gets the name knows the delete
                // has been attempted.
                result.postValue(sticker);
            }
        });
        return result;
    }
}
