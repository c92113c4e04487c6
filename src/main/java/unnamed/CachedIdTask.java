/*
 * Reflective task that gets a long once per process by invoking the reflected static method. It
 * caches the value in a static field, then writes it into the shared message builder while holding
 * that builder's lock.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class CachedIdTask extends ReflectiveTask {

    public static volatile Long cachedId;

    public static final Object lock;

    static {
        lock = new Object();
    }

    public CachedIdTask(TaskContext context, TaskCallback callback, int priority) {
        super(
            context,
            "1eWk7vHD3Ee+FybzKEoWLH07Pvdxo5flYR768ntLvpJZNSFjE7xgNzi+al9tiZC4",
            "w5tjCRfZfXWJzckDvIkXwf5aGJEVejLzfxhnwyqJH5E=",
            callback,
            priority,
            22);
    }

    @Override
    public final void loadCachedId() throws IllegalAccessException, InvocationTargetException {
        // Double-checked locking: the volatile read lets later calls skip the lock, and the second
        // check inside it stops two threads from both invoking the method.
        if(cachedId == null) {
            synchronized(lock) {
                if(cachedId == null) {
                    cachedId = (Long)this.method.invoke(null);
                }
            }
        }

        synchronized(this.builder) {
            MessageBuilder builder = this.builder;
            long value = cachedId;
            builder.copyOnWrite();
            SignalMessage.setCachedId((SignalMessage) builder.instance, value);
        }
    }
}
