// Stand-in for the UMP ConsentInformation: with no consent form here, ads may always be requested.
package unnamed;

public final class ConsentPolicy {
    /** canRequestAds(). */
    public boolean canShow() {
        return true;
    }
}
