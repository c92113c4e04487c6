/*
 * Tells whether an Intent carries a cloud message: its action must be the c2dm RECEIVE action, and
 * its message_type extra must be absent or "gcm".
 */
package unnamed;

import android.content.Intent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GcmMessageChecker {

    public GcmMessageChecker(DefaultConstructorMarker marker) {
        this();
    }

    public final boolean isFCMMessage(Intent intent) {
        if (Preconditions2.areEqual("com.google.android.c2dm.intent.RECEIVE", intent.getAction())) {
            String stringExtra = intent.getStringExtra("message_type");
            return stringExtra == null || Preconditions2.areEqual("gcm", stringExtra);
        }
        return false;
    }

    private GcmMessageChecker() {}

}
