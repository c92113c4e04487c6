package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Shallow copies of the four maps of a {@link CallbackRegistry}.
 */
public final class CallbackMaps {

    public final HashMap mapA;
    public final HashMap mapB;
    public final HashMap mapC;
    public final HashMap mapD;

    /**
     * Each map is copied here, so later puts or removals in the registry do not show up, but
     * entries still refer to the same objects.
     */
    public CallbackMaps(CallbackRegistry src) {
        mapA = new HashMap<>((Map) src.mapA);
        mapB = new HashMap<>((Map) src.mapB);
        mapC = new HashMap<>((Map) src.mapC);
        mapD = new HashMap<>((Map) src.mapD);
    }
}
