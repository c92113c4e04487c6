/*
 * RecyclerView adapter that lists FancyTextToolFragment's fonts as plain text items and passes
 * taps back to selectFont, which replaces the style and refreshes this list.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.garterio.emojieditor.model.Font;

import java.util.List;

/**
 * The fonts of the fancy text panel, by name; a tap chooses one.
 */
public final class FontAdapter extends RecyclerAdapter {
    public final FancyTextToolFragment fragment;
    public List<Font> fonts;

    public FontAdapter(FancyTextToolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        // fonts is null until the fragment sets it, and the list is empty until then.
        return fonts == null ? 0 : fonts.size();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 8 dp converted to pixels: at density 2.0 the padding is 16 px on each side.
        int padding = Math.round(8 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        final Font font = fonts.get(position);
        TextView view = (TextView) holder.itemView;
        String name = font.getUri().getLastPathSegment();
        // The name is the URI's last path segment; a URI without a path shows its host instead.
        view.setText(name != null ? name : font.getUri().getHost());
        // Matched by reference to the current style's font, so only that very Font object is
        // marked.
        view.setSelected(fragment.style.font == font);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.selectFont(font);
            }
        });
    }
}
