package unnamed;

import android.text.TextUtils;

/**
 * Back-press callback of a screen, chosen by index: 2 is the editor (an open tool panel closes first, otherwise
 * the activity's own back handling runs), 3 is the pack screen (returns to the main screen).
 */
public final class BackPressCallback extends OnBackPressedCallback {
	public final int index;
	public final Object value;

    public BackPressCallback(int index, Object value, boolean stream) {
        super( stream );
        this.index = index;
        this.value = value;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (index) {
            case 2: {
                EditorFragment editor = (EditorFragment) value;
                if (!TextUtils.isEmpty(editor.currentToolTag)) {
                    editor.editorViewModel.toolTag.setValue(null);
                } else {
                    setEnabled(false);
                    editor.requireActivity().onBackPressed();
                    setEnabled(true);
                }
                break;
            }
            default:
                ((EditPackFragment) value).returnToMainScreen();
                break;
        }
    }
}
