// Stand-in for Fresco's DataSource: one pending image result (or failure) that subscribers hear about.
package com.facebook.datasource;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import unnamed.ClosableRef;

public class DataSource {
    private final CountDownLatch done = new CountDownLatch(1);
    private final ArrayList<Object[]> subscribers = new ArrayList<>();
    private Object result;
    private Throwable failure;
    private boolean finished;
    private boolean closed;

    /** Closes the source and releases its result. */
    public synchronized boolean close() {
        boolean wasClosed = closed;
        closed = true;
        if (result instanceof ClosableRef) {
            ((ClosableRef) result).close();
        }
        result = null;
        subscribers.clear();
        return !wasClosed;
    }

    /** The failure cause, or null. */
    public synchronized Throwable getFailureCause() {
        return failure;
    }

    /** A fresh handle on the result, or null. */
    public synchronized Object getResult() {
        if (result instanceof ClosableRef && ((ClosableRef) result).isValid()) {
            return new ClosableRef(((ClosableRef) result).get());
        }
        return null;
    }

    /** True once a final result or a failure is in. */
    public synchronized boolean isFinished() {
        return finished;
    }

    public void subscribe(BaseDataSubscriber subscriber, Executor executor) {
        boolean deliverNow;
        synchronized (this) {
            if (closed) {
                return;
            }
            deliverNow = finished;
            if (!deliverNow) {
                subscribers.add(new Object[] {subscriber, executor});
            }
        }
        if (deliverNow) {
            deliver(subscriber, executor);
        }
    }

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setFailure(Throwable throwable) {
        finish(null, throwable);
    }

    private void finish(Object value, Throwable throwable) {
        final ArrayList<Object[]> waiting;
        synchronized (this) {
            if (finished || closed) {
                if (value instanceof ClosableRef) {
                    ((ClosableRef) value).close();
                }
                return;
            }
            result = value;
            failure = throwable;
            finished = true;
            waiting = new ArrayList<>(subscribers);
            subscribers.clear();
        }
        done.countDown();
        if (waiting.isEmpty()) {
            return;
        }
        Runnable notifyAll = new Runnable() {
            @Override
            public void run() {
                for (Object[] entry : waiting) {
                    deliver((BaseDataSubscriber) entry[0], (Executor) entry[1]);
                }
            }
        };
        // Subscribers that came before the result hear on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyAll.run();
        } else {
            new Handler(Looper.getMainLooper()).post(notifyAll);
        }
    }

    private void deliver(final BaseDataSubscriber subscriber, Executor executor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (getFailureCause() != null) {
                    subscriber.onFailure(DataSource.this);
                } else {
                    subscriber.onNewResult(DataSource.this);
                }
            }
        });
    }

    /** Blocks until the source is finished. */
    void await() throws InterruptedException {
        done.await();
    }
}
