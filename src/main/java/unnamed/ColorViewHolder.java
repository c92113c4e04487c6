/*
 * Wraps one ColorSwatchView so the palette adapter can recycle it.
 */
package unnamed;

/**
 * Holder of one palette colour.
 */
public final class ColorViewHolder extends BaseViewHolder {
    public ColorViewHolder(ColorSwatchView itemView) {
        super(itemView);
    }
}
