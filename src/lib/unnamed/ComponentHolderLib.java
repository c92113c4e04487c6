// Library-only parts of the R8-merged ComponentHolder (Gservices settings observer, WorkManager token map,
// availability cache, Gson instance creator, fragment lifecycle dispatcher, PAW tagging, rollout builder...),
// kept out of the build; no app path reaches them. MainActivity only uses it as the review client holder.
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds two untyped slots whose meaning depends on which constructor ran. kind records that
 * choice, and only toString reads it. Each method casts primary and secondary to the types its own
 * constructor stored, so calling it on a holder built by another constructor fails with
 * ClassCastException.
 */
public final class ComponentHolderLib implements RequestFactory,PriorityFunction,TypeSupplier,WrapperFactory,TaskContinuation,InstanceFactory,ValueLookup
{
    /**
     * The constructors store 0, 2, 4, 6, 8, 10, 12, 15, 16 or 17 here. The int-taking constructors
     * store whatever value they are given.
     */
    public int kind;
    /**
     * Holds the Context for kind 0, the lock for the WorkId methods for kind 3, the
     * version-to-result SparseIntArray for kind 12, the callback-holder list for kind 2, the value
     * read at construction for kind 8, the paw id for kind 10, the listener for kind 17, the
     * entries map for kind 6 and the PlatformBitmaps for kind 4. The binding constructor (kind 15)
     * leaves it null.
     */
    public Object primary;
    /**
     * Holds the SettingsObserver for kind 0, the LinkedHashMap from WorkId to WorkToken for kind
     * 3, the AvailabilityChecker for kind 12, the FragmentRegistry for kind 2, the source for kind
     * 8, the WebViewHolder for kind 10, the main-looper Handler for kind 17, the items list for
     * kind 6, the binding for kind 15 and the options for kind 4.
     */
    public Object secondary;

    /**
     * readGservice uses the context kept here. releaseInstance unregisters the observer only for
     * the holder in the static instance field, and this constructor does not assign that field.
     */
    public ComponentHolderLib(Context context)
    {
        kind = 0;
        primary = context;
        secondary = new SettingsObserver();
        // Registration also covers descendant URIs. releaseInstance is the only place that
        // unregisters this observer.
        context.getContentResolver().registerContentObserver(SettingsUris.CONTENT_URI, true, (SettingsObserver)secondary);
    }

