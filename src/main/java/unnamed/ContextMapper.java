/*
 * Builds a new ConfigBuilder bound to the stored Android context from each RequestData it
 * receives. It copies the request's payload and its URI as a string, then attaches the current
 * contents of the settings and config holders.
 */
package unnamed;

import android.content.Context;

/**
 * Function mapping {@link RequestData} to {@link ConfigBuilder}.
 */
public final class ContextMapper
        implements Function {

    public final Context context;
    public final SettingsHolder settings;
    public final ConfigHolder config;

    public ContextMapper(Context context, SettingsHolder settingsHolder, ConfigHolder configHolder) {
        super();
        this.context = context;
        this.settings = settingsHolder;
        this.config = configHolder;
    }

    @Override
    public final Object apply(Object input) {
        // A non-RequestData input throws ClassCastException; the holders are read on every call,
        // so later changes to them reach later builders.
        RequestData requestData = (RequestData) input;
        ConfigBuilder configBuilder = new ConfigBuilder(this.context);
        configBuilder.payload = requestData.payload;
        String requestUri = requestData.uri.toString();
        configBuilder.uri = requestUri;
        configBuilder.settings = this.settings.settings;
        configBuilder.config = this.config.config;
        return configBuilder;
    }
}
