/*
 * Holds a single value behind a lock and posts each change to a set of listeners through the main
 * thread executor. setValue skips the update when the current value is non-null and equal to the
 * new one. Otherwise it stores the value, turns the listeners into a list and posts a dispatch
 * task, all while holding the lock. Subclasses supply fetchValue, onStart and onStop.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;

public abstract class ObservableValueHolder {
    public final Context appContext;
    public final LinkedHashSet listeners;
    public final Object lock;
    public final TaskExecutor taskExecutor;
    public Object value;

    public ObservableValueHolder(Context context, TaskExecutor taskExecutor) {
        Preconditions2.checkParameterNotNull(taskExecutor, "taskExecutor");
        this.taskExecutor = taskExecutor;
        Context applicationContext = context.getApplicationContext();
        Preconditions2.checkExpressionNotNull(applicationContext, "context.applicationContext");
        this.appContext = applicationContext;
        this.lock = new Object();
        this.listeners = new LinkedHashSet();
    }

    public abstract Object fetchValue();

    public abstract void onStart();

    public abstract void onStop();

    public final void setValue(Object newValue) {
        List list;
        synchronized (lock) {
            Object current = this.value;
            // A null current value never short-circuits, so the first setValue stores and
            // dispatches even when the new value is null.
            if (current != null && Preconditions2.areEqual(current, newValue)) {
                return;
            }
            this.value = newValue;
            list = CollectionUtils.toList(listeners);
            // listeners are notified on the main thread executor
            ((AppTaskExecutor) taskExecutor).mainThreadExecutor.execute(new DispatchRunnable(list, 10, this));
        }
    }
}
