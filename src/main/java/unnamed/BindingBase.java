/*
 * Holds the action button and the two bound variables for subclasses, which must supply
 * setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

/**
 * Base of the drawing panel binding (editor_fragment_tool_drawing, ColorStyleBinding): the action
 * button and the two bound variables, the editor view model and the panel state.
 */
public abstract class BindingBase extends androidx.databinding.ViewDataBinding {

    public final ImageButton actionButton;

    public EditorViewModel viewModel;

    /**
     * viewModel and state stay null until they are assigned.
     */
    public DrawingToolState state;

    public BindingBase(Object component, View root, ImageButton actionButton) {
        super(6, root, component);
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(EditorViewModel viewModel);
}
