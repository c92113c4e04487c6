package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class DependencyFactory implements Supplier {
    public final int caseId;

    public final DependencyRef firstDep;

    public final DependencyRef secondDep;

    public DependencyFactory(DependencyRef firstDep, DependencyRef secondDep, int caseId) {
        this.caseId = caseId;
        this.firstDep = firstDep;
        this.secondDep = secondDep;
    }

    // Builds the dependency selected by caseId from the two wrapped providers.
    @Override
    public final Object get() {
        int i = this.caseId;
        DependencyRef dependencyRef2 = this.secondDep;
        DependencyRef dependencyRef1 = this.firstDep;
        switch (i) {
            default:
                return new RequestTask(((RequestSource)dependencyRef1.get()), ((RequestOptions)dependencyRef2.get()));
            case 27:
                return new SetBackedSource(((SetProvider)dependencyRef1).get(), ((AdTaskRunnerFactory)dependencyRef2).provide());
            case 28:
                return new ScheduledLoader(((AdTaskRunnerFactory)dependencyRef1).provide(), (LoaderOptions)dependencyRef2.get());
            case 26: {
                ExecutionInfoSource source = (ExecutionInfoSource)dependencyRef1.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new ExecutorBoundSource(source, executor);
            }
            case 25:
                return new ExecutorBoundSource(((ExecutorSource)dependencyRef1.get()), (Executor)dependencyRef2.get());
            case 24: {
                ConfigSource configSource = (ConfigSource)dependencyRef1.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                FrozenSet result;
                if ((Boolean) AdsFlags.instance.store.get(FeatureFlags.CONFIG_SIGNALS)) {
                    ExecutorBoundSource boundSource = new ExecutorBoundSource(configSource, executor);
                    int tableLimit = FrozenSet.TABLE_LIMIT;
                    result = new SingletonFrozenSet(boundSource);
                } else {
                    int tableLimit = FrozenSet.TABLE_LIMIT;
                    result = EmptyFrozenSet.INSTANCE;
                }
                ProvisionChecks.checkNotNull(result);
                return result;
            }
            case 23:
                return new ExecutorBoundSource(((ExecutorSource)dependencyRef1.get()), (Executor)dependencyRef2.get());
            case 22:
                return new ExecutorBoundSource(((ExecutorSource)dependencyRef1.get()), (Executor)dependencyRef2.get());
            case 21:
                return new ExecutorBoundSource(((ExecutorSource)dependencyRef1.get()), (Executor)dependencyRef2.get());
            case 20:
                return new ExecutorBoundSource(((ExecutorSource)dependencyRef1.get()), (Executor)dependencyRef2.get());
            case 19:
                return new ExecutorBoundSource(((ExecutorSource)dependencyRef1.get()), (Executor)dependencyRef2.get());
            case 18:
                return new ExecutorBoundSource(((ExecutorSource)dependencyRef1.get()), (Executor)dependencyRef2.get());
            case 17:
                return new ExecutorBoundSource(((ExecutorSource)dependencyRef1.get()), (Executor)dependencyRef2.get());
            case 16:
                return new ConfigSource(((ConfigInput)dependencyRef1.get()), ((AdConfigProvider)dependencyRef2).provide());
            case 15: {
                SignalSource source = (SignalSource)dependencyRef1.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new ExecutorBoundSource(source, executor);
            }
            case 14: {
                SignalSource source = (SignalSource)dependencyRef1.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new ExecutorBoundSource(source, executor);
            }
            case 13: {
                SignalSource source = (SignalSource)dependencyRef1.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new ExecutorBoundSource(source, executor);
            }
            case 12: {
                SignalSource source = (SignalSource)dependencyRef1.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new ExecutorBoundSource(source, executor);
            }
            case 11: {
                SignalSource source = (SignalSource)dependencyRef1.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new ExecutorBoundSource(source, executor);
            }
            case 10: {
                SignalSource source = (SignalSource)dependencyRef1.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new ExecutorBoundSource(source, executor);
            }
            case 9: {
                ScheduledLoader loader = (ScheduledLoader)dependencyRef1.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new ExecutorBoundSource(loader, executor);
            }
            case 8:
                return new TimedEnvironmentSource(((AppEnvironment)dependencyRef1.get()), ((TimingInfo)dependencyRef2.get()));
            case 7: {
                SetBackedSource source = (SetBackedSource)dependencyRef1.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new ExecutorBoundSource(source, executor);
            }
            case 6: {
                SetBackedSource source = (SetBackedSource)dependencyRef1.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new ExecutorBoundSource(source, executor);
            }
            case 5:
                return new ContextServiceSource(((ContextProvider)dependencyRef1).provide(), (ContextService)dependencyRef2.get());
            case 4:
                return new ExecutionInfoSource(((AdTaskRunnerFactory)dependencyRef1).provide(), ((ExecutionInfoProvider)dependencyRef2).get());
            case 3: {
                DeferredSource source = (DeferredSource)dependencyRef1.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new DeferredSourceTask(source, executor);
            }
            case 2: {
                SessionSignalSource source = (SessionSignalSource)dependencyRef1.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                Set set;
                if ((Boolean) AdsFlags.instance.store.get(FeatureFlags.SESSION_SIGNALS)) {
                    set = Collections.singleton(new ExecutorBoundSource(source, executor));
                } else {
                    set = Collections.emptySet();
                }
                ProvisionChecks.checkNotNull(set);
                return set;
            }
            case 1: {
                SignalCollector collector = (SignalCollector)dependencyRef1.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                AdsFlags flags = AdsFlags.instance;
                Set set;
                if ((Boolean) flags.store.get(FeatureFlags.SIGNAL_COLLECTION)) {
                    if ((Boolean) flags.store.get(FeatureFlags.SIGNAL_COLLECTION_EXTENDED)) {
                        set = Collections.singleton(new ExecutorBoundSource(collector, executor));
                    } else {
                        set = Collections.emptySet();
                    }
                } else {
                    set = Collections.emptySet();
                }
                ProvisionChecks.checkNotNull(set);
                return set;
            }
            case 0:
                break;
        } 
        return new ContextComponent(((Context)dependencyRef1.get()), new EnvironmentTask(((AppEnvironment)((ProviderPair)dependencyRef2).first.get()), 14, ((EnvironmentSettings)((ProviderPair)dependencyRef2).second.get())));
    }
}
