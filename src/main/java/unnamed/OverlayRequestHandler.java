/*
 * Checks whether a request is supported, then creates an overlay as a future.
 */
package unnamed;

public interface OverlayRequestHandler {
    boolean canHandle(RequestContext requestContext, RequestData requestData);

    ListenableFuture createOverlay(RequestContext requestContext, RequestData requestData);
}
