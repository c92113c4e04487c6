/*
 * Drives MainActivity's add-to-WhatsApp flow end to end. One pack is seeded in the app's database.
 * A WhatsApp package is registered with Robolectric's package manager: an exported activity
 * filters the enable action, and a provider answers the whitelist query from the whitelisted flag.
 * Each test clicks an add button, and answer checks the request intent and feeds back a result
 * with a validation error through ShadowActivity. TestSupport.until then waits for the app's
 * reaction: a toast, the version dialog, or a reloaded list without the add button. whitelisted is
 * set to 1 just before each OK answer.
 */
package es.garterio.emojieditor;

import static es.garterio.emojieditor.TestSupport.texts;
import static es.garterio.emojieditor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import es.garterio.emojieditor.db.EmojiEditorDatabase;
import es.garterio.emojieditor.model.StickerPack;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A pack goes to WhatsApp (played here by an activity and a whitelist provider) and its answer is taken. */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppTest {
    @Before
    public void freshDatabase() {
        EmojiEditorDatabase.instance = null; // the process-wide database would outlive the test's app
    }

    /**
     * Both the fake activity's intent filter and the checks in answer use this action.
     */
    static final String ACTION = "com.whatsapp.intent.action.ENABLE_STICKER_PACK";
    /**
     * The provider can be queried from the app's background threads while the test thread changes
     * it, hence volatile; the value 0 or 1 becomes the result column.
     */
    static volatile int whitelisted;

    /** WhatsApp's whitelist check: one row, result = whitelisted. */
    public static class Whitelist extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * All arguments are ignored and the flag is read at query time, so changing whitelisted
         * affects later queries without registering the provider again.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"result"});
            c.addRow(new Object[]{whitelisted});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * This is the same Application the activities built in these tests run in, so database,
     * package manager and toasts are shared with them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Until this runs, no com.whatsapp package is known. It registers the package first, then the
     * activity and its filter, then the provider. The provider is also created, so that its
     * authority resolves to a live Whitelist instance.
     */
    private void installWhatsApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.whatsapp";
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName add = new ComponentName("com.whatsapp", "com.whatsapp.AddStickerPack");
        // Exported, so an intent from the app's package is allowed to start it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(add).exported = true;
        IntentFilter filter = new IntentFilter(ACTION);
        // Implicit activity resolution only matches filters that carry CATEGORY_DEFAULT, so
        // without it the action would not resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(add, filter);
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.whatsapp.provider.sticker_whitelist_check";
        provider.packageName = "com.whatsapp";
        provider.name = Whitelist.class.getName();
        provider.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addOrUpdateProvider(provider);
        // create(provider) attaches the ProviderInfo and registers the instance under its
        // authority, so queries the app makes through its ContentResolver reach Whitelist.
        Robolectric.buildContentProvider(Whitelist.class).create(provider);
    }

    /**
     * Only names are stored, one tray image and three sticker files, and no image files are
     * written. The returned object is the one inserted, so answer checks the request against its
     * identifier and name.
     */
    private StickerPack seedPack() {
        StickerPack pack = StickerPack.createEmpty("Cats", "Ana");
        pack.trayImageFile = "tray.png";
        pack.stickers.addAll(Arrays.asList("a.webp", "b.webp", "c.webp"));
        EmojiEditorDatabase.getInstance(app).packDao().insert(pack);
        return pack;
    }

    /**
     * Looked up in the current view tree on each call: the result is null until a row is shown,
     * and with one seeded pack the first match is that pack's row.
     */
    private static View addButton(Activity activity) {
        return activity.findViewById(R.id.add_to_whatsapp);
    }

    /** WhatsApp takes the request just sent (checking what it carries) and answers it. */
    private static void answer(Activity activity, int requestCode, StickerPack pack, int result, String validationError) {
        // peek only waits for a request without taking it; the get on the next line consumes it,
        // so each answer handles exactly one request.
        until("the request to WhatsApp", () -> shadowOf(activity).peekNextStartedActivityForResult() != null, 5000);
        IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ACTION, sent.intent.getAction());
        // For example, a request code of 0x10002 masks to 2.
        assertEquals(requestCode, sent.requestCode & 0xffff); // the fragment host keeps its own index in the high bits
        assertEquals(pack.identifier, sent.intent.getStringExtra("sticker_pack_id"));
        assertEquals("es.garterio.emojieditor.stickercontentprovider", sent.intent.getStringExtra("sticker_pack_authority"));
        assertEquals(pack.name, sent.intent.getStringExtra("sticker_pack_name"));
        // Delivers the result to the activity's onActivityResult; a null validationError becomes a
        // null string extra.
        shadowOf(activity).receiveResult(sent.intent, result, new Intent().putExtra("validation_error", validationError));
    }

    private void closeVersionDialog() {
        // The dialog must be showing and contain the add_error_message text. It is dismissed, so
        // that later isShowing checks on the latest dialog see it closed.
        until("version dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.add_error_message)));
        dialog.dismiss();
    }

    @Test
    public void addFromListMenu() {
        StickerPack pack = seedPack();
        whitelisted = 0;
        // With this on, starting an activity that nothing resolves throws
        // ActivityNotFoundException instead of being recorded, so before installWhatsApp no
        // WhatsApp activity can be reached.
        shadowOf(app).checkActivities(true);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits 10 s because the list is filled after work on background threads.
        until("pack row", () -> addButton(activity) != null && addButton(activity).isShown(), 10000);

        // No WhatsApp: a toast says so.
        addButton(activity).performClick();
        assertEquals(app.getString(R.string.no_xapp), ShadowToast.getTextOfLatestToast());

        // WhatsApp refuses: a READ-permission validation error shows the version dialog, another one nothing.
        installWhatsApp();
        addButton(activity).performClick();
        // Requests from the list use code 2; those from the pack screen use 200.
        answer(activity, 2, pack, Activity.RESULT_CANCELED, "Permission denied: com.whatsapp.sticker.READ");
        closeVersionDialog();
        addButton(activity).performClick();
        answer(activity, 2, pack, Activity.RESULT_CANCELED, "sticker pack has too few stickers");
        // The second refusal gets 300 ms to show something. The latest dialog is still the one
        // dismissed above unless a new one appeared, so not showing means no new dialog.
        TestSupport.settle(300);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // WhatsApp adds it: the list reloads and the row no longer offers the add button.
        addButton(activity).performClick();
        // Set before answering, so any whitelist query made in response to RESULT_OK gets 1.
        whitelisted = 1;
        answer(activity, 2, pack, Activity.RESULT_OK, null);
        // GONE specifically, not just invisible: the row must stop taking space for the button.
        until("row marked added", () -> addButton(activity).getVisibility() == View.GONE, 10000);
    }

    @Test
    public void addWhenLeavingPackScreen() {
        StickerPack pack = seedPack();
        whitelisted = 0;
        installWhatsApp();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two rounds on the same activity, a refusal and then a success. After the refusal the
        // list shows the add button again, and after the success it does not, which is what the
        // final wait checks.
        for (int result : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            until("pack row", () -> addButton(activity) != null && addButton(activity).isShown(), 10000);
            ((View) addButton(activity).getParent().getParent()).performClick();
            until("pack screen", () -> activity.findViewById(R.id.add_button).isShown(), 10000);
            activity.findViewById(R.id.add_button).performClick();
            if (result == Activity.RESULT_CANCELED) {
                // Refused for an old WhatsApp: the version dialog, and back to the list.
                answer(activity, 200, pack, result, "Permission denied: com.whatsapp.sticker.READ");
                closeVersionDialog();
            } else {
                // Added: back on the list, which is reloaded and no longer offers the add button.
                whitelisted = 1;
                answer(activity, 200, pack, result, null);
            }
            // isShown is false for GONE or INVISIBLE views and for any view under a hidden
            // ancestor, so this passes once the pack screen is no longer on screen. The list's
            // button must then match the round: shown after a refusal, hidden after a success.
            until("back on the list", () -> !activity.findViewById(R.id.add_button).isShown()
                    && addButton(activity).isShown() == (result == Activity.RESULT_CANCELED), 10000);
        }
    }
}
