// Stand-in for Fresco's BaseDataSubscriber: routes a data source's outcome to f (new result) or e (failure).
package com.facebook.datasource;

public abstract class c {
    public void onNewResult(b dataSource) {
        f(dataSource);
    }

    public void onFailure(b dataSource) {
        e(dataSource);
    }

    /** Called when the data source failed. */
    public abstract void e(b dataSource);

    /** Called when the data source has a result. */
    public abstract void f(b dataSource);
}
