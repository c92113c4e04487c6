/*
 * A background task that only clears its lane's active task and returns null.
 */
package unnamed;

public final class ClearTaskRunner extends BackgroundLaneTask {
  public ClearTaskRunner(TaskLane lane) {
    super(lane);
  }

  @Override
  public final Object doInBackground(Object[] params) {
    lane.activeTask = null;
    return null;
  }
}
