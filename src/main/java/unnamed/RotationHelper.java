/*
 * Holds only gesture angles and flags; every read and write of them happens outside this class.
 */
package unnamed;

/**
 * Two-finger rotation state of a StickerContainer; the container's touch handler updates it.
 * Angles are in degrees.
 */
public final class RotationHelper {
    public final ListenerAdapter listener;
    public boolean rotating;
    public boolean rotatingSticker;
    public float startAngle;
    public float previousAngle;
    public float currentAngle;

    public RotationHelper(ListenerAdapter listener) {
        this.listener = listener;
    }
}
