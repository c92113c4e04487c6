package unnamed;

import android.graphics.Bitmap;
import android.widget.Toast;

import es.garterio.emojieditor.R;

/**
 * The editor's background picture. Kind 0 observes the view model's picture and shows it in the
 * clipart view. Kinds 1 (first load) and 2 (picture picked by the user) hear how a load ended: a
 * failure is reported with a toast; a picked picture is the user's own, so the clipart tag of the
 * previous background is dropped.
 */
public final class ImageLoadCallback implements Observer, ResultListener {
    public final EditorFragment fragment;
    public final int kind;

    public ImageLoadCallback(EditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        EditorFragmentEditorBinding binding = fragment.binding == null ? null
                : (EditorFragmentEditorBinding) fragment.binding.target;
        if (binding != null) {
            binding.clipartView.setImageBitmap((Bitmap) value);
        }
    }

    @Override
    public void onResult(Object value, Object error) {
        if (fragment.getContext() == null) {
            return;
        }
        if (error != null) {
            Toast.makeText(fragment.getContext(), R.string.image_load_error, Toast.LENGTH_LONG).show();
            return;
        }
        if (kind == 2 && fragment.binding != null && fragment.binding.target != null) {
            ((EditorFragmentEditorBinding) fragment.binding.target).clipartView.setTag(null);
            fragment.updateStickerList();
        }
    }
}
