/*
 * A callback contract for the stages of one download request. Each call carries the request id,
 * the request and an action value.
 */
package unnamed;

import java.io.IOException;

public interface DownloadListener {

    public void onStarted(final int requestId,
                          final DownloadRequest request,
                          final DownloadResponse response,
                          final PlaybackEventAction downloadPlaybackEventAction);

    /**
     * The only callback that receives the IOException and a willRetry flag, so the listener can
     * tell a final failure from one that will be followed by onRetry.
     */
    public void onFailed(final int requestId,
                         final DownloadRequest request,
                         final DownloadResponse response,
                         final PlaybackEventAction downloadPlaybackEventAction,
                         final IOException exception,
                         final boolean willRetry);

    public void onCompleted(final int requestId,
                            final DownloadRequest request,
                            final DownloadResponse response,
                            final PlaybackEventAction downloadPlaybackEventAction);

    /**
     * Unlike every other callback, cancellation is given no response argument.
     */
    public void onCancelled(final int requestId,
                            final DownloadRequest request,
                            final PlaybackEventAction downloadPlaybackEventAction);

    public void onRetry(final int requestId,
                        final DownloadRequest request,
                        final DownloadResponse response,
                        final PlaybackEventAction downloadPlaybackEventAction);
}
