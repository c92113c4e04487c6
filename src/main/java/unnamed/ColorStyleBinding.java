/*
 * Keeps a drawing panel's views in step with observable values from a DrawingToolState and the
 * canUndo value of an EditorViewModel, and turns panel clicks back into changes on those objects.
 * Change callbacks and setters only set dirtyFlags bits and ask for a rebind; executeBindings
 * later takes and clears the bits and touches only the views whose inputs are marked. Each pass
 * registers observation of the values it reads, and those registrations route back through
 * onFieldChange to set bits again. Clicks from undo, stylo and neon all arrive in
 * _internalCallbackOnClick, keyed by the id given to each ClickListenerAdapter.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import es.garterio.emojieditor.R;
import es.garterio.emojieditor.editor.ui.common.ColorPicker;
import es.garterio.emojieditor.editor.ui.common.RadioImageButton;
import es.garterio.emojieditor.editor.ui.common.SeekBar;

import java.util.List;

/**
 * Binds the color and style panel to EditorViewModel and DrawingToolState. Each dirtyFlags bit marks
 * one input to refresh: 1 visible, 2 selectedColor, 4 style, 8 canUndo, 16 clickListener, 32
 * sizeProgress, 64 viewModel; 256 forces everything.
 */
public final class ColorStyleBinding extends BindingBase implements OnClickCallback, BindingCallback {
    /**
     * Both change listeners are wrapped in bridges and attached to the picker and the seek bar
     * only during the full bind.
     */
    public final ListenerAdapter colorChangedListener = new ListenerAdapter(24, this);
    public final DelegatingTaskHolder sizeChangedListener = new DelegatingTaskHolder(23, this);
    /**
     * Starts with every bit set, until the constructor's invalidateAll replaces it with 256.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout container;
    public final ImageButton undoButton;
    public final RadioImageButton styloButton;
    public final RadioImageButton neonButton;
    public final ColorPicker colorPicker;
    public final SeekBar sizeSeekBar;
    public final ClickListenerAdapter neonClickListener;
    public final LongClickHandler undoLongClickListener;
    public final ClickListenerAdapter styloClickListener;
    public final ClickListenerAdapter undoClickListener;

    public ColorStyleBinding(View view) {
        // Looks up the seven tagged views under the root; their array order decides which field
        // each cast below fills.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 7, null, null));
    }

    private ColorStyleBinding(View view, Object[] os) {
        // The view at index 4 goes to the base class, which exposes it as actionButton.
        super(null, view, (ImageButton) os[4]);
        this.container = (FrameLayout) os[0];
        // The layout tags only served to find the views, so each is cleared once its view is held.
        this.container.setTag(null);
        this.undoButton = (ImageButton) os[1];
        this.undoButton.setTag(null);
        this.styloButton = (RadioImageButton) os[2];
        this.styloButton.setTag(null);
        this.neonButton = (RadioImageButton) os[3];
        this.neonButton.setTag(null);
        this.colorPicker = (ColorPicker) os[5];
        this.colorPicker.setTag(null);
        this.sizeSeekBar = (SeekBar) os[6];
        this.sizeSeekBar.setTag(null);
        this.actionButton.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        view.setTag(R.id.dataBinding, this);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1 undo,
        // 3 stylo, 4 neon; no adapter here uses 2.
        this.neonClickListener = new ClickListenerAdapter(this, 4, 1);
        this.undoLongClickListener = new LongClickHandler(this);
        this.styloClickListener = new ClickListenerAdapter(this, 3, 1);
        this.undoClickListener = new ClickListenerAdapter(this, 1, 1);
        // Marks a full bind so the first executeBindings sets every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including a lone 256 after invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        // 256 marks every binding as dirty
        synchronized (this) {
            // Assigns instead of ORing, since 256 alone already enters every branch of
            // executeBindings.
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    /**
     * Receives changes of local field 3, which executeBindings registers for the view model's
     * canUndo, and marks bit 8; like the other handlers it acts only on change id 0.
     */
    public final boolean onListenerChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onStyleChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onSelectedColorChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Local field 4 is the state's clickListener value and maps to bit 16.
     */
    public final boolean onClickListenerChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onVisibilityChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Routes a change from the value registered under localFieldId, matching the ids used in the M
     * calls of executeBindings. Only change id 0 sets a bit. Any other change id returns false and leaves the
     * flags alone.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onVisibilityChanged(fieldId);
        }
        if (localFieldId == 1) {
            return onSelectedColorChanged(fieldId);
        }
        if (localFieldId == 2) {
            return onStyleChanged(fieldId);
        }
        if (localFieldId == 3) {
            return onListenerChanged(fieldId);
        }
        if (localFieldId == 4) {
            return onClickListenerChanged(fieldId);
        }
        if (localFieldId != 5) {
            return false;
        }
        // Local field 5 is the sizeProgress registration; it has no helper method and sets bit 32
        // inline.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public final void setViewModel(EditorViewModel editorViewModel) {
        // The field is assigned before the bit is set, so the pass that the rebind triggers reads
        // the new model.
        this.viewModel = editorViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        if (sourceId == 1) {
            // Undo: drop the latest entry from both histories
            EditorViewModel editorViewModel = this.viewModel;
            if (editorViewModel != null) {
                // The two lists are popped independently: if one is null or empty and the other is
                // not, only the other shrinks, e.g. three commands and two paths become two and
                // one.
                ObservableValue commands = editorViewModel.commands;
                List commandList = (List) commands.getValue();
                if (!(commandList == null || commandList.isEmpty())) {
                    commandList.remove(commandList.size() - 1);
                }
                ObservableValue drawPaths = editorViewModel.drawPaths;
                List pathList = (List) drawPaths.getValue();
                if (!(pathList == null || pathList.isEmpty())) {
                    pathList.remove(pathList.size() - 1);
                }
                // The lists were changed in place; setting them back passes them to the observers
                // of commands and drawPaths, and a null list is set back as null.
                commands.setValue(commandList);
                drawPaths.setValue(pathList);
            }
        } else if (sourceId == 3) {
            DrawingToolState toolState = this.state;
            // With no state bound, the click does nothing.
            if (toolState != null) {
                toolState.style.setValue(StyleType.STYLO);
            }
        } else if (sourceId == 4) {
            DrawingToolState toolState = this.state;
            if (toolState != null) {
                toolState.style.setValue(StyleType.NEON);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives while views
            // are being updated sets fresh bits for a later pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EditorViewModel editorViewModel = this.viewModel;
        DrawingToolState toolState = this.state;
        // 328 is 256 + 64 + 8: a full bind, a new view model or a canUndo change.
        long undoFlags = flags & 328;
        boolean undoVisible;
        if (undoFlags != 0) {
            ObservableValue canUndo;
            if (editorViewModel != null) {
                canUndo = editorViewModel.canUndo;
            } else {
                canUndo = null;
            }
            // Registering under local id 3 is what makes later canUndo changes reach
            // onFieldChange.
            updateLiveDataRegistration(3, canUndo);
            // safeUnbox turns a missing value into false, so the undo button hides when there is
            // no view model or no value.
            undoVisible = androidx.databinding.ViewDataBinding.safeUnbox(canUndo != null ? (Boolean) canUndo.getValue() : null);
        } else {
            undoVisible = false;
        }
        boolean visible;
        int selectedColor;
        boolean neonChecked;
        boolean styloChecked;
        View.OnClickListener onClickListener;
        int progress;
        // 439 is the union of the five masks below; each adds 256 and 128 to one input bit, e.g.
        // 386 is 256 + 128 + 2 for the color, so bit 128 refreshes every value read from the
        // state.
        if ((flags & 439) != 0) {
            if ((flags & 385) != 0) {
                ObservableValue visibleValue;
                if (toolState != null) {
                    visibleValue = toolState.visible;
                } else {
                    visibleValue = null;
                }
                updateLiveDataRegistration(0, visibleValue);
                visible = androidx.databinding.ViewDataBinding.safeUnbox(visibleValue != null ? (Boolean) visibleValue.getValue() : null);
            } else {
                visible = false;
            }
            if ((flags & 386) != 0) {
                ObservableValue colorValue;
                if (toolState != null) {
                    colorValue = toolState.selectedColor;
                } else {
                    colorValue = null;
                }
                updateLiveDataRegistration(1, colorValue);
                // A missing color unboxes to 0.
                selectedColor = androidx.databinding.ViewDataBinding.safeUnbox(colorValue != null ? (Integer) colorValue.getValue() : null);
            } else {
                selectedColor = 0;
            }
            if ((flags & 388) != 0) {
                ObservableValue styleValue;
                if (toolState != null) {
                    styleValue = toolState.style;
                } else {
                    styleValue = null;
                }
                updateLiveDataRegistration(2, styleValue);
                StyleType type;
                if (styleValue != null) {
                    type = (StyleType) styleValue.getValue();
                } else {
                    type = null;
                }
                // A null style leaves both buttons unchecked, and at most one of the two can be
                // true.
                neonChecked = type == StyleType.NEON;
                styloChecked = type == StyleType.STYLO;
            } else {
                styloChecked = false;
                neonChecked = false;
            }
            if ((flags & 400) != 0) {
                ObservableValue listenerValue;
                if (toolState != null) {
                    listenerValue = toolState.clickListener;
                } else {
                    listenerValue = null;
                }
                updateLiveDataRegistration(4, listenerValue);
                if (listenerValue != null) {
                    onClickListener = (View.OnClickListener) listenerValue.getValue();
                } else {
                    onClickListener = null;
                }
            } else {
                onClickListener = null;
            }
            if ((flags & 416) != 0) {
                ObservableValue progressValue;
                if (toolState != null) {
                    progressValue = toolState.sizeProgress;
                } else {
                    progressValue = null;
                }
                updateLiveDataRegistration(5, progressValue);
                progress = androidx.databinding.ViewDataBinding.safeUnbox(progressValue != null ? (Integer) progressValue.getValue() : null);
            } else {
                progress = 0;
            }
        } else {
            // These defaults never reach a view: each value is applied below only under the same
            // mask that would have computed it.
            progress = 0;
            visible = false;
            selectedColor = 0;
            styloChecked = false;
            neonChecked = false;
            onClickListener = null;
        }
        if ((flags & 385) != 0) {
            // Fade the panel in or out; the end action settles its final state
            View view = this.container;
            // A panel that is already GONE and is asked to hide does not animate. Otherwise it
            // becomes VISIBLE and fades from the opposite alpha, e.g. hiding runs from 1 to 0.
            if (visible || view.getVisibility() != View.GONE) {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(visible ? 0.0F : 1.0F);
                // The fade length comes from the fade_duration integer resource.
                view.animate().alpha(!visible ? 0.0F : 1.0F).setDuration(view.getResources().getInteger(R.integer.fade_duration))
                        .withEndAction(new FadeEndAction(view, 1, visible)).start();
            }
        }
        if ((256 & flags) != 0) {
            // Listeners are attached only on the initial full bind
            this.undoButton.setOnClickListener(this.undoClickListener);
            this.undoButton.setOnLongClickListener(this.undoLongClickListener);
            this.styloButton.setOnClickListener(this.styloClickListener);
            this.neonButton.setOnClickListener(this.neonClickListener);
            this.colorPicker.setOnColorChangedListener(new ListenerBridge(19, this.colorChangedListener));
            this.sizeSeekBar.setOnSeekBarChangeListener(new ListenerAdapter(27, this.sizeChangedListener));
        }
        if (undoFlags != 0) {
            // INVISIBLE, so the button keeps its space in the layout.
            this.undoButton.setVisibility(undoVisible ? View.VISIBLE : View.INVISIBLE);
        }
        if ((flags & 388) != 0) {
            this.styloButton.setChecked(styloChecked);
            this.neonButton.setChecked(neonChecked);
        }
        if ((flags & 386) != 0) {
            ColorPicker picker = this.colorPicker;
            // The picker is set only when its color differs, so a color it already shows is not
            // pushed back into it.
            if (picker.getSelectedColor() != selectedColor) {
                picker.setSelectedColor(selectedColor);
            }
        }
        if ((416 & flags) != 0) {
            // A missing progress unboxes to 0, which moves the seek bar to 0.
            this.sizeSeekBar.setProgress(progress);
        }
        if ((flags & 400) != 0) {
            // A null listener from the state clears whatever listener the action button had.
            this.actionButton.setOnClickListener(onClickListener);
        }
    }
}
