// Stand-in for the Mobile Ads SDK's pre-initialisation step: nothing to prepare without the SDK.
package unnamed;

public final class AdsSetup {
    private AdsSetup() {
    }

    public static void prepare() {
    }
}
