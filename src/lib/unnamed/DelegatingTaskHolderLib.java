/*
 * One holder object takes on a different role depending on the kind field and the matching
 * delegate. Its roles are a one-shot latch that callbacks release and a waiter blocks on, a reader
 * of notification parameters, a measurement session starter, a JSON encoder front end, a
 * swipe-dismiss command, listener and event relays, and binding change handlers that pass text or
 * slider progress to a model callback. The constructors set kind and delegate together. Each
 * method then casts delegate to the type its role expects, so calling a method on a holder built
 * for another role throws ClassCastException.
 */
package unnamed;

// Library part of DelegatingTaskHolder (R8 merged it with the app's listener holder): the
// Firebase messaging/measurement/Crashlytics, Material and encoder kinds and the text entry /
// slider panel / slider sheet listeners, kept out of the build. The app kinds 23, 25,
// 27 and 28 stay in src/main/java/unnamed/DelegatingTaskHolder.java.

import android.app.ActivityManager;
import android.app.Application;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;


import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Most interface methods cast delegate without checking kind. Only checkForegroundSession,
 * onChanged and logEventForApp branch on kind before picking a cast.
 */
public final class DelegatingTaskHolderLib
    implements FailureCallback,
        SuccessCallback,
        CancelCallback,
        Provider2,
        ViewCommand,
        ResultCallback,
        EventBundleLogger,
        BindCallback,
        ChangeCallback,
        ValueMapper,
        Listener,
        OnCheckedChangeListener {

  // Selects which behaviour this instance provides for its delegate.
  public int kind;
  /**
   * The runtime class depends on kind: for example, a Bundle for kind 19, a CountDownLatch for
   * kind 9, a ServiceHost for kind 4.
   */
  public Object delegate;

  /**
   * Takes a copy of the bundle's mappings, so later puts or removes by the caller don't change
   * what the parameter readers below see.
   */
  public DelegatingTaskHolderLib(Bundle bundle) {
    kind = 19;
    delegate = new Bundle(bundle);
  }

  /**
   * Only kind 25 gets a delegate built here; every other kind starts with a null delegate.
   */
  public DelegatingTaskHolderLib(int kind) {
    this.kind = kind;
    switch (kind) {
      case 25:
        delegate = new FancyTextStyle();
        ((FancyTextStyle) delegate).styleKind = StyleKind.DEFAULT;
        break;
      default:
        delegate = null;
        break;
    }
  }

  public DelegatingTaskHolderLib(ServiceHost holder) {
    kind = 4;
    Checks.notNull(holder);
    delegate = holder;
  }

  public DelegatingTaskHolderLib(int kind, Object holder) {
    this.kind = kind;
    delegate = holder;
  }

  public DelegatingTaskHolderLib(MaterialButtonToggleGroup materialButtonToggleGroup) {
    this(11, materialButtonToggleGroup);
  }

  /**
   * The count is 1, so the first of onComplete, onSuccess or onFailure releases every thread
   * blocked in the default branch of checkForegroundSession; later count-downs change nothing.
   */
  public DelegatingTaskHolderLib() {
    kind = 9;
    delegate = new CountDownLatch(1);
  }

  /**
   * Checks both the short-prefix key and its long-prefix form. The flag counts only when the value
   * is exactly "1", so "true" yields false here, unlike getBoolean.
   */
  public static boolean hasNotificationFlag(Bundle bundle) {
    return "1".equals(bundle.getString("gcm.n.e"))
        || "1".equals(
            bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
  }

  /**
   * Removes the six-character prefix for log text, e.g. "gcm.n.title" becomes "title"; other keys
   * are returned unchanged.
   */
  public static String stripGcmPrefix(String key) {
    return key.startsWith("gcm.n.") ? key.substring(6) : key;
  }

  /**
   * Starts from a full copy and removes every key that neither equals "from" nor starts with
   * "google.c.a.". Iterating the delegate's key set while removing from the copy avoids changing
   * the set being iterated.
   */
  public final Bundle copyFilteredBundle() {
    Bundle bundle = new Bundle((Bundle) delegate);
    for (String key : ((Bundle) delegate).keySet()) {
      if (!key.startsWith("google.c.a.") && !key.equals("from")) {
        bundle.remove(key);
      }
    }
    return bundle;
  }

  /**
   * Kind 7 checks for a timed-out session and starts one only for a foreground process; any other
   * kind blocks until the latch reaches zero. Checked exceptions such as InterruptedException are
   * rethrown unchecked.
   */
  public final void checkForegroundSession() {
    try {
      switch (kind) {
        case 7:
          {
            final MeasurementComponent component =
                ((MeasurementComponent) delegate);
            component.checkOnWorkerThread();
            PersistedConfig config = component.getPersistedConfig();
            ((DefaultClock) component.getClock()).getClass();
            if (config.isSessionTimedOut(System.currentTimeMillis())) {
              // The flag is set before the importance check, so a background process keeps it set
              // and a later maybeStartSession starts the session instead.
              component.getPersistedConfig()
                  .startNewSession.set(true);
              ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
              ActivityManager.getMyMemoryState(runningAppProcessInfo);
              // Only importance 100 leads to startSession here, which the code logs as the app
              // being in the foreground.
              if (runningAppProcessInfo.importance == 100) {
                ((MeasurementComponent) delegate).getLogger()
                    .debugLog.log("Detected application was in foreground");
                ((DefaultClock) ((MeasurementComponent) delegate).getClock()).getClass();
                startSession(false, System.currentTimeMillis());
                break;
              }
            }
            break;
          }
          default:{
            ((CountDownLatch) delegate).await();
            break;
          }
      }
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  /**
   * Returns early when the measurement service is disabled. Otherwise it records timeMillis as the
   * last activity, stores the session id, clears startNewSession and logs the session event. The
   * background marker and the extra event are added only when their feature flags are enabled.
   */
  public final void startSession(boolean fromBackground, long timeMillis) {
    ((MeasurementComponent) delegate).checkOnWorkerThread();
    if (!((MeasurementService) ((MeasurementComponent) delegate).service).isEnabled()) {
      return;
    }
    ((MeasurementComponent) delegate).getPersistedConfig().lastActiveTime.set(timeMillis);
    ((DefaultClock) ((MeasurementComponent) delegate).getClock()).getClass();
    long elapsedRealtime = SystemClock.elapsedRealtime();
    MeasurementLogger logger = ((MeasurementComponent) delegate).getLogger();
    Long elapsed = elapsedRealtime;
    logger.debugLog.logWithValue(elapsed, "Session started, time");
    // Integer division gives whole seconds, e.g. 12345678 ms yields 12345, so sessions started
    // within the same second share an id.
    Long sessionId = timeMillis / 1000L;
    ((MeasurementComponent) delegate).getEventLogger().setUserProperty("auto", "", sessionId, timeMillis);
    PersistedConfig config = ((MeasurementComponent) delegate).getPersistedConfig();
    long sessionIdValue = sessionId;
    config.sessionId.set(sessionIdValue);
    ((MeasurementComponent) delegate).getPersistedConfig().startNewSession.set(false);
    Bundle bundle = new Bundle();
    bundle.putLong("", sessionId);
    if (((MeasurementComponent) delegate).getConfig().isEnabled(null, FeatureFlags.markBackgroundSession) && fromBackground) {
      bundle.putLong("", 1L);
    }
    ((MeasurementComponent) delegate).getEventLogger().logEvent(timeMillis, bundle, "auto", "");
    ((FeatureFlagValues) FeatureFlagHolder.INSTANCE.get()).getClass();
    if (((MeasurementComponent) delegate).getConfig().isEnabled(null, FeatureFlags.sessionExtraEvent)) {
      String extraValue = ((MeasurementComponent) delegate).getPersistedConfig().sessionExtra.get();
      // Skipped when the stored extra value is null or empty, so no extra event carries a blank
      // value.
      if (!TextUtils.isEmpty(extraValue)) {
        Bundle extraBundle = new Bundle();
        extraBundle.putString("", extraValue);
        ((MeasurementComponent) delegate).getEventLogger().logEvent(timeMillis, extraBundle, "auto", "");
      }
    }
  }

  /**
   * Unlike checkForegroundSession, this ignores process importance. A timeout sets
   * startNewSession, and a session starts whenever that flag is set, including a flag left set by
   * an earlier call that saw a background process.
   */
  public final void maybeStartSession(boolean fromBackground, long timeMillis) {
    ((MeasurementComponent) delegate).checkOnWorkerThread();
    ((MeasurementComponent) delegate).ensureInitialized();
    if (((MeasurementComponent) delegate).getPersistedConfig().isSessionTimedOut(timeMillis)) {
      ((MeasurementComponent) delegate).getPersistedConfig().startNewSession.set(true);
      FeatureFlagCheck.ensureLoaded();
      if (((MeasurementComponent) delegate).getConfig().isEnabled(null, FeatureFlags.timeoutSessionReset)) {
        ((MeasurementComponent) delegate).getSessionTracker().onSessionTimedOut();
      }
    }
    ((MeasurementComponent) delegate).getPersistedConfig().lastActiveTime.set(timeMillis);
    if (((MeasurementComponent) delegate).getPersistedConfig().startNewSession.get()) {
      startSession(fromBackground, timeMillis);
    }
  }

  /**
   * Reads the key as given. When it is absent and has the short prefix, the long-prefix form is
   * used only if that key exists, e.g. missing "gcm.n.body" with present "gcm.notification.body"
   * reads the latter. Returns null when neither key holds a string.
   */
  public final String getParam(String key) {
    Bundle bundle = (Bundle) delegate;
    if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
      String notificationKey = key;
      if (!notificationKey.startsWith("gcm.n.")) {
        notificationKey = key;
      } else {
        notificationKey = key.replace("gcm.n.", "gcm.notification.");
      }
      if (((Bundle) delegate).containsKey(notificationKey)) {
        key = notificationKey;
      }
    }
    return bundle.getString(key);
  }

  /**
   * Each row maps column 0 to column 1. A null cursor or zero rows gives an immutable empty map.
   * Up to 256 rows use SmallArrayMap; larger counts get a HashMap sized to count with load factor
   * 1.0, so it doesn't resize while filling.
   */
  public final Object queryAllRows() {
    final ContentConfigLoader loader = (ContentConfigLoader) delegate;
    Cursor query = loader.resolver.query(loader.uri, ContentConfigLoader.PROJECTION, null, null, null);
    if (query == null) {
      return Collections.emptyMap();
    }
    Map hashMap;
    try {
      final int count = query.getCount();
      if (count == 0) {
        return Collections.emptyMap();
      }
      if (count <= 256) {
        hashMap = new SmallArrayMap(count);
      } else {
        hashMap = new HashMap(count, 1.0f);
      }
      while (query.moveToNext()) {
        hashMap.put(query.getString(0), query.getString(1));
      }
    } finally {
      // Runs for the zero-row early return as well, so the cursor is closed on every path after a
      // successful query.
      query.close();
    }
    return hashMap;
  }

  /**
   * Output goes into an in-memory buffer and the buffered text is returned.
   */
  public final String serializeToString(Object value) {
    final StringWriter stringWriter = new StringWriter();
    try {
      writeTo(value, stringWriter);
    }
    catch (IOException ex) {}
    return stringWriter.toString();
  }

  /**
   * Builds a new JsonValueWriter per call from the config's encoder maps, fallback encoder and
   * null-handling flag. It finishes the writer, then flushes, so the whole document reaches writer
   * before returning.
   */
  public final void writeTo(Object value, Writer writer) throws IOException {
    final JsonEncoderConfig config = (JsonEncoderConfig) delegate;
    final JsonValueWriter valueWriter = new JsonValueWriter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
    valueWriter.writeValue(value);
    valueWriter.finish();
    valueWriter.jsonWriter.flush();
  }

  /**
   * Cancel, success and failure all count down the same latch, so a waiter wakes on any outcome
   * without learning which one occurred.
   */
  @Override
  public final void onComplete() {
    ((CountDownLatch) delegate).countDown();
  }

  @Override
  public final void onSuccess(Object result) {
    ((CountDownLatch) delegate).countDown();
  }

  /**
   * Returns false and leaves the view alone when the behavior refuses dismissal. Otherwise it
   * slides the view one full width away and makes it transparent. Direction 0 with right-to-left
   * layout, or 1 with left-to-right, moves it by minus the width; any other pair moves it right,
   * e.g. direction 0, LTR, width 300 gives +300.
   */
  @Override
  public final boolean perform(View view) {
    boolean canDismiss = ((SwipeDismissBehavior) delegate).canSwipeDismissView(view);
    int rtl = 0;
    if (canDismiss) {
      WeakHashMap trackedViews = ViewHelper.trackedViews;
      if (ViewLayoutHelper.getLayoutDirection(view) == 1) {
        rtl = 1;
      }
      int direction = ((SwipeDismissBehavior) delegate).swipeDirection;
      ViewHelper.offsetHorizontally(direction == 0 && rtl != 0 || direction == 1 && rtl == 0 ? -view.getWidth() : view.getWidth(), view);
      view.setAlpha(0.0F);
      ((SwipeDismissBehavior) delegate).getClass();
      return true;
    }
    return false;
  }

  /**
   * Kind 21 forwards the text field's current string; kind 22 and every other kind forward the
   * seek bar progress from the panel or sheet binding. A null model or callback drops the change
   * silently.
   */
  @Override
  public final void onChanged() {
    switch (this.kind) {
      case 21:
        {
          final TextEntryBinding binding = (TextEntryBinding) this.delegate;
          final String text = ((TextView) binding.textField).getText().toString();
          final TextEntryModel model = binding.model;
          if (model != null) {
            final ValueCallback callback = model.onTextChanged;
            if (callback != null) {
              callback.invoke(text);
            }
          }
          return;
        }
      case 22:
        {
          final SliderPanelBinding binding = (SliderPanelBinding) this.delegate;
          final int progress = binding.seekBar.getProgress();
          final SliderPanelModel model = binding.model;
          if (model != null) {
            final ValueCallback callback = model.onProgressChanged;
            if (callback != null) {
              callback.invoke(progress);
            }
          }
          return;
        }
      default:
        {
          final SliderSheetBinding binding = (SliderSheetBinding) this.delegate;
          final int progress = binding.seekBar.getProgress();
          final SliderSheetModel model = binding.model;
          if (model != null) {
            final ValueCallback callback = model.onProgressChanged;
            if (callback != null) {
              callback.invoke(progress);
            }
          }
          return;
        }
    }
  }

  /**
   * Passes the bundle through unchanged; the delegate must actually be an EventLoggerImpl, not
   * just any EventLoggerApi.
   */
  @Override
  public final void logEvent(Bundle bundle) {
    ((EventLoggerImpl) ((EventLoggerApi) delegate)).logEventWithOrigin("", "", bundle);
  }

  /**
   * Each call replaces the previously stored binder, so readers see only the latest one.
   */
  @Override
  public final void onSettled(ViewHolderBinder lib) {
    ((AtomicReference) delegate).set(lib);
  }

  /**
   * True for "1" or for "true" in any letter case; a missing key gives null, which parseBoolean
   * treats as false.
   */
  public final boolean getBoolean(String key) {
    String param = this.getParam(key);
    return "1".equals(param) || Boolean.parseBoolean(param);
  }

  @Override
  public final void onFailure(Exception exception) {
    final CountDownLatch latch = (CountDownLatch) this.delegate;
    latch.countDown();
  }

  /**
   * Wraps the delegate mapper's result so a null result becomes an empty Optional instead of a
   * null return.
   */
  @Override
  public final Object apply(Object input) {
    final SourceValue value = (SourceValue) input;
    return Optional.ofNullable(((ValueMapper) delegate).apply(value));
  }

  @Override
  public final Object createWrapper() {
    final Application application = (Application) ((ProviderDelegate) this.delegate).createWrapper();
    return new AppWrapper(application);
  }

  /**
   * Returns null for a missing or empty value, and also for unparsable text after logging a
   * warning with the short key. For example, "12" gives 12 but "12px" gives null.
   */
  public final Integer getInteger(String key) {
    String param = getParam(key);
    if (!TextUtils.isEmpty(param)) {
      try {
        return Integer.valueOf(Integer.parseInt(param));
      } catch (NumberFormatException unused) {
        Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(key) + "(" + param + ") into an int");
      }
    }

    return null;
  }

  /**
   * Null for missing, empty or malformed values; only the malformed case logs a warning first.
   */
  public final JSONArray getJsonArray(String key) {
    String param = getParam(key);
    if (!TextUtils.isEmpty(param)) {
      try {
        return new JSONArray(param);
      } catch (JSONException unused) {
        Log.w("NotificationParams", "Malformed JSON for key " + stripGcmPrefix(key) + ": " + param + ", falling back to default");
        return null;
      }
    }
    return null;
  }

  /**
   * A non-empty direct value is returned as is. Otherwise the result comes from a string resource
   * looked up in packageName, formatted with arguments from a JSON array parameter when one is
   * present. An empty resource name, identifier 0 or a MissingFormatArgumentException all lead to
   * null so the caller uses its default.
   */
  public final String getLocalizedString(Resources resources, String packageName, String key) {
    String value = getParam(key);
    if (!TextUtils.isEmpty(value)) {
      return value;
    }
    String resourceKey = getParam(key.concat(""));
    boolean empty = TextUtils.isEmpty(resourceKey);
    String result = null;
    if (!empty) {
      int identifier = resources.getIdentifier(resourceKey, "string", packageName);
      if (identifier == 0) {
        Log.w("NotificationParams",
            stripGcmPrefix(key.concat("")) + " resource not found: " + key + " Default value will be used.");
      } else {
        JSONArray array = getJsonArray(key.concat(""));
        String[] args;
        if (array == null) {
          args = null;
        } else {
          // optString turns each element into text, so numeric arguments are passed to the format
          // as their string forms.
          int length = array.length();
          args = new String[length];
          for (int i = 0; i < length; i++) {
            args[i] = array.optString(i);
          }
        }
        if (args == null) {
          result = resources.getString(identifier);
        } else {
          try {
            result = resources.getString(identifier, args);
          } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams",
                "Missing format argument for " + stripGcmPrefix(key) + ": " + Arrays.toString(args)
                    + " Default value will be used.", e);
          }
        }
      }
    }
    return result;
  }

  /**
   * Holds the handler's monitor, so crashing threads report one at a time. The timestamp is taken
   * before the report callable is submitted to the background worker, and this thread waits for
   * it. A timeout or any other exception is logged, not rethrown.
   */
  public final void handleUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable e) {
    final CrashHandler handler = (CrashHandler) delegate;
    synchronized (handler) {
      Objects.toString(e);
      thread.getName();
      long currentTimeMillis = System.currentTimeMillis();
      TaskResult task = handler.backgroundWorker.submit(new CrashReportCallable(handler, currentTimeMillis, e, thread, settingsProvider));
      try {
        TaskAwaiter.await(task);
      } catch (TimeoutException e1) {
        Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
      } catch (Exception e1) {
        Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e1);
      }
    }
  }

  /**
   * A listener already stored (by equals) is ignored with a warning. The wrapper is added under
   * the list lock, but remote registration happens outside it. When there is no service, or the
   * direct call throws one of the listed exceptions, registration is handed to the worker as an
   * AnalyticsTask.
   */
  public final void addEventListener(OnEventListener listener) {
    final Analytics analytics = (Analytics) this.delegate;
    analytics.getClass();
    ArrayList listeners = analytics.eventListeners;
    EventListenerWrapper wrapper;
    synchronized (listeners) {
      for (int i = 0; i < analytics.eventListeners.size(); i++) {
        if (listener.equals(((Pair) analytics.eventListeners.get(i)).first)) {
          Log.w(analytics.tag, "OnEventListener already registered.");
          return;
        }
      }
      wrapper = new EventListenerWrapper(listener);
      analytics.eventListeners.add(new Pair(listener, wrapper));
    }
    if (analytics.service != null) {
      try {
        analytics.service.registerOnMeasurementEventListener(wrapper);
        return;
      } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException ex) {
        Log.w(analytics.tag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
      }
    }
    analytics.runOnWorker(new AnalyticsTask(analytics, wrapper, 2));
  }

  /**
   * Kind 6 rejects any non-empty appId with IllegalStateException and logs the event at once with
   * the current time. Other kinds only warn about an empty appId, and only when a service exists.
   * A non-empty appId is handed to the worker as an EventLogRunnable.
   */
  public final void logEventForApp(String appId, String name, Bundle bundle) {
    switch (kind) {
      case 6:
        {
          if (!TextUtils.isEmpty(appId)) {
            ((MeasurementService) ((EventLoggingComponent) delegate).service).getClass();
            throw new IllegalStateException("Unexpected call on client side");
          }
          EventLoggingComponent component = (EventLoggingComponent) delegate;
          ((DefaultClock) component.getClock()).getClass();
          component.logEventInternal("auto", name, bundle, true, true, System.currentTimeMillis());
          return;
        }
      default:
        if (TextUtils.isEmpty(appId)) {
          MeasurementService service = ((MeasurementServiceStub) delegate).measurementService;
          if (service != null) {
            MeasurementLogger logger = service.logger;
            MeasurementService.checkInitialized(logger);
            logger.warnLog.logWithValue(name, "AppId not known when logging event");
          }
        } else {
          ((MeasurementServiceStub) delegate).getWorker().post(new EventLogRunnable(this, appId, name, bundle, 14));
        }
        return;
    }
  }

  // Rethrows any throwable without declaring it as checked.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Never returns normally. The RuntimeException return type only lets callers write throw
    // sneakyThrow(th), so the compiler treats that branch as ending there.
    throw (T) thrown;
  }
}
