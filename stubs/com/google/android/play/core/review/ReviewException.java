// Stand-in for Play Core ReviewException: the failure of an in-app review request, carrying its Status.
package com.google.android.play.core.review;

import com.google.android.gms.common.api.Status;

public class ReviewException extends Exception {
    public final Status status;

    public ReviewException(Status status) {
        super(status.getStatusMessage());
        this.status = status;
    }
}
