/*
 * Runs two start-up initializers from one static entry point, in a fixed order: the service app
 * first, the image pipeline second.
 */
package unnamed;

import android.content.Context;

/**
 * Starts the outside services the app relies on: the Firebase default app (Crashlytics and
 * Analytics hang off it) and the image pipeline. Safe to call more than once; later calls do
 * nothing.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void initialize(Context context) {
        ServiceApp.initialize(context);
        ImagePipelineFactory.initialize(context);
    }
}
