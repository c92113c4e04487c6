package unnamed;

public final class ConfigPrefs extends ConfigStore {
    public ConfigPrefs(PrefsHandle prefs) throws Exception {
        NullChecks.checkParameter(prefs, "prefs");
        super(new StoreDelegate(ConfigKeys.INSTANCE, "config", prefs));
    }
}
