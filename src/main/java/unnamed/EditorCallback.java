/*
 * Chains consent and ad loading for the editor activity. Mode 0 takes a consent flag and requests
 * an ad with a mode 1 callback when consent is given or the consent policy allows showing. Mode 1
 * then builds the ad-view request and observes it with a load listener bound to the activity.
 */
package unnamed;

import es.garterio.emojieditor.editor.EditorActivity;

public final class EditorCallback implements Consumer {
    public final EditorActivity activity;
    public final int mode;

    public EditorCallback(EditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0:
                // Unboxing throws if null arrives in mode 0.
                Boolean consent = (Boolean) o;
                if (consent || activity.consentHelper.policy.canShow()) {

                    activity.adsHelper.requestAd(activity, new EditorCallback(activity, 1));
                }

                return;
            default:
                Throwable throwable = (Throwable) o;
                // A failure is ignored; only a successful result goes on loading.
                if (throwable == null) {
                    activity.adsHelper.createAdViewRequest(activity, EditorActivity.AD_UNIT_IDS, EditorActivity.DEFAULT_SCALES)
                            .observe(activity, new EditorLoadListener(0, activity));
                }
                return;
        }
    }
}