    /**
     * The first argument is stored in secondary and the second in primary. Callers must match the
     * types the calling method casts each slot to.
     */
    public ComponentHolderLib(Object secondary, Object primary, int kind)
    {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * The cache starts empty, so the first resolveCacheId call for any version runs the scan. A
     * null checker throws before either slot is set.
     */
    public ComponentHolderLib(AvailabilityChecker checker) 
    {
        kind = 12;
        primary = new SparseIntArray();
        NullChecks.checkNotNull(checker);
        secondary = checker;
    }

    /**
     * Kind 3 sets up the lock object and LinkedHashMap used by the WorkId methods, and kind 19
     * sets up two counters. Kinds 20 and 7 return early, and every other value leaves both slots
     * null.
     */
    public ComponentHolderLib(int kind)
    {
        this.kind = kind;
        switch(kind) {
        case 19:
            primary = new AtomicInteger();
            secondary = new AtomicInteger();
            return;

        // Kinds 20 and 7 also end with both slots null, because fields start as null and these
        // branches assign nothing.
        case 20:
            return;

        case 3:
            primary = new Object();
            secondary = new LinkedHashMap();
            return;

        case 7:
            return;
        }
        primary = null;
        secondary = null;
    }

    /**
     * The value is read once here and later returned by toString. A RemoteException is logged and
     * leaves the value null; any other exception propagates out of the constructor.
     */
    public ComponentHolderLib(RemoteValueSource source)
    {
        String value;
        kind = 8;
        secondary = source;
        try
        {
            value = source.getValue();
        }
        catch(Exception exception)
        {
            // Exceptions other than RemoteException are rethrown before primary is assigned.
            if(!(exception instanceof RemoteException))
                throw exception;
            AdLogger.error("", exception);
            value = null;
        }
        primary = value;
    }

    /**
     * The callback-holder list starts empty. Every dispatch method reads this list together with
     * the registry's parent and host.
     */
    public ComponentHolderLib(FragmentRegistry registry)
    {
        kind = 2;
        primary = new CopyOnWriteArrayList();
        secondary = registry;
    }

    public ComponentHolderLib(RegistryData data, int ignored)
    {
        // The int argument is ignored; this only re-sets kind after delegating.
        this(data);
        kind = 6;
    }

    public ComponentHolderLib(ServiceBinding binding)
    {
        kind = 15;
        secondary = binding;
    }

    /**
     * The registry's own map and list are stored directly, with no copy made here, so later
     * changes to them are visible through this holder.
     */
    public ComponentHolderLib(RegistryData data)
    {
        kind = 6;
        primary = (Map)data.entries;
        secondary = (List)data.items;
    }

    /**
     * logTaggingError reads these two slots. The paw id may be null, because escapeJs turns null
     * into text.
     */
    public ComponentHolderLib(WebViewHolder holder, String pawId)
    {
        kind = 10;
        secondary = holder;
        primary = pawId;
    }

    /**
     * Binding the handler to the main looper means postResult's runnables run on the main thread,
     * whichever thread calls postResult.
     */
    public ComponentHolderLib(QueryListener listener)
    {
        kind = 17;
        secondary = new Handler(Looper.getMainLooper());
        primary = listener;
    }

    /**
     * Unlike the (Object, Object, int) constructor, this one fills the slots in argument order.
     */
    public ComponentHolderLib(Object primary, int kind, Object secondary)
    {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Only platformBitmaps is checked. options is stored as given, even when it is null.
     */
    public ComponentHolderLib(PlatformBitmaps platformBitmaps, BitmapOptions options)
    {
        kind = 4;
        Preconditions2.checkNotNullParameter(platformBitmaps, "platformBitmapFactory");
        primary = platformBitmaps;
        secondary = options;
    }

    public ComponentHolderLib(Bound first, Bound second)
    {
        kind = 16;
        // getClass() acts as a null check, throwing NullPointerException before anything is
        // stored.
        first.getClass();
        second.getClass();
        if(0.0F <= 0.0F)
        {
            primary = first;
            secondary = second;
            return;
        } else
        {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Works on the static instance, not on a receiver. The observer is unregistered only when that
     * holder has both a context and an observer. instance is nulled on every path, so a second
     * call finds nothing to do.
     */
    public static synchronized void releaseInstance()
    {
        ComponentHolderLib holder = instance;
        if(holder != null)
        {
            Object context = holder.primary;
            if((Context)context != null && (ContentObserver)holder.secondary != null)
            {
                ((Context)context).getContentResolver().unregisterContentObserver((ContentObserver)instance.secondary);
            }
        }
        instance = null;
    }

    /**
     * Removes and returns every token whose WorkId has this workSpecId, in map insertion order.
     * Returns an empty list when none match.
     */
    public final List drainByWorkSpecId(String workSpecId)
    {
        Preconditions2.checkNotNullParameter(workSpecId, "workSpecId");
        List list;
        // All WorkId methods lock on primary, so each call sees the map in a consistent state.
        synchronized(primary)
        {
            Map map = (Map)secondary;
            // Matches are copied out first and removed in a second pass, because removing from the
            // map while iterating its entry set would throw ConcurrentModificationException.
            LinkedHashMap matches = new LinkedHashMap();
            for(Iterator iterator = map.entrySet().iterator(); iterator.hasNext();)
            {
                Map.Entry entry = (Map.Entry)iterator.next();
                // Only the workSpecId field of each key is compared. Every WorkId that shares the
                // spec id is drained, whatever else it holds.
                if(Preconditions2.areEqual(((WorkId)entry.getKey()).workSpecId, workSpecId))
                    matches.put(entry.getKey(), entry.getValue());
            }
            for(Iterator iterator = matches.keySet().iterator(); iterator.hasNext();)
            {
                ((Map)secondary).remove((WorkId)iterator.next());
            }
            // The tokens come from the matches map, which still holds them after they have been
            // removed from the shared map.
            list = ListUtils.toList(matches.values());
        }
        return list;
    }

    /**
     * Lookup and insert share one lock, so concurrent callers with equal WorkIds get the same
     * token.
     */
    public final WorkToken getOrCreate(WorkId workId)
    {
        WorkToken token;
        synchronized(primary)
        {
            Map map = (Map)secondary;
            Object stored = map.get(workId);
            if(stored == null)
            {
                // A token is created only the first time an id is seen. Later calls return that
                // same instance until removeEntry or drainByWorkSpecId takes it out of the map.
                stored = new WorkToken(workId);
                map.put(workId, stored);
            }
            token = (WorkToken)stored;
        }
        return token;
    }

    /**
     * Results are cached per minimum version, and -1 marks a missing entry.
     */
    public final int resolveCacheId(Context context, ApiClient client)
    {
        NullChecks.checkNotNull(context);
        NullChecks.checkNotNull(client);
        // requiresService runs before the cache is consulted, on every call, cache hits included.
        client.requiresService();
        int minVersion = client.getMinVersion();
        int result = ((SparseIntArray)primary).get(minVersion, -1);
        if(result == -1)
        {
            result = 0;
            int index = 0;
            // If a higher version is already cached as 0, that result is reused without asking the
            // checker. Example: with 12000000 cached as 0, a request for 11000000 returns 0 and
            // caches it.
            do
            {
                if(index >= ((SparseIntArray)primary).size())
                {
                    result = -1;
                    break;
                }
                int key = ((SparseIntArray)primary).keyAt(index);
                // Only cached zeros for strictly higher versions are reused. With 12000000 cached
                // as 2, a request for 11000000 finds no match and goes to the checker. A lower
                // version cached as 0 never answers a higher request.
                if(key > minVersion && ((SparseIntArray)primary).get(key) == 0)
                {
                    break;
                }
                index++;
            } while(true);
            if(result == -1)
            {
                // Otherwise the checker decides, and its result is cached whether or not it is
                // zero.
                result = ((AvailabilityChecker)secondary).checkAvailability(context, minVersion);
            }
            ((SparseIntArray)primary).put(minVersion, result);
        }
        return result;
    }

    /**
     * After clearing, the first resolveCacheId call for each version consults the checker again.
     */
    public final void clearCache()
    {
        ((SparseIntArray)primary).clear();
    }

    @Override
    public final RequestBuilder createRequest(QueryValue value)
    {
        // Works on a copy, so the template in primary is unchanged across calls.
        RequestBuilder builder = ((RequestBuilder)primary).copy();
        // Each new builder gets the value under the key string held in secondary.
        builder.put((String)secondary, value);
        return builder;
    }

    /**
     * Returns null when there is no context, or when UserState.isRestricted() holds and the
     * context is not unlocked. It also returns null when the read fails with
     * IllegalStateException, SecurityException or NullPointerException.
     */
    @Override
    public final Object readGservice(String key)
    {
        Context context = (Context)primary;
        if(context == null)
            return null;
        if(!UserState.isRestricted() || UserState.isUnlocked(context))
        {
            Object value;
            try
            {
                // The same adapter serves both the first attempt and the retry.
                CallbackAdapter adapter = new CallbackAdapter(this, 13, key);
                try
                {
                    value = adapter.call();
                }
                catch(SecurityException securityexception)
                {
                    // A SecurityException gets one retry under this process's own identity. The
                    // caller's identity is restored in finally, even if the retry throws.
                    long identity = Binder.clearCallingIdentity();
                    try
                    {
                        value = adapter.call();
                    }
                    finally
                    {
                        Binder.restoreCallingIdentity(identity);
                    }
                }
            }
            catch(IllegalStateException exception)
            {
                Log.e("GservicesLoader", (new StringBuilder("Unable to read GServices for: ")).append(key).toString(), exception);
                return null;
            }
            catch(SecurityException exception)
            {
                Log.e("GservicesLoader", (new StringBuilder("Unable to read GServices for: ")).append(key).toString(), exception);
                return null;
            }
            catch(NullPointerException exception)
            {
                Log.e("GservicesLoader", (new StringBuilder("Unable to read GServices for: ")).append(key).toString(), exception);
                return null;
            }
            // The result is cast to String, so a value of any other type throws ClassCastException
            // instead of returning null.
            return (String)value;
        } else
        {
            return null;
        }
    }

    public final void logTaggingError(String error)
    {
        // The log line carries the raw error text. Escaping applies only to the script passed to
        // the WebView, whose evaluateJavascript call gets a null callback, so the script's result
        // is dropped.
        String text = (new StringBuilder("Failed to generate query info for the tagging library, error: ")).append(error).toString();
        AdLogger.warn(text);
        // Both values are escaped because they sit inside single-quoted string literals in the
        // script.
        text = String.format("window.postMessage({'paw_id': '%1$s', 'error': '%2$s'}, '*');", new Object[] {
            escapeJs((String)primary), escapeJs(error)
        });
        ((WebViewHolder)secondary).webView.evaluateJavascript(text, null);
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJs(String value)
    {
        // String.valueOf turns a null value into the text null, so escaping never fails on null.
        String text = String.valueOf(value);
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again. For example, it's becomes it\'s.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    public final void postResult(QueryResult result)
    {
        // Status 0 posts the payload. Any other status posts an error carrying that status. Both
        // run through the main-looper handler created by the QueryListener constructor.
        if(result.status == 0)
        {
            // The listener is read from primary on every call, and both runnables receive this
            // holder along with it.
            ResultListener listener = (ResultListener)primary;
            ((Handler)secondary).post(new ResultRunnable(0, this, listener, result.payload));
            return;
        } else
        {
            ResultListener listener1 = (ResultListener)primary;
            ((Handler)secondary).post(new ErrorRunnable(this, listener1, result.status, 5, 0));
            return;
        }
    }

    public final WorkToken removeEntry(WorkId workId)
    {
        // Unlike hasEntry and getOrCreate, this method rejects a null id before taking the lock.
        Preconditions2.checkNotNullParameter(workId, "id");
        WorkToken token;
        synchronized(primary)
        {
            // Returns null when no token is stored for the id.
            token = (WorkToken)((Map)secondary).remove(workId);
        }
        return token;
    }

    public final RolloutAssignment build()
    {
        // Missing names are collected so a single exception reports all of them, for example
        // "Missing required properties: rolloutId variantId".
        String missing = "";
        // primary is read as rolloutId and secondary as variantId.
        if((String)primary == null)
            missing = (new StringBuilder()).append("").append(" rolloutId").toString();
        // Each appended name carries its own leading space, so the prefix needs none. For example,
        // a missing variantId alone gives "Missing required properties: variantId".
        if((String)secondary == null)
            missing = (new StringBuilder()).append(missing).append(" variantId").toString();
        if(!missing.isEmpty())
        {
            throw new IllegalStateException((new StringBuilder("Missing required properties:")).append(missing).toString());
        } else
        {
            return new RolloutAssignment((String)primary, (String)secondary);
        }
    }

    public final boolean hasEntry(WorkId workId)
    {
        boolean contains;
        // hasEntry shares the lock with getOrCreate and removeEntry, but the answer can be stale
        // as soon as the lock is released.
        synchronized(primary)
        {
            contains = ((Map)secondary).containsKey(workId);
        }
        return contains;
    }

    /**
     * The parent registry hears the event before this registry's own callbacks. Forwarding passes
     * true, so the parent reaches only recursive callbacks. When onlyRecursive is true here, callbacks
     * whose recursive is false are skipped. Every dispatch method below follows this order.
     */
    public final void dispatchActivityCreated(HostedFragment fragment, Bundle bundle, boolean onlyRecursive)
    {
        HostedFragment parent = ((FragmentRegistry)secondary).parent;
        if(parent != null)
            parent.getChildRegistry().lifecycleDispatcher.dispatchActivityCreated(fragment, bundle, true);
        // Iterating a CopyOnWriteArrayList walks a snapshot, so callbacks added or removed during
        // dispatch do not affect this pass.
        Iterator iterator = ((CopyOnWriteArrayList)primary).iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            FragmentLifecycleCallbacksHolder holder = (FragmentLifecycleCallbacksHolder)iterator.next();
            if(!onlyRecursive || holder.recursive)
                holder.callback.onFragmentActivityCreated((FragmentRegistry)secondary, fragment, bundle);
        } while(true);
    }

    public final void dispatchAttached(HostedFragment fragment, boolean onlyRecursive)
    {
        // The context is read from the host once and passed to every callback.
        Context context = ((FragmentRegistry)secondary).host.context;
        // The parent's dispatcher forwards to its own parent in turn, so the event climbs the
        // whole chain before any callbacks run.
        HostedFragment parent = ((FragmentRegistry)secondary).parent;
        if(parent != null)
            parent.getChildRegistry().lifecycleDispatcher.dispatchAttached(fragment, true);
        Iterator iterator = ((CopyOnWriteArrayList)primary).iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            FragmentLifecycleCallbacksHolder holder = (FragmentLifecycleCallbacksHolder)iterator.next();
            if(!onlyRecursive || holder.recursive)
                holder.callback.onFragmentAttached((FragmentRegistry)secondary, fragment, context);
        } while(true);
    }

    public final void dispatchCreated(HostedFragment fragment, Bundle bundle, boolean onlyRecursive)
    {
        HostedFragment parent = ((FragmentRegistry)secondary).parent;
        if(parent != null)
            parent.getChildRegistry().lifecycleDispatcher.dispatchCreated(fragment, bundle, true);
        Iterator iterator = ((CopyOnWriteArrayList)primary).iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            FragmentLifecycleCallbacksHolder holder = (FragmentLifecycleCallbacksHolder)iterator.next();
            // The outermost registry's callbacks run first. With registry A above B above C, an
            // event in C reaches A's recursive callbacks, then B's recursive callbacks, then all
            // of C's callbacks.
            if(!onlyRecursive || holder.recursive)
                holder.callback.onFragmentCreated((FragmentRegistry)secondary, fragment, bundle);
        } while(true);
    }

    @Override
    public final Object createInstance()
    {
        Object instance;
        try
        {
            // Any failure becomes a RuntimeException whose message names the class and which keeps
            // the original cause.
            instance = AllocatorHolder.allocator.newInstance((Class)primary);
        }
        catch(Exception exception)
        {
            StringBuilder message = new StringBuilder("Unable to create instance of ");
            message.append((Class)primary);
            message.append(". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.");
            throw new RuntimeException(message.toString(), exception);
        }
        return instance;
    }

    public final void dispatchDestroyed(HostedFragment fragment, boolean onlyRecursive)
    {
        HostedFragment parent = ((FragmentRegistry)secondary).parent;
        if(parent != null)
            parent.getChildRegistry().lifecycleDispatcher.dispatchDestroyed(fragment, true);
        Iterator iterator = ((CopyOnWriteArrayList)primary).iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            FragmentLifecycleCallbacksHolder holder = (FragmentLifecycleCallbacksHolder)iterator.next();
            // Each callback receives the registry that owns its holder list, not the registry the
            // fragment belongs to. Callbacks on a parent therefore get the parent registry
            // together with the child's fragment.
            if(!onlyRecursive || holder.recursive)
                holder.callback.onFragmentDestroyed((FragmentRegistry)secondary, fragment);
        } while(true);
    }

    /**
     * Always returns true after passing secondary and value to storeSetting.
     */
    @Override
    public final boolean storeValue(String value)
    {
        Context context = (Context)primary;
        UiHandler handler = AdUtilities.handler;
        AdUtilities utilities = GlobalConfig.instance.utilities;
        // storeValue returns true whether or not storeSetting succeeded, and an exception from
        // storeSetting propagates instead of producing false.
        AdUtilities.storeSetting(context, (String)secondary, value);
        return true;
    }

    public final void dispatchDetached(HostedFragment fragment, boolean onlyRecursive)
    {
        HostedFragment parent = ((FragmentRegistry)secondary).parent;
        if(parent != null)
            parent.getChildRegistry().lifecycleDispatcher.dispatchDetached(fragment, true);
        Iterator iterator = ((CopyOnWriteArrayList)primary).iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            FragmentLifecycleCallbacksHolder holder = (FragmentLifecycleCallbacksHolder)iterator.next();
            // A callback that throws ends the pass. Later holders in this registry are skipped,
            // and the exception reaches the caller after the parent chain has already been
            // notified.
            if(!onlyRecursive || holder.recursive)
                holder.callback.onFragmentDetached((FragmentRegistry)secondary, fragment);
        } while(true);
    }

    public final void dispatchPaused(HostedFragment fragment, boolean onlyRecursive)
    {
        HostedFragment parent = ((FragmentRegistry)secondary).parent;
        if(parent != null)
            parent.getChildRegistry().lifecycleDispatcher.dispatchPaused(fragment, true);
        Iterator iterator = ((CopyOnWriteArrayList)primary).iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            FragmentLifecycleCallbacksHolder holder = (FragmentLifecycleCallbacksHolder)iterator.next();
            if(!onlyRecursive || holder.recursive)
                holder.callback.onFragmentPaused((FragmentRegistry)secondary, fragment);
        } while(true);
    }

