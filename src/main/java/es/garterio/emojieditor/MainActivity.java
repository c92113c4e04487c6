/*
 * Hosts the app's registered fragments in one container and moves between them by hiding and
 * showing, not by replacing them. On a fresh start a splash fragment is added synchronously and
 * becomes the current tag. On a restore, the saved current tag and back stack are read back, and
 * any registered fragments that are missing are rebuilt hidden. Navigation goes through
 * showFragment, which records the visible fragment in currentFragmentTag and can push the previous
 * tag onto backStack for popBackStack. runStartupPrompts removes the splash and then asks for
 * consent and, depending on stored counters, for an in-app review or notification permission.
 */
package es.garterio.emojieditor;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.play.core.review.ReviewException;

import es.garterio.emojieditor.ads.AdViewManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;

import unnamed.ActivityViewModelFactory;
import unnamed.AppExecutors;
import unnamed.BackgroundTask;
import unnamed.BaseActivity;
import unnamed.BundleObserver;
import unnamed.Checks;
import unnamed.ComponentHolder;
import unnamed.ConsentCallback;
import unnamed.ConsentHelper;
import unnamed.ContextReference;
import unnamed.EditPackFragment;
import unnamed.EventObserver;
import unnamed.FirstRunContinuation;
import unnamed.Fragment;
import unnamed.FragmentCallbacks;
import unnamed.FragmentHostController;
import unnamed.FragmentRegistry;
import unnamed.InterstitialAdLoader;
import unnamed.LifecycleEvent;
import unnamed.LifecycleSource;
import unnamed.LifecycleState;
import unnamed.LoadState;
import unnamed.ObjectUtils;
import unnamed.ObservableValue;
import unnamed.PackDao;
import unnamed.PackViewModel;
import unnamed.PendingTask;
import unnamed.PermissionContinuation;
import unnamed.ProgressDialog;
import unnamed.PushClient;
import unnamed.PushProvider;
import unnamed.RestoreCallbacks;
import unnamed.ReviewClient;
import unnamed.ReviewErrors;
import unnamed.ReviewListener;
import unnamed.ServiceConnector;
import unnamed.ServiceTask;
import unnamed.SignalRunnable;
import unnamed.SourceListener;
import unnamed.SplashFragment;
import unnamed.StickerPackFragment;
import unnamed.StickerPackImporter;
import unnamed.TaskRunnable;
import unnamed.TaskSource;
import unnamed.Tasks;
import unnamed.TransactionRecord;
import unnamed.VerificationLogger;
import unnamed.ViewModelObserver;
import unnamed.ViewModelProvider;
import unnamed.WindowUtils;

public class MainActivity extends BaseActivity {
   /**
    * Maps each navigable fragment's TAG to its class. The static block fills it, and it is used
    * both to rebuild fragments on restore and to turn back-stack tags into classes.
    */
   public static final HashMap tagToFragmentClass = new HashMap();
   /**
    * Ad unit string ids, paired by index with the values in bannerStyleScales; the interstitial
    * pair below uses the same layout.
    */
   public static final int[] bannerStyleIds = new int[] { R.string.banner_ad_unit_id };
   public static final float[] bannerStyleScales = new float[] { 1.0F };
   public static final int[] interstitialStyleIds = new int[] { R.string.interstitial_ad_unit_id };
   public static final float[] interstitialStyleScales = new float[] { 1.0F };
   /**
    * Tags of previously shown fragments, with the most recent on top; it is saved bottom-first and
    * rebuilt by pushing in that order.
    */
   public final Stack backStack = new Stack();
   public EmojiEditorApp app;
   public AdViewManager adViewManager;
   public PackDao packDao;
   public StickerPackImporter stickerPackImporter;
   public ActivityViewModelFactory viewModelFactory;
   public ComponentHolder reviewManager;
   public PackViewModel packViewModel;
   public ConsentHelper consentHelper;
   public AppExecutors executors;
   /**
    * Tag of the fragment currently shown; empty or the splash tag means the pack list has not been
    * shown yet.
    */
   public String currentFragmentTag;
   public InterstitialAdLoader loader;

