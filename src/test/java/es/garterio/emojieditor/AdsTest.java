/*
 * Robolectric tests of the ads. On the main screen a failed banner is hidden and requested again
 * one minute later. Creating a second pack shows the interstitial loaded during the first creation
 * and then loads a replacement. The editor shows a banner unless started with no_ads, and once
 * destroyed it schedules no retry. Each test clears the shared database first, and most waits poll
 * with until up to a time limit.
 */
package es.garterio.emojieditor;

import static es.garterio.emojieditor.TestSupport.settle;
import static es.garterio.emojieditor.TestSupport.texts;
import static es.garterio.emojieditor.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import es.garterio.emojieditor.db.EmojiEditorDatabase;
import es.garterio.emojieditor.editor.EditorActivity;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AdEventListener;
import unnamed.AdLoadError;
import unnamed.BannerView;
import unnamed.EditPackFragment;
import unnamed.FullscreenAdImpl;
import unnamed.LoadState;
import unnamed.StickerPackFragment;

/** The banner after consent (retried after a failure), interstitial on pack creation, editor banner unless no_ads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {
    @Before
    public void freshDatabase() {
        EmojiEditorDatabase.instance = null; // the process-wide database would outlive the test's app
    }

    /**
     * Polls up to 5000 ms for the ad container to be visible with text containing "Ad", which is
     * how a loaded banner is recognised.
     */
    private static ViewGroup banner(Activity activity) {
        ViewGroup ads = activity.findViewById(R.id.ad_container);
        until("the banner", () -> ads.getVisibility() == View.VISIBLE && texts(ads).contains("Ad"), 5000);
        return ads;
    }

    @Test
    public void bannerAfterConsentIsTriedAgainAMinuteAfterAFailure() {
        MainActivity activity = MainScreenTest.start();
        ViewGroup ads = banner(activity);
        // The first child is the banner that is currently loaded; its listener is used below to
        // deliver a failure.
        BannerView loaded = (BannerView) ads.getChildAt(0);

        // The failure is delivered by calling the banner's listener directly.
        loaded.adListener.onAdFailedToLoad(new AdLoadError(3, "No fill")); // the ad network's answer
        // A failed banner hides the container at once.
        assertEquals(View.GONE, ads.getVisibility());
        // At 59 seconds the retry has not fired yet; one more second reaches the one-minute mark
        // and the banner comes back.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals(View.GONE, ads.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // assertNotSame proves a new banner view replaced the failed one rather than the old one
        // being shown again.
        assertNotSame(loaded, banner(activity).getChildAt(0));
    }

    /**
     * Drives the create-pack dialog: click, allow 200 ms, fill both fields of the latest dialog,
     * confirm, then wait up to 3000 ms for the pack screen's tag.
     */
    private static void createPack(MainActivity activity, String name) {
        activity.findViewById(R.id.create_pack).performClick();
        settle(200);
        // Relies on the create click having opened the most recent dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        ((EditText) dialog.findViewById(R.id.author)).setText("Ana");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("the pack screen", () -> EditPackFragment.TAG.equals(activity.currentFragmentTag), 3000);
    }

    @Test
    public void creatingAPackRunsTheInterstitialThenOpensThePackScreen() {
        MainActivity activity = MainScreenTest.start();
        createPack(activity, "Cats"); // no ad loaded yet: the first creation asks the ads SDK for one
        // The interstitial counts as ready only when the loader reports LOADED; its ad object is
        // kept to check later that it was shown exactly once.
        until("the interstitial loaded", () -> activity.loader.state == LoadState.LOADED, 3000);
        FullscreenAdImpl ad = (FullscreenAdImpl) activity.loader.ad;

        // Going back to the pack list makes the create button reachable again.
        activity.onBackPressed();
        until("the pack list", () -> StickerPackFragment.TAG.equals(activity.currentFragmentTag), 3000);
        createPack(activity, "Dogs");
        // After the second creation, the kept ad must have one show and a different ad must be
        // loaded in its place.
        until("the interstitial shown and replaced", () -> ad.shows == 1 && activity.loader.ad != ad
                && activity.loader.state == LoadState.LOADED, 3000);
        // The pack screen must still open after the interstitial and show the new pack's name.
        until("the new pack's name", () -> texts(activity.findViewById(R.id.fragment_container)).contains("Dogs"), 3000);
    }

    @Test
    public void editorShowsTheBannerUnlessOpenedWithNoAds() {
        // Without the no_ads extra the editor loads a banner.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class);
        ActivityController<EditorActivity> editor = Robolectric.buildActivity(EditorActivity.class, intent).setup();
        // The listener is kept so a failure can be delivered after the activity has been
        // destroyed.
        AdEventListener listener = ((BannerView) banner(editor.get()).getChildAt(0)).adListener;

        // a failure that arrives after the editor is gone schedules no retry
        editor.pause().stop().destroy();
        // Records the latest scheduled main-looper time; if it is unchanged after the failure, no
        // delayed retry was posted.
        Duration last = ShadowLooper.shadowMainLooper().getLastScheduledTaskTime();
        listener.onAdFailedToLoad(new AdLoadError(3, "No fill"));
        assertEquals(last, ShadowLooper.shadowMainLooper().getLastScheduledTaskTime());

        // A copy of the intent with no_ads set; after one second of settling, the container must
        // have no children at all.
        EditorActivity noAds = Robolectric.buildActivity(EditorActivity.class,
                new Intent(intent).putExtra("no_ads", true)).setup().get();
        settle(1000);
        ViewGroup ads = noAds.findViewById(R.id.ad_container);
        assertEquals(0, ads.getChildCount());
    }
}
