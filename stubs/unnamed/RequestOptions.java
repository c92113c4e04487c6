// Stand-in for the Mobile Ads AdRequest.Builder: nothing to configure without the SDK.
package unnamed;

public final class RequestOptions {
    public final int kind;

    public RequestOptions(int kind) {
        this.kind = kind;
    }
}
