/*
 * A value object holding a PendingIntent and a boolean flag, with equals and hashCode both taken
 * over those two fields. The constructor rejects a null PendingIntent, so the other methods can
 * dereference it without checks.
 */
package unnamed;

import android.app.PendingIntent;

public final class ReviewInfoImpl extends ReviewInfoBase {
    public final PendingIntent pendingIntent;
    public final boolean launchFlag;

    public ReviewInfoImpl(PendingIntent pendingIntent, boolean launchFlag) {
        if (pendingIntent == null) {
            throw new NullPointerException("Null pendingIntent");
        }
        this.pendingIntent = pendingIntent;
        this.launchFlag = launchFlag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReviewInfoBase) {
            ReviewInfoBase that = (ReviewInfoBase) obj;
            return this.pendingIntent.equals(((ReviewInfoImpl) that).pendingIntent) && this.launchFlag == ((ReviewInfoImpl) that).launchFlag;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the intent's hash with the constant 1000003 and adds Boolean's standard hashes,
        // 1231 for true and 1237 for false, so objects that are equal hash alike.
        return ((this.pendingIntent.hashCode() ^ 1000003) * 1000003) ^ (this.launchFlag ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "ReviewInfo{pendingIntent=" + this.pendingIntent.toString() + "" + this.launchFlag + "}";
    }
}
