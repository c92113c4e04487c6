/*
 * Builds a native ad view. It fills a shared RequestConfig with the call's spec, extras and
 * callbacks. It then wraps that config with the stored image source, session, dispatcher, tracker
 * and container into a ViewRequest, and creates and loads the resulting AdViewFactory.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;

public final class NativeAdFactory extends BaseAdFactory {

	public final SdkConfig sdkConfig;

	public final RequestConfig requestConfig;

	public final SessionRepo sessionRepo;

	public final ImageSource imageSource;

	public final EventDispatcher eventDispatcher;

	public final AdCache adCache;

	public final ViewGroup container;

	public final UsageTracker tracker;

	public final AssetStore assets;

	public final LayoutInflaterHolder layoutInflater;

	public NativeAdFactory(SdkConfig config, RequestConfig requestConfig,
			SessionRepo  sessionRepo, ImageSource imageSource,
			EventDispatcher eventDispatcher, AdCache adCache,
			ViewGroup container, UsageTracker tracker,
			AssetStore assets, LayoutInflaterHolder layoutInflater ) {
		this.sdkConfig = config;
		this.requestConfig = requestConfig;
		this.sessionRepo = sessionRepo;
		this.imageSource = imageSource;
		this.eventDispatcher = eventDispatcher;
		this.adCache = adCache;
		this.container = container;
		this.tracker = tracker;
		this.assets = assets;
		this.layoutInflater = layoutInflater;
	}

	@Override
	public final AdLoadResult createView( AdSpec config, Bundle extras,
			RequestData requestData, AdEventListener adListener )
	{
		// The same RequestConfig object is reused and changed on every call, so overlapping calls
		// overwrite each other's spec, extras and callbacks.
		RequestConfig request = requestConfig;
		request.adSpec = config;
		request.extras = extras;
		request.callbacks = new ViewCallbacks(
				adListener, requestData, assets, 11, 0 );
		FlagDefinition flag = FlagDefinitions.LAYOUT_HOLDER_ENABLED;
		// When the flag is off, layoutInflater is not touched and keeps any value set earlier.
		if ( (Boolean) AdsFlags.instance.values.get( flag ) ) {
			request.layoutInflater = layoutInflater;
		}
		// sdkConfig must be an SdkConfigImpl, or the cast throws ClassCastException.
		SdkConfigImpl  viewLibrary = (SdkConfigImpl) sdkConfig;
		ViewRequest  viewRequest = new ViewRequest();
		viewRequest.source = viewLibrary.component;
		viewRequest.params = request.build();
		viewRequest.imageSource = imageSource;
		viewRequest.sessionRepo = sessionRepo;
		viewRequest.eventDispatcher = eventDispatcher;
		viewRequest.tracker = new TrackerHolder( adCache, 0, tracker );
		viewRequest.container = new ContainerHolder( 0, container );
		AdViewFactory viewFactory =
				(AdViewFactory) viewRequest.build().factory.create();
		// prepare runs first, and its result is what load receives.
		return viewFactory.load( viewFactory.prepare() );
	}

}
