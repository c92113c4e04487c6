/*
 * Builds fancy text stickers and edits existing ones. onActivityCreated wires everything: the
 * activity-scoped EditorViewModel, the font list, the add button, the child preview fragment, the
 * server font list and the currentItem observer. The current look is kept in style. selectFont,
 * edit and addText replace it and refresh the list and the preview, and addText posts the item to
 * stickerUpdate as a new sticker or as a replacement.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.garterio.emojieditor.model.Font;
import es.garterio.emojieditor.model.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * The fancy text panel (editor_fragment_tool_fancytext): the text is written in a StickerFragment
 * preview, a font is chosen from the default fonts and the server's typefaces (CategoryLoader kind
 * 1), and add puts a FancyTextItem into the editor, or changes the one being edited in place.
 */
public class FancyTextToolFragment extends BaseFragment implements ActionListener {
    /**
     * Also the toolTag value that shows this panel; EditorToolbarMainBinding lists it at index 2.
     */
    public static final String TAG = "fx";

    public ActivityViewModelFactory viewModelFactory;
    public FontLoader fontLoader;
    public AppExecutors executors;
    public EditorViewModel editorViewModel;
    public ActionTarget binding;
    public FancyTextStyle style;
    public StickerFragment preview;
    public FontAdapter fontAdapter;
    public FancyTextItem editing;

    public static FancyTextToolFragment newInstance() {
        FancyTextToolFragment fragment = new FancyTextToolFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return DataBinderHolder.inflate(inflater, es.garterio.emojieditor.R.layout.editor_fragment_tool_fancytext, container).rootView;
    }

    @Override
    public void onViewCreated(View view) {
        // getBinding finds the binding that was stored on the root view when it was built.
        binding = new ActionTarget(this, androidx.databinding.ViewDataBinding.getBinding(view));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        called = true;
        // Scoped to the activity, so the editor and the other panels see the same instance.
        editorViewModel = (EditorViewModel) new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        // style must be set before the adapter binds, since FontAdapter reads style.font to mark
        // the selection.
        style = defaultStyle();
        EditorFragmentToolFancytextBinding panel = (EditorFragmentToolFancytextBinding) binding.target;
        fontAdapter = new FontAdapter(this);
        fontAdapter.fonts = withDefaults(null);
        panel.fontList.setAdapter(fontAdapter);
        panel.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addText();
            }
        });
        // After recreation the child manager has already restored the preview; reusing it avoids a
        // second one in the same container.
        preview = (StickerFragment) getChildFragmentManager().findByTag("preview");
        if (preview == null) {
            preview = new StickerFragment();
            new TransactionRecord(getChildFragmentManager())
                    .add(es.garterio.emojieditor.R.id.fancyTextPreview, preview, "preview", 1)
                    .commit(false);
            // The preview is made now, so that an item to edit shows in it.
            getChildFragmentManager().executePending(false);
        }
        new CategoryLoader(fontLoader, executors, 1).result.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                Resource resource = (Resource) value;
                // A null resource or null data leaves just the two defaults; each update rebuilds
                // the list with the defaults first.
                fontAdapter.fonts = withDefaults(resource == null ? null : (List) resource.data);
                fontAdapter.notifyDataSetChanged();
            }
        });
        // A fancy text sticker chosen in the editor is edited here, until another item or none is.
        editorViewModel.currentItem.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                if (value instanceof FancyTextItem) {
                    edit((FancyTextItem) value);
                } else {
                    editing = null;
                }
            }
        });
    }

    @Override
    public void onStart() {
        called = true;
        // The preview's binding exists only once its view is made, so the style is shown only
        // then.
        if (preview != null && preview.binding != null && style != null) {
            preview.showStyle(style, fontLoader);
        }
    }

    public static FancyTextStyle defaultStyle() {
        // Each call builds a new style, so a style returned earlier is never shared with later
        // ones.
        FancyTextStyle style = new FancyTextStyle();
        style.styleKind = StyleKind.DEFAULT;
        style.colors = new int[]{0xFFFFEB3B, 0xFFFF5722};
        style.strokeColor = 0xFF000000;
        style.strokeWidth = 6f;
        style.shadowColor = 0x80000000;
        style.shadowRadius = 8f;
        style.font = DefaultFonts.BOLD;
        return style;
    }

    /**
     * Always starts with REGULAR and BOLD, then adds the stored fonts in their order; a null list
     * gives just the two.
     */
    public static List<Font> withDefaults(List stored) {
        List<Font> fonts = new ArrayList<>();
        fonts.add(DefaultFonts.REGULAR);
        fonts.add(DefaultFonts.BOLD);
        if (stored != null) {
            fonts.addAll(stored);
        }
        return fonts;
    }

    public final void selectFont(Font font) {
        // Only the font is kept: colours, outline and glow go back to the defaults, and the list
        // refresh moves the selection mark.
        FancyTextStyle chosen = defaultStyle();
        chosen.font = font;
        style = chosen;
        fontAdapter.notifyDataSetChanged();
        if (preview != null && preview.binding != null && preview.binding.target != null) {
            preview.showStyle(style, fontLoader);
        }
    }

    /** Starts editing item: the preview shows its text and font. */
    public final void edit(FancyTextItem item) {
        editing = item;
        // The item's own style object becomes the current one, so the preview shows it and addText
        // reuses it for the replacement.
        style = item.style;
        fontAdapter.notifyDataSetChanged();
        if (preview != null && preview.binding != null && preview.binding.target != null) {
            ((FancyTextBinding) preview.binding.target).stickerView.setText(item.text);
            preview.showStyle(style, fontLoader);
        }
    }

    public final void addText() {
        // Without a preview view there is no text to read, so nothing is added.
        if (preview == null || preview.binding == null || preview.binding.target == null) {
            return;
        }
        String text = ((FancyTextBinding) preview.binding.target).stickerView.getText();
        // Blank or whitespace-only text is ignored; any other text is kept untrimmed.
        if (text.trim().isEmpty()) {
            return;
        }
        FancyTextItem item = new FancyTextItem();
        item.text = text;
        // Every item starts at size 40, including one that replaces an edited item.
        item.textSize = 40;
        item.style = style;
        // A null editing means add; while item A is being edited this posts {new, A}, so the new
        // item replaces A.
        editorViewModel.stickerUpdate.setValue(new StickerItem[]{item, editing});
        editing = null;
        ((FancyTextBinding) preview.binding.target).stickerView.setText("");
        // The added sticker keeps this style; later changes start from a new one.
        selectFont(style.font);
    }
}
