/*
 * Adapter for the pack list, with one row layout per pack. Each row owns a nested PreviewAdapter
 * for its sticker strip. onBindViewHolder rewires the row's pack, click handlers and preview uris
 * every time a holder is reused. setPacks replaces packs as a whole and redraws the list in full.
 */
package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import es.garterio.emojieditor.R;
import es.garterio.emojieditor.model.StickerPack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rows of the pack list: name, publisher, an add button and a strip of sticker previews. The
 * preview strips of all rows share viewPool. A tap on a row goes to listener, the add button to
 * addListener.
 */
public final class StickerPackAdapter extends RecyclerAdapter {

    public ViewPool viewPool;
    public StickerPackListener addListener;
    public StickerPackListener listener;
    public List<StickerPack> packs = Collections.emptyList();

    public final void setPacks(List<StickerPack> packs) {
        // The list is kept as given, not copied, and a null list shows as empty.
        this.packs = packs != null ? packs : Collections.<StickerPack>emptyList();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return packs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the only view type.
        return R.layout.sticker_pack_list_item;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        StickerPackListItemBinding binding = (StickerPackListItemBinding) DataBinderHolder.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.sticker_pack_list_item, parent);
        PreviewAdapter previews = new PreviewAdapter();
        // Without a pool set, each row's strip keeps its own recycled preview views.
        if (viewPool != null) {
            binding.previewList.setRecycledViewPool(viewPool);
        }
        binding.previewList.setAdapter(previews);
        return new PackViewHolder(binding, previews);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        PackViewHolder packHolder = (PackViewHolder) holder;
        StickerPack pack = packs.get(position);
        packHolder.binding.setPack(pack);
        // The lambdas capture this row's pack and read addListener and listener at click time.
        // Listeners assigned after binding therefore still get taps, and a null listener ignores
        // them.
        packHolder.binding.setAddListener(view -> {
            if (addListener != null) {
                addListener.onAddPack(pack);
            }
        });
        packHolder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onPackSelected(pack);
            }
        });
        // getStickerUris is read on every bind, so the strip follows the pack's current stickers.
        packHolder.previews.setUris(pack.getStickerUris());
        // Binding now instead of on the next frame keeps a reused row from briefly showing the
        // previous pack's name and button.
        packHolder.binding.executePendingBindings();
    }

    public static final class PackViewHolder extends BaseViewHolder {
        public final StickerPackListItemBinding binding;
        public final PreviewAdapter previews;

        public PackViewHolder(StickerPackListItemBinding binding, PreviewAdapter previews) {
            super(binding.rootView);
            this.binding = binding;
            this.previews = previews;
        }
    }

    /** Sticker images of one pack (view type 0, layout sticker_preview_list_item). */
    public static final class PreviewAdapter extends RecyclerAdapter {
        public List<Uri> uris = new ArrayList<>();

        public final void setUris(List<Uri> uris) {
            // A null list becomes a fresh empty list; a given list is kept, not copied.
            this.uris = uris != null ? uris : new ArrayList<>();
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return uris.size();
        }

        @Override
        public BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
            StickerPreviewListItemBinding binding = (StickerPreviewListItemBinding) DataBinderHolder.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.sticker_preview_list_item, parent);
            return new PreviewViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            PreviewViewHolder previewHolder = (PreviewViewHolder) holder;
            // The preview binds at once, as the pack rows do, so a recycled preview does not show
            // an old image.
            previewHolder.binding.setStickerUri(uris.get(position));
            previewHolder.binding.executePendingBindings();
        }
    }

    public static final class PreviewViewHolder extends BaseViewHolder {
        public final StickerPreviewListItemBinding binding;

        public PreviewViewHolder(StickerPreviewListItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
