/*
 * Session-side contract with identity getters (id, package name, session name, token, timestamp),
 * keyed lookups returning lists, maps or counts, and hooks for events received and sent with
 * Bundle parameters, updated extras, cancellation and warnings.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MediaSessionBridge {
    public void cancelPending(String name);

    public int countItems(String name);

    public List fetchList(String key, String filter);

    public Map fetchMap(String key, String filter, boolean includeAll);

    public String getId();

    public String getPackageName();

    public String getSessionName();

    public String getToken();

    public long getTimestamp();

    public void onEventReceived(String origin, String name, Bundle params);

    public void onEventSent(String origin, String name, Bundle params);

    public void onExtrasUpdated(Bundle extras);

    public void warnAbout(String name);
}
