// Stand-in for FirebaseCrashlytics: holds its core; nothing is ever sent.
package unnamed;

public final class CrashReporting {
    public final CrashCore core;

    public CrashReporting(CrashCore core) {
        this.core = core;
    }
}
