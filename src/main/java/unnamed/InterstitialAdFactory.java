/*
 * Provides the three ways a ClientOrRemoteCall obtains an interstitial ad manager. callRemote asks
 * a remote service, passing the context wrapped together with a fixed number. callLocal asks the
 * client's local creator, and createFallback reports the fallback and returns an empty manager.
 * The remote and local paths both pass the same context, ad size, ad unit id and adapter creator.
 */
package unnamed;

import android.content.Context;

public final class InterstitialAdFactory extends ClientOrRemoteCall {

    public final AdClientProvider client;
    public final Context context;
    public final AdSizeInfo adSize;
    public final String adUnitId;
    public final AdapterCreator adapterCreator;

    public InterstitialAdFactory(AdClientProvider client, Context context, AdSizeInfo adSize, String adUnitId, DefaultAdapterCreator adapterCreator) {
        this.client = client;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    @Override // unnamed.ClientOrRemoteCall
    public final Object createFallback() {
        // The fallback is reported under the "interstitial" label before the placeholder manager
        // is returned.
        AdClientProvider.reportFallback(this.context, "interstitial");
        return new EmptyAdManager();
    }

    @Override // unnamed.ClientOrRemoteCall
    public final Object callRemote(RemoteAdService service) {
        return service.newInterstitialManager(new WrappedObject(this.context), this.adSize, this.adUnitId, this.adapterCreator, 234310000);
    }

    @Override // unnamed.ClientOrRemoteCall
    public final Object callLocal() {
        // localCreator must be a LocalAdManagerCreator, or the cast fails.
        return ((LocalAdManagerCreator) this.client.localCreator).createInterstitialManager(this.context, this.adSize, this.adUnitId, this.adapterCreator, 2);
    }
}
