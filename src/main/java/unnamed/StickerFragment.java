/*
 * Builds its view in code rather than from a layout: one multi-line FancyTextStickerView filling
 * the width, wrapped in the ActionTarget kept in binding. showStyle prepares a style and waits for
 * its font through the view lifecycle, so it must be called after onCreateView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.garterio.emojieditor.editor.ui.common.FancyTextStickerView;

/**
 * The fancy text panel's preview, where the text is written: an editable FancyTextStickerView in the chosen style.
 * The typeface of the style's font arrives through TypefaceObserver kind 2.
 */
public class StickerFragment extends BaseFragment {
    public ActionTarget binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Context context = inflater.getContext();
        FancyTextStickerView stickerView = new FancyTextStickerView(context);
        stickerView.multiLine = true;
        stickerView.applyAttributes(context, null);
        stickerView.setTextSize(32);
        stickerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding = new ActionTarget(this, new FancyTextBinding(stickerView));
        return stickerView;
    }

    /** Shows style once its font is loaded. */
    public final void showStyle(FancyTextStyle style, FontLoader fontLoader) {
        style.prepare();
        androidx.lifecycle.LiveData result = fontLoader.loadFont(style.font);
        // The observer is tied to the view lifecycle, so a font load still pending when the view
        // is destroyed never reaches it.
        result.observe(getViewLifecycleOwner(), new TypefaceObserver(this, result, style, 2));
    }
}
