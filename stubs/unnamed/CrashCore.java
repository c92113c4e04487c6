// Stand-in for Crashlytics' core: holds the data collection settings.
package unnamed;

public final class CrashCore {
    public final CollectionSettings collectionSettings;

    public CrashCore(CollectionSettings collectionSettings) {
        this.collectionSettings = collectionSettings;
    }
}
