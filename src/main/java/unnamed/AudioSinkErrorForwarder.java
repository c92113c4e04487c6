/*
 * Logs each audio sink error from the renderer. When the renderer's event dispatcher has a
 * handler, it posts an AudioEventTask carrying the exception, so that work runs on the handler's
 * thread.
 */
package unnamed;

import android.os.Handler;

public final class AudioSinkErrorForwarder {
    public final MediaCodecAudioRenderer renderer;

    public AudioSinkErrorForwarder(MediaCodecAudioRenderer renderer) {
        this.renderer = renderer;
    }

    public final void onAudioSinkError(Exception e) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", e);
        AudioEventDispatcher eventDispatcher = renderer.eventDispatcher;
        Handler handler = (Handler) eventDispatcher.handler;
        if (handler != null) {
            handler.post(new AudioEventTask(eventDispatcher, e, 1));
        }
    }
}
