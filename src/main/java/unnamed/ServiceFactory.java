/*
 * Builds one of two service objects from nineteen stored dependency references, with switchId
 * choosing which. Case 0 resolves most references, some through casts to specific provider classes
 * and five through lx6.a. It combines a Context and a theme setting into ContextParams and passes
 * eighteen values to the dg5 constructor. Any other switchId resolves all nineteen references with
 * create() and passes them, cast, in field order to rj5. The references are fixed at construction,
 * and each create call asks them again.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory implements InstanceFactory {
    /**
     * Selects what create builds: 0 gives dg5, and any other value, negative ones included, gives
     * rj5.
     */
    public final int switchId;
    public final DependencyRef lifecycleProvider;
    public final DependencyRef executorProvider;
    public final DependencyRef configProvider;
    public final DependencyRef storageProvider;
    public final DependencyRef pluginProvider;
    public final DependencyRef mediatorProvider;
    public final DependencyRef dependencyProvider;
    public final DependencyRef clockProvider;
    public final DependencyRef sessionProvider;
    public final DependencyRef idProvider;
    public final DependencyRef bridgeProvider;
    public final DependencyRef settingsProvider;
    public final DependencyRef contextProvider;
    public final DependencyRef loggerProvider;
    public final DependencyRef networkProvider;
    public final DependencyRef appContextProvider;
    public final DependencyRef clientProvider;
    public final DependencyRef prefsProvider;
    public final DependencyRef factoryProvider;

    public ServiceFactory(
            DependencyRef lifecycleProvider,
            DependencyRef executorProvider,
            DependencyRef configProvider,
            DependencyRef storageProvider,
            DependencyRef pluginProvider,
            DependencyRef mediatorProvider,
            DependencyRef dependencyProvider,
            DependencyRef clockProvider,
            DependencyRef sessionProvider,
            DependencyRef idProvider,
            DependencyRef bridgeProvider,
            DependencyRef settingsProvider,
            DependencyRef contextProvider,
            DependencyRef loggerProvider,
            DependencyRef networkProvider,
            DependencyRef appContextProvider,
            DependencyRef clientProvider,
            DependencyRef prefsProvider,
            DependencyRef factoryProvider,
            int switchId) {
        this.switchId = switchId;
        this.lifecycleProvider = lifecycleProvider;
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.pluginProvider = pluginProvider;
        this.mediatorProvider = mediatorProvider;
        this.dependencyProvider = dependencyProvider;
        this.clockProvider = clockProvider;
        this.sessionProvider = sessionProvider;
        this.idProvider = idProvider;
        this.bridgeProvider = bridgeProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.networkProvider = networkProvider;
        this.appContextProvider = appContextProvider;
        this.clientProvider = clientProvider;
        this.prefsProvider = prefsProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object create() {
        switch (switchId) {
            case 0: {
                // Several references are cast to specific provider classes and resolved through
                // that class's own a() or create(). A reference of another type passed to a case-0
                // factory therefore throws ClassCastException here or further down.
                ht3 lifecycle = ((l85) lifecycleProvider).create();
                Executor executor = (Executor) executorProvider.create();
                hg5 config = ((qg5) configProvider).a();
                kg5 storage = (kg5) storageProvider.create();
                tg5 plugin = ((ug5) pluginProvider).create();
                jg5 mediator = (jg5) mediatorProvider.create();
                // The provider is not called here. Instead, field A is read from the object in its
                // field a, and that value is handed to c50.h before it is used.
                lg5 dependency = (lg5) ((hf5) dependencyProvider).a.A;
                c50.h(dependency);
                // These five arguments are the values lx6.a returns for the references, not
                // objects produced by create().
                ix6 clock = lx6.a(clockProvider);
                ix6 session = lx6.a(sessionProvider);
                ix6 id = lx6.a(idProvider);
                ix6 bridge = lx6.a(bridgeProvider);
                ix6 settings = lx6.a(settingsProvider);
                // The context reference is not resolved with create(). Its two suppliers are read
                // directly, and the Context plus field f of the m36 result form the ContextParams
                // argument.
                ThemeConfigProvider themeConfig = (ThemeConfigProvider) contextProvider;
                Context context = ((x15) themeConfig.contextSupplier).a();
                m36 themeSettings = ((e95) themeConfig.settingsSupplier).a();
                ContextParams contextParams = new ContextParams(context, themeSettings.f);
                d94 logger = (d94) loggerProvider.create();
                nx4 network = ((h25) networkProvider).a();
                // This Context comes from a separate reference from the theme provider's Context,
                // and dg5 receives both.
                Context appContext = ((x15) appContextProvider).a();
                fg5 client = (fg5) clientProvider.create();
                yu5 prefs = (yu5) prefsProvider.create();
                // Resolved here but not passed on
                fb4 factory = (fb4) factoryProvider.create();
                return new dg5(
                        lifecycle,
                        executor,
                        config,
                        storage,
                        plugin,
                        mediator,
                        dependency,
                        clock,
                        session,
                        id,
                        bridge,
                        settings,
                        contextParams,
                        logger,
                        network,
                        appContext,
                        client,
                        prefs
                );
            }
            // Every reference, factoryProvider included, is resolved with create() and cast in
            // field order. The same references carry different types than in case 0: for example,
            // mediatorProvider yields the Executor here, while executorProvider does in case 0.
            default:
                return new rj5(
                        (SetBackedCollector) lifecycleProvider.create(),
                        (ga5) executorProvider.create(),
                        (db5) configProvider.create(),
                        (gb5) storageProvider.create(),
                        (lc5) pluginProvider.create(),
                        (Executor) mediatorProvider.create(),
                        (vd5) dependencyProvider.create(),
                        (i55) clockProvider.create(),
                        (ge4) sessionProvider.create(),
                        (tu4) idProvider.create(),
                        (d94) bridgeProvider.create(),
                        (bc5) settingsProvider.create(),
                        (vq5) contextProvider.create(),
                        (l76) loggerProvider.create(),
                        (sk5) networkProvider.create(),
                        (j66) appContextProvider.create(),
                        (be5) clientProvider.create(),
                        (s45) prefsProvider.create(),
                        (uj5) factoryProvider.create()
                );
        }
    }
}
