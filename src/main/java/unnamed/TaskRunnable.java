/*
 * A single Runnable whose run dispatches on kind and casts target and arg to the types each case
 * needs. Kinds 0 and 2 run the start-up prompts, 1 deletes temp files at least 24 hours old, 4
 * removes a sticker view and 5 calls toggleLock with false. Kind 6 saves a removed item and queues
 * a loader task, and 28 runs a Callable and posts its outcome to the main thread. Every other
 * kind, including 3 and 7 to 27, sizes a window to a view.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import es.garterio.emojieditor.MainActivity;
import es.garterio.emojieditor.editor.ui.common.StickerContainer;

import java.io.File;
import java.lang.ref.Reference;
import java.util.Date;
import java.util.concurrent.Callable;

public final class TaskRunnable implements Runnable {

    /** Selects which action {@link #run()} performs. */
    public final int kind;
    /**
     * Interpreted per kind; a target or arg of the wrong type for its kind throws
     * ClassCastException in run.
     */
    public final Object target;
    public final Object arg;

    public TaskRunnable(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.runStartupPrompts();
                return;
            }
            case 1: {
                // Deletes temporary files older than 24 hours.
                MainActivity mainActivity2 = (MainActivity) target;
                // The referenced context only decides whether cleanup runs; the files are listed
                // from the activity's temp directory, and a cleared reference skips the cleanup.
                Reference reference = (ContextReference) arg;
                Context context = (Context) reference.get();
                if (context != null) {
                    // Any exception ends the loop and is swallowed, so files deleted before it
                    // stay deleted and the rest remain.
                    try {
                        File[] listFiles = CacheDirs.getTempDir(mainActivity2).listFiles();
                        if (listFiles != null) {
                            for (File file : listFiles) {
                                if (file != null) {
                                    long lastModified = file.lastModified();
                                    // File.lastModified returns 0 when the time cannot be read or
                                    // the file is gone, so such files are kept.
                                    if (lastModified > 0) {
                                        Date date = new Date(lastModified);
                                        // Age in whole hours, truncated: a file 23 h 59 min old
                                        // (86340000 ms) gives 23 and is kept, while 24 h gives 24
                                        // and is deleted.
                                        if ((new Date().getTime() - date.getTime()) / 3600000 >= 24) {
                                            file.delete();
                                        }
                                    }
                                }
                            }
                        }
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            }
            case 2: {
                RestoreCallbacks listener = (RestoreCallbacks) target;
                listener.activity.runStartupPrompts();
                return;
            }
            case 4: {
                DelegatingTaskHolder delegatingTaskHolder = (DelegatingTaskHolder) target;
                View view = (View) arg;
                StickerContainer stickerContainer = (StickerContainer) delegatingTaskHolder.delegate;
                StickerListener stickerListener = stickerContainer.listener;
                // The listener is told before removeView; it is read again after removal rather
                // than reusing this reference.
                if (stickerListener != null) {
                    ((EditorStickerListener) stickerListener).beforeRemove();
                }
                ((StickerContainer) delegatingTaskHolder.delegate).removeView(view);
                StickerListener stickerListener2 = ((StickerContainer) delegatingTaskHolder.delegate).listener;
                if (stickerListener2 != null) {
                    EditorStickerListener editorListener = (EditorStickerListener) stickerListener2;
                    // Only views tagged with a ClipartItem refresh the fragment's sticker list;
                    // other views are removed without it.
                    if (view.getTag() instanceof ClipartItem) {
                        editorListener.fragment.updateStickerList();
                    }
                }
                return;
            }
            case 5: {
                EditorFragmentEditorBinding editorBinding = (EditorFragmentEditorBinding) target;
                View view = (View) arg;
                editorBinding.lockContainer.toggleLock(view, false);
                return;
            }
            case 6: {
                RemoteLoader remoteLoader = (RemoteLoader) target;
                RemovalEvent event = (RemovalEvent) arg;
                // saveData returns before LoaderTask kind 1 is queued on the io executor, so that
                // task is queued only after the call.
                remoteLoader.saveData(event.item);
                ((AppExecutors) remoteLoader.executors).ioExecutor.execute(new LoaderTask(1, remoteLoader));
                return;
            }
            case 28: {
                // Runs the task on this thread, then hands the value or the failure to the callback
                // on the main thread, exactly once.
                Callable task = (Callable) target;
                ResultListener callback = (ResultListener) arg;
                Object value = null;
                Throwable error = null;
                try {
                    // Catching Throwable sends errors as well as exceptions to the callback
                    // instead of letting them escape run.
                    value = task.call();
                } catch (Throwable e) {
                    error = e;
                }
                // With a null callback the task still runs and its outcome is dropped.
                if (callback != null) {
                    // Copied into effectively final locals for the lambda; a task that returns
                    // null gives a null result with a null failure.
                    Object result = value;
                    Throwable failure = error;
                    new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result, failure));
                }
                return;
            }
            default: {
                Window window = (Window) target;
                View view = (View) arg;
                // Width is the view's width plus 64 px, e.g. 300 gives 364. A
                // view not yet laid out gives 64.
                window.setLayout(view.getWidth() + 64, ViewGroup.LayoutParams.WRAP_CONTENT);
                return;
            }
        }
    }

}
