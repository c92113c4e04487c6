/*
 * Places an ad view into a host layout and can add a policy-checking view to the activity's
 * window. The constructor only stores its collaborators; attachAdView and addPolicyViewToWindow
 * read from them. Both methods return early when a precondition fails. The static alignment helper
 * turns a position code into RelativeLayout rules.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.zzchg;

import java.util.concurrent.Executor;

/**
 * Binds ad views to their containers and shows the policy validator view.
 */
public final class BannerAdPresenter {

    public static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_INSIDE;

    public final AdLoaderHelper adLoader;
    public final AdContainer adContainer;
    public final AdEventListener adEventListener;
    public final AdOptions adOptions;
    public final vi4 adSize;
    public final PolicyValidator policyValidator;
    public final ViewFactory viewFactory;
    public final Executor mainExecutor;
    public final Executor backgroundExecutor;
    public final AdConfig adConfig;

    public BannerAdPresenter(AdContext adLoader,
                             AdConfig adConfig,
                             AdOptions adOptions,
                             AdContainer adContainer,
                             ViewFactory viewFactory,
                             PolicyValidator policyValidator,
                             Executor backgroundExecutor,
                             MainExecutor mainExecutor,
                             AdEventListener adEventListener) {
        this.adLoader = adLoader;
        this.adConfig = adConfig;
        // The size is read from adConfig once, here, so a later reassignment of adConfig.adSize
        // does not reach this field.
        this.adSize = adConfig.adSize;
        this.adOptions = adOptions;
        this.adContainer = adContainer;
        this.viewFactory = viewFactory;
        this.policyValidator = policyValidator;
        this.backgroundExecutor = backgroundExecutor;
        this.mainExecutor = mainExecutor;
        this.adEventListener = adEventListener;
    }

    /**
     * Adds two parent-alignment rules per code: 0 top-left, 2 bottom-right, 3 bottom-left, and any
     * other value, including 1, top-right.
     */
    public static void alignRuleForPosition(RelativeLayout.LayoutParams layoutParams, int position) {
        switch (position) {
            case 0:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                return;
            case 2:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;

            case 3:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;

            default:

                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
        }
    }

    public final void addPolicyViewToWindow(AdHolder loadedAdHolder) {
        if (loadedAdHolder == null) {
            return;
        }

        View adView = loadedAdHolder.getView();
        Context context = adView.getContext();
        // Returns silently, with nothing logged, when the configured permission is not granted.
        if (!PermissionUtils.hasPermission(context, adOptions.permission)) {
            return;
        }
        // The view goes in through the context's WindowManager, and the code accepts only an
        // Activity context for that; any other context is logged and skipped.
        if (!(context instanceof Activity)) {
            AdLogger.logError("Activity context is needed for policy validator.");
            return;
        }
        PolicyValidator policyValidator = this.policyValidator;
        // Both a configured validator and a policy view on the holder are required. The view added
        // is the one validate returns, not the holder's view itself.
        if (policyValidator != null && loadedAdHolder.getPolicyView() != null) {
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                windowManager.addView(
                        policyValidator.validate(loadedAdHolder.getPolicyView(), windowManager),
                        PermissionUtils.layoutParams());
            } catch (zzchg e) {
                // The exception is only reported and not rethrown, so callers never see it.
                ErrorReporter.report();
            }
        }
    }

    /**
     * Returns false and leaves parent untouched when there is no ad view; otherwise parent ends
     * with the ad view as its only child.
     */
    public final boolean attachAdView(ViewGroup parent, boolean isAnchoring) {
        View adView;

        if (isAnchoring) {
            adView = adContainer.getAdView();
        } else {
            // The non-anchoring path reads the field directly under the container's lock instead
            // of calling getAdView.
            synchronized (adContainer) {
                adView = adContainer.adView;
            }
        }
        if (adView == null) {
            return false;
        }
        // Detaching the view from any current parent is required, because Android throws when a
        // view that already has a parent is added again.
        parent.removeAllViews();
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // The flag picks fill-the-parent or wrap-content sizing; either way the view is centered.
        FlagKey fillAdViewFlag = Constants.FILL_AD_VIEW;
        if ((Boolean) AdsFlags.instance.flags.get(fillAdViewFlag)) {
            parent.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        } else {
            parent.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return true;
    }
}
