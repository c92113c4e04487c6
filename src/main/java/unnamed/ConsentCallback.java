/*
 * Chains two steps. The consent answer leads to an ads initialisation request whose callback is a
 * kind 1 instance of this class. That instance's result leads to the banner request, which is
 * observed through an EditorLoadListener.
 */
package unnamed;

import es.garterio.emojieditor.MainActivity;

/**
 * Main screen ad start-up. Kind 0 receives the consent answer and, when ads may be requested,
 * initialises the ads SDK; kind 1 receives the result of that initialisation and, on success,
 * puts the banner on screen.
 */
public final class ConsentCallback implements Consumer {
    public final MainActivity activity;
    public final int kind;

    public ConsentCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                Boolean consent = (Boolean) o;
                // Ads are initialised when the user consented, or when the consent policy allows
                // showing them anyway.
                if (consent || activity.consentHelper.policy.canShow()) {
                    activity.adViewManager.requestAd(activity, new ConsentCallback(activity, 1));
                }
                return;
            default:
                Throwable throwable = (Throwable) o;
                // A null throwable is the success signal; on failure nothing is shown.
                if (throwable == null) {
                    activity.adViewManager.createAdViewRequest(activity, MainActivity.bannerStyleIds, MainActivity.bannerStyleScales)
                            .observe(activity, new EditorLoadListener(1, activity));
                }
                return;
        }
    }
}
