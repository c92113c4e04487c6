// Stand-in for Play Core's queued service calls: kind 0 connects and then runs the request; any other kind
// is the review request itself, which fails because there is no service behind it.
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.play.core.review.ReviewException;

public final class ServiceTask implements Runnable {
    public final Object owner;
    public final TaskSource source;
    public final Object next;
    public final int kind;

    public ServiceTask(Object owner, TaskSource source, Object next, int kind) {
        this.owner = owner;
        this.source = source;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((Runnable) next).run();
        } else {
            source.trySetException(new ReviewException(new Status(-1, "Review Error(-1): no review service")));
        }
    }
}
