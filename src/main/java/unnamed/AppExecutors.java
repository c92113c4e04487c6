/*
 * Holds the two executors the app hands work to: a pool for background jobs and one that posts
 * onto the main looper. runAsync hands a task to the given executor at once; the TaskRunnable
 * wrapper is what later routes the outcome to the listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The app's executors: ioExecutor for disk, database and network work, mainThread for results
 * that touch views.
 */
public final class AppExecutors {
    public final Executor ioExecutor;
    public final Executor mainThread;

    public AppExecutors() {
        // Three daemon threads, all named app-io, so at most three jobs run at a time and these
        // threads never keep the process alive on their own.
        this(Executors.newFixedThreadPool(3, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "app-io");
                thread.setDaemon(true);
                return thread;
            }
        }), new MainThreadExecutor());
    }

    /**
     * Lets callers supply their own executors instead of the default pool and main-thread poster.
     */
    public AppExecutors(Executor ioExecutor, Executor mainThread) {
        this.ioExecutor = ioExecutor;
        this.mainThread = mainThread;
    }

    /** Runs task on executor; its result or its failure goes to callback on the main thread. */
    public static void runAsync(Executor executor, Callable task, ResultListener callback) {
        executor.execute(new TaskRunnable(task, 28, callback));
    }

    static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Posting means a command never runs inline, even when execute is called on the main
            // thread; commands run later in posting order.
            handler.post(command);
        }
    }
}
