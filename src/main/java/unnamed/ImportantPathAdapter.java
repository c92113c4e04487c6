package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import es.garterio.emojieditor.model.ClipartCategory;
import es.garterio.emojieditor.model.TemplateCategory;

import java.util.List;

/**
 * The category path list of the picture panel: one thumbnail (cliparts_category) per category;
 * a click goes to callback, the category of the shown page is marked.
 */
public final class ImportantPathAdapter extends RecyclerAdapter {
    public List items;
    public FragmentCallback callback;
    public int selectedPosition = 0;

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        ClipartsCategoryBinding binding = (ClipartsCategoryBinding) DataBinderHolder.inflate(
                LayoutInflater.from(parent.getContext()), es.garterio.emojieditor.R.layout.cliparts_category, parent);
        return new BaseViewHolder(binding.rootView);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, final int position) {
        final Object category = items.get(position);
        ClipartsCategoryBinding binding = (ClipartsCategoryBinding) androidx.databinding.ViewDataBinding.getBinding(holder.itemView);
        binding.setThumbnail(thumbnailOf(category));
        binding.rootView.setSelected(position == selectedPosition);
        binding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClicked(position, category);
                }
            }
        });
    }

    /** The first picture of a category stands for it. */
    public static Uri thumbnailOf(Object category) {
        BaseCategory base = (BaseCategory) category;
        if (base.items == null || base.items.isEmpty()) {
            return null;
        }
        return pictureUri(base, base.items.get(0));
    }

    public static Uri pictureUri(BaseCategory category, String name) {
        if (category instanceof TemplateCategory) {
            return TemplateCategory.getAssetUri(name);
        }
        return ClipartCategory.getAssetUri(name);
    }
}
