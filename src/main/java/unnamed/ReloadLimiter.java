/*
 * Tracks, for each key, when a fetch was last allowed, measured in uptime. Both methods are
 * synchronized, so calls from several threads work on one consistent map.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Limits how often a catalogue is fetched. isClean(key) is true (and starts a new period) when the
 * key was never fetched or its period is over; markDirty(key) forgets the key after a failed fetch.
 */
public final class ReloadLimiter {
    public final long timeoutMillis;
    public final HashMap<String, Long> timestamps = new HashMap<>();

    public ReloadLimiter(int timeout, TimeUnit unit) {
        // For example, 10 MINUTES gives 600000 ms.
        this.timeoutMillis = unit.toMillis(timeout);
    }

    public final synchronized boolean isClean(String key) {
        Long last = timestamps.get(key);
        // uptimeMillis leaves out deep sleep and is not affected by changes to the wall clock.
        long now = SystemClock.uptimeMillis();
        // The comparison is strict: with 600000 ms, a check exactly 600000 ms later still returns
        // false.
        if (last == null || now - last > timeoutMillis) {
            // The check and the new timestamp happen in one step, so a second caller in the same
            // period gets false.
            timestamps.put(key, now);
            return true;
        }
        return false;
    }

    public final synchronized void markDirty(String key) {
        timestamps.remove(key);
    }
}
