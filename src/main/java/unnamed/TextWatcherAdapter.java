/*
 * Refreshes a text sticker view after each edit. afterTextChanged removes any pending refreshTask
 * and posts it again, so a burst of keystrokes runs the refresh once, after the latest change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import es.garterio.emojieditor.editor.ui.common.TextStickerView;

/**
 * Kind 1: typing in an editable TextStickerView schedules its refresh (the span covers the new
 * text).
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final TextStickerView view;
    public final int kind;

    public TextWatcherAdapter(TextStickerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Removing first leaves only one pending copy in the view's queue.
        view.removeCallbacks(view.refreshTask);
        view.post(view.refreshTask);
    }
}
