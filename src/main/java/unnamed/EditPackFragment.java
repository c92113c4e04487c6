/*
 * Fragment for editing one sticker pack shown as a grid. onActivityCreated wires a fragment-scoped
 * and an activity-scoped view model, the toolbar and a RecyclerView, and onActivityResult drives
 * the flows the fragment starts. Request codes carry a step in bits 8 to 15 and a sticker index in
 * the low byte: a picked template (step 3) opens the editor (step 4), whose result creates a
 * sticker on the IO executor. After RESULT_OK, codes 100 and 101 clear the selected stickers or
 * delete the pack. Codes 200 and 201 follow an add request, which returnToMainScreen makes at most
 * once before it pops back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.garterio.emojieditor.EmojiEditorApp;
import es.garterio.emojieditor.MainActivity;
import es.garterio.emojieditor.R;
import es.garterio.emojieditor.WhatsAppUtil;
import es.garterio.emojieditor.editor.EditorActivity;
import es.garterio.emojieditor.model.NullStickerPack;
import es.garterio.emojieditor.model.StickerPack;

import java.io.IOException;
import java.util.Objects;

public class EditPackFragment extends BaseModel
    implements ActionListener, StickerDialogTarget {
  public static final String TAG = "ha0";

  // View binding

  public ActionTarget binding;
  public EditPackViewPool viewPool;
  public ActionTarget adapterHolder;
  public ActionTarget actionMode;

  public ViewModelFactory viewModelFactory;
  public EditPackViewModel editPackViewModel;

  public ActivityViewModelFactory activityViewModelFactory;
  public PackViewModel packViewModel;

  public EditionStorage editionStorage;
  public StickerPackRepository packRepository;
  public PackDao packDao;
  public AppExecutors executors;
  public EmojiEditorApp editorApp;

  public final ActionTarget actionModeCallback = new ActionTarget(this);

  /**
   * Added to the activity's back dispatcher in onResume and removed in onPause, so it acts only
   * while the fragment is resumed.
   */
  public final BackPressCallback backPressCallback =
      new BackPressCallback(3, this, true);

  // State

  public StickerPack sourcePack;
  /**
   * Only when this is set does returnToMainScreen consider requesting the add; it is cleared
   * whenever the screen is left.
   */
  public boolean pendingAdd;

  /**
   * Set when a template is picked in step 3 and kept in saved state; its last path segment is
   * logged when a non-template sticker is then created.
   */
  public Uri templateUri;

  /**
   * Handed to the grid adapter when the adapter is built in onActivityCreated.
   */
  public final DelegatingTaskHolder pickerLauncher = new DelegatingTaskHolder(28, this);

  /**
   * False for a null pack and for a null or empty tray image name; it gates the tray image updates
   * and the add request below.
   */
  public static boolean hasTrayImage(StickerPack pack) {
    return pack != null && !TextUtils.isEmpty(pack.trayImageFile);
  }

  /**
   * The arguments bundle is empty because the pack is read from the activity-scoped PackViewModel,
   * not from arguments.
   */
  public static EditPackFragment newInstance() {
    Bundle args = new Bundle();
    EditPackFragment fragment = new EditPackFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    viewPool = new EditPackViewPool();
    // Keeps up to 30 recycled sticker cell views, so a full grid can be rebound without inflating new
    // ones.
    viewPool.setMaxRecycledViews(R.layout.detail_sticker_pack_item, 30);

    // Only these two fields are restored; on first creation both stay null.
    if (savedInstanceState != null) {
      sourcePack = savedInstanceState.getParcelable(STATE_PACK);
      templateUri = savedInstanceState.getParcelable(STATE_TEMPLATE_URI);
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup parent) {
    View view = inflater.inflate(R.layout.fragment_detail, parent, /* attachToRoot= */ false);
    // Inflates without attaching, then returns the root of the data binding made for that view,
    // which onViewCreated fetches back from the same view.
    return DataBinderHolder.mapper.getDataBinder(view, R.layout.fragment_detail).rootView;
  }

  @Override
  public final void onViewCreated(View view) {
    FragmentEditorBinding editorBinding = (FragmentEditorBinding) androidx.databinding.ViewDataBinding.getBinding(view);
    // Every later cast of binding.target to FragmentEditorBinding relies on this wrapper. The
    // lifecycle owner makes bound live data follow the view's lifetime rather than the fragment's.
    binding = new ActionTarget(this, editorBinding);
    editorBinding.setLifecycleOwner(getViewLifecycleOwner());
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    called = true;

    // This view model is scoped to the fragment, while PackViewModel below is scoped to the
    // activity, so the pack outlives this fragment.
    editPackViewModel =
        (EditPackViewModel) new ViewModelProvider(this, viewModelFactory).get(EditPackViewModel.class);
    // The index given to each EditPackObserver matches the live data it watches: 0 busy state, 1
    // selection, 2 pack, 3 pack state, 4 add state.
    editPackViewModel.busyState.observe(getViewLifecycleOwner(), new EditPackObserver(this, 0));
    editPackViewModel.selection.observe(getViewLifecycleOwner(), new EditPackObserver(this, 1));

    adapterHolder = new ActionTarget(this, new PackGridAdapter(pickerLauncher));

    packViewModel =
        (PackViewModel) new ViewModelProvider(requireActivity(), activityViewModelFactory).get(PackViewModel.class);
    packViewModel.pack.observe(getViewLifecycleOwner(), new EditPackObserver(this, 2));
    packViewModel.packState.observe(getViewLifecycleOwner(), new EditPackObserver(this, 3));
    editPackViewModel.addState.observe(getViewLifecycleOwner(), new EditPackObserver(this, 4));

    // Setup listeners.
    ((FragmentEditorBinding) binding.target)
            .setListener(
                    new ClickListener(this, 0));

    // Setup toolbar.
    ((FragmentEditorBinding) binding.target).toolbar.setNavigationOnClickListener(
        new ClickListener(this, 1));
    ((FragmentEditorBinding) binding.target).toolbar.setOnMenuItemClickListener(
            new ColorChangedAdapter(24, this));
    ((FragmentEditorBinding) binding.target).toolbar.inflateMenu(R.menu.editor_toolbar);

    // Fix menu icon color.
    Menu menu = ((FragmentEditorBinding) binding.target).toolbar.getMenu();
    // Reads one themed color attribute, with 0 as the fallback, and recycles the TypedArray before
    // the color tints the menu icons.
    TypedArray attr = requireContext()
            .obtainStyledAttributes(
                    new TypedValue()
                    .data,
            new int[] {2130968593});
    int color = attr.getColor(0, 0);
    attr.recycle();
    Preconditions2.tintMenuIcons(color, menu);

    AppBarLayout appBarLayout = ((FragmentEditorBinding) binding.target).appBarLayout;
    // Forces the app bar to be liftable; refreshDrawableState runs only when the flag actually
    // changes, so the state drawables pick it up.
    appBarLayout.liftableOverride = true;
    if (!appBarLayout.liftable) {
      appBarLayout.liftable = true;
      appBarLayout.refreshDrawableState();
    }

    // Setup RecyclerView.
    int columns = getResources().getInteger(R.integer.pack_columns);
    RecyclerView recyclerView = ((FragmentEditorBinding) binding.target).recyclerView;
    // The RecyclerView's own pool gets the same cap of 30 for sticker cells.
    recyclerView.getRecycledViewPool().setMaxRecycledViews(R.layout.detail_sticker_pack_item, 30);
    recyclerView.setAdapter((RecyclerAdapter) adapterHolder.target);
    // With no item animator, cells rebinding after a pack change swap at once instead of
    // animating.
    recyclerView.setItemAnimator(null);
    // The spacing uses the same column count that the span size lookup receives below.
    recyclerView.addItemDecoration(
        new GridSpacingDecoration(
            columns, getResources().getDimensionPixelSize(R.dimen.sticker_spacing), 1));
    ((GridLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager()))
        .initialPrefetchItemCount = 30;
    ((GridLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager()))
        .spanSizeLookup = new PackSpanSizeLookup(this, columns);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results can arrive after the fragment is detached, and requireContext would then throw.
    if (getHost() == null) {
      return;
    }

    Context context = requireContext();
    try {
      // Every result passes through handleAddPackResult with code 200 first. A
      // WrongXAppVersionException only shows a dialog, and handling continues below.
      WhatsAppUtil.handleAddPackResult(requestCode, 200, resultCode, context, data);
    } catch (WhatsAppUtil.WrongXAppVersionException e) {
      AdUtils.showAlertDialog(
          getActivity(), R.string.add_error_title, getString(R.string.add_error_message));
    }

    // Code 1 sets the name and author extras on a copy of the current pack, stores the tray image
    // again only if the pack has one, and then replaces the live value.
    if (requestCode == 1) {
      // Pack details edited.
      if (resultCode == Activity.RESULT_OK && data != null) {
        StickerPack pack = (StickerPack) CopyUtils.copy(getCurrentPack());

        pack.name = data.getStringExtra("name");
        pack.publisher = data.getStringExtra("author");

        if (hasTrayImage(pack)) {
          packRepository.updateTrayImage(pack);
        }

        packViewModel.pack.setValue(pack);
      }
    }

    // Splits the code into its step and index. Example: 773 (0x305) gives step 3 and index 5, and
    // the editor is then started with 1029 (0x405).
    int step = requestCode >> 8 & 255;

    // Step 3 returns even when the result carries no URI, so it never reaches the add or delete
    // branches.
    if (step == 3 && resultCode == Activity.RESULT_OK) {
      // Returning from selecting a template.
      Uri uri = data != null ? data.getData() : null;
      if (uri != null) {
        // Open the template in the editor.
        templateUri = uri;
        Intent editorIntent = new Intent(requireContext(), EditorActivity.class);
        editorIntent.setData(uri);
        editorIntent.putExtra("save_edition", true);
        // Keeps the index in the low byte and moves the step to 4, so the editor's result lands in
        // the next branch.
        startActivityForResult(editorIntent, (4 << 8) | (requestCode & 255));
      }
      return;
    } else if (step == 4 && resultCode == Activity.RESULT_OK && data != null) {
      // isTemplate is false here, so the template URI kept from step 3 is logged in
      // createStickerFromUri.
      createStickerFromUri(requestCode & 255, data.getData(), /* isTemplate= */ false);
      return;
    } else if (step == 5 && resultCode == Activity.RESULT_OK && data != null) {
      // Step 5 creates the sticker with isTemplate true, which skips the template analytics event.
      createStickerFromUri(requestCode & 255, data.getData(), /* isTemplate= */ true);
      return;
    } else if (requestCode == 200 || requestCode == 201) {
      // Returning from adding the sticker pack.

      AppExecutors.runAsync(
          executors.ioExecutor,
          new ResultAction(this, 3, new ContextReference(requireContext())),
          new ErrorHandler(this, 0));

      // The screen is left here only after returnToMainScreen has made its single add request;
      // with addAttempted set, that call pops the back stack.
      if (editPackViewModel.addAttempted) {
        returnToMainScreen();
      }

    } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
      // Clear the selected stickers.

      StickerPack pack = (StickerPack) packViewModel.pack.getValue();
      // Nothing happens unless both the pack and the selection are present.
      SelectionState selection = (SelectionState) editPackViewModel.selection.getValue();
      if (pack != null && selection != null) {
        StickerPack updated = null;
        for (int i = 0; i < pack.stickers.size(); i++) {
          if (selection.isSelected(i)) {
            // The copy is made only at the first selected index, so with nothing selected there is
            // no update and no file is deleted.
            if (updated == null) {
              updated = (StickerPack) CopyUtils.copy(pack);
            }
            // Selected slots become empty strings rather than being removed, so the other stickers
            // keep their indexes.
            updated.stickers.set(i, "");
          }
        }

        if (updated != null) {
          if (hasTrayImage(updated)) {
            packRepository.updateTrayImage(updated);
          }

          // Delete sticker data.
          for (int i = 0; i < pack.stickers.size(); i++) {
            if (selection.isSelected(i)) {
              try {
                StickerFileHelper.deleteSticker(
                    requireContext(),
                    pack.identifier,
                    pack.getSticker(i));
                editionStorage.deleteEdition(pack.getSticker(i));
              } catch (IOException e) {
                // Ignore deletion failures.
              }
            }
          }

          packViewModel.pack.setValue(updated);
        }
      }

      // The action mode ends whether or not anything was cleared.
      if (actionMode != null && actionMode.target != null) {
        ((ActionModeWrapper) actionMode.target).finish();
      }
    } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
      // Delete the pack.

      StickerPack pack = (StickerPack) packViewModel.pack.getValue();
      if (pack != null) {
        // The dialog is shown on the main thread first; deletion then runs on the IO executor and
        // receives the dialog.
        ProgressDialog progressDialog =
            new ProgressDialog(
                getChildFragmentManager(),
                "delete-pack-progress",
                getString(R.string.title_progress),
                getString(R.string.msg_deleting_pack));
        progressDialog.show();
        executors.ioExecutor.execute(new DeleteRunnable(11, this, pack, progressDialog));
      }

      if (actionMode != null && actionMode.target != null) {
        ((ActionModeWrapper) actionMode.target).finish();
      }
    }
  }

  @Override
  public final void onResume() {
    called = true;

    // The fragment is passed as lifecycle owner for the callback. The posted runnable runs on a
    // later turn of the main thread queue, not inside onResume.
    requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    ((FragmentEditorBinding) binding.target).appBarLayout.post(
        new ShowRunnable(this, 0));
  }

  @Override
  public final void onPause() {
    called = true;

    backPressCallback.remove();
  }

  @Override
  public final void onDestroyView() {
    called = true;

    ((FragmentEditorBinding) binding.target).recyclerView.setAdapter(null);
  }

  @Override
  public final void onDestroy() {
    called = true;

    // The pool is nulled here, so any use of viewPool after onDestroy would throw.
    viewPool.clear();
    viewPool = null;
  }


  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    // Only these two values are saved; the pack itself lives in the activity-scoped view model.
    bundle.putParcelable(STATE_PACK, sourcePack);
    bundle.putParcelable(STATE_TEMPLATE_URI, templateUri);
  }

  /**
   * Reads the live value directly, so it is null until a pack has been set.
   */
  public final StickerPack getCurrentPack() {
    return (StickerPack) packViewModel.pack.getValue();
  }

  public final void returnToMainScreen() {
    StickerPack pack = getCurrentPack();
    if (pack == null) {
      return;
    }

    // readyToAdd is published whenever a pending add has a pack with a tray image, even if no
    // request follows.
    if (pendingAdd && hasTrayImage(pack)) {
      packViewModel.readyToAdd.setValue(true);

      // The add is requested only for a pack not yet added, not a NullStickerPack, and not tried
      // before. Its result returns as code 200, and onActivityResult then calls back here and
      // pops.
      if (editPackViewModel.addState.getValue() == WhitelistStatus.NOT_ADDED && !(pack instanceof NullStickerPack) && !editPackViewModel.addAttempted) {
        // Request adding the pack once.
        editPackViewModel.addAttempted = true;

        WhatsAppUtil.addStickerPack(this, 200, pack);
        return;
      }
    }

    // State is reset before popping, so a later visit starts with no pending add and no recorded
    // attempt.
    pendingAdd = false;
    sourcePack = null;
    editPackViewModel.addAttempted = false;
    ((MainActivity) requireActivity()).popBackStack();
  }

  /**
   * A null URI does nothing. Otherwise the sticker at this index is built on the IO executor from
   * a copy of the current pack, and the old name at that index goes to the success callback.
   */
  public final void createStickerFromUri(int index, Uri sourceUri, boolean isTemplate) {
    if (sourceUri == null) {
      return;
    }

    StickerPack pack = (StickerPack) CopyUtils.copy(getCurrentPack());

    String previous = pack.getSticker(index);

    StickerCreatedCallback successCallback =
        new StickerCreatedCallback(
            this, isTemplate, previous, sourceUri, pack, index);

    executors.ioExecutor.execute(
        new TaskRunnable(
            new CreateStickerTask(
                new ContextReference(requireContext()),
                pack,
                sourceUri,
                index,
                true),
            28,
            new StickerCallback(this, pack, successCallback)));

    // Only non-template stickers with a template URI that has a last path segment are logged; a
    // segment of cat.png logs templates/cat.png.
    if (!isTemplate && templateUri != null && !TextUtils.isEmpty(templateUri.getLastPathSegment())) {
      // Log which template was used.

      Bundle bundle = new Bundle();
      bundle.putString("template", "templates/" + templateUri.getLastPathSegment());

      Analytics analytics = FirebaseAnalytics.getInstance(editorApp).analytics;
      analytics.execute(new AnalyticsEvent(analytics, null, "sticker_created", bundle, false));
    }
  }

  // Saved state keys.
  private static final String STATE_PACK = "sourcePack";
  private static final String STATE_TEMPLATE_URI = "templateUri";

}
