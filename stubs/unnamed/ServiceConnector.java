// Stand-in for Play Core's service connection manager. ReviewClient never creates one here (no Play Store);
// the members are those the review request reads.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class ServiceConnector {
    public final Object lock = new Object();
    public final Set<TaskSource> pendingSources = new HashSet<>();
    public final AtomicInteger requestCount = new AtomicInteger();
    public final VerificationLogger logger;
    private Handler handler;

    public ServiceConnector(VerificationLogger logger) {
        this.logger = logger;
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
