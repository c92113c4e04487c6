/*
 * Creates lifecycle-bound banner requests and starts a background ad task on the I/O executor.
 * requestAd uses the shared loading flag to decide between queuing the task and completing at
 * once. createAdViewRequest picks an ad unit id from the given style ids and ratios and returns
 * LiveData that loads its own banners.
 */
package es.garterio.emojieditor.ads;

import es.garterio.emojieditor.EmojiEditorApp;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppExecutors;
import unnamed.BackgroundTask;
import unnamed.BaseActivity;
import unnamed.Consumer;
import unnamed.ContextReference;
import unnamed.GsonTypes;

public final class AdViewManager {
   public final EmojiEditorApp app;
   public final AtomicBoolean loading = new AtomicBoolean(false);
   public final AppExecutors executors;

   public AdViewManager(EmojiEditorApp app, AppExecutors executors) {
      this.app = app;
      this.executors = executors;
   }

   public final void requestAd(BaseActivity caller, Consumer whenDone) {
      // Only the first call does the work; later calls complete at once
      if (this.loading.getAndSet(true)) {
         whenDone.accept(null);
      } else {
         this.executors.ioExecutor.execute(new BackgroundTask(this, new ContextReference(caller), caller, whenDone, 3));
      }
   }

   /**
    * styleIds and ratios are parallel arrays, like MainActivity's pairs of ad unit ids and scales.
    */
   public final androidx.lifecycle.LiveData createAdViewRequest(BaseActivity lifecycleOwner, int[] styleIds, float[] ratios) {
      EmojiEditorApp app = this.app;
      String adUnitId = GsonTypes.pickAdUnitId(app, styleIds, ratios);
      return new AdViewRequest(lifecycleOwner, app, adUnitId);
   }
}
