/*
 * Reports wall-clock time in milliseconds through one shared instance.
 */
package unnamed;

public final class SystemTimeSource implements TimeSource {
    /**
     * The singleton instance.
     */
    public static final SystemTimeSource INSTANCE = new SystemTimeSource();

    /**
     * Follows the system clock, so the value can jump when that clock is changed.
     */
    public final long now() {
        return System.currentTimeMillis();
    }
}
