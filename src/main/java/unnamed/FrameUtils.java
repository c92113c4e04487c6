/*
 * Schedules runnable for the next display frame through the calling thread's Choreographer.
 */
package unnamed;

import android.view.Choreographer;

public abstract class FrameUtils {

    public static void postFrame(Runnable runnable) {
        Choreographer.getInstance().postFrameCallback(new RunnableFrameCallback(runnable));
    }
}
