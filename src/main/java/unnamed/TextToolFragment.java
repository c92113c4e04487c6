/*
 * Text tool panel of the editor. Its views are bound to a TextToolState, and the text field and
 * state.text mirror each other. The add and apply buttons pass the state and this panel to
 * EditorClickListener kinds 7 and 6. Choosing a text sticker in the editor loads it through
 * update, which records it in item and enables apply only while an item is being edited. accept
 * sends the new and replaced items to the editor view model, and onRemove drops a sticker's view
 * from the parent editor and returns to add mode. onActivityCreated needs binding to have been set
 * by onViewCreated.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The text panel (editor_fragment_tool_text): writes a new text sticker (add) or changes the one
 * being edited (apply; blank text removes it). listener, item and removeSignal are read by
 * EditorClickListener kinds 6 and 7.
 */
public class TextToolFragment extends BaseFragment implements ActionListener, TextItemListener, RemoveListener {
    public static final String TAG = "tx";

    public ActivityViewModelFactory viewModelFactory;
    public EditorViewModel editorViewModel;
    /**
     * Created with the fragment rather than the view, so the same state object is bound every time
     * onActivityCreated runs.
     */
    public final TextToolState state = new TextToolState();
    /**
     * Holds this fragment as the TextItemListener that the click handlers send items to.
     */
    public final ObservableValue listener = new ObservableValue();
    /**
     * The item being edited, or null when add will make a new sticker; only update sets it.
     */
    public final ObservableValue item = new ObservableValue();
    /**
     * Holds this fragment as the RemoveListener that the apply handler uses when the text is
     * blank.
     */
    public final ObservableValue removeSignal = new ObservableValue();
    public ActionTarget binding;

    public static TextToolFragment newInstance() {
        TextToolFragment fragment = new TextToolFragment();
        // An empty bundle is set so getArguments returns a bundle for this panel.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return DataBinderHolder.inflate(inflater, es.garterio.emojieditor.R.layout.editor_fragment_tool_text, container).rootView;
    }

    @Override
    public void onViewCreated(View view) {
        // update checks binding for null because it may be called before the view exists.
        binding = new ActionTarget(this, androidx.databinding.ViewDataBinding.getBinding(view));
        ((EditorFragmentToolTextBinding) binding.target).setLifecycleOwner(getViewLifecycleOwner());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        called = true;
        // Scoped to the activity, so this panel shares the editor's EditorViewModel and sees its
        // currentItem.
        editorViewModel = (EditorViewModel) new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        listener.setValue(this);
        removeSignal.setValue(this);
        final EditorFragmentToolTextBinding holder = (EditorFragmentToolTextBinding) binding.target;
        holder.setState(state);
        // Each button gets its own action object holding the state and this panel, and the kind
        // number chooses add or apply inside EditorClickListener.
        holder.addButton.setOnClickListener(new EditorClickListener(7, new TextAddAction(state, this)));
        holder.applyButton.setOnClickListener(new EditorClickListener(6, new TextApplyAction(state, this)));
        holder.textField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both directions compare before writing, so this setValue and the observer's
                // setText below do not keep triggering each other.
                if (!s.toString().equals(state.text.getValue())) {
                    state.text.setValue(s.toString());
                }
            }
        });
        state.text.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                // A null text in the state is shown as an empty field.
                String text = value == null ? "" : (String) value;
                if (!text.equals(holder.textField.getText().toString())) {
                    // setText fires afterTextChanged again, but the values now match, so the
                    // watcher stops there.
                    holder.textField.setText(text);
                }
            }
        });
        // A text sticker chosen in the editor is edited here.
        editorViewModel.currentItem.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                // Other kinds of items are ignored, so selecting a non-text sticker leaves the
                // panel's text as it is.
                if (value instanceof TextItem) {
                    update((StickerItem) value);
                }
            }
        });
        // Starts in add mode: no item and apply disabled, while the state keeps its current
        // values.
        update(null);
    }

    /** Starts editing item (null: a new text). */
    public final void update(StickerItem stickerItem) {
        item.setValue(stickerItem);
        if (binding != null && binding.target != null) {
            ((EditorFragmentToolTextBinding) binding.target).applyButton.setEnabled(stickerItem != null);
        }
        // A null or non-text item changes only item and the apply button; the five style fields
        // keep their previous values.
        if (stickerItem instanceof TextItem) {
            TextItem text = (TextItem) stickerItem;
            state.text.setValue(text.text);
            state.size.setValue(text.textSize);
            state.color.setValue(text.textColor);
            state.alignment.setValue(text.textType);
            state.bold.setValue(text.bold);
        }
    }

    @Override
    public final void accept(TextItem newItem, StickerItem oldItem) {
        // Both items travel in one value, new first and old second, so observers always get the
        // pair together.
        editorViewModel.stickerUpdate.setValue(new StickerItem[]{newItem, oldItem});
    }

    @Override
    public final void onRemove(StickerItem stickerItem) {
        Fragment parent = getParentFragment();
        // Nothing happens for a null item, or when the panel is not hosted by the editor fragment.
        if (stickerItem == null || !(parent instanceof EditorFragment)) {
            return;
        }
        EditorFragment editor = (EditorFragment) parent;
        EditorFragmentEditorBinding editorBinding = (EditorFragmentEditorBinding) editor.binding.target;
        // Sticker views are tagged with their item, so the tag finds the exact view; when none
        // matches, the panel still resets.
        View view = editorBinding.stickerContainer.findViewWithTag(stickerItem);
        if (view != null) {
            editorBinding.stickerContainer.removeView(view);
        }
        // Returns the panel to add mode once the sticker is gone.
        update(null);
    }
}
