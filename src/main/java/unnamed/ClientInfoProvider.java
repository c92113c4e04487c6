/*
 * Builds a fresh ClientInfo on each get call from a context and device settings drawn from two
 * providers. The fields are stored as DependencyProvider and cast back in get, so they must hold
 * the source types the constructor receives.
 */
package unnamed;

import android.content.Context;

public final class ClientInfoProvider implements InstanceProvider {
    public final DependencyProvider contextProvider;
    public final DependencyProvider settingsProvider;

    public ClientInfoProvider(ContextSource contextProvider, SettingsSource settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final ClientInfo get() {
        Context context = ((ContextSource) contextProvider).provideContext();
        DeviceSettings settings = ((SettingsSource) settingsProvider).provideSettings();
        return new ClientInfo(context, settings);
    }
}
