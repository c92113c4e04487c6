/*
 * Turns an inflated layout root into its generated data-binding object by translating the resource
 * id of the layout into a small local case number and then checking the root view's tag. A static
 * table built once at class load feeds every lookup in getDataBinder and getDataBinderForViews.
 * Most layouts are handed straight to their binding class's view constructor. The editor layout is
 * assembled here from the views that mapBindings collects. collectDependencies adds the library's
 * base mapper, so layouts from that module can also be resolved.
 */
package es.garterio.emojieditor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import es.garterio.emojieditor.editor.ui.common.LockContainer;
import es.garterio.emojieditor.editor.ui.common.StickerContainer;
import es.garterio.emojieditor.editor.ui.view.draw.DrawingView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClipartsCategoryBinding;
import unnamed.EditorFragmentToolTextBinding;
import unnamed.ColorStyleBinding;
import unnamed.DetailStickerPackHeaderBinding;
import unnamed.DetailStickerPackItemBinding;
import unnamed.DialogEditMetadataBinding;
import unnamed.DialogEditorProgressBinding;
import unnamed.StickerOptionsBindingImpl;
import unnamed.DialogTemplateChooserBinding;
import unnamed.EditorFragmentEditorBinding;
import unnamed.PictureSelectionBindingImpl;
import unnamed.EditorFragmentToolClipartsPageThumbnailBinding;
import unnamed.FragmentItemListBindingImpl;
import unnamed.EditorFragmentToolFancytextBinding;
import unnamed.EditorToolbarMainBinding;
import unnamed.StickerPackBindingImpl;
import unnamed.LayoutBinderMapper;
import unnamed.FragmentEditorBinding;
import unnamed.SquareImageBinding;
import unnamed.StickerPackListItemBinding;
import unnamed.StickerPreviewListItemBinding;

