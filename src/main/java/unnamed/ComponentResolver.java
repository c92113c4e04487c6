/*
 * Asks the package manager for activities that handle the sticker-pack action and takes the first
 * exported one, returning null when there is none. showUnavailable covers that case with a long
 * toast.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

import es.garterio.emojieditor.R;

import java.util.List;

/**
 * Finds the sticker app activity that packs can be sent to: the first exported activity handling
 * WhatsApp's ENABLE_STICKER_PACK action.
 */
public final class ComponentResolver {

    public static ComponentName resolveComponent(Context context) {
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : infos) {
            ActivityInfo activityInfo = info.activityInfo;
            // Activities that are not exported cannot be started from this app, so they are
            // skipped.
            if (activityInfo != null && activityInfo.exported) {
                return new ComponentName(activityInfo.packageName, activityInfo.name);
            }
        }
        return null;
    }

    public static void showUnavailable(Context context) {
        Toast.makeText(context, R.string.wastickers_unavailable, Toast.LENGTH_LONG).show();
    }
}
