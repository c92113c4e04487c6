/*
 * Finishes a background save according to kind: kind 0 closes the editor after the edition write,
 * and any other kind reports a gallery save with a toast. owner and extra are cast on use, so
 * their types must match the kind.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import es.garterio.emojieditor.R;

/**
 * Completion of a background save, chosen by kind; onError gets null on success.
 * Kind 0 (EditorFragment, ResultCallback): the edition of the edited sticker was written (or not):
 * the sticker result is already set, so close the progress and finish the editor.
 * Kind 1 (StickerOptionsDialog, ProgressDialog): the sticker was saved to the gallery (or not).
 */
public final class ErrorCallback implements GallerySaveListener, ResultListener {
    public final Object owner;
    public final Object extra;
    public final int kind;

    public ErrorCallback(Object owner, Object extra, int kind) {
        this.owner = owner;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void onResult(Object value, Object error) {
        // The value is ignored; error must be null or a Throwable, or the cast throws.
        onError((Throwable) error);
    }

    @Override
    public final void onError(Throwable error) {
        switch (kind) {
            case 0: {
                EditorFragment fragment = (EditorFragment) owner;
                ResultCallback callbacks = (ResultCallback) extra;
                // A failed write is only logged; the editor still completes and closes.
                if (error != null) {
                    Log.w("EditorFragment", "Edition not saved", error);
                }
                callbacks.onComplete();
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            // Every kind other than 0 takes this branch.
            default: {
                StickerOptionsDialog dialog = (StickerOptionsDialog) owner;
                ProgressDialog progress = (ProgressDialog) extra;
                // The progress closes before the toast; with the dialog detached (no activity) no
                // toast is shown.
                progress.dismiss();
                Activity activity = dialog.getActivity();
                if (activity != null) {
                    Toast.makeText(activity, error == null ? R.string.sticker_saved : R.string.sticker_save_error,
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
