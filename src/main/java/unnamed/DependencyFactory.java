/*
 * A Supplier that builds one of many object graphs chosen by caseId from two dependency providers.
 * firstDep and secondDep are cast to whatever each case needs, so the pair passed in must match
 * the caseId. Most cases wrap a source in ExecutorBoundSource, with either secondDep's executor or
 * the shared AdExecutors.main. Cases 1, 2 and 24 return a set that holds one bound source or none,
 * depending on feature flags read from AdsFlags at the moment get runs.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class DependencyFactory implements Supplier {
    public final int caseId;

    /**
     * Usually read through get, but some cases cast the reference itself to a factory type such as
     * AdTaskRunnerFactory and call provide on it.
     */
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
        switch (this.caseId) {
            default:
                // Any caseId without its own case, negatives included, gives a RequestTask built
                // from both providers' values.
                return new RequestTask(((RequestSource)firstDep.get()), ((RequestOptions)secondDep.get()));
            case 27:
                // Here the references themselves are cast, to SetProvider and AdTaskRunnerFactory,
                // rather than their get results.
                return new SetBackedSource(((SetProvider)firstDep).get(), ((AdTaskRunnerFactory)secondDep).provide());
            case 28:
                return new ScheduledLoader(((AdTaskRunnerFactory)firstDep).provide(), (LoaderOptions)secondDep.get());
            case 26: {
                ExecutionInfoSource source = (ExecutionInfoSource)firstDep.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new ExecutorBoundSource(source, executor);
            }
            case 25:
                return new ExecutorBoundSource(((ExecutorSource)firstDep.get()), (Executor)secondDep.get());
            case 24: {
                ConfigSource configSource = (ConfigSource)firstDep.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                FrozenSet result;
                // With CONFIG_SIGNALS on, the result holds only the bound source, and with it off
                // the result is the empty set; a null flag value would throw on unboxing.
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
            // Cases 17 to 23 and 25 all bind firstDep's ExecutorSource to secondDep's Executor in
            // the same way.
            case 23:
                return new ExecutorBoundSource(((ExecutorSource)firstDep.get()), (Executor)secondDep.get());
            case 22:
                return new ExecutorBoundSource(((ExecutorSource)firstDep.get()), (Executor)secondDep.get());
            case 21:
                return new ExecutorBoundSource(((ExecutorSource)firstDep.get()), (Executor)secondDep.get());
            case 20:
                return new ExecutorBoundSource(((ExecutorSource)firstDep.get()), (Executor)secondDep.get());
            case 19:
                return new ExecutorBoundSource(((ExecutorSource)firstDep.get()), (Executor)secondDep.get());
            case 18:
                return new ExecutorBoundSource(((ExecutorSource)firstDep.get()), (Executor)secondDep.get());
            case 17:
                return new ExecutorBoundSource(((ExecutorSource)firstDep.get()), (Executor)secondDep.get());
            case 16:
                // secondDep is used directly as an AdConfigProvider, not read through get.
                return new ConfigSource(((ConfigInput)firstDep.get()), ((AdConfigProvider)secondDep).provide());
            // Cases 10 to 15 bind a SignalSource to the shared main executor. Cases 6 and 7 do the
            // same with a SetBackedSource, 9 with a ScheduledLoader and 26 with an
            // ExecutionInfoSource.
            case 15: {
                SignalSource source = (SignalSource)firstDep.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new ExecutorBoundSource(source, executor);
            }
            case 14: {
                SignalSource source = (SignalSource)firstDep.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new ExecutorBoundSource(source, executor);
            }
            case 13: {
                SignalSource source = (SignalSource)firstDep.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new ExecutorBoundSource(source, executor);
            }
            case 12: {
                SignalSource source = (SignalSource)firstDep.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new ExecutorBoundSource(source, executor);
            }
            case 11: {
                SignalSource source = (SignalSource)firstDep.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new ExecutorBoundSource(source, executor);
            }
            case 10: {
                SignalSource source = (SignalSource)firstDep.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new ExecutorBoundSource(source, executor);
            }
            case 9: {
                ScheduledLoader loader = (ScheduledLoader)firstDep.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new ExecutorBoundSource(loader, executor);
            }
            case 8:
                return new TimedEnvironmentSource(((AppEnvironment)firstDep.get()), ((TimingInfo)secondDep.get()));
            case 7: {
                SetBackedSource source = (SetBackedSource)firstDep.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new ExecutorBoundSource(source, executor);
            }
            case 6: {
                SetBackedSource source = (SetBackedSource)firstDep.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new ExecutorBoundSource(source, executor);
            }
            case 5:
                return new ContextServiceSource(((ContextProvider)firstDep).provide(), (ContextService)secondDep.get());
            case 4:
                return new ExecutionInfoSource(((AdTaskRunnerFactory)firstDep).provide(), ((ExecutionInfoProvider)secondDep).get());
            // Unlike its neighbours, case 3 wraps the source in DeferredSourceTask.
            case 3: {
                DeferredSource source = (DeferredSource)firstDep.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                return new DeferredSourceTask(source, executor);
            }
            case 2: {
                SessionSignalSource source = (SessionSignalSource)firstDep.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                Set set;
                // Collections.singleton and Collections.emptySet both give immutable sets, so
                // callers cannot add to the result.
                if ((Boolean) AdsFlags.instance.store.get(FeatureFlags.SESSION_SIGNALS)) {
                    set = Collections.singleton(new ExecutorBoundSource(source, executor));
                } else {
                    set = Collections.emptySet();
                }
                ProvisionChecks.checkNotNull(set);
                return set;
            }
            case 1: {
                SignalCollector collector = (SignalCollector)firstDep.get();
                MainExecutor executor = AdExecutors.main;
                ProvisionChecks.checkNotNull(executor);
                AdsFlags flags = AdsFlags.instance;
                Set set;
                // The collector is included only when SIGNAL_COLLECTION and
                // SIGNAL_COLLECTION_EXTENDED are both true; the second flag is read only when the
                // first is on, and either off gives the empty set.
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
        // Case 0 needs secondDep to be a ProviderPair. Its two providers feed an EnvironmentTask
        // built with the constant 14, and ContextComponent pairs that task with firstDep's
        // Context.
        return new ContextComponent(((Context)firstDep.get()), new EnvironmentTask(((AppEnvironment)((ProviderPair)secondDep).first.get()), 14, ((EnvironmentSettings)((ProviderPair)secondDep).second.get())));
    }
}
