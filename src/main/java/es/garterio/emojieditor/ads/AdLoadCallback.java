package es.garterio.emojieditor.ads;


import unnamed.AdEventListener;
import unnamed.AdLoadError;
import unnamed.BannerView;
import unnamed.LifecycleSource;
import unnamed.LifecycleState;

/**
 * On success it stores the loaded banner in its request; on failure it schedules a retry.
 */
public final class AdLoadCallback extends AdEventListener {
   public final BannerView adView;
   public final AdViewRequest request;

   public AdLoadCallback(AdViewRequest request, BannerView adView) {
      this.request = request;
      this.adView = adView;
   }

   @Override
   public final void onAdFailedToLoad(AdLoadError error) {
      AdViewRequest request = this.request;
      // After a failure no banner is held.
      request.setValue(null);
      // Retry in one minute
      request.nextRetryTime = System.currentTimeMillis() + 60000L;
      // The same deadline is kept in nextRetryTime, so a resume after a pause waits only the
      // remainder. The retry is posted only while the owner is resumed: none after destroy.
      LifecycleSource owner = request.lifecycleOwner;
      if (owner != null && owner.getLifecycleRegistry().state == LifecycleState.RESUMED) {
         AdViewRequest.mainHandler.postDelayed(request.retryTask, 60000L);
      }
   }

   @Override
   public final void onAdLoaded() {
      AdViewRequest request = this.request;
      BannerView current = request.getValue();
      BannerView adView = this.adView;
      // Set only when it differs from the held banner.
      if (adView != current) {
         request.setValue(adView);
      }

      LifecycleSource owner = request.lifecycleOwner;
      // A banner loaded while not resumed, or after destroy, is paused at once.
      if (owner == null || owner.getLifecycleRegistry().state != LifecycleState.RESUMED) {
         adView.pause();
      }

   }
}
