// Stand-in for Play Core's review manager: there is no Play Store here, so it has no service connector and
// every review request takes the caller's failure path.
package unnamed;

import android.content.Context;

public final class ReviewClient {
    public static final VerificationLogger logger = new VerificationLogger("ReviewService");
    public final String packageName;
    /** Always null: no Play Store service to bind to. */
    public final ServiceConnector connector;

    public ReviewClient(Context context) {
        this.packageName = context.getPackageName();
        this.connector = null;
    }
}
