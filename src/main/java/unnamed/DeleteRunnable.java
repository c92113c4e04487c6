/*
 * Shares one class between two unrelated jobs. The kind fixes how owner, first and second are
 * cast, so calling run() on a kind 10 instance, or onSourceChanged on a kind 11 one, fails with
 * ClassCastException. Kind 10 rereads both catalogue values on every change and publishes one
 * merged Resource. Kind 11 deletes on the calling thread and posts the screen changes to the main
 * looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import es.garterio.emojieditor.MainActivity;
import es.garterio.emojieditor.model.NullStickerPack;
import es.garterio.emojieditor.model.Resource;
import es.garterio.emojieditor.model.Status;
import es.garterio.emojieditor.model.StickerPack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Two jobs chosen by kind.
 * Kind 10 (PipelineSetup, clipart categories, template categories): combiner of the picture
 * selection's sources (SourceObserver index 0, 1, and 2 = the start flag): once both catalogues have
 * a value, resultStream gets one Resource whose data is [clipart data, template data], loading while
 * either loads and an error if either failed.
 * Kind 11 (EditPackFragment, StickerPack, ProgressDialog): a Runnable for the IO executor that
 * deletes the pack (its row, its stickers/<id>/ files and the stickers' editions), then on the main
 * thread closes the progress dialog and leaves the pack screen.
 */
public final class DeleteRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    public DeleteRunnable(int kind, Object owner, Object first, Object second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    /** Kind 10: one of the sources changed. */
    public final void onSourceChanged(int index, Object value) {
        PipelineSetup setup = (PipelineSetup) owner;
        Resource clipart = (Resource) ((androidx.lifecycle.LiveData) first).getValue();
        Resource templates = (Resource) ((androidx.lifecycle.LiveData) second).getValue();
        // Nothing is published until both sources have emitted once.
        if (clipart == null || templates == null) {
            return;
        }
        // The list always holds both payloads, even on error or while loading, so partial results
        // still reach observers.
        List data = new ArrayList(2);
        data.add(clipart.data);
        data.add(templates.data);
        Resource combined;
        // Error wins over loading. E.g. clipart SUCCESS with templates ERROR gives an error
        // carrying the templates message; if both are in error, the clipart message is used.
        if (clipart.status == Status.ERROR || templates.status == Status.ERROR) {
            combined = Resource.error(clipart.status == Status.ERROR ? clipart.message : templates.message, data);
        } else if (clipart.status == Status.LOADING || templates.status == Status.LOADING) {
            combined = Resource.loading(data);
        } else {
            combined = Resource.success(data);
        }
        setup.resultStream.setValue(combined);
    }

    @Override
    public final void run() {
        EditPackFragment fragment = (EditPackFragment) owner;
        StickerPack pack = (StickerPack) first;
        ProgressDialog progress = (ProgressDialog) second;
        // Only RuntimeExceptions are caught. They are logged, and the main-thread step below still
        // runs, so the progress dialog is dismissed.
        try {
            fragment.packDao.delete(pack);
            for (String sticker : pack.stickers) {
                if (!TextUtils.isEmpty(sticker)) {
                    fragment.editionStorage.deleteEdition(sticker);
                }
            }
            deleteTree(StickerFileHelper.getPackDir(fragment.editorApp, pack.identifier));
        } catch (RuntimeException e) {
            Log.w("EditPackFragment", "Pack " + pack.identifier + " not fully deleted", e);
        }
        // Dialog and navigation work must run on the main thread, and this runnable runs on the IO
        // executor.
        new Handler(Looper.getMainLooper()).post(() -> {
            progress.dismiss();
            // If the fragment has been detached by now, the dialog is closed but no navigation
            // happens.
            if (fragment.getActivity() == null) {
                return;
            }
            // Clears the fragment's pending state before leaving, then publishes the null pack so
            // observers stop showing the deleted one.
            fragment.pendingAdd = false;
            fragment.sourcePack = null;
            fragment.editPackViewModel.addAttempted = false;
            ((MainActivity) fragment.requireActivity()).popBackStack();
            fragment.packViewModel.pack.setValue(NullStickerPack.getInstance());
        });
    }

    private static void deleteTree(File file) {
        // Deletes depth first, since File.delete fails on a directory that still has entries;
        // listFiles gives null for a plain file, which is then deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
