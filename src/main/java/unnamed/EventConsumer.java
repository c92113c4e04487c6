/*
 * Turns AtomicBoolean tokens into calls of a click handler, at most once per token.
 */
package unnamed;

import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Observer of a one-shot event stream: each value is an AtomicBoolean token that is pending while
 * true; the first observer to see it takes it and runs the handler, later deliveries of the same
 * token (re-registration, configuration change) do nothing.
 */
public final class EventConsumer implements Observer {
    public final View.OnClickListener handler;

    public EventConsumer(View.OnClickListener handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(Object value) {
        // compareAndSet makes the take atomic, so two observers never both run it; other values
        // are ignored, and the handler gets a null view.
        if (value instanceof AtomicBoolean && ((AtomicBoolean) value).compareAndSet(true, false)) {
            handler.onClick(null);
        }
    }
}
