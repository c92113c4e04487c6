/*
 * Pairs two version numbers with two texts and orders instances by major number, then by minor;
 * the texts play no part in the order.
 */
package unnamed;

public final class VersionedName implements Comparable {
    public final int major;
    public final int minor;
    public final String primaryText;
    public final String secondaryText;

    public VersionedName(int major, int minor, String primaryText, String secondaryText) {
        this.major = major;
        this.minor = minor;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final int compareTo(Object obj) {
        VersionedName other = (VersionedName) obj;
        NullChecks.checkParameter(other, "other");
        int majorDifference = this.major - other.major;
        // Equal majors fall through to the minors. For example, 2.5 against 2.7 gives 0, then 5 −
        // 7 = −2.
        return majorDifference == 0 ? this.minor - other.minor : majorDifference;
    }
}
