/*
 * Feeds a RecyclerView with one header row followed by a fixed number of sticker slots of the
 * current pack, inflating every row through data binding with the layout id as its view type. Each
 * bind reads the public fields pack, selection and busy, so a caller changes those fields and then
 * asks for a rebind. Clicks go through ClickHandler and StickerClickListener objects that carry
 * this adapter and a code or slot index.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import es.garterio.emojieditor.R;
import es.garterio.emojieditor.model.StickerPack;

/**
 * Adapter of the pack grid: a header row (tray, name, author, add button) and the 30 sticker slots
 * of `pack`. View types are the layout ids. `holder` wraps the EditPackFragment the clicks go to.
 */
public final class PackGridAdapter extends RecyclerAdapter {
    /**
     * A pack always shows exactly this many slots, filled or not; getItemCount adds one for the
     * header, giving 31 rows.
     */
    public static final int SLOT_COUNT = 30;

    public final DelegatingTaskHolder holder;
    public StickerPack pack;
    public SelectionState selection;
    public boolean busy;

    public PackGridAdapter(DelegatingTaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public int getItemCount() {
        // Without a pack the list is empty, not a lone header.
        return pack == null ? 0 : 1 + SLOT_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so onCreateViewHolder can inflate straight from
        // viewType.
        return position == 0 ? R.layout.detail_sticker_pack_header : R.layout.detail_sticker_pack_item;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        androidx.databinding.ViewDataBinding binding =
                DataBinderHolder.inflate(LayoutInflater.from(parent.getContext()), viewType, parent);
        return new BaseViewHolder(binding.rootView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        View itemView = viewHolder.itemView;
        if (position == 0) {
            // getBinding finds the binding that the inflate call registered on this row's root
            // view.
            DetailStickerPackHeaderBinding header = (DetailStickerPackHeaderBinding) androidx.databinding.ViewDataBinding.getBinding(itemView);
            header.setPack(pack);
            header.setBusy(busy);
            // Codes 0 and 1 tell the shared ClickHandler which header control was pressed.
            header.setAddListener(new ClickHandler(this, 0));
            header.setDetailsListener(new ClickHandler(this, 1));
            header.executePendingBindings();
        } else {
            // The header shifts slots by one: position 1 is slot 0 and position 30 is slot 29.
            int index = position - 1;
            DetailStickerPackItemBinding item = (DetailStickerPackItemBinding) androidx.databinding.ViewDataBinding.getBinding(itemView);
            // One listener object serves both the click and the long click of this slot.
            StickerClickListener listener = new StickerClickListener(this, index);
            item.setStickerUri(pack != null ? pack.getStickerUri(index) : null);
            item.setSelected(selection != null && selection.isSelected(index));
            item.setClickListener(listener);
            item.setLongClickListener(listener);
            // The values are applied now, so a recycled cell does not briefly show the slot it
            // held before.
            item.executePendingBindings();
        }
    }
}
