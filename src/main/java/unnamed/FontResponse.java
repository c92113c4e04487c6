package unnamed;

import android.net.Uri;

/**
 * One font download. addListener runs the request on the io executor and hands the answer (body
 * set) or the failure to the callback on that thread.
 */
public final class FontResponse {
    public final FontRepository repository;
    public final Uri uri;
    public ResponseContent body;

    public FontResponse(FontRepository repository, Uri uri) {
        this.repository = repository;
        this.uri = uri;
    }

    public final void addListener(final FontDownloadCallback callback) {
        repository.host.executors.ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    body = new ResponseContent(new SourceInputStream(AssetServer.open(uri)));
                } catch (Exception e) {
                    callback.onFailure(FontResponse.this, e);
                    return;
                }
                callback.onResponse(FontResponse.this);
            }
        });
    }
}
