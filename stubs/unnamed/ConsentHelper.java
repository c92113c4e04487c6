// Stand-in for the UMP consent flow (consent info update plus form): no form and no network; the callback is
// told at once that consent is settled and ads may be requested.
package unnamed;

import android.app.Activity;

public final class ConsentHelper {
    public final ConsentPolicy policy = new ConsentPolicy();

    public void request(Activity activity, Consumer onDone) {
        onDone.accept(Boolean.TRUE);
    }
}
