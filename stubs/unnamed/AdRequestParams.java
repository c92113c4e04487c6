// Stand-in for the Mobile Ads AdRequest built from its builder.
package unnamed;

public final class AdRequestParams {
    public final RequestOptions options;

    public AdRequestParams(RequestOptions options) {
        this.options = options;
    }
}
