/*
 * Hosts the image editor screen: it shows a background image, overlays text, fancy-text and
 * clipart stickers, and keeps them in step with an activity-scoped EditorViewModel. onViewCreated
 * wraps the view's data binding. onActivityCreated then obtains the view model, subscribes
 * observers for edition, sticker, image, color, event and tool-tag updates, resolves the image URI
 * from the arguments or saved state, and loads it through the Fresco pipeline. updateSticker
 * creates or reuses views tagged with their item and adds them via addStickerView, and
 * updateStickerList publishes the clipart tags back to the view model. The back-press callback is
 * registered on each resume and removed on pause and on view destruction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import es.garterio.emojieditor.R;
import es.garterio.emojieditor.editor.ui.common.FancyTextStickerView;
import es.garterio.emojieditor.editor.ui.common.TextStickerView;

import java.util.ArrayList;
import java.util.HashMap;

public class EditorFragment extends BaseFragment implements ActionListener, HasAndroidInjector, ToolHost {

    public static final String TAG = "";

    /**
     * Maps each tool fragment's TAG to its class. The keys are the fragments' TAG constants, so
     * two tools sharing a tag would leave only the class put last.
     */
    public static final HashMap fragmentClasses = new HashMap<>();
    static {
        fragmentClasses.put(TextToolFragment.TAG, TextToolFragment.class);
        fragmentClasses.put(FancyTextToolFragment.TAG, FancyTextToolFragment.class);
        fragmentClasses.put(DrawingFragment.TAG, DrawingFragment.class);
        fragmentClasses.put(PictureSelectionFragment.TAG, PictureSelectionFragment.class);
        fragmentClasses.put(ItemListFragment.TAG, ItemListFragment.class);
    }

    public ViewModelFactory viewModelFactory;
    public AppExecutors executors;
    public FontLoader fontLoader;
    public EditionStorage editionStorage;

    /**
     * Wraps the data binding created in onCreateView. It is set in onViewCreated and read by every
     * method that reaches the sticker container, so those methods need the view to exist.
     */
    public ActionTarget binding;

    public EditorViewModel editorViewModel;

    public final EditionObserver editionObserver = new EditionObserver(this);

    /**
     * Enabled from creation by the true argument. It is attached to the activity's dispatcher only
     * between onResume and onPause.
     */
    public final BackPressCallback backPressedCallback = new BackPressCallback(2, this, true);

    /**
     * Saved and restored under the "currentToolTag" key. onCreate restores it before any view
     * exists.
     */
    public String currentToolTag;
    /**
     * The current background image URI. It comes from the "uri" argument on first creation and
     * from saved state afterwards. onActivityResult replaces it with a picked image, and
     * updateSticker replaces it with a background clipart.
     */
    public Uri imageUri;

    public AndroidInjector androidInjector;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        called = true;
        // Scoped to the activity, so other fragments asking a provider with the same activity get
        // this same view model instance.
        this.editorViewModel =
                (EditorViewModel) new ViewModelProvider(requireActivity(), this.viewModelFactory).get(EditorViewModel.class);
        // Every observer is bound to the view lifecycle, so it stops at onDestroyView and a
        // recreated view subscribes afresh instead of doubling up.
        this.editorViewModel.edition.observe(getViewLifecycleOwner(), this.editionObserver);
        this.editorViewModel.stickerUpdate.observe(getViewLifecycleOwner(),
                new EditorObserver(
                        this,
                        0));
        this.editorViewModel.imageUpdate.observe(getViewLifecycleOwner(),
                new ImageLoadCallback(
                        this,
                        0));
        this.editorViewModel.colorUpdate.observe(getViewLifecycleOwner(),
                new EditorObserver(
                        this,
                        1));
        this.editorViewModel.events.observe(getViewLifecycleOwner(), new EventConsumer(new EditorClickListener(5, this)));

        // Only a fresh start reads the arguments. After recreation the URI saved in
        // onSaveInstanceState wins, so a picked image survives a configuration change.
        if (savedInstanceState == null) {
            this.imageUri = (Uri) requireArguments().getParcelable("uri");
            if (this.imageUri != null) {
                // When the argument points to the bundled first template, a picture source dialog
                // is shown. The 2 given to setTarget equals the request code that onActivityResult
                // treats as a picked picture.
                if (this.imageUri.toString().startsWith("asset:///first_template.webp")) {
                    PictureSourceDialog dialog = PictureSourceDialog.newInstance();
                    dialog.setTarget(2, this);
                    dialog.show(getParentFragmentManager());
                }
            }
        } else {
            this.imageUri = (Uri) savedInstanceState.getParcelable("uri");
        }
        // Runs on both paths, so the background is reloaded after every recreation as well.
        loadImage(
                this.imageUri,
                new ImageLoadCallback(
                        this,
                        1));

        // Hand the view model to the binding and schedule a rebind.
        EditorFragmentEditorBinding bindingImpl = (EditorFragmentEditorBinding) this.binding.target;
        bindingImpl.viewModel = this.editorViewModel;
        // Updating dirtyFlags under the binding's own monitor keeps the read-modify-write atomic
        // against other threads doing the same.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 0x200L;
        }
        bindingImpl.notifyPropertyChanged(12);
        bindingImpl.requestRebind();
        ((EditorFragmentEditorBinding) this.binding.target).controls.setViewModel(this.editorViewModel);
        // Tool-tag changes go to EditionLoadCallback mode 0; mode 1 below handles a restored
        // edition.
        this.editorViewModel.toolTag.observe(getViewLifecycleOwner(), new EditionLoadCallback(this, 0));
        String edition = requireArguments().getString("restored_edition");
        // A missing or empty "restored_edition" argument skips loading. Otherwise the stored
        // edition is fetched, and the observer receives both the LiveData and the callback.
        if (!TextUtils.isEmpty(edition)) {
            ViewLifecycleOwner owner = getViewLifecycleOwner();
            androidx.lifecycle.LiveData result = this.editionStorage.load(edition);
            result.observe(owner, new OneShotObserver(result, new EditionLoadCallback(this, 1)));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive after the fragment has detached are dropped.
        if (getActivity() == null) return;
        // Request code 1 with RESULT_OK closes the whole activity; a cancelled result leaves the
        // editor open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            // Request code 2 needs RESULT_OK and a non-null Intent. Its data URI becomes the new
            // background and is loaded with callback mode 2. Any other request code is ignored.
            this.imageUri = data.getData();
            loadImage(
                    this.imageUri,
                    new ImageLoadCallback(
                            this,
                            2));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before the view exists, so later lifecycle steps can read it.
            this.currentToolTag = savedInstanceState.getString("currentToolTag");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container. The mapper yields the binding, whose rootView is the inflated layout, and
        // onViewCreated later looks that binding up from the view.
        return DataBinderHolder.mapper.getDataBinder(
                        inflater.inflate(R.layout.editor_fragment_editor, container, false), R.layout.editor_fragment_editor)
                .rootView;
    }

    @Override
    public final void onDestroyView() {
        this.called = true;
        // Matches the registration in onResume, so no callback outlives the view.
        this.backPressedCallback.remove();
    }

    @Override
    public final void onResume() {
        this.called = true;
        // Registered with this fragment as lifecycle owner, so the dispatcher also drops it when
        // the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
    }

    @Override
    public final void onPause() {
        // Added again by the next onResume, so one resume adds no second registration.
        this.called = true;
        this.backPressedCallback.remove();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Both keys are read back: currentToolTag in onCreate and uri in onActivityCreated.
        outState.putString("currentToolTag", this.currentToolTag);
        outState.putParcelable("uri", this.imageUri);
    }

    @Override
    public final void onViewCreated(View view) {
        // getBinding finds the binding that onCreateView created on the root view. This must run
        // before onActivityCreated, which casts binding.target.
        this.binding =
                new ActionTarget(
                        this, (EditorFragmentEditorBinding) androidx.databinding.ViewDataBinding.getBinding(view));
        ((EditorFragmentEditorBinding) this.binding.target).setLifecycleOwner(getViewLifecycleOwner());
        ((EditorFragmentEditorBinding) this.binding.target).stickerContainer.setListener(new EditorStickerListener(this));
    }

    @Override
    public final AndroidInjector androidInjector() {
        return this.androidInjector;
    }

    public final void addStickerView(FrameLayout view) {
        // Without a binding target the view is silently not added.
        if (this.binding.target != null) {
            StickerLayoutParams stickerLayoutParams;
            if (view.getLayoutParams() != null) {
                // Margin params are copied so the view keeps its margins, such as the 32dp sides
                // set in updateSticker.
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams =
                            (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    stickerLayoutParams = new StickerLayoutParams(marginLayoutParams);
                    stickerLayoutParams.canMove = true;
                    stickerLayoutParams.canScale = true;
                    stickerLayoutParams.canRotate = true;
                    stickerLayoutParams.canFlip = false;
                    stickerLayoutParams.deletable = true;
                    if (marginLayoutParams instanceof StickerLayoutParams) {
                        StickerLayoutParams oldParams = (StickerLayoutParams) marginLayoutParams;
                        stickerLayoutParams.canMove = oldParams.canMove;
                        stickerLayoutParams.canScale = oldParams.canScale;
                        stickerLayoutParams.canRotate = oldParams.canRotate;
                    }
                } else {
                    // Params of any other kind keep only their size.
                    stickerLayoutParams = new StickerLayoutParams(view.getLayoutParams());
                }
            } else {
                // A view with no params is wrapped to its content.
                stickerLayoutParams = new StickerLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Whatever the branch, the sticker ends up centered, movable, scalable and rotatable.
            stickerLayoutParams.gravity = Gravity.CENTER;
            stickerLayoutParams.canMove = true;
            stickerLayoutParams.canScale = true;
            stickerLayoutParams.canRotate = true;
            view.setLayoutParams(stickerLayoutParams);
            ((EditorFragmentEditorBinding) this.binding.target).stickerContainer.addView(view, stickerLayoutParams);
        }
    }

    /**
     * Fetches and decodes uri through Fresco and hands the outcome to consumer through
     * ResultCallbackTask mode 3.
     */
    public final void loadImage(Uri uri, ResultListener consumer) {
        ResultCallbackTask resultCallback = new ResultCallbackTask(this, 3, consumer);
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        // Any scheme starting with "http" (so both http and https) keeps the builder's cache
        // settings. A null scheme or a file, content or asset URI gets bits 0x30 set in
        // disabledCaches. For example, a content URI is flagged and an https URI is not.
        if (uri.getScheme() == null || !uri.getScheme().startsWith("http")) {
            requestBuilder.disabledCaches |= 0x30;
        }

        ImageRequest request = requestBuilder.build();
        ImagePipelineFactory pipeline = ImagePipelineFactory.instance;
        NullChecks.checkNotNull(pipeline, "ImagePipelineFactory was not initialized!");

        // CallerThreadExecutor runs the subscriber on whichever thread completes the fetch, so the
        // callback cannot assume the main thread.
        pipeline.getImagePipeline()
                .fetchDecodedImage(request, null, RequestLevel.FULL_FETCH, null, null)
                .subscribe(
                        new BitmapDataSubscriber(
                                resultCallback),
                        CallerThreadExecutor.getInstance());
    }

    /**
     * Finds the sticker view tagged with item and shifts its hue by progress minus 180. Progress
     * 180 leaves the hue unchanged, and progress 0 shifts it by -180. A missing view or a view of
     * another type is left alone.
     */
    public final void applyColorFilter(ClipartItem item, int progress) {
        View stickerView =
                ((EditorFragmentEditorBinding) this.binding.target).stickerContainer.findViewWithTag(item);
        if (stickerView != null) {
            if (stickerView instanceof ImageView) {
                ((ImageView) stickerView).setColorFilter(ColorFilterGenerator.adjustHue(progress - 180));
            } else if (stickerView instanceof ClipartView) {
                ((ClipartView) stickerView).setColorFilter(ColorFilterGenerator.adjustHue(progress - 180));
            }
        }
    }

    /**
     * Creates or refreshes the view for newItem. For text and fancy text, a non-null oldItem means
     * the view tagged with oldItem is reused and re-tagged with newItem, so the next update finds
     * it by the new item; a null oldItem builds a new view. Clipart always adds a new view or
     * replaces the background, and oldItem is not consulted for it.
     */
    public final void updateSticker(StickerItem newItem, StickerItem oldItem) {
        if (newItem instanceof TextItem) {
            TextItem textItem = (TextItem) newItem;
            TextStickerView currentText = null;
            boolean isNewView = true;
            if (oldItem != null) {
                currentText =
                        (TextStickerView) ((EditorFragmentEditorBinding) this.binding.target).stickerContainer.findViewWithTag(
                                oldItem);
                isNewView = false;
            } else {
                currentText = new TextStickerView(requireContext());
                ViewGroup.MarginLayoutParams params =
                        new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 32dp converted to pixels; for example, a density of 2.75 gives 88 px on each
                // side.
                params.leftMargin =
                        params.rightMargin =
                                Math.round(
                                        getResources().getDisplayMetrics().density * 32f);
                currentText.setLayoutParams(params);
            }

            // If no view is tagged with oldItem, the update is dropped.
            if (currentText != null) {
                currentText.setText(textItem.text);
                // NORMAL maps to text type 1, and any other alignment maps to 2.
                currentText.setTextType(textItem.textType == TextAlignment.NORMAL ? 1 : 2);
                currentText.setTextSize(textItem.textSize);
                currentText.setTextColor(textItem.textColor);
                currentText.setBold(textItem.bold);
                currentText.setTag(textItem);
                // Only new views are added; a reused view is already in the container.
                if (isNewView) {
                    addStickerView(currentText);
                }
                currentText.setVisibility(View.VISIBLE);
            }
        } else if (newItem instanceof FancyTextItem) {
            FancyTextItem fancyText = (FancyTextItem) newItem;
            FancyTextStickerView fancyTextView = null;
            boolean isNewView = true;
            if (oldItem != null) {
                fancyTextView =
                        (FancyTextStickerView) ((EditorFragmentEditorBinding) this.binding.target).stickerContainer.findViewWithTag(
                                oldItem);
                isNewView = false;
            } else {
                Context context = requireContext();
                fancyTextView = new FancyTextStickerView(context);
                fancyTextView.applyAttributes(context, null);
                ViewGroup.MarginLayoutParams params =
                        new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin =
                        params.rightMargin =
                                Math.round(
                                        getResources().getDisplayMetrics().density * 32f);
                fancyTextView.setLayoutParams(params);
            }

            if (fancyTextView != null) {
                fancyTextView.setText(fancyText.text);
                fancyTextView.setArt(fancyText.style);
                fancyTextView.setTextSize(fancyText.textSize);
                fancyTextView.setTag(fancyText);
                // The typeface loads asynchronously. TypefaceObserver, bound to the view
                // lifecycle, applies it to this view when the LiveData delivers.
                androidx.lifecycle.LiveData result = this.fontLoader.loadFont(fancyText.style.font);
                result.observe(getViewLifecycleOwner(), new TypefaceObserver(this, result, fancyTextView, 1));
                if (isNewView) {
                    addStickerView(fancyTextView);
                }
                fancyTextView.setVisibility(View.VISIBLE);
            }
        } else if (newItem instanceof ClipartItem) {
            ClipartItem clipartItem = (ClipartItem) newItem;
            // Only the uri is copied into a fresh item. The copy, not newItem, becomes the view
            // tag and the callback payload.
            ClipartItem clipartCopy = new ClipartItem();
            clipartCopy.uri = clipartItem.uri;
            ResultCallbackTask resultCallback =
                    new ResultCallbackTask(this, 2, clipartCopy);
            // A URI under the background base replaces the editor background instead of adding a
            // sticker. imageUri is updated as well, so it is saved on recreation.
            if (clipartCopy.uri.toString().startsWith(ImageSources.backgroundBase.toString())) {
                loadImage(this.imageUri = clipartCopy.uri, resultCallback);
            } else {
                ClipartView imageView = new ClipartView(requireContext(), clipartCopy.uri);
                imageView.setTag(clipartCopy);
                addStickerView(imageView);
                // Republishes the clipart list now that the new view is a child of the container.
                updateStickerList();
            }
        }

    }

    /**
     * Publishes every ClipartItem tag in child order; with no binding target nothing is published.
     * LiveData.setValue requires the main thread.
     */
    public final void updateStickerList() {
        if (this.binding.target == null) {
            return;
        }
        ViewGroup stickerView = ((EditorFragmentEditorBinding) this.binding.target).stickerContainer;
        int childCount = stickerView.getChildCount();
        ArrayList arrayList = new ArrayList();
        int i = 0;
        while (i < childCount) {
            View child = stickerView.getChildAt(i);
            // Children whose tag is not a ClipartItem are skipped.
            if (child.getTag() instanceof ClipartItem) {
                arrayList.add(child.getTag());
            }
            ++i;
        }

        this.editorViewModel.clipartItems.setValue(arrayList);
    }
}
