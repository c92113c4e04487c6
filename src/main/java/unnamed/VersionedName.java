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
        VersionedName o2 = (VersionedName) obj;
        // Throws when compared with null.
        NullChecks.checkParameter(o2, "other");
        int i = this.major - o2.major;
        return i == 0 ? this.minor - o2.minor : i;
    }
}
