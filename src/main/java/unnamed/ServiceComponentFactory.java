/*
 * Supplier that gathers eleven dependencies and passes them by position to the ServiceComponent
 * constructor: ten come from DependencyRef fields and the background executor comes from
 * ExecutorHolder. Resolution runs in a fixed order on every createInstance call, so a provider
 * that throws stops the build before any later provider is asked. Context and settings are read
 * through their supplier interfaces, using getContext and get, rather than through
 * DependencyRef.get.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Resolves every provider on each createInstance call and builds a new ServiceComponent from them.
 */
public final class ServiceComponentFactory implements Supplier {
    /**
     * Each field holds a provider, not a value; nothing is resolved until createInstance runs.
     */
    public final DependencyRef cacheProvider;
    public final DependencyRef clockProvider;
    public final DependencyRef contextProvider;
    public final DependencyRef executorProvider;
    public final DependencyRef logProvider;
    public final DependencyRef networkProvider;
    public final DependencyRef sdkProvider;
    public final DependencyRef sessionProvider;
    public final DependencyRef settingsProvider;
    public final DependencyRef storageProvider;
    public final DependencyRef threadPolicyProvider;

    /**
     * Context and settings arrive as their supplier types and are cast back when used, so those
     * two fields must keep holding those types.
     */
    public ServiceComponentFactory(ContextSupplier contextSupplier, DependencyRef sessionSupplier, DependencyRef storageSupplier,
            DependencyRef networkProvider, DependencyRef cacheProvider, DependencyRef logProvider,
            DependencyRef clockProvider, DependencyRef executorProvider, DependencyRef threadPolicyProvider,
            DependencyRef sdkProvider, SettingsSupplier settingsProvider) {
        this.contextProvider = contextSupplier;
        this.sessionProvider = sessionSupplier;
        this.storageProvider = storageSupplier;
        this.networkProvider = networkProvider;
        this.cacheProvider = cacheProvider;
        this.logProvider = logProvider;
        this.clockProvider = clockProvider;
        this.executorProvider = executorProvider;
        this.threadPolicyProvider = threadPolicyProvider;
        this.sdkProvider = sdkProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override 
    public final ServiceComponent createInstance() {
        Context context = ((ContextSupplier) this.contextProvider).getContext();
        Session session = (Session) this.sessionProvider.get();
        Storage storage = (Storage) this.storageProvider.get();
        NetworkClient network = (NetworkClient) this.networkProvider.get();
        Cache cache = (Cache) this.cacheProvider.get();
        Logger log = (Logger) this.logProvider.get();
        Clock clock = (Clock) this.clockProvider.get();
        // The background executor comes from a static holder, not a provider, and is checked for
        // null before the component is built.
        BackgroundExecutor executor = ExecutorHolder.executor;
        ProviderPreconditions.checkNotNull(executor);
        // The scheduled executor comes from executorProvider and is separate from the background
        // executor.
        ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService) this.executorProvider.get();
        ThreadPolicy threadPolicy = (ThreadPolicy) this.threadPolicyProvider.get();
        SdkInfo sdk = (SdkInfo) this.sdkProvider.get();
        SettingsData settings = ((SettingsSupplier) this.settingsProvider).get();
        // Argument order must match the ServiceComponent constructor, since several arguments are
        // distinguished only by position.
        return new ServiceComponent(context, session, storage, network, cache, log, clock, executor,
            scheduledExecutor, threadPolicy, sdk, settings);
    }
}
