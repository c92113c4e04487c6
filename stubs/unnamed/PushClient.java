// Stand-in for the OneSignal client: remembers the app id and context; no network, no push service.
package unnamed;

import android.content.Context;
import android.util.Log;

public final class PushClient {
    public Context context;
    public String appId;
    public final PushNotifications notifications = new PushNotifications();

    public void initWithContext(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        Log.i("OneSignal", "initialised for app id " + appId + " (stand-in, no push service)");
    }

    public PushNotifications getNotifications() {
        return notifications;
    }
}
