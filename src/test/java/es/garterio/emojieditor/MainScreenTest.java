/*
 * Starts MainActivity under Robolectric and checks what the first screens and the startup work
 * leave behind. One test follows the splash to the pack list, the session counter and the pruning
 * of temp files by age, and also draws two ShadowView sizes on one canvas. The other presets the
 * review and session counters through EmojiEditorApp, then calls start() twice. It checks that a
 * failed review resets its counter and that the notification permission is asked only in the later
 * session.
 */
package es.garterio.emojieditor;

import static es.garterio.emojieditor.TestSupport.texts;
import static es.garterio.emojieditor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import org.robolectric.RuntimeEnvironment;

import com.google.android.play.core.review.ReviewException;

import es.garterio.emojieditor.db.EmojiEditorDatabase;
import es.garterio.emojieditor.ui.common.ShadowView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.CacheDirs;
import unnamed.FragmentRegistry;
import unnamed.LifecycleState;
import unnamed.PushClient;
import unnamed.PushNotifications;
import unnamed.PushProvider;
import unnamed.SplashFragment;
import unnamed.StickerPackFragment;

/** The app starts, MainActivity goes from the splash to the pack list, and the start prompts run. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Cast to EmojiEditorApp to reach its named counters, which both tests read and set.
     */
    private final EmojiEditorApp app = (EmojiEditorApp) RuntimeEnvironment.getApplication();

    @Before
    public void freshDatabase() {
        EmojiEditorDatabase.instance = null; // the process-wide database would outlive the test's app
    }

    /**
     * Builds and sets up a MainActivity, then waits until the pack list is the current fragment
     * and the splash is no longer registered; both must hold, since the tag alone doesn't show
     * that the splash is gone.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        until("the pack list", () -> StickerPackFragment.TAG.equals(activity.currentFragmentTag)
                && activity.fragmentHost.getManager().findByTag(SplashFragment.TAG) == null, 5000);
        return activity;
    }

    @Test
    public void startShowsSplashThenPackListAndClearsOldTempFiles() throws Exception {
        File old = new File(CacheDirs.getTempDir(app), "old.webp");
        File recent = new File(CacheDirs.getTempDir(app), "recent.webp");
        // createNewFile returns false for a file that already exists, so files left from an
        // earlier run fail here instead of skewing the ages.
        assertTrue(old.createNewFile() && recent.createNewFile());
        long now = System.currentTimeMillis();
        // 25 hours (90,000,000 ms) and 23 hours (82,800,000 ms) fall on either side of one day, so
        // only the older file should be pruned.
        old.setLastModified(now - 25 * 3600_000L);
        recent.setLastModified(now - 23 * 3600_000L);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentRegistry fm = activity.fragmentHost.getManager();
        // Right after setup the splash is current and registered; the list comes later.
        assertEquals(SplashFragment.TAG, activity.currentFragmentTag);
        assertNotNull(fm.findByTag(SplashFragment.TAG));

        until("the pack list", () -> StickerPackFragment.TAG.equals(activity.currentFragmentTag)
                && fm.findByTag(SplashFragment.TAG) == null, 5000);
        StickerPackFragment list = (StickerPackFragment) fm.findByTag(StickerPackFragment.TAG);
        assertFalse(list.hidden);
        assertEquals(LifecycleState.RESUMED, list.fragmentLifecycle.getState());
        assertTrue(texts(activity.findViewById(R.id.fragment_container)).contains("Emoji Editor"));
        // The first start counts one session.
        assertEquals(1, app.getCounter("session"));
        // The pruning is waited for rather than asserted at once, and the recent file must survive
        // it.
        until("the day-old temp file to go", () -> !old.exists(), 3000);
        assertTrue(recent.exists());

        // two shadows of one gravity and two sizes each draw at their own size
        ShadowView small = new ShadowView(activity, null), large = new ShadowView(activity, null);
        small.layout(0, 0, 100, 8);
        large.layout(0, 0, 300, 16);
        // A 300x16 canvas is big enough for the larger view; both views draw on it in turn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 16, Bitmap.Config.ARGB_8888));
        small.draw(canvas);
        large.draw(canvas);
        // Checked after the large view has drawn, so bounds left at the larger size would show up
        // here.
        assertEquals(new Rect(0, 0, 100, 8), small.getBackground().getBounds());
    }

    @Test
    public void reviewFailsWithoutPlayStoreThenNotificationPermissionAtFifthSession() {
        // The notification request count lives on the PushClient behind PushProvider.client.
        PushNotifications push = ((PushClient) PushProvider.client.getValue()).getNotifications();
        // Read as a baseline, so only the requests made during this test are counted.
        int asked = push.permissionRequests;
        app.setCounter(3, "review");
        app.setCounter(3, "session");

        start(); // session 4, review due: it fails (no Play Store)
        until("the review failure", () -> ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(l -> l.throwable instanceof ReviewException), 3000);
        // The failed review sets its counter back to 0, and no permission is asked in that
        // session.
        assertEquals(0, app.getCounter("review"));
        assertEquals(asked, push.permissionRequests);

        start(); // session 5, no review due
        assertEquals(5, app.getCounter("session"));
        // The permission is requested exactly once, in the fifth session.
        assertEquals(asked + 1, push.permissionRequests);
    }
}
