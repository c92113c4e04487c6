/*
 * Exposes a video controller that forwards callback registration and controller lookup to an
 * optional delegate, while duration and current time come from an optional aspect source. Both
 * delegate calls run under the same private lock. A null delegate turns them into a no-op or a
 * null return, and a null aspect source reports 0 for both times. The remaining overrides (mute,
 * volume, playback state, play, pause, stop, isMuted, isPlaying and isCustomControlsEnabled) each
 * throw RemoteException unconditionally.
 */
package unnamed;

import android.os.RemoteException;

public final class ForwardingVideoController extends VideoControllerStub {

    /**
     * Guards both delegate calls so that callback registration and controller lookup do not
     * interleave.
     */
    public final Object lock;
    public final VideoControllerApi delegate;
    public final AspectSource aspectSource;

    public ForwardingVideoController(VideoControllerApi delegate, AspectSource aspectSource) {
        this.lock = new Object();
        this.delegate = delegate;
        this.aspectSource = aspectSource;
    }

    @Override
    public final void addCallback(VideoCallbacks callback) {
        synchronized (this.lock) {
            if (this.delegate != null) {
                this.delegate.addCallback(callback);
            }
        }
    }

    @Override
    public final VideoCallbacks getVideoController() {
        synchronized (this.lock) {
            return this.delegate == null ? null : this.delegate.getVideoController();
        }
    }

    @Override
    public final void setMuted(boolean mute) throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float getVolume() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final int getPlaybackState() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float getDuration() {
        if (this.aspectSource == null) {
            return 0f;
        }
        return this.aspectSource.getDuration();
    }

    @Override
    public final float getCurrentTime() {
        if (this.aspectSource == null) {
            return 0f;
        }
        return this.aspectSource.getCurrentTime();
    }

    @Override
    public final void play() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void pause() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void stop() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isMuted() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isPlaying() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isCustomControlsEnabled() throws RemoteException {
        throw new RemoteException();
    }
}
