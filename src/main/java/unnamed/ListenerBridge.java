/*
 * Relays every colour pick to the wrapped Listener's onChanged without the colour value, so the
 * listener must read the current colour from the picker itself.
 */
package unnamed;

/**
 * Binding adapter of ColorPicker's colour: a picked colour (kind 19) tells the wrapped inverse
 * binding listener, which writes the picker's selected colour back to the model.
 */
public final class ListenerBridge implements OnColorChangedListener {

    public final int kind;

    public final Listener target;

    public ListenerBridge(int kind, Listener target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onColorChanged(int color) {
        target.onChanged();
    }
}
