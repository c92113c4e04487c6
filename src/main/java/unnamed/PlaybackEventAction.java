/*
 * Packages a playback event for later delivery to a listener: a target, an index, a position and a
 * duration. invoke hands the target, index and position to PlayerListener.onPlaybackEvent. The two
 * constructors differ only in the type of target they store.
 */
package unnamed;

public final class PlaybackEventAction implements ListenerEvent {
    public final Object target;
    public final int index;
    public final long positionUs;
    public final long durationUs;

    public PlaybackEventAction(int index, TrackFormat format, long positionUs, long durationUs) {
        this.index = index;
        this.target = format;
        this.positionUs = positionUs;
        this.durationUs = durationUs;
    }

    /**
     * The listener must be a PlayerListener, and the target must cast to PlaybackEventInfo.
     */
    @Override
    public void invoke(Object listener) {
        ((PlayerListener) listener).onPlaybackEvent((PlaybackEventInfo) target, index, positionUs);
    }

    public PlaybackEventAction(PlaybackEventInfo eventInfo, int index, long positionUs, long durationUs) {
        this.target = eventInfo;
        this.index = index;
        this.positionUs = positionUs;
        this.durationUs = durationUs;
    }
}
