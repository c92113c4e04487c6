/*
 * Dialog button handler whose action depends on kind. Kind 0 reports a canceled download as a
 * failure on a DownloadPrompt. Every other kind cancels a JsPromptResult.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /** Selects which action {@link #onClick} performs. */
    public final int kind;
    /**
     * Must be a DownloadPrompt when kind is 0 and a JsPromptResult otherwise, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0: {
                DownloadPrompt prompt = (DownloadPrompt) target;
                prompt.notifyFailure("User canceled the download.");
                return;
            }
            default: {
                ((JsPromptResult) target).cancel();
                return;
            }
        }
    }

}
