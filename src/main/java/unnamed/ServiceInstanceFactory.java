/*
 * InstanceFactory that builds a new ServiceInstance from six providers on every create call.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceInstanceFactory implements InstanceFactory {

	public final DependencyRef appProvider;

	public final DependencyRef contextProvider;

	public final DependencyRef executorProvider;

	public final DependencyRef storeProvider;

	public final DependencyRef  settingsProvider;

	public final DependencyRef clientProvider;

	/**
	 * appProvider and settingsProvider arrive as their concrete types; only settingsProvider is
	 * cast back when used.
	 */
	public ServiceInstanceFactory(AppProvider appProvider,
			DependencyRef contextProvider,
			DependencyRef executorProvider,
			DependencyRef storeProvider,
			SettingsSupplier settingsProvider,
			DependencyRef clientProvider) {
		this.appProvider = appProvider;
		this.contextProvider = contextProvider;
		this.executorProvider = executorProvider;
		this.storeProvider = storeProvider;
		this.settingsProvider = settingsProvider;
		this.clientProvider = clientProvider;
	}

	@Override
	public final ServiceInstance create() {
		// Each provider's create result is cast to the matching constructor parameter type, and
		// settings come through SettingsSupplier.supply, so settingsProvider must keep holding a
		// SettingsSupplier.
		return new ServiceInstance(
				(AppHolder) appProvider.create(),
				(Context) contextProvider.create(),
				(Executor) executorProvider.create(),
				(StoreHolder) storeProvider.create(),
				((SettingsSupplier) settingsProvider).supply(),
				(ClientHolder) clientProvider.create() );
	}
}
