/*
 * Routes a font download's outcome into one ObservableValue: a response is processed by a
 * BackgroundTask that writes through ResultLiveData, and a failure posts an error Resource.
 */
package unnamed;

import es.garterio.emojieditor.model.Resource;

/**
 * Answer of a font download for FontLoader: the body is unpacked to fonts/ by BackgroundTask (its
 * font case) and the typeface, or the error, goes to the holder FontLoader returned.
 */
public final class FontDownloadCallback {
    public final FontLoader loader;
    public final String fileName;
    public final ObservableValue resource;

    public FontDownloadCallback(FontLoader loader, String fileName, ObservableValue resource) {
        this.loader = loader;
        this.fileName = fileName;
        this.resource = resource;
    }

    /** On the io thread. */
    public final void onResponse(FontResponse response) {
        // run is called directly, so the unpacking happens on the thread that delivers the
        // response.
        new BackgroundTask(loader.fontRepo, fileName, response, new ResultLiveData(resource), 6).run();
    }

    public final void onFailure(FontResponse response, Exception e) {
        // The holder stays in FontLoader's cache; a later load of the same name gets this error.
        resource.postValue(Resource.error("Error downloading font: " + e, null));
    }
}
