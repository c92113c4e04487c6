/*
 * Posted after a failed banner load; it clears the retry deadline so a resume will not wait, then
 * loads a new banner.
 */
package es.garterio.emojieditor.ads;

public final class AdRetryTask implements Runnable {
   public final AdViewRequest request;

   public AdRetryTask(AdViewRequest request) {
      this.request = request;
   }

   @Override
   public final void run() {
      AdViewRequest request = this.request;
      request.nextRetryTime = 0L;
      request.loadAd();
   }
}
