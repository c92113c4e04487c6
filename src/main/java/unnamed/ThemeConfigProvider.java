/*
 * Builds a new ContextSettings on each get from the current context of one source and the options
 * of another source's ad config.
 */
package unnamed;

import android.content.Context;

public final class ThemeConfigProvider implements ValueFactory {

    public final ValueSource contextSupplier;
    public final ValueSource settingsSupplier;

    public ThemeConfigProvider(ContextSource context, AdConfigSource settings) {
        this.contextSupplier = context;
        this.settingsSupplier = settings;
    }

    @Override
    public final Object get() {
        Context context = ((ContextSource) this.contextSupplier).getContext();
        AdConfig adConfig = ((AdConfigSource) this.settingsSupplier).getConfig();
        return new ContextSettings(context, adConfig.options);
    }
}