    public final void dispatchPreAttached(HostedFragment fragment, boolean onlyRecursive)
    {
        // If the registry has no host, reading the context here throws NullPointerException before
        // the parent or any callback is notified.
        Context context = ((FragmentRegistry)secondary).host.context;
        HostedFragment parent = ((FragmentRegistry)secondary).parent;
        if(parent != null)
            parent.getChildRegistry().lifecycleDispatcher.dispatchPreAttached(fragment, true);
        Iterator iterator = ((CopyOnWriteArrayList)primary).iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            FragmentLifecycleCallbacksHolder holder = (FragmentLifecycleCallbacksHolder)iterator.next();
            if(!onlyRecursive || holder.recursive)
                holder.callback.onFragmentPreAttached((FragmentRegistry)secondary, fragment, context);
        } while(true);
    }

    public final void dispatchPreCreated(HostedFragment fragment, Bundle bundle, boolean onlyRecursive)
    {
        HostedFragment parent = ((FragmentRegistry)secondary).parent;
        if(parent != null)
            parent.getChildRegistry().lifecycleDispatcher.dispatchPreCreated(fragment, bundle, true);
        Iterator iterator = ((CopyOnWriteArrayList)primary).iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            FragmentLifecycleCallbacksHolder holder = (FragmentLifecycleCallbacksHolder)iterator.next();
            if(!onlyRecursive || holder.recursive)
                holder.callback.onFragmentPreCreated((FragmentRegistry)secondary, fragment, bundle);
        } while(true);
    }

    /**
     * Each dispatch method forwards through the method of the same name on the parent's
     * dispatcher. A new lifecycle event needs both the forwarding call and the callback loop in
     * its own method.
     */
    public final void dispatchResumed(HostedFragment fragment, boolean onlyRecursive)
    {
        HostedFragment parent = ((FragmentRegistry)secondary).parent;
        if(parent != null)
            parent.getChildRegistry().lifecycleDispatcher.dispatchResumed(fragment, true);
        Iterator iterator = ((CopyOnWriteArrayList)primary).iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            FragmentLifecycleCallbacksHolder holder = (FragmentLifecycleCallbacksHolder)iterator.next();
            if(!onlyRecursive || holder.recursive)
                holder.callback.onFragmentResumed((FragmentRegistry)secondary, fragment);
        } while(true);
    }

    /**
     * The parent's callbacks and this registry's callbacks all receive the same Bundle instance,
     * so entries that one callback puts in it are visible to the callbacks that run after it.
     */
    public final void dispatchSaveInstanceState(HostedFragment fragment, Bundle bundle, boolean onlyRecursive)
    {
        HostedFragment parent = ((FragmentRegistry)secondary).parent;
        if(parent != null)
            parent.getChildRegistry().lifecycleDispatcher.dispatchSaveInstanceState(fragment, bundle, true);
        Iterator iterator = ((CopyOnWriteArrayList)primary).iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            FragmentLifecycleCallbacksHolder holder = (FragmentLifecycleCallbacksHolder)iterator.next();
            if(!onlyRecursive || holder.recursive)
                holder.callback.onFragmentSaveInstanceState((FragmentRegistry)secondary, fragment, bundle);
        } while(true);
    }

    public final void dispatchStarted(HostedFragment fragment, boolean onlyRecursive)
    {
        HostedFragment parent = ((FragmentRegistry)secondary).parent;
        if(parent != null)
            parent.getChildRegistry().lifecycleDispatcher.dispatchStarted(fragment, true);
        Iterator iterator = ((CopyOnWriteArrayList)primary).iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            FragmentLifecycleCallbacksHolder holder = (FragmentLifecycleCallbacksHolder)iterator.next();
            if(!onlyRecursive || holder.recursive)
                holder.callback.onFragmentStarted((FragmentRegistry)secondary, fragment);
        } while(true);
    }

    public final void dispatchStopped(HostedFragment fragment, boolean onlyRecursive)
    {
        HostedFragment parent = ((FragmentRegistry)secondary).parent;
        if(parent != null)
            parent.getChildRegistry().lifecycleDispatcher.dispatchStopped(fragment, true);
        Iterator iterator = ((CopyOnWriteArrayList)primary).iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            FragmentLifecycleCallbacksHolder holder = (FragmentLifecycleCallbacksHolder)iterator.next();
            if(!onlyRecursive || holder.recursive)
                holder.callback.onFragmentStopped((FragmentRegistry)secondary, fragment);
        } while(true);
    }

    /**
     * The view and the bundle pass unchanged up the parent chain and to every callback.
     */
    public final void dispatchViewCreated(HostedFragment fragment, View view, Bundle bundle, boolean onlyRecursive)
    {
        HostedFragment parent = ((FragmentRegistry)secondary).parent;
        if(parent != null)
            parent.getChildRegistry().lifecycleDispatcher.dispatchViewCreated(fragment, view, bundle, true);
        Iterator iterator = ((CopyOnWriteArrayList)primary).iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            FragmentLifecycleCallbacksHolder holder = (FragmentLifecycleCallbacksHolder)iterator.next();
            if(!onlyRecursive || holder.recursive)
                holder.callback.onFragmentViewCreated((FragmentRegistry)secondary, fragment, view, bundle);
        } while(true);
    }

    public final void dispatchViewDestroyed(HostedFragment fragment, boolean onlyRecursive)
    {
        HostedFragment parent = ((FragmentRegistry)secondary).parent;
        if(parent != null)
            parent.getChildRegistry().lifecycleDispatcher.dispatchViewDestroyed(fragment, true);
        Iterator iterator = ((CopyOnWriteArrayList)primary).iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            FragmentLifecycleCallbacksHolder holder = (FragmentLifecycleCallbacksHolder)iterator.next();
            if(!onlyRecursive || holder.recursive)
                holder.callback.onFragmentViewDestroyed((FragmentRegistry)secondary, fragment);
        } while(true);
    }

    /**
     * Exceptions from the callable propagate unchanged; the context argument is ignored.
     */
    @Override
    public final Object get(TaskContext context) throws Exception
    {
        return ((Callable)primary).call();
    }

    /**
     * With useStoredPriority set, the item's stored priority is returned. Otherwise the function
     * in primary is asked, using the source's key.
     */
    @Override
    public final int getPriority(Object item)
    {
        item = (PrioritizedItem)item;
        // The config is read on every call, so a change to useStoredPriority applies from the next
        // item on.
        if(((PriorityConfig)secondary).useStoredPriority)
            return ((PrioritizedItem) (item)).priority;
        else
            return ((PriorityFunction)primary).getPriority(((PrioritizedItem) (item)).source.getKey());
    }

    /**
     * Because java.lang.Class implements Type, a holder whose primary is the Class used by
     * createInstance returns that same class here.
     */
    @Override
    public final Type getType()
    {
        return (Type)primary;
    }

    @Override
    public final Object wrap(WrapTarget target)
    {
        // Neither slot is read. Each call returns a new TargetWrapper around the given target.
        return new TargetWrapper(target);
    }

    @Override
    public final String toString()
    {
        // Kind 8 returns the value read at construction, which is null if that read failed.
        switch(kind)
        {
        default:
            return super.toString();

        case 8:
            return (String)primary;
        }
    }

    /**
     * Cleared by releaseInstance under the class lock.
     */
    public static ComponentHolderLib instance;

}
