/*
 * Data binding for the editor screen: it holds the layout's views and one included toolbar
 * binding, and pushes EditorViewModel's strokes and controls visibility into them. Changes arrive
 * through onFieldChange or invalidateAll as bits in dirtyFlags. executeBindings takes and clears
 * those bits under the lock, then rebinds only the views whose bits are set. Two LiveData
 * registrations are tracked, local ids 0 and 1. The included controls binding is invalidated,
 * given the lifecycle owner and executed together with this one.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import es.garterio.emojieditor.editor.ui.common.LockContainer;
import es.garterio.emojieditor.editor.ui.common.StickerContainer;
import es.garterio.emojieditor.editor.ui.view.draw.DrawingView;

/**
 * Binding of editor_fragment_editor. Views by index: 0 canvasView (root, the editing space),
 * 1 stickerContainer, 2 clipartView (background picture), 3 drawingView, 4 dragHint,
 * 5 controls (included editor_toolbar_main), 6 overlayView (picture, drawing and stickers; what is
 * saved, at its size: a square at the top of the editing space), 7 the bottom panel holding the tool
 * container and the controls, 8 lockContainer (lock icons).
 * Dirty flags: 0x1 viewModel.commands, 0x2 viewModel.controlsVisible, 0x200 viewModel,
 * 0x400 everything (invalidateAll).
 */
public class EditorFragmentEditorBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Nine slots, one per view index listed above.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray viewsWithIds = null;

    static {
        // Fills index 5, inside container slot 7, by inflating editor_toolbar_main.
        includedLayouts.setIncludes(7, new String[] {"editor_toolbar_main"}, new int[] {5},
                new int[] {es.garterio.emojieditor.R.layout.editor_toolbar_main});
    }

    public final FrameLayout canvasView;
    public final StickerContainer stickerContainer;
    public final ImageView clipartView;
    public final DrawingView drawingView;
    public final AppCompatButton dragHint;
    public final EditorToolbarMainBinding controls;
    public final FrameLayout overlayView;
    public final LockContainer lockContainer;

    public EditorViewModel viewModel;
    /**
     * Starts with every bit set, so the first executeBindings runs all branches.
     */
    public long dirtyFlags = -1L;

    public EditorFragmentEditorBinding(Object bindingComponent, View root, DrawingView drawingView,
            EditorToolbarMainBinding controls, FrameLayout canvasView, ImageView clipartView,
            FrameLayout overlayView, LockContainer lockContainer, AppCompatButton dragHint,
            StickerContainer stickerContainer) {
        // 2 is the number of LiveData fields watched: commands and controlsVisible.
        super(2, root, bindingComponent);
        this.drawingView = drawingView;
        this.controls = controls;
        this.canvasView = canvasView;
        this.clipartView = clipartView;
        this.overlayView = overlayView;
        this.lockContainer = lockContainer;
        this.dragHint = dragHint;
        this.stickerContainer = stickerContainer;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock because change callbacks set the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return controls != null && controls.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them; 0x400 falls within every mask tested in
            // executeBindings, so all branches run.
            dirtyFlags = 0x400L;
        }
        if (controls != null) {
            controls.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any id other than 0 is taken to mean controlsVisible; returning true tells the
            // framework that a rebind is needed.
            dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleSource owner) {
        super.setLifecycleOwner(owner);
        if (controls != null) {
            controls.setLifecycleOwner(owner);
        }
    }

    /**
     * The drawing view shows the view model's strokes, the controls hide while controlsVisible is
     * false, and the controls get the view model.
     */
    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // The flags are copied and zeroed in one locked step, so a change that arrives during
            // this pass sets fresh bits for the next one.
            dirtyFlags = 0;
        }
        EditorViewModel model = viewModel;
        // 0x601 covers commands, the view model and a full invalidation. Example: if only
        // controlsVisible changed, the flags are 0x2, so this branch is skipped and only the
        // visibility branch runs.
        if ((flags & 0x601L) != 0) {
            java.util.List commands = null;
            if (model != null) {
                // Registering again on each pass keeps the observed LiveData in step when the view
                // model is replaced.
                updateLiveDataRegistration(0, model.commands);
                commands = (java.util.List) model.commands.getValue();
            }
            // A null model clears the drawing view's strokes.
            drawingView.setCommands(commands);
        }
        if ((flags & 0x602L) != 0 && controls != null) {
            Boolean visible = null;
            if (model != null) {
                updateLiveDataRegistration(1, model.controlsVisible);
                visible = (Boolean) model.controlsVisible.getValue();
            }
            // A null value counts as visible; INVISIBLE keeps the controls' space in the layout.
            controls.rootView.setVisibility(visible == null || visible ? View.VISIBLE : View.INVISIBLE);
        }
        // The controls get the model only when the view model itself changed or everything was
        // invalidated.
        if ((flags & 0x600L) != 0 && model != null && controls != null) {
            controls.setViewModel(model);
        }
        // The included binding runs inside this pass (its own rebinds come through this one).
        if (controls != null && controls.hasPendingBindings()) {
            controls.executeBindings();
        }
    }
}
