/*
 * Carries one activity lifecycle event as a queued analytics task and, when dispatched, forwards
 * it to the receiver held by the handler's analytics object. The receiver gets the activity in a
 * wrapper together with the task's inherited timestamp. The event code fixed at construction is
 * the only thing that selects which receiver method is called.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityLifecycleTask extends AnalyticsTask {

    /**
     * Event code mapping: 0 resumed, 1 started, 2 stopped, 3 paused; any other value, 4 included,
     * is reported as destroyed.
     */
    public final int eventType;

    public final LifecycleCallbackHandler callbacks;

    public final Activity activity;

    public ActivityLifecycleTask(LifecycleCallbackHandler callbacks, Activity activity, int eventType) {
        // The analytics object is read from the handler inside the super call, so a null handler
        // fails here before any field is set.
        super((Analytics) callbacks.analytics, true);
        this.eventType = eventType;
        // Each branch stores the same two references; the event code only has an effect later, in
        // dispatchLifecycleEvent.
        switch (eventType) {
            case 4:
                this.callbacks = callbacks;
                this.activity = activity;
                return;
            case 3:
                this.callbacks = callbacks;
                this.activity = activity;
                return;
            case 2:
                this.callbacks = callbacks;
                this.activity = activity;
                return;
            case 1:
                this.callbacks = callbacks;
                this.activity = activity;
                return;
            default:
                this.callbacks = callbacks;
                this.activity = activity;
                return;
        }
    }

    @Override
    public final void dispatchLifecycleEvent() throws RemoteException {
        // The receiver is looked up at dispatch time rather than at construction, so it is
        // whatever the analytics object holds when the task runs.
        switch (this.eventType) {
            case 0: {
                LifecycleReceiver receiver = ((Analytics) this.callbacks.analytics).receiver;
                Checks.requireNonNull(receiver);
                receiver.onActivityResumed(new WrappedObject(this.activity), this.timestamp);
                return;
            }
            case 1: {
                LifecycleReceiver receiver = ((Analytics) this.callbacks.analytics).receiver;
                Checks.requireNonNull(receiver);
                receiver.onActivityStarted(new WrappedObject(this.activity), this.timestamp);
                return;
            }
            case 2: {
                LifecycleReceiver receiver = ((Analytics) this.callbacks.analytics).receiver;
                Checks.requireNonNull(receiver);
                receiver.onActivityStopped(new WrappedObject(this.activity), this.timestamp);
                return;
            }
            case 3: {
                LifecycleReceiver receiver = ((Analytics) this.callbacks.analytics).receiver;
                Checks.requireNonNull(receiver);
                receiver.onActivityPaused(new WrappedObject(this.activity), this.timestamp);
                return;
            }
            // Codes outside 0 to 3, such as 4 from the constructor, end up here as a destroyed
            // event.
            default: {
                LifecycleReceiver receiver = ((Analytics) this.callbacks.analytics).receiver;
                Checks.requireNonNull(receiver);
                receiver.onActivityDestroyed(new WrappedObject(this.activity), this.timestamp);
                return;
            }
        }
    }
}
