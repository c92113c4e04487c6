/*
 * Observer for MainActivity's pack events. It acts only for kind 0 and a non-null value, and it
 * clears the event before acting so the same value is not handled twice. For EVENT_BACK it pops
 * the back stack.
 */
package unnamed;

import es.garterio.emojieditor.MainActivity;

/**
 * Kind 0: handles PackViewModel.events for MainActivity. Each event is handled once and then
 * cleared.
 */
public final class ViewModelObserver implements Observer {
    public final Object target;
    public final int kind;

    public ViewModelObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (kind != 0 || value == null) {
            return;
        }
        MainActivity activity = (MainActivity) target;
        // Setting null notifies this observer again, and the null check above turns that call into
        // a no-op.
        activity.packViewModel.events.setValue(null);
        if (((Integer) value) == PackViewModel.EVENT_BACK) {
            activity.popBackStack();
        }
    }
}
