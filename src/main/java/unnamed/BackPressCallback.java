/*
 * Handles a back press for one of two screens, picked by kind: it either closes the editor's open
 * tool or leaves the pack screen.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Back-press callback of a screen, chosen by kind: 2 is the editor (an open tool panel closes first, otherwise
 * the activity's own back handling runs), 3 is the pack screen (returns to the main screen).
 */
public final class BackPressCallback extends OnBackPressedCallback {
	public final int kind;
	public final Object screen;

    public BackPressCallback(int kind, Object screen, boolean enabled) {
        super( enabled );
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 2: {
                EditorFragment editor = (EditorFragment) screen;
                if (!TextUtils.isEmpty(editor.currentToolTag)) {
                    editor.editorViewModel.toolTag.setValue(null);
                } else {
                    // Disabled around the activity's own back handling so this callback is not
                    // chosen again for the same press, then re-enabled for the next one.
                    setEnabled(false);
                    editor.requireActivity().onBackPressed();
                    setEnabled(true);
                }
                break;
            }
            // Every kind other than 2 lands here, so screen must be an EditPackFragment.
            default:
                ((EditPackFragment) screen).returnToMainScreen();
                break;
        }
    }
}
