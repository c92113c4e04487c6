package unnamed;

import libcore.io.Memory;

/**
 * Holds constants only. NONE is fixed at zero in the static initializer.
 */
public abstract class MemoryConstants {
    public static final int NONE;

    static {
        NONE = 0;
        // References libcore's Memory class from this initializer.
        Class<Memory> memoryClass = Memory.class;
    }
}
