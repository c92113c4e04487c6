// Stand-in for Fresco's BaseDataSubscriber: routes a data source's outcome to onNewResultImpl or onFailureImpl.
package com.facebook.datasource;

public abstract class BaseDataSubscriber {
    public void onNewResult(DataSource dataSource) {
        onNewResultImpl(dataSource);
    }

    public void onFailure(DataSource dataSource) {
        onFailureImpl(dataSource);
    }

    /** Called when the data source failed. */
    public abstract void onFailureImpl(DataSource dataSource);

    /** Called when the data source has a result. */
    public abstract void onNewResultImpl(DataSource dataSource);
}
