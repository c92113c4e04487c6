/*
 * Connects the drawing panel's state to the editor's DrawingView. onActivityCreated fetches the
 * EditorViewModel shared with the activity and a DrawingToolState private to this panel. It then
 * registers four DrawingObserver instances whose kind numbers route each change to onStateChanged.
 * attachDrawing gives the view a fresh brush and listener and enables it while the panel is
 * active, and strips both and disables it otherwise; it runs on creation, on every hide or show,
 * and when the view is destroyed. The binding must exist before onActivityCreated, because that
 * method reads binding.target.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.garterio.emojieditor.editor.ui.view.draw.DrawingView;

import java.util.List;

/**
 * The drawing panel (editor_fragment_tool_drawing, ColorStyleBinding): while it is shown, the
 * editor's DrawingView draws with the chosen brush, colour and size; strokes and undo live in the
 * editor view model.
 */
public class DrawingFragment extends BaseFragment implements ActionListener {
    public static final String TAG = "dr";

    public ActivityViewModelFactory viewModelFactory;
    public EditorViewModel editorViewModel;
    public DrawingToolState state;
    public ActionTarget binding;

    /**
     * Always sets an empty argument Bundle, so getArguments is never null for this fragment.
     */
    public static DrawingFragment newInstance() {
        DrawingFragment fragment = new DrawingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return DataBinderHolder.inflate(inflater, es.garterio.emojieditor.R.layout.editor_fragment_tool_drawing, container).rootView;
    }

    @Override
    public void onViewCreated(View view) {
        // Wraps the inflated view's existing binding; onActivityCreated later casts binding.target
        // to ColorStyleBinding, so this must run first.
        binding = new ActionTarget(this, androidx.databinding.ViewDataBinding.getBinding(view));
        ((ColorStyleBinding) binding.target).setLifecycleOwner(getViewLifecycleOwner());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        called = true;
        // Scoped to the activity, so this panel shares strokes and undo state with the editor; the
        // tool state on the next line is scoped to this fragment only.
        editorViewModel = (EditorViewModel) new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        state = (DrawingToolState) new ViewModelProvider(this).get(DrawingToolState.class);
        ColorStyleBinding styleBinding = (ColorStyleBinding) binding.target;
        styleBinding.state = state;
        styleBinding.setViewModel(editorViewModel);
        ViewLifecycleOwner owner = getViewLifecycleOwner();
        // The kinds 0-3 passed here must match the cases in onStateChanged.
        state.style.observe(owner, new DrawingObserver(this, 0));
        state.selectedColor.observe(owner, new DrawingObserver(this, 1));
        state.sizeProgress.observe(owner, new DrawingObserver(this, 2));
        editorViewModel.commands.observe(owner, new DrawingObserver(this, 3));
        // Runs only after editorViewModel and state are set, because attachDrawing enables drawing
        // only when both are non-null.
        attachDrawing(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        attachDrawing(!hidden);
    }

    @Override
    public void onDestroyView() {
        called = true;
        // Disables the shared DrawingView so it stops taking touches once this panel's view is
        // gone.
        attachDrawing(false);
    }

    public final DrawingView drawingView() {
        Fragment parent = getParentFragment();
        // Returns null when the panel is not hosted by EditorFragment or the editor's binding is
        // gone, so every caller must handle null.
        if (!(parent instanceof EditorFragment) || ((EditorFragment) parent).binding == null) {
            return null;
        }
        EditorFragmentEditorBinding editorBinding = (EditorFragmentEditorBinding) ((EditorFragment) parent).binding.target;
        return editorBinding == null ? null : editorBinding.drawingView;
    }

    /** The editor's DrawingView takes touches only while this panel is shown. */
    public final void attachDrawing(boolean active) {
        DrawingView view = drawingView();
        if (view == null) {
            return;
        }
        // The null checks cover onHiddenChanged arriving before onActivityCreated; in that case
        // the view is disabled instead of armed.
        if (active && editorViewModel != null && state != null) {
            view.setCurrentBrush(createBrush());
            view.setListener(new EditorDrawingListener(this));
            view.setEnabled(true);
        } else {
            view.setCurrentBrush(null);
            view.setListener(null);
            view.setEnabled(false);
        }
        view.invalidate();
    }

    public final PathDrawer createBrush() {
        // The view model builds the drawer for the current style; the colour is applied only when
        // it is set, and the width is always applied.
        PathDrawer brush = editorViewModel.createDrawer(requireContext(), (StyleType) state.style.getValue());
        Integer color = (Integer) state.selectedColor.getValue();
        if (color != null) {
            brush.setColor(color);
        }
        brush.setStrokeWidth(strokeWidth());
        return brush;
    }

    /** Slider 0-100 gives 2-42 dp. */
    public final float strokeWidth() {
        Integer progress = (Integer) state.sizeProgress.getValue();
        // Example: progress 50 gives 2 + 50 * 0.4 = 22 dp, and at density 3 that is 66 px; a null
        // progress falls back to 20, which gives 10 dp.
        return (2 + (progress == null ? 20 : progress) * 0.4f) * getResources().getDisplayMetrics().density;
    }

    /** Kinds 0-2: brush, colour or size changed; 3: the strokes (drawn and undo state). */
    public final void onStateChanged(int kind, Object value) {
        DrawingView view = drawingView();
        switch (kind) {
            case 0:
                // A new brush is built only while drawing is enabled, so a style change on a
                // hidden panel does not re-arm the view.
                if (view != null && view.isEnabled()) {
                    view.setCurrentBrush(createBrush());
                }
                return;
            case 1:
                // Colour and size changes modify the current brush in place instead of rebuilding
                // it, and do nothing when there is no brush.
                if (view != null && view.getCurrentBrush() != null && value != null) {
                    view.getCurrentBrush().setColor((Integer) value);
                }
                return;
            case 2:
                if (view != null && view.getCurrentBrush() != null) {
                    view.getCurrentBrush().setStrokeWidth(strokeWidth());
                }
                return;
            default:
                // Any kind other than 0-2 is treated as the stroke list; canUndo is updated even
                // when the view is absent, and a null or empty list makes it false.
                List commands = (List) value;
                if (view != null) {
                    view.setCommands(commands);
                }
                editorViewModel.canUndo.setValue(commands != null && !commands.isEmpty());
                return;
        }
    }
}
