/*
 * A mutable holder for data, extra, index, timestamp, a flag and an ad timeline, compared and
 * hashed field by field. setData refills every field and always resets the timeline to NONE, and
 * getSampleOffset reads durations from the timeline's groups.
 */
package unnamed;

public final class PlaybackState {

  public Object data;

  public int index;

  public long timestamp;

  public AdPlaybackInfo timeline;

  public Object extra;

  public boolean flagged;

  static {
    Integer.toString(0, 36);
    Integer.toString(1, 36);
    Integer.toString(2, 36);
    Integer.toString(3, 36);
    Integer.toString(4, 36);
  }

  public PlaybackState() {
    this.timeline = AdPlaybackInfo.NONE;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || PlaybackState.class != obj.getClass()) {
      return false;
    }
    PlaybackState other = (PlaybackState) obj;
    return ObjectUtil.areEqual(data, other.data) &&
      ObjectUtil.areEqual(extra, other.extra) &&
      index == other.index &&
      timestamp == other.timestamp &&
      flagged == other.flagged &&
      ObjectUtil.areEqual(timeline, other.timeline);
  }

  @Override
  public final int hashCode() {
    int dataHashCode = (data == null) ? 0 : data.hashCode();
    int extraHashCode = (extra == null) ? 0 : extra.hashCode();
    // 217 is 7 × 31, the usual seed already folded with the first field.
    int result = 217 + dataHashCode;
    result = 31 * result + extraHashCode;
    result = 31 * result + index;
    // Folds the 64-bit timestamp into 32 bits by XOR of its two halves, as Long.hashCode does.
    result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
    // 961 is 31 squared.
    result = 961 * result + (flagged ? 1 : 0);
    result = 31 * result + timeline.hashCode();
    return result;
  }

  public final void setData(Object obj, Object obj2, int i, long j, boolean z) {
    this.data = obj;
    this.extra = obj2;
    this.index = i;
    this.timestamp = j;
    // No earlier timeline survives a refill.
    this.timeline = AdPlaybackInfo.NONE;
    this.flagged = z;
  }

  public final void validateIndex(int i) {
    this.timeline.getGroup(i);
  }

  public final long getSampleOffset(int i, int i2) {
    AdGroupInfo group = this.timeline.getGroup(i);
    // When count is -1, durations is not read and the constant Long.MIN_VALUE + 1 is returned
    // instead.
    if (group.count != -1) {
      return group.durations[i2];
    }
    return -9223372036854775807L;
  }
}
