// Stand-in for the data binding SeekBar adapter's change listener type: the editor SeekBar notifies the inverse binding listener its ListenerAdapter wraps.
package unnamed;

public interface OnSeekBarChangeListener {
}
