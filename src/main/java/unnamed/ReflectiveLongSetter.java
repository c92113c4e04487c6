/*
 * Reads a long by calling a static method reflectively, then stores it into a shared message
 * builder. The sampled flag comes from the context options at construction time.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveLongSetter extends ReflectiveTask {

    public final boolean sampled;

    public ReflectiveLongSetter(final TaskContext context, final TaskCallback callback, final int priority) {
        super(context, "", "", callback, priority, 61);
        sampled = context.options.sampled;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        // A null receiver means the method is static. The boxed result must be a non-null Long, or
        // the cast fails.
        final long longValue = (long) method.invoke(null, taskContext.appContext, this.sampled);
        // Locking on the builder serializes this write with any other code that synchronizes on
        // the same builder.
        synchronized (this.builder) {
            final Editor editor = this.builder;
            // ensureMutable must come before the setter, which writes straight into
            // editor.instance.
            editor.ensureMutable();
            SignalMessage.setLongValue((SignalMessage) editor.instance, longValue);
        }
    }
}
