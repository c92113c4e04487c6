/*
 * Declares a binder-facing contract, as it extends IInterface. It groups lifecycle calls
 * (initialize, pause, resume, stop, reset, destroy, dismiss), load calls that take a WrappedObject
 * plus request data, an ad unit id and a listener or callback, and getters for controller,
 * tracker, wrapper, SDK, settings, adapter and video info. Only signatures appear, so ordering and
 * threading rules come from whatever implements it.
 */
package unnamed;

import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

public interface AdLoaderBuilderCreator extends IInterface {

    void initialize();

    VideoControllerInfo getVideoController();

    void attachTo(WrappedObject wrapper);

    boolean isLoading();

    boolean isReady();

    void stop();

    void pause();

    void resume();

    void destroy(WrappedObject wrapper);

    void dismiss(WrappedObject wrapper);

    void setImmersiveMode(boolean enabled);

    void setUserId(AdRequestInfo request, String userId);

    /**
     * loadFromSource and loadRewardedAd have identical parameter lists, and getSdkInfo and
     * getMetadata share a return type, so the compiler cannot catch a call to the wrong one.
     */
    void loadFromSource(WrappedObject wrapper, AdSizeInfo adSize, AdRequestInfo request, String adUnitId,
                        String payload, AdapterListener listener);

    void showAd(WrappedObject wrapper);

    /**
     * items is a raw List here and in loadAdsFromList, so element types are not checked at compile
     * time.
     */
    void loadAdsBatch(WrappedObject wrapper, BatchCallback callback, List items);

    void loadAdsFromList(WrappedObject wrapper, AdapterCallback callback, List items);

    TrackerInfo getTracker();

    void loadBannerAd(WrappedObject wrapper, AdRequestInfo request, AdapterCallback callback, String adUnitId);

    void loadAppOpenAd(WrappedObject wrapper, AdRequestInfo request, String adUnitId, AdapterListener listener);

    WrappedObject getWrapper();

    SdkVersionInfo getSdkInfo();

    SdkVersionInfo getMetadata();

    AdapterSettings getSettings();

    void reset();

    void loadRewardedAd(WrappedObject wrapper, AdSizeInfo adSize, AdRequestInfo request, String adUnitId,
                        String payload, AdapterListener listener);

    void loadRewardedVideo(WrappedObject wrapper, AdRequestInfo request, String adUnitId, AdapterListener listener);

    void loadInterstitialAd(WrappedObject wrapper, AdRequestInfo request, String adUnitId, AdapterListener listener);

    void loadNativeAdWithOptions(WrappedObject wrapper, AdRequestInfo request, String adUnitId, String payload,
                                 AdapterListener listener);

    void loadNativeAd(WrappedObject wrapper, AdRequestInfo request, String adUnitId, String payload,
                      AdapterListener listener, NativeAdOptionsInfo options, ArrayList items);

    AdapterInfo getAdapterInfo();

    VideoInfo getVideoInfo();
}
