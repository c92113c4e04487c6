/*
 * Ties one banner ad to an activity lifecycle and publishes the loaded view as LiveData. On resume
 * it resumes the current banner or, if there is none, loads once the deadline in nextRetryTime has
 * passed. On pause it cancels any posted retry and pauses the banner; on destroy it destroys the
 * banner, detaches and clears the value. Each banner is handed to AdLoadCallback, which sets the
 * value on success or schedules AdRetryTask on failure.
 */
package es.garterio.emojieditor.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import es.garterio.emojieditor.EmojiEditorApp;

import unnamed.AdRequestParams;
import unnamed.AdSizeSpec;
import unnamed.BannerView;
import unnamed.BaseActivity;
import unnamed.EventObserver;
import unnamed.LifecycleEvent;
import unnamed.LifecycleSource;
import unnamed.RequestOptions;

class AdViewRequest extends androidx.lifecycle.LiveData<BannerView> implements EventObserver {
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());
   public final AdRetryTask retryTask = new AdRetryTask(this);
   public final Context context;
   public final String adUnitId;
   /**
    * Wall-clock deadline in ms, where 0 means no wait. Example: a failure at t sets t+60 s; after
    * a pause at t+20 s, the next resume waits the remaining 40 s.
    */
   public long nextRetryTime;
   public LifecycleSource lifecycleOwner;

   public AdViewRequest(BaseActivity lifecycleOwner, EmojiEditorApp context, String adUnitId) {
      this.lifecycleOwner = lifecycleOwner;
      this.context = context;
      this.adUnitId = adUnitId;
      lifecycleOwner.activityLifecycle.addObserver(this);
   }

   @Override
   public final void onEvent(LifecycleSource source, LifecycleEvent event) {
      if (event == LifecycleEvent.ON_DESTROY) {
         if (this.getValue() != null) {
            this.getValue().destroy();
         }

         this.lifecycleOwner.getLifecycleRegistry().removeObserver(this);
         this.lifecycleOwner = null;
         this.setValue(null);
      } else {
         AdRetryTask retry = this.retryTask;
         Handler handler = mainHandler;
         if (event == LifecycleEvent.ON_RESUME) {
            if (this.getValue() != null) {
               this.getValue().resume();
            } else {
               // Wait out the remaining retry delay before loading again
               long now = System.currentTimeMillis();
               long remaining = this.nextRetryTime - now;
               if (remaining > 0L) {
                  handler.postDelayed(retry, remaining);
               } else {
                  this.loadAd();
               }
            }
         } else if (event == LifecycleEvent.ON_PAUSE) {
            // Cancels the pending retry so no load starts while paused; resume posts it again for
            // the remaining time.
            handler.removeCallbacks(retry);
            if (this.getValue() != null) {
               this.getValue().pause();
            }
         }
      }

   }

   public final void loadAd() {
      try {
         BannerView adView = new BannerView(this.context);
         adView.setAdUnitId(this.adUnitId);
         adView.setAdSize(AdSizeSpec.defaultSize);
         adView.setVisibility(View.GONE);
         adView.setAdListener(new AdLoadCallback(this, adView));
         adView.load(new AdRequestParams(new RequestOptions(23)));
      } catch (Exception e) {
      }

   }
}
