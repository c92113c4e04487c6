// Stand-in for the Mobile Ads AdSize: a banner size in dp.
package unnamed;

public final class AdSizeSpec {
    /** The standard 320x50 banner. */
    public static final AdSizeSpec defaultSize = new AdSizeSpec(320, 50);

    public final int width;
    public final int height;

    public AdSizeSpec(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
