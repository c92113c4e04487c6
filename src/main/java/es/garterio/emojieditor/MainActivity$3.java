package es.garterio.emojieditor;

import android.os.Handler;

import unnamed.EventObserver;
import unnamed.LifecycleEvent;
import unnamed.LifecycleSource;
import unnamed.ObservableValue;
import unnamed.SignalRunnable;
import unnamed.SplashFragment;

/**
 * Waits for splash's first ON_RESUME, then signals the waiter 100 ms later.
 */
class MainActivity$3 implements EventObserver {
   public final SplashFragment fragment;
   public final ObservableValue callback;

   public MainActivity$3(SplashFragment fragment, ObservableValue callback) {
      this.fragment = fragment;
      this.callback = callback;
   }

   @Override
   public final void onEvent(LifecycleSource source, LifecycleEvent event) {
      if (event == LifecycleEvent.ON_RESUME) {
         // Removed first so the signal fires once even if splash resumes again.
         this.fragment.fragmentLifecycle.removeObserver(this);
         (new Handler()).postDelayed(new SignalRunnable(0, this.callback), 100L);
      }

   }
}
