/*
 * Serializes a JSON view hierarchy in the background and publishes it as "setNativeViewHierarchy"
 * to each registered session whose id is in sessionIds and whose last update is not newer than the
 * task's timestamp. In mode 0 the JSON is always serialized, and matching sessions are set to
 * status 3 and skipped if already at 3. In any other mode the JSON is compared with the snapshot
 * holder's last one and dropped when identical; otherwise the snapshot is replaced and matching
 * sessions get status 2. doInBackground produces the string and onPostExecute routes it by mode.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Task that publishes a native view hierarchy to the matching sessions.
 * In mode 1 the hierarchy is only produced when the JSON differs from the last one.
 */
public final class NotifyingTask
        extends HierarchyTask {

    public final int mode;

    public NotifyingTask(
            SnapshotHolder snapshotHolder,
            HashSet hashSet,
            JSONObject jSONObject,
            long j,
            int i) {
        super(snapshotHolder, hashSet, jSONObject, j);
        this.mode = i;
    }

    @Override
    public final void onResult(String string) {
        int mode = this.mode;
        // In non-zero mode a null result (identical JSON) or an empty one publishes nothing but is
        // still handed to super.onResult.
        if (mode != 0) {
            if (!TextUtils.isEmpty(string)) {
                SessionRegistry registry = SessionRegistry.instance;
                if (registry != null) {
                    Iterator iterator = Collections.unmodifiableCollection(registry.sessions).iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        Session walker = (Session) iterator.next();
                        if (this.sessionIds.contains(walker.id)) {
                            SessionState state = walker.state;
                            if (this.timestamp >= state.lastUpdate) {
                                state.status = 2;
                                NotificationCenter.INSTANCE.publish(state.getView(), "setNativeViewHierarchy", string);
                            }
                        }
                    }
                }
            }
            super.onResult(string);
        } else {
            notifyHierarchy(string);
            super.onResult(string);
        }
    }

    public final void notifyHierarchy(String hierarchy) {
        SessionRegistry registry = SessionRegistry.instance;
        if (registry != null) {
            Iterator iterator = Collections.unmodifiableCollection(registry.sessions).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Session walker = (Session) iterator.next();
                if (this.sessionIds.contains(walker.id)) {
                    SessionState state = walker.state;
                    // The status check stops a session that already received a mode-0 hierarchy
                    // from being published to again.
                    if (this.timestamp >= state.lastUpdate && state.status != 3) {
                        state.status = 3;
                        NotificationCenter.INSTANCE.publish(state.getView(), "setNativeViewHierarchy", hierarchy);
                    }
                }
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        if (this.mode == 0) {
            JSONObject viewJson = this.json;
            return viewJson.toString();
        }
        SnapshotHolder snapshot = this.snapshotHolder;
        JSONObject json = this.json;
        // A match with the previous snapshot returns null, which onResult treats as empty and does
        // not publish.
        boolean identical = JsonUtils.isSame(json, (JSONObject) snapshot.lastJson);
        if (identical) {
            return null;
        }
        snapshot.lastJson = json;
        return json.toString();
    }

    @Override
    public final void onPostExecute(Object o) {
        int mode = this.mode;
        String str = (String) o;
        // Mode 0 publishes through notifyHierarchy; every other mode goes through onResult, which
        // runs its own status-2 publish loop.
        switch (mode) {
            case 0:
                notifyHierarchy(str);
                super.onResult(str);
                return;
        }
        onResult(str);
    }
}
