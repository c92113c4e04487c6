/*
 * Binds a ConfigStore to the given prefs under the name config, using ConfigKeys.
 */
package unnamed;

public final class ConfigPrefs extends ConfigStore {
    public ConfigPrefs(PrefsHandle prefs) throws Exception {
        super(new StoreDelegate(ConfigKeys.INSTANCE, "config", prefs));
        NullChecks.checkParameter(prefs, "prefs");
    }
}