   /**
    * Runs the prepared task only when the "main" placement is available and the loader has
    * finished loading. Otherwise it starts a load unless one is already in progress, so repeated
    * calls do not pile up loads. Any exception is dropped, and then nothing runs.
    */
   public final void runWhenLoaded() {
      InterstitialAdLoader loader = this.loader;
      if (loader != null) {
         BackgroundTask task = new BackgroundTask(loader, "main", null, this, 4);
         try {
            if (InterstitialAdLoader.isAvailable("main") && loader.state == LoadState.LOADED) {
               task.run();
            } else {
               InterstitialAdLoader.isAvailable("main");
               if (loader.state != LoadState.LOADING) {
                  loader.load(null);
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * Called on recreation. Fragments the manager already restored are kept, and the rest are
    * created hidden. Startup then continues through RestoreCallbacks, given the added list, or,
    * when nothing was added, through a delayed post.
    */
   public final void restoreFragments(Bundle state) {
      this.app.refreshAllowedPackages();
      long buildTime = System.currentTimeMillis();
      ArrayList addedFragments = new ArrayList();
      FragmentRegistry fragmentManager = fragmentHost.getManager();
      TransactionRecord tx = new TransactionRecord(fragmentManager);

      // Re-create every known fragment the fragment manager did not restore, kept hidden
      for (Class clazz : (Collection<Class>) tagToFragmentClass.values()) {
         try {
            // Each registered class needs a public static TAG and a static newInstance(); if
            // either is missing, the stack trace is printed and that class is skipped.
            String tag = (String) clazz.getField("TAG").get(null);
            if (fragmentManager.findByTag(tag) != null) {
               continue;
            }

            Fragment fragment = (Fragment) clazz.getMethod("newInstance").invoke(null);
            addedFragments.add(fragment);
            // Added hidden and capped at STARTED, so it only resumes once showFragment raises it
            // to RESUMED.
            tx.add(R.id.fragment_container, fragment, tag, 1);
            tx.setMaxLifecycle(fragment, LifecycleState.STARTED);
            tx.hide(fragment);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // With nothing added, the follow-up is posted after whatever remains of 600 ms since
      // buildTime: 150 ms already elapsed gives a 450 ms delay, and 700 ms elapsed gives 0.
      if (!addedFragments.isEmpty()) {
         fragmentManager.registerCallbacks(new RestoreCallbacks(this, addedFragments, state, buildTime), false);
      } else {
         (new Handler()).postDelayed(new TaskRunnable(this, 0, state), Math.max(0L, buildTime + 600L - System.currentTimeMillis()));
      }

      tx.commit(false);
   }

   /**
    * Leaves the splash for the pack list if the splash is still current, then requests consent,
    * then issues at most one prompt. An in-app review is requested when the review counter is at
    * least 3; otherwise notification permission is requested when the session counter is at least
    * 5. Neither prompt is issued while the activity is finishing.
    */
   public final void runStartupPrompts() {
      if (TextUtils.isEmpty(this.currentFragmentTag) || SplashFragment.TAG.equals(this.currentFragmentTag)) {
         this.showFragment(StickerPackFragment.class, false);

         // Remove the splash fragment once the pack list is shown
         try {
            String splashTag = (String) SplashFragment.class.getField("TAG").get(null);
            FragmentRegistry fragmentManager = fragmentHost.getManager();
            // Pending transactions are executed first, so the show just requested is applied
            // before the splash is looked up and removed.
            fragmentManager.executePending(true);
            fragmentManager.finishPending();
            Fragment fragment = fragmentManager.findByTag(splashTag);
            if (fragment != null) {
               TransactionRecord tx = new TransactionRecord(fragmentManager);
               tx.remove(fragment);
               tx.commit(true);
            }
         } catch (Exception e) {
         }
      }

      this.consentHelper.request(this, new ConsentCallback(this, 0));
      if (!this.isFinishing()) {
         // The review counter is reset to 0 as soon as the request is issued, not when it
         // completes, so even a failed request has to wait for the count to reach 3 again.
         if (this.app.getCounter("review") >= 3) {
            ReviewClient manager = (ReviewClient) this.reviewManager.component;
            VerificationLogger logger = ReviewClient.logger;
            logger.info("requestInAppReview (%s)", manager.packageName);
            PendingTask reviewTask;
            // Without a service connector, a failed task carrying error code -1 is built instead,
            // so the review listener still gets a result.
            if (manager.connector == null) {
               if (Log.isLoggable("PlayCore", Log.ERROR)) {
                  Log.e("PlayCore", VerificationLogger.format(logger.tag, "Play Store app is either not installed or not the official version", new Object[0]));
               }

               Locale locale = Locale.getDefault();
               Object[] formatArgs = new Object[2];
               formatArgs[0] = -1;
               HashMap messages = ReviewErrors.messages;
               Integer errorCode = -1;
               // The message part is the known description for the code plus its reference anchor,
               // or empty when the code has no entry.
               formatArgs[1] = !messages.containsKey(errorCode) ? ""
                     : (String) messages.get(errorCode)
                     + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                     + (String) ReviewErrors.anchors.get(errorCode) + ")";
               String message = String.format(locale, "Review Error(%d): %s", formatArgs);
               Status status = new Status(-1, message);
               reviewTask = Tasks.failedTask(new ReviewException(status));
            } else {
               TaskSource source = new TaskSource();
               ServiceConnector connector = manager.connector;
               ServiceTask requestTask = new ServiceTask(manager, source, source, 2);
               // The source, with a listener on its task, is registered under the same lock that
               // guards the connector's other shared state.
               synchronized (connector.lock) {
                  connector.pendingSources.add(source);
                  source.task.addListener(new SourceListener(connector, source, 1));
               }

               synchronized (connector.lock) {
                  // requestCount counts every request made through this connector; a value above
                  // zero before this one only causes a debug log that the service is already
                  // connected.
                  if (connector.requestCount.getAndIncrement() > 0) {
                     VerificationLogger connectorLogger = connector.logger;
                     if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d("PlayCore", VerificationLogger.format(connectorLogger.tag, "Already connected to the service.", new Object[0]));
                     }
                  }
               }

               ServiceTask connectTask = new ServiceTask(connector, source, requestTask, 0);
               // The connect task wraps the review request and runs on the connector's handler;
               // the task returned to callers completes through source.
               connector.getHandler().post(connectTask);
               reviewTask = source.task;
            }

            reviewTask.addListener(new ReviewListener(this));
            this.app.setCounter(0, "review");
         } else if (this.app.getCounter("session") >= 5) {
            ((PushClient) PushProvider.client.getValue()).getNotifications().requestPermission(true, new PermissionContinuation());
         }
      }

      // Queued on the I/O executor with a ContextReference to this activity rather than the
      // activity itself.
      this.executors.ioExecutor.execute(new TaskRunnable(this, 1, new ContextReference(this)));
   }

   /**
    * Pops the last saved tag and shows that fragment without pushing anything back. An empty tag,
    * or one missing from tagToFragmentClass, is still consumed and leaves the screen unchanged; an
    * empty stack does nothing.
    */
   public final void popBackStack() {
      if (!this.backStack.isEmpty()) {
         String tag = (String) this.backStack.pop();
         if (!TextUtils.isEmpty(tag)) {
            Class clazz = (Class) tagToFragmentClass.get(tag);
            if (clazz != null) {
               this.showFragment(clazz, false);
            }
         }

      }
   }

   /**
    * Hides the current fragment, capped at STARTED, and shows the one matching clazz's TAG at
    * RESUMED, all in one transaction. Asking for the fragment that is already current does
    * nothing. With keepInBackStack, going from A to B pushes A, so popBackStack returns to A.
    * Reflection or commit failures are swallowed.
    */
   public final void showFragment(Class clazz, boolean keepInBackStack) {
      try {
         String tag = (String) clazz.getField("TAG").get(null);
         if (ObjectUtils.areEqual(tag, this.currentFragmentTag)) {
            return;
         }

         FragmentRegistry fragmentManager = fragmentHost.getManager();
         TransactionRecord transaction = new TransactionRecord(fragmentManager);
         Fragment currentFragment = null;
         if (!TextUtils.isEmpty(this.currentFragmentTag)) {
            currentFragment = fragmentManager.findByTag(this.currentFragmentTag);
         }

         if (currentFragment != null) {
            transaction.setMaxLifecycle(currentFragment, LifecycleState.STARTED);
            transaction.hide(currentFragment);
         }

         // Only a fragment already added to the manager is shown; this method never adds one.
         currentFragment = fragmentManager.findByTag(tag);
         if (currentFragment != null) {
            transaction.setMaxLifecycle(currentFragment, LifecycleState.RESUMED);
            transaction.show(currentFragment);
         }

         if (keepInBackStack && !TextUtils.isEmpty(this.currentFragmentTag)) {
            this.backStack.push(this.currentFragmentTag);
         }

         this.currentFragmentTag = tag;
         transaction.commit(true);
      } catch (Exception e) {
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Context appContext = this.getApplicationContext();
      if (appContext == null) {
         appContext = this;
      }

      this.reviewManager = new ComponentHolder(new ReviewClient(appContext));
      this.packViewModel = (PackViewModel) (new ViewModelProvider(this, this.viewModelFactory)).get(PackViewModel.class);
      this.setContentView(R.layout.activity_main);
      WindowUtils.applyColor(this, R.color.main_status_bar);
      FragmentHostController host = fragmentHost;
      if (savedInstanceState == null) {
         ObservableValue splashResumed = new ObservableValue();
         FragmentRegistry fragmentManager = host.getManager();
         SplashFragment fragment = SplashFragment.newInstance();
         String splashTag = SplashFragment.TAG;
         // Set before the splash is added, so showFragment and runStartupPrompts treat the splash
         // as current.
         this.currentFragmentTag = splashTag;
         // Signals splashResumed once the splash fragment has resumed
         fragment.fragmentLifecycle.addObserver(new SplashResumeObserver(fragment, splashResumed));
         TransactionRecord transaction = new TransactionRecord(fragmentManager);
         transaction.add(R.id.fragment_container, fragment, splashTag, 1);
         // Same rule as a synchronous commit: a transaction already being added to the back stack
         // cannot be executed directly.
         if (transaction.addingToBackStack) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
         }

         // Executed right away instead of being committed, so the splash is in the manager before
         // this method goes on.
         transaction.manager.executeSingle(transaction, true);
         fragmentManager.executePending(true);
         fragmentManager.finishPending();
         // Startup continues once splashResumed is signalled, about 100 ms after splash first
         // resumes.
         splashResumed.observe(this, new BundleObserver(this, 0, savedInstanceState));
         EmojiEditorApp app = this.app;
         // The session counter grows only on fresh starts, not on recreation; runStartupPrompts
         // checks it against 5.
         app.setCounter(app.getCounter("session") + 1, "session");
      } else {
         // Mirrors onSaveInstanceState: pushing the bottom-first array in order puts the last
         // saved tag back on top, so a saved [A, B] gives B on top.
         this.currentFragmentTag = savedInstanceState.getString("currentFragmentTag");
         String[] backStackTags = savedInstanceState.getStringArray("backStack");
         if (backStackTags != null) {
            for (String tag : backStackTags) {
               this.backStack.push(tag);
            }
         }

         this.restoreFragments(savedInstanceState);
      }

      Context prefsContext = this.app;
      // Runs only while "first_run" is true, which is the default when it is missing. A progress
      // dialog is shown and the import runs on the importer's I/O executor, with the dialog handed
      // to FirstRunContinuation.
      if (prefsContext.getSharedPreferences(prefsContext.getPackageName(), Context.MODE_PRIVATE).getBoolean("first_run", true)) {
         ProgressDialog progressDialog = new ProgressDialog(host.getManager(), "restoring-pack-progress", this.getString(R.string.title_progress), this.getString(R.string.restoring_packs));
         progressDialog.show();
         EmojiEditorApp importApp = this.app;
         Checks.notNull(importApp);
         this.stickerPackImporter.delegate.ioExecutor.execute(new BackgroundTask(this.stickerPackImporter, importApp, this.packDao, new FirstRunContinuation(this, progressDialog), 5));
      }

      host.getManager().registerCallbacks(new FragmentCallbacks(this), false);
      this.packViewModel.events.observe(this, new ViewModelObserver(this, 0));
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putString("currentFragmentTag", this.currentFragmentTag);
      // Stack.toArray lists elements from the bottom up, the order onCreate pushes them back in.
      outState.putStringArray("backStack", (String[]) this.backStack.toArray(new String[0]));
   }

   static {
      // Only these two classes can be navigated to by tag; the splash is not registered, so
      // restoreFragments never recreates it.
      tagToFragmentClass.put(StickerPackFragment.TAG, StickerPackFragment.class);
      tagToFragmentClass.put(EditPackFragment.TAG, EditPackFragment.class);
   }

   /**
    * Fires once: on the splash's first ON_RESUME it signals the observable value after 100 ms,
    * posted to the current thread's looper.
    */
   static class SplashResumeObserver implements EventObserver {
      public final SplashFragment fragment;
      public final ObservableValue callback;

      public SplashResumeObserver(SplashFragment fragment, ObservableValue callback) {
         this.fragment = fragment;
         this.callback = callback;
      }

      @Override
      public final void onEvent(LifecycleSource source, LifecycleEvent event) {
         if (event == LifecycleEvent.ON_RESUME) {
            // Removed before posting, so a later resume of the splash does not signal again.
            this.fragment.fragmentLifecycle.removeObserver(this);
            (new Handler()).postDelayed(new SignalRunnable(0, this.callback), 100L);
         }

      }
   }
}
