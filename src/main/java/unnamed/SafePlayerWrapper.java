/*
 * Wraps a PlayerController so that each call first waits on a condition variable, then delegates.
 * The constructor passes the wrapper itself to the controller's constructor, so other code can
 * reach the wrapper before player is assigned. block holds any such call until the guard opens at
 * the end of construction.
 */
package unnamed;

import android.view.Surface;

public final class SafePlayerWrapper extends PlayerBase {
    public final ConditionVariable guard;
    public final PlayerController player;

    public SafePlayerWrapper(PlayerBuilder configuration) {
        // The condition variable is given Clock.DEFAULT as its clock.
        ConditionVariable guard = new ConditionVariable(Clock.DEFAULT);
        this.guard = guard;
        try {
            player = new PlayerController(configuration, this);
        } finally {
            // Opening in finally releases waiting threads even when the controller's constructor
            // throws.
            guard.open();
        }
    }

    @Override
    public final void prepare() {
        // prepare only blocks and then verifies the calling thread.
        guard.block();
        player.verifyApplicationThread();
    }

    @Override
    public final void seekTo(int windowIndex, long positionMs) {
        // Each delegating method repeats this block, so none reaches player while construction is
        // still under way.
        guard.block();
        player.seekTo(windowIndex, positionMs);
    }

    @Override
    public final int getCurrentWindowIndex() {
        guard.block();
        return player.getCurrentWindowIndex();
    }

    public final void addListener(PlayerListener listener) {
        guard.block();
        player.addListener(listener);
    }

    @Override
    public final int getPlaybackState() {
        guard.block();
        return player.getPlaybackState();
    }

    @Override
    public final void checkThread() {
        guard.block();
        player.verifyApplicationThread();
    }

    @Override
    public final int getRepeatMode() {
        guard.block();
        return player.getRepeatMode();
    }

    @Override
    public final int getAudioSessionId() {
        guard.block();
        return player.getAudioSessionId();
    }

    @Override
    public final int getVideoWidth() {
        guard.block();
        return player.getVideoWidth();
    }

    @Override
    public final long getCurrentPosition() {
        guard.block();
        return player.getCurrentPosition();
    }

    @Override
    public final int getBufferedPercentage() {
        guard.block();
        return player.getBufferedPercentage();
    }

    @Override
    public final long getDuration() {
        guard.block();
        return player.getDuration();
    }

    @Override
    public final PlaybackTimeline getCurrentTracks() {
        guard.block();
        return player.getCurrentTracks();
    }

    public final void setMediaSource(PlaybackSource mediaSource) {
        guard.block();
        player.setMediaSource(mediaSource);
    }

    @Override
    public final VideoDimensions getVideoSize() {
        guard.block();
        return player.getVideoSize();
    }

    public final long getPositionUs() {
        guard.block();
        return player.getPositionUs();
    }

    @Override
    public final long getBufferedDuration() {
        guard.block();
        return player.getBufferedDuration();
    }

    public final long getContentPosition() {
        guard.block();
        return player.getContentPosition();
    }

    public final void play() {
        guard.block();
        player.play();
    }

    public final void pause() {
        guard.block();
        player.pause();
    }

    public final void setPlayWhenReady(boolean playWhenReady) {
        guard.block();
        player.setPlayWhenReady(playWhenReady);
    }

    public final void setVideoSurface(Surface surface) {
        guard.block();
        player.setVideoSurface(surface);
    }

    public final void setVolume(float volume) {
        guard.block();
        PlayerController controller = player;
        controller.verifyApplicationThread();
        // Clamps to the range 0..1: 1.5 becomes 1.0 and -0.2 becomes 0.0.
        float clampedVol = Math.max(0.0f, Math.min(volume, 1.0f));
        // Setting the same clamped volume again does nothing: no renderer message and no event.
        if (controller.volume != clampedVol) {
            controller.volume = clampedVol;
            // Renderers receive the volume scaled by the audio focus multiplier. For example, a
            // volume of 0.5 with a multiplier of 0.2 sends 0.1.
            controller.sendRendererMessages(1, controller.audioFocusManager.volumeMultiplier * clampedVol, 2);
            VolumeChangedEvent event = new VolumeChangedEvent(clampedVol);
            ListenerSet listenerHolder = controller.listeners;
            // The volume event is queued under id 22 and flushed at once, so listeners hear of it
            // before setVolume returns.
            listenerHolder.queueEvent(22, event);
            listenerHolder.flushEvents();
        }
    }

    public final void stop() {
        guard.block();
        player.stop();
    }

    public final void release() {
        guard.block();
        player.release();
    }

    @Override
    public final boolean isPlaying() {
        guard.block();
        return player.isPlaying();
    }

    @Override
    public final boolean isReady() {
        guard.block();
        return player.isReady();
    }

    public final void removeListener(PlayerListener listener) {
        guard.block();
        player.removeListener(listener);
    }
}
