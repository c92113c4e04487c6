/*
 * Shows one category's pictures as square cells and turns a tap into a sticker update for the
 * editor. Each bind gets the picture's URI from ImportantPathAdapter.pictureUri and sets it on the
 * binding. The click listener it installs records that URI on the fragment and pushes a new
 * ClipartItem into the view model's stickerUpdate.
 */
package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The pictures of one category (asset_item cells). A click adds the picture to the editor as a
 * clipart; a template replaces the background (EditorFragment.updateSticker decides by its URI).
 */
public final class PictureAdapter extends RecyclerAdapter {
    public final PictureSelectionFragment fragment;
    public final BaseCategory category;

    public PictureAdapter(PictureSelectionFragment fragment, BaseCategory category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public final int getItemCount() {
        // A category with null items shows an empty page.
        return category.items == null ? 0 : category.items.size();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        SquareImageBinding binding = (SquareImageBinding) DataBinderHolder.inflate(
                LayoutInflater.from(parent.getContext()), es.garterio.emojieditor.R.layout.asset_item, parent);
        return new BaseViewHolder(binding.rootView);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // The listener captures this bind's URI; when a recycled cell is bound again, it gets a
        // new listener with the new URI.
        final Uri uri = ImportantPathAdapter.pictureUri(category, category.items.get(position));
        SquareImageBinding binding = (SquareImageBinding) androidx.databinding.ViewDataBinding.getBinding(holder.itemView);
        binding.imageUri = uri;
        // imageUri is assigned as a field, not through a setter, so the whole binding is marked
        // dirty to make it draw the new image.
        binding.invalidateAll();
        binding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipartItem item = new ClipartItem();
                item.uri = uri;
                fragment.pictureUri = uri;
                // Without a view model, a tap still records pictureUri but adds nothing to the
                // editor.
                if (fragment.viewModel != null) {
                    fragment.viewModel.stickerUpdate.setValue(new StickerItem[]{item, null});
                }
            }
        });
    }
}
