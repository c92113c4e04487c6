/*
 * Creates and loads mediated ads in one of three formats, chosen by adType: 0 is app open, 1 is
 * interstitial, and every other value is rewarded. requestAd first applies the response's adapter
 * setting and then calls the format's load method on the adapter. It passes the server parameters
 * as a string, the request parcel, a context wrapper, a load callback bound to the wrapper, and
 * the wrapper's listener as the adapter callback. createAd builds a per-request component from the
 * builder held in component, collects its listener sets into an event relay handed to the
 * wrapper's listener, and returns the built ad.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzfev;

public final class AdTypeDispatcher implements MediationAdLoader {

    /**
     * Read by both methods, so a value such as 2 or -1 takes the rewarded path in each.
     */
    public final int adType;

    /**
     * Used only by requestAd, which wraps it in a new WrappedContext on every load call.
     */
    public final Context context;

    /**
     * Must be an AppOpenAdBuilderImpl when adType is 0, an InterstitialAdBuilder when it is 1, and
     * a RewardedAdBuilderImpl otherwise, or the cast in createAd throws ClassCastException.
     */
    public final Object component;

    public AdTypeDispatcher(int adType, Context context, Object component) {

        this.adType = adType;
        this.context = context;
        this.component = component;
    }

    /**
     * Each call builds a fresh ad component, so two calls with the same wrapper produce two
     * components that share the builder's root.
     */
    @Override
    public final Object createAd(AdRequestContext requestContext, AdResponse response, AdapterWrapper adapterWrapper) {
        int type = this.adType;

        switch (type) {
            case 0: {
                MediationAdapter adapter = (MediationAdapter) adapterWrapper.adapter;
                // The MediationInfo starts without listeners; its eventListeners field is filled
                // only after the component exists.
                MediationInfo mediationInfo = new MediationInfo(response, adapter, AdFormatType.APP_OPEN_AD);
                String adapterName = adapterWrapper.adapterName;
                AdRequestModule requestModule = new AdRequestModule(requestContext, response, adapterName);
                AdEventModule eventModule = new AdEventModule(mediationInfo, 17, null);
                // Only the app-open path passes a RequestConfig, built from the response's timeout
                // in seconds.
                RequestConfig requestConfig = new RequestConfig(response.timeoutSeconds, 5);

                // component must be an AppOpenAdBuilderImpl; the cast checks that at runtime.
                AppOpenAdBuilderImpl builder = (AppOpenAdBuilderImpl) this.component;
                // The new component is built from the builder's root and parent, so per-request
                // modules sit on top of state that the builder shares.
                AdsComponent root = builder.root;
                AppOpenAdBuilderImpl parent = builder.parent;
                AppOpenAdComponent adComponent = new AppOpenAdComponent(root, parent, requestModule, eventModule, requestConfig);
                InstanceProvider adEventProvider = adComponent.adEventListeners;
                // This reads the same provider as the adEventListeners local below, so
                // MediationInfo and the relay draw their ad-event listeners from one source.
                mediationInfo.eventListeners = (AdEventListenerSet) adEventProvider.get();
                // The same listener object is cast to EventRelayReceiver here and to
                // AdapterCallback in requestAd, so it must implement both types.
                EventRelayReceiver relayReceiver = (EventRelayReceiver) adapterWrapper.listener;
                ClickListenerSet clickListeners = (ClickListenerSet) adComponent.clickListeners.get();
                ImpressionListenerSet impressionListeners = (ImpressionListenerSet) adComponent.impressionListeners.get();
                AdEventListenerSet adEventListeners = (AdEventListenerSet) adEventProvider.get();
                OpenListenerSet openListeners = (OpenListenerSet) adComponent.openListeners.get();
                CloseListenerSet closeListeners = (CloseListenerSet) adComponent.closeListeners.get();
                // Adapter listeners come from the parent builder rather than the per-request
                // component; the interstitial path reaches them through adComponent.parent.
                AdapterListenerSet adapterListeners = (AdapterListenerSet) parent.adapterListeners.get();
                LoadListenerSet loadListeners = (LoadListenerSet) adComponent.loadListeners.get();
                RevenueListenerSet revenueListeners = (RevenueListenerSet) adComponent.revenueListeners.get();
                VideoListenerSet videoListeners = (VideoListenerSet) adComponent.videoListeners.get();
                AppEventListenerSet appEventListeners = (AppEventListenerSet) adComponent.appEventListeners.get();
                // The ten sets are passed by position, so their order must match the AdEventRelay
                // constructor.
                relayReceiver.setEventRelay(new AdEventRelay(clickListeners, impressionListeners, adEventListeners, openListeners,
                        closeListeners, adapterListeners, loadListeners, revenueListeners, videoListeners, appEventListeners));
                return adComponent.buildAd();
            }
            case 1: {
                MediationAdapter adapter = (MediationAdapter) adapterWrapper.adapter;
                MediationInfo mediationInfo = new MediationInfo(response, adapter, AdFormatType.INTERSTITIAL);
                String adapterName = adapterWrapper.adapterName;
                AdRequestModule requestModule = new AdRequestModule(requestContext, response, adapterName);
                AdEventModule eventModule = new AdEventModule(mediationInfo, 17, null);

                // The interstitial builder constructs the component itself from the two modules;
                // unlike app open, no RequestConfig is involved.
                InterstitialAdComponent adComponent = ((InterstitialAdBuilder) this.component).build(requestModule, eventModule);
                InstanceProvider adEventProvider = adComponent.adEventListeners;
                mediationInfo.eventListeners = (AdEventListenerSet) adEventProvider.get();
                EventRelayReceiver relayReceiver = (EventRelayReceiver) adapterWrapper.listener;
                ClickListenerSet clickListeners = (ClickListenerSet) adComponent.clickListeners.get();
                ImpressionListenerSet impressionListeners = (ImpressionListenerSet) adComponent.impressionListeners.get();
                AdEventListenerSet adEventListeners = (AdEventListenerSet) adEventProvider.get();
                OpenListenerSet openListeners = (OpenListenerSet) adComponent.openListeners.get();
                CloseListenerSet closeListeners = (CloseListenerSet) adComponent.closeListeners.get();
                AdapterListenerSet adapterListeners = (AdapterListenerSet) adComponent.parent.adapterListeners.get();
                LoadListenerSet loadListeners = (LoadListenerSet) adComponent.loadListeners.get();
                RevenueListenerSet revenueListeners = (RevenueListenerSet) adComponent.revenueListeners.get();
                VideoListenerSet videoListeners = (VideoListenerSet) adComponent.videoListeners.get();
                AppEventListenerSet appEventListeners = (AppEventListenerSet) adComponent.appEventListeners.get();
                relayReceiver.setEventRelay(new AdEventRelay(clickListeners, impressionListeners, adEventListeners, openListeners,
                        closeListeners, adapterListeners, loadListeners, revenueListeners, videoListeners, appEventListeners));
                return adComponent.buildAd();
            }
            default: {
                MediationAdapter adapter = (MediationAdapter) adapterWrapper.adapter;
                MediationInfo mediationInfo = new MediationInfo(response, adapter, AdFormatType.REWARDED);
                String adapterName = adapterWrapper.adapterName;
                AdRequestModule requestModule = new AdRequestModule(requestContext, response, adapterName);
                // Rewarded ads take a RewardedEventModule that is built from the MediationInfo
                // alone, with no extra arguments.
                RewardedEventModule eventModule = new RewardedEventModule(mediationInfo);

                RewardedAdBuilderImpl builder = (RewardedAdBuilderImpl) this.component;
                AdsComponent root = builder.root;
                RewardedAdBuilderImpl parent = builder.parent;
                RewardedAdComponent adComponent = new RewardedAdComponent(root, parent, requestModule, eventModule);
                InstanceProvider adEventProvider = adComponent.adEventListeners;
                mediationInfo.eventListeners = (AdEventListenerSet) adEventProvider.get();
                EventRelayReceiver relayReceiver = (EventRelayReceiver) adapterWrapper.listener;
                ClickListenerSet clickListeners = (ClickListenerSet) adComponent.clickListeners.get();
                ImpressionListenerSet impressionListeners = (ImpressionListenerSet) adComponent.impressionListeners.get();
                AdEventListenerSet adEventListeners = (AdEventListenerSet) adEventProvider.get();
                OpenListenerSet openListeners = (OpenListenerSet) adComponent.openListeners.get();
                CloseListenerSet closeListeners = (CloseListenerSet) adComponent.closeListeners.get();
                AppEventListenerSet appEventListeners = (AppEventListenerSet) adComponent.appEventListeners.get();
                AdapterListenerSet adapterListeners = (AdapterListenerSet) parent.adapterListeners.get();
                RevenueListenerSet revenueListeners = (RevenueListenerSet) adComponent.revenueListeners.get();
                LoadListenerSet loadListeners = (LoadListenerSet) adComponent.loadListeners.get();
                // The reward listener set exists only on this path, and it is the eleventh set
                // handed to the relay.
                RewardListenerSet rewardListeners = (RewardListenerSet) adComponent.rewardListeners.get();
                VideoListenerSet videoListeners = (VideoListenerSet) adComponent.videoListeners.get();
                // RewardedAdEventRelay takes its sets in its own order, with app events sixth and
                // adapter listeners seventh, which differs from AdEventRelay.
                relayReceiver.setEventRelay(new RewardedAdEventRelay(clickListeners, impressionListeners, adEventListeners, openListeners,
                        closeListeners, appEventListeners, adapterListeners, revenueListeners, loadListeners, rewardListeners, videoListeners));
                return adComponent.buildAd();
            }
        }
    }

    /**
     * Starts the adapter's load. Only RemoteException is caught; it is logged and rethrown wrapped
     * in the checked zzfev, while a failed cast propagates unchanged.
     */
    @Override
    public final void requestAd(AdRequestContext requestContext, AdResponse response, AdapterWrapper adapterWrapper) throws zzfev {
        int type = this.adType;
        switch (type) {
            case 0:
                try {
                    ((MediationAdapter) adapterWrapper.adapter).applyAdapterSetting(response.adapterSetting);
                    String serverParameters = response.serverParameters.toString();
                    WrappedContext wrappedContext = new WrappedContext(this.context);
                    // The load callback keeps the wrapper, so load results can be tied back to
                    // this adapter.
                    AppOpenLoadCallback loadCallback = new AppOpenLoadCallback(adapterWrapper);
                    ((MediationAdapter) adapterWrapper.adapter).loadAppOpenAd(response.adRequest, serverParameters,
                            ((AdConfig) requestContext.request.config).requestParcel, wrappedContext, loadCallback,
                            (AdapterCallback) adapterWrapper.listener);
                    return;
                } catch (RemoteException e) {
                    ErrorReporter.logRemoteFailure();
                    // The RemoteException is kept as the cause of the zzfev.
                    throw new zzfev(e);
                }
            case 1:
                try {
                    ((MediationAdapter) adapterWrapper.adapter).applyAdapterSetting(response.adapterSetting);
                    String serverParameters = response.serverParameters.toString();
                    WrappedContext wrappedContext = new WrappedContext(this.context);
                    InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(adapterWrapper);
                    ((MediationAdapter) adapterWrapper.adapter).loadInterstitialAd(response.adRequest, serverParameters,
                            ((AdConfig) requestContext.request.config).requestParcel, wrappedContext, loadCallback,
                            (AdapterCallback) adapterWrapper.listener);
                    return;
                } catch (RemoteException e) {
                    ErrorReporter.logRemoteFailure();
                    throw new zzfev(e);
                }
            default:
                try {
                    ((MediationAdapter) adapterWrapper.adapter).applyAdapterSetting(response.adapterSetting);
                    // A format of 3 loads a rewarded interstitial, and any other format value
                    // loads a plain rewarded ad; both use RewardedLoadCallback.
                    if (((AdConfig) requestContext.request.config).formatOptions.format == 3) {
                        MediationAdapter adapter = (MediationAdapter) adapterWrapper.adapter;
                        adapter.loadRewardedInterstitialAd(response.adRequest, response.serverParameters.toString(),
                                ((AdConfig) requestContext.request.config).requestParcel, new WrappedContext(this.context),
                                new RewardedLoadCallback(adapterWrapper), (AdapterCallback) adapterWrapper.listener);
                        return;
                    } else {
                        MediationAdapter adapter = (MediationAdapter) adapterWrapper.adapter;
                        adapter.loadRewardedAd(response.adRequest, response.serverParameters.toString(),
                                ((AdConfig) requestContext.request.config).requestParcel, new WrappedContext(this.context),
                                new RewardedLoadCallback(adapterWrapper), (AdapterCallback) adapterWrapper.listener);
                        return;
                    }
                } catch (RemoteException e) {
                    // As for the other formats, the caller learns of the failure.
                    ErrorReporter.logRemoteFailure();
                    throw new zzfev(e);
                }
        }
    }
}
