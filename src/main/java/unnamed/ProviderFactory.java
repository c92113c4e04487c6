/*
 * Builds a new object on each get() call, chosen by providerId. Id 0 wraps the delegate's
 * Application in an ApplicationViewModelFactory. Any other id wraps the shared executor supplier
 * in an ExecutorHolder after a null check.
 */
package unnamed;

import android.app.Application;

public final class ProviderFactory implements InstanceFactory {
    public final int providerId;
    public final ProviderDelegate provider;

    public ProviderFactory(InstanceFactory delegate, int providerId) {
        this.providerId = providerId;
        this.provider = delegate;
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 0:
                Application application = (Application) this.provider.get();
                return new ApplicationViewModelFactory(application);
            default:
                ExecutorSupplier executorSupplier = SharedDependencies.executorSupplier;
                NullChecks.checkNotNull(executorSupplier);
                return new ExecutorHolder(executorSupplier);
        }
    }
}
