/*
 * Asks an external messaging app to enable a sticker pack, detects which of its known package
 * variants are installed, and checks whether a pack is already whitelisted there. The whitelist
 * check first requires any listed package to be enabled, then queries each package's whitelist
 * content provider. Callers start the add flow with addStickerPack and pass the activity result to
 * handleAddPackResult with the same request code. A rejection is logged to analytics, and a
 * validation error naming the read permission becomes a WrongXAppVersionException.
 */
package es.garterio.emojieditor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import es.garterio.emojieditor.model.StickerPack;

import lombok.SneakyThrows;

import unnamed.Fragment;
import unnamed.WhitelistStatus;

public final class WhatsAppUtil {

    /**
     * Both the install check and the whitelist scan walk these names in order, and any one enabled
     * entry counts as installed.
     */
    public static String[] WHATSAPP_PACKAGES = {
            "com.whatsapp",
            "com.gbwhatsapp3",
            "com.gbwhatsapp",
            "com.yowhatsapp",
            "com.whatsapp.w4b",
            "com.gbwhatsapp3.w4b",
            "com.gbwhatsapp.w4b",
            "com.yowhatsapp.w4b",
    };

    /**
     * A fragment with no context returns without doing anything. The extras give the receiving app
     * the pack id, this app's provider authority and the display name.
     */
    public static void addStickerPack(Fragment fragment, int requestCode, StickerPack pack) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra(
                "sticker_pack_id", pack.identifier);
        intent.putExtra(
                "sticker_pack_authority", "es.garterio.emojieditor.stickercontentprovider");
        intent.putExtra("sticker_pack_name", pack.name);

        try {
            // The request code must be the same value later passed to
            // handleAddPackResult, or the result is ignored.
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // This runs when no installed activity handles the action.
            Toast.makeText(fragment.requireContext(), R.string.no_xapp, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * XAPP_NOT_INSTALLED comes back only when no listed package is enabled. Otherwise the first
     * package that reports ADDED wins. Example: com.whatsapp is enabled and its provider returns
     * 0, and no other variant is installed, so the result is NOT_ADDED.
     */
    public static WhitelistStatus getWhitelistStatus(Context context, String identifier) {
        boolean xappInstalled = isWhatsAppInstalled(context);
        if (!xappInstalled) {
            return WhitelistStatus.XAPP_NOT_INSTALLED;
        }

        for (String pkg : WHATSAPP_PACKAGES) {
            WhitelistStatus whiteListStatus = getPackageWhitelistStatus(context, pkg, identifier);
            if (whiteListStatus == WhitelistStatus.ADDED) {
                return whiteListStatus;
            }
        }

        return WhitelistStatus.NOT_ADDED;
    }

    public static boolean isWhatsAppInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        return isAnyApplicationEnabled(pm, WHATSAPP_PACKAGES);
    }

    /**
     * Stops at the first enabled package.
     */
    private static boolean isAnyApplicationEnabled(PackageManager pm, String[] packages) {
        for (String pkg : packages) {
            boolean enabled = isPackageEnabled(pm, pkg);
            if (enabled) return true;
        }
        return false;
    }

    /**
     * An installed but disabled app counts as absent, just like a missing one.
     */
    private static boolean isPackageEnabled(PackageManager pm, String pkg) {
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(pkg, 0);
            return applicationInfo != null && applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static WhitelistStatus getPackageWhitelistStatus(Context context, String packageName, String identifier) {
        PackageManager pm = context.getPackageManager();

        boolean installed = isPackageEnabled(pm, packageName);
        if (!installed) {
            return WhitelistStatus.XAPP_NOT_INSTALLED;
        }

        // Example authority: "com.whatsapp.provider.sticker_whitelist_check".
        String providerAuthority = packageName + ".provider.sticker_whitelist_check";
        ProviderInfo providerInfo = pm.resolveContentProvider(providerAuthority, PackageManager.GET_META_DATA);

        // The caller only looks for ADDED, so a missing provider here ends up as NOT_ADDED overall
        // unless another package reports ADDED.
        if (providerInfo == null) {
            return WhitelistStatus.XAPP_NOT_INSTALLED;
        }

        Uri uri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(providerAuthority)
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority", "es.garterio.emojieditor.stickercontentprovider")
                .appendQueryParameter("identifier", identifier)
                .build();
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        // try-with-resources closes the cursor when it is non-null and skips closing when it is
        // null.
        try (cursor) {

            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read. A missing "result" column throws
                // IllegalArgumentException to the caller, and any value other than 1 means
                // NOT_ADDED.
                int result = cursor.getInt(cursor.getColumnIndexOrThrow("result"));
                return result == 1 ? WhitelistStatus.ADDED : WhitelistStatus.NOT_ADDED;
            } else {
                return WhitelistStatus.NOT_ADDED;
            }
        }
    }

    public static class WrongXAppVersionException extends Exception {
    }

    /**
     * The checked WrongXAppVersionException is declared, so each caller catches it and shows the
     * version dialog.
     */
    @SneakyThrows
    public static void handleAddPackResult(
            int requestCode, int addPackRequestCode, int resultCode, Context context, Intent intent) throws WrongXAppVersionException {
        // Unrelated request codes, non-cancelled results, a null intent and an empty
        // validation_error extra all return without logging.
        if (requestCode != addPackRequestCode) {
            return;
        }
        if (resultCode != Activity.RESULT_CANCELED) {
            return;
        }
        if (intent == null) {
            return;
        }
        String validationError = intent.getStringExtra("validation_error");
        if (validationError == null || TextUtils.isEmpty(validationError)) {
            return;
        }
        Bundle firebaseBundle = new Bundle();
        // The error is truncated to at most 100 characters, so a 250-character message is logged
        // as its first 100.
        firebaseBundle.putString(
                "validation_error",
                validationError.substring(0, Math.min(100, validationError.length())));
        FirebaseAnalytics.getInstance(context.getApplicationContext())
                .logEvent("add_pack_whatsapp_error", firebaseBundle);
        // The throw comes after logging, so the event is recorded in both cases.
        if (validationError.contains("com.whatsapp.sticker.READ")) {
            throw new WrongXAppVersionException();
        }
    }

}
