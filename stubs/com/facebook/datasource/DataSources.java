// Stand-in for Fresco's DataSources: waits for a data source's final result on the calling thread.
package com.facebook.datasource;

public final class DataSources {
    private DataSources() {
    }

    /** Blocks until the source finishes, then returns a handle on its result or throws its failure. */
    public static Object waitForFinalResult(DataSource dataSource) throws Throwable {
        dataSource.await();
        Throwable failure = dataSource.getFailureCause();
        if (failure != null) {
            throw failure;
        }
        return dataSource.getResult();
    }
}