public class DataBinderMapperImpl extends LayoutBinderMapper {
  /**
   * Maps each generated R.layout id to a local case number from 1 to 20. The capacity of 20
   * matches the twenty entries added in the static block, so the array does not need to grow.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_ASSETITEM = 1;

  private static final int LAYOUT_CLIPARTSCATEGORY = 2;

  private static final int LAYOUT_DETAILSTICKERPACKHEADER = 3;

  private static final int LAYOUT_DETAILSTICKERPACKITEM = 4;

  private static final int LAYOUT_DIALOGEDITMETADATA = 5;

  private static final int LAYOUT_DIALOGEDITORPROGRESS = 6;

  private static final int LAYOUT_DIALOGSTICKERDETAIL = 7;

  private static final int LAYOUT_DIALOGTEMPLATECHOOSER = 8;

  private static final int LAYOUT_EDITORFRAGMENTEDITOR = 9;

  private static final int LAYOUT_EDITORFRAGMENTTOOLCLIPARTS = 10;

  private static final int LAYOUT_EDITORFRAGMENTTOOLCLIPARTSPAGETHUMBNAIL = 11;

  private static final int LAYOUT_EDITORFRAGMENTTOOLCOLOR = 12;

  private static final int LAYOUT_EDITORFRAGMENTTOOLDRAWING = 13;

  private static final int LAYOUT_EDITORFRAGMENTTOOLFANCYTEXT = 14;

  private static final int LAYOUT_EDITORFRAGMENTTOOLTEXT = 15;

  private static final int LAYOUT_EDITORTOOLBARMAIN = 16;

  private static final int LAYOUT_FRAGMENTDETAIL = 17;

  private static final int LAYOUT_FRAGMENTHOME = 18;

  private static final int LAYOUT_STICKERPACKLISTITEM = 19;

  private static final int LAYOUT_STICKERPREVIEWLISTITEM = 20;

  static {
    // Each put ties one resource id to its case constant. A layout left out of this block is never
    // matched, and getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.emojieditor.R.layout.asset_item, LAYOUT_ASSETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.emojieditor.R.layout.cliparts_category, LAYOUT_CLIPARTSCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.emojieditor.R.layout.detail_sticker_pack_header, LAYOUT_DETAILSTICKERPACKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.emojieditor.R.layout.detail_sticker_pack_item, LAYOUT_DETAILSTICKERPACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.emojieditor.R.layout.dialog_edit_metadata, LAYOUT_DIALOGEDITMETADATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.emojieditor.R.layout.dialog_editor_progress, LAYOUT_DIALOGEDITORPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.emojieditor.R.layout.dialog_sticker_detail, LAYOUT_DIALOGSTICKERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.emojieditor.R.layout.dialog_template_chooser, LAYOUT_DIALOGTEMPLATECHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.emojieditor.R.layout.editor_fragment_editor, LAYOUT_EDITORFRAGMENTEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.emojieditor.R.layout.editor_fragment_tool_cliparts, LAYOUT_EDITORFRAGMENTTOOLCLIPARTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.emojieditor.R.layout.editor_fragment_tool_cliparts_page_thumbnail, LAYOUT_EDITORFRAGMENTTOOLCLIPARTSPAGETHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.emojieditor.R.layout.editor_fragment_tool_color, LAYOUT_EDITORFRAGMENTTOOLCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.emojieditor.R.layout.editor_fragment_tool_drawing, LAYOUT_EDITORFRAGMENTTOOLDRAWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.emojieditor.R.layout.editor_fragment_tool_fancytext, LAYOUT_EDITORFRAGMENTTOOLFANCYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.emojieditor.R.layout.editor_fragment_tool_text, LAYOUT_EDITORFRAGMENTTOOLTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.emojieditor.R.layout.editor_toolbar_main, LAYOUT_EDITORTOOLBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.emojieditor.R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.emojieditor.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.emojieditor.R.layout.sticker_pack_list_item, LAYOUT_STICKERPACKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.emojieditor.R.layout.sticker_preview_list_item, LAYOUT_STICKERPREVIEWLISTITEM);
  }

  @Override
  public final List collectDependencies() {
    ArrayList result = new ArrayList(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final androidx.databinding.ViewDataBinding getDataBinder(View view, int layoutId) {
    // An unregistered layoutId yields 0 here, which skips the whole switch and reaches the null
    // return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check runs before the switch, so any registered layout whose root carries no tag
      // fails with a RuntimeException instead of the more specific IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ASSETITEM: {
          // The tag must equal "layout/<layout name>_0" exactly, for example
          // "layout/asset_item_0". Any other string, including a different layout's tag, falls
          // through to the throw below.
          if("layout/asset_item_0".equals(tag)) {
            return new SquareImageBinding(view);
          }
          throw new IllegalArgumentException("The tag for asset_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLIPARTSCATEGORY: {
          if("layout/cliparts_category_0".equals(tag)) {
            return new ClipartsCategoryBinding(view);
          }
          throw new IllegalArgumentException("The tag for cliparts_category is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILSTICKERPACKHEADER: {
          if("layout/detail_sticker_pack_header_0".equals(tag)) {
            return new DetailStickerPackHeaderBinding(view);
          }
          throw new IllegalArgumentException("The tag for detail_sticker_pack_header is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILSTICKERPACKITEM: {
          if("layout/detail_sticker_pack_item_0".equals(tag)) {
            return new DetailStickerPackItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for detail_sticker_pack_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITMETADATA: {
          if("layout/dialog_edit_metadata_0".equals(tag)) {
            return new DialogEditMetadataBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_metadata is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITORPROGRESS: {
          if("layout/dialog_editor_progress_0".equals(tag)) {
            return new DialogEditorProgressBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_editor_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTICKERDETAIL: {
          if("layout/dialog_sticker_detail_0".equals(tag)) {
            return new StickerOptionsBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for dialog_sticker_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEMPLATECHOOSER: {
          if("layout/dialog_template_chooser_0".equals(tag)) {
            return new DialogTemplateChooserBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_template_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORFRAGMENTEDITOR: {
          if("layout/editor_fragment_editor_0".equals(tag)) {
            // Collect the layout's views by index and pass them to the binding
            Object[] bindings = androidx.databinding.ViewDataBinding.mapBindings(view, 9, EditorFragmentEditorBinding.includedLayouts, EditorFragmentEditorBinding.viewsWithIds);
            // mapBindings filled nine slots, 0 to 8, and each cast below takes a fixed slot. Slot
            // 0 is the root FrameLayout and slot 5 is the included toolbar binding, so the slot
            // order must match the layout's view order.
            LinearLayout linearLayout = (LinearLayout) bindings[7];
            DrawingView drawingView = (DrawingView) bindings[3];
            EditorToolbarMainBinding includedBinding = (EditorToolbarMainBinding) bindings[5];
            FrameLayout rootLayout = (FrameLayout) bindings[0];
            ImageView imageView = (ImageView) bindings[2];
            FrameLayout frameLayout = (FrameLayout) bindings[6];
            LockContainer lockContainer = (LockContainer) bindings[8];
            AppCompatButton button = (AppCompatButton) bindings[4];
            StickerContainer stickerContainer = (StickerContainer) bindings[1];
            // The constructor takes the views in its own parameter order, not in slot order; for
            // example stickerContainer comes from slot 1 but is passed last.
            EditorFragmentEditorBinding binding = new EditorFragmentEditorBinding(null, view, drawingView, includedBinding, rootLayout, imageView, frameLayout, lockContainer, button, stickerContainer);
            // -1L sets all 64 bits of the flag word, so every flag is raised before the first invalidateAll()
            // call.
            binding.dirtyFlags = -1L;
            // The tags on these child views are cleared after the binding is built, so the tag
            // strings are not left on them. The same is done for the root just below, which gets
            // the binding under R.id.dataBinding.
            binding.drawingView.setTag(null);
            androidx.databinding.ViewDataBinding containedBinding = binding.controls;
            // The include slot can be null, so containingBinding is set only when an included binding exists.
            if(containedBinding != null) {
              containedBinding.containingBinding = binding;
            }
            binding.canvasView.setTag(null);
            binding.clipartView.setTag(null);
            binding.dragHint.setTag(null);
            binding.stickerContainer.setTag(null);
            // Storing the binding on the root under R.id.dataBinding makes it available later from
            // the view itself.
            view.setTag(R.id.dataBinding, binding);
            // Requests the first binding pass now that every view field and the flags are set.
            binding.invalidateAll();
            return binding;
          }
          // Reached when the root of editor_fragment_editor carries a tag other than its expected
          // string.
          throw new IllegalArgumentException("The tag for editor_fragment_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORFRAGMENTTOOLCLIPARTS: {
          if("layout/editor_fragment_tool_cliparts_0".equals(tag)) {
            return new PictureSelectionBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for editor_fragment_tool_cliparts is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORFRAGMENTTOOLCLIPARTSPAGETHUMBNAIL: {
          if("layout/editor_fragment_tool_cliparts_page_thumbnail_0".equals(tag)) {
            return new EditorFragmentToolClipartsPageThumbnailBinding(view);
          }
          throw new IllegalArgumentException("The tag for editor_fragment_tool_cliparts_page_thumbnail is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORFRAGMENTTOOLCOLOR: {
          if("layout/editor_fragment_tool_color_0".equals(tag)) {
            return new FragmentItemListBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for editor_fragment_tool_color is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORFRAGMENTTOOLDRAWING: {
          if("layout/editor_fragment_tool_drawing_0".equals(tag)) {
            return new ColorStyleBinding(view);
          }
          throw new IllegalArgumentException("The tag for editor_fragment_tool_drawing is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORFRAGMENTTOOLFANCYTEXT: {
          if("layout/editor_fragment_tool_fancytext_0".equals(tag)) {
            return new EditorFragmentToolFancytextBinding(view);
          }
          throw new IllegalArgumentException("The tag for editor_fragment_tool_fancytext is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORFRAGMENTTOOLTEXT: {
          if("layout/editor_fragment_tool_text_0".equals(tag)) {
            return new EditorFragmentToolTextBinding(view);
          }
          throw new IllegalArgumentException("The tag for editor_fragment_tool_text is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORTOOLBARMAIN: {
          if("layout/editor_toolbar_main_0".equals(tag)) {
            return new EditorToolbarMainBinding(view);
          }
          throw new IllegalArgumentException("The tag for editor_toolbar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAIL: {
          if("layout/fragment_detail_0".equals(tag)) {
            return new FragmentEditorBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new StickerPackBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_STICKERPACKLISTITEM: {
          if("layout/sticker_pack_list_item_0".equals(tag)) {
            return new StickerPackListItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for sticker_pack_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STICKERPREVIEWLISTITEM: {
          if("layout/sticker_preview_list_item_0".equals(tag)) {
            return new StickerPreviewListItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for sticker_preview_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Unknown layout ids end here with null rather than an exception.
    return null;
  }

  @Override
  public final androidx.databinding.ViewDataBinding getDataBinderForViews(View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    // As in getDataBinder, a result of 0 means the layout id is not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
