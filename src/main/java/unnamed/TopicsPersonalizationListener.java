/*
 * When a feature flag is on, copies the ad server's is_topics_ad_personalization_allowed parameter
 * into stored preferences.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public final class TopicsPersonalizationListener implements ParamsListener {
    @Override
    public final void onParamsReceived(HashMap map) {
        if (((Boolean) AdsFlags.instance.flagStore.get(Constants.TOPICS_PERSONALIZATION_FLAG)).booleanValue() && !map.isEmpty()) {

            String topicsPersonalizationAllowed = (String) map.get("is_topics_ad_personalization_allowed");

            // A missing or empty value leaves the stored setting untouched. Otherwise parseBoolean
            // yields true only for "true", in any case, and false for any other text.
            if (!TextUtils.isEmpty(topicsPersonalizationAllowed)) {
                boolean areTopicsAllowed = Boolean.parseBoolean(topicsPersonalizationAllowed);
                GlobalConfig.instance.services.getPreferences().setTopicsAllowed(areTopicsAllowed);
            }
        }
    }
}
