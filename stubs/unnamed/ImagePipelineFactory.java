// Stand-in for Fresco's ImagePipelineFactory: holds the one image pipeline of the app (set up by initialize(Context)).
package unnamed;

import android.content.Context;

/**
 * Fresco's getInstance() throws before initialization; here the public instance field just stays
 * null.
 */
public final class ImagePipelineFactory {
    /** Null until {@link #initialize(Context)} ran; callers check it. */
    public static ImagePipelineFactory instance;

    private final ImagePipeline pipeline;

    private ImagePipelineFactory(Context context) {
        this.pipeline = new ImagePipeline(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new ImagePipelineFactory(context);
        }
    }

    public ImagePipeline getImagePipeline() {
        return pipeline;
    }
}
