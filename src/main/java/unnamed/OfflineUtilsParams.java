/*
 * Immutable holder of four values with value-based equals, hashCode and toString. activity must be
 * non-null, because all three methods dereference it and would throw NullPointerException; the
 * other three fields may be null, and two nulls count as equal.
 */
package unnamed;

import android.app.Activity;

public final class OfflineUtilsParams {
    public final Activity activity;
    public final AdOverlay adOverlay;
    public final String gwsQueryId;
    public final String uri;

    public OfflineUtilsParams(Activity activity, AdOverlay adOverlay, String gwsQueryId, String uri) {
        this.activity = activity;
        this.adOverlay = adOverlay;
        this.gwsQueryId = gwsQueryId;
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object object) {
        // Identity shortcut. Any non-OfflineUtilsParams object, including null, falls through to
        // false.
        if (object == this) {
            return true;
        } else if (object instanceof OfflineUtilsParams) {
            OfflineUtilsParams other = (OfflineUtilsParams)object;
            Activity otherActivity = other.activity;
            if (this.activity.equals(otherActivity)) {
                AdOverlay otherOverlay = other.adOverlay;
                AdOverlay overlay = this.adOverlay;
                // Null-aware comparison: null matches only null, and otherwise equals decides.
                if (overlay == null ? otherOverlay == null : overlay.equals(otherOverlay)) {
                    String otherQueryId = other.gwsQueryId;
                    String queryId = this.gwsQueryId;
                    if (queryId == null ? otherQueryId == null : queryId.equals(otherQueryId)) {
                        String otherUri = other.uri;
                        String uriValue = this.uri;
                        if (uriValue == null ? otherUri == null : uriValue.equals(otherUri)) {
                            return true;
                        }
                    }
                }
            }

            return false;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int activityHash = this.activity.hashCode();
        AdOverlay overlay = this.adOverlay;
        // A null field contributes 0, which stays consistent with equals treating two nulls as
        // equal.
        int overlayHash = overlay == null ? 0 : overlay.hashCode();
        String queryId = this.gwsQueryId;
        int queryIdHash = queryId == null ? 0 : queryId.hashCode();
        String uriValue = this.uri;
        int uriHash = uriValue != null ? uriValue.hashCode() : 0;
        // Fields are mixed in a fixed order with XOR and multiplication by 1000003, wrapping on
        // int overflow. With activity hash h and all other fields null, the result is (h ^
        // 1000003) * 1000003³ modulo 2³².
        int hash = (((activityHash ^ 1000003) * 1000003 ^ overlayHash) * 1000003 ^ queryIdHash) * 1000003;
        return hash ^ uriHash;
    }

    @Override
    public final String toString() {
        String activityText = this.activity.toString();
        // String.valueOf and StringBuilder.append both print "null" for absent fields, so only
        // activity can throw here.
        String overlayText = String.valueOf(this.adOverlay);
        String queryId = this.gwsQueryId;
        String uriValue = this.uri;
        return new StringBuilder("OfflineUtilsParams{activity=")
                .append(activityText).append(", adOverlay=")
                .append(overlayText).append(", gwsQueryId=")
                .append(queryId).append(", uri=")
                .append(uriValue).append("}")
                .toString();
    }
}
