/*
 * Wraps a playback source in a MaskingPlaybackSource, whose timeline getTimeline reports. getUid
 * returns a new object created for each holder, so each holder has a distinct uid. refCount,
 * isRemoved and pendingItems are open state for the owner to manage.
 */
package unnamed;

import java.util.ArrayList;

public final class MediaSourceHolder implements MediaSourceInfo {
    public final MaskingPlaybackSource mediaSource;
    public final Object lock;
    public int refCount;
    public boolean isRemoved;
    public final ArrayList pendingItems = new ArrayList();

    public MediaSourceHolder(PlaybackSource source, boolean useLazy) {
        this.mediaSource = new MaskingPlaybackSource(source, useLazy);
        this.lock = new Object();
    }

    @Override
    public final PlaybackTimeline getTimeline() {
        return this.mediaSource.timeline;
    }

    @Override
    public final Object getUid() {
        return this.lock;
    }
}
