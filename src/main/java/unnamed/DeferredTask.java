/*
 * Defers one of two callbacks until run() executes, chosen by kind. Kind 0 treats target as a
 * PlaybackEventSource and sends an event through its player's event collector. Any other kind
 * treats target as a TransferMonitor and forwards the stored times and index to its listener.
 */
package unnamed;

public final class DeferredTask implements Runnable {

  public final int kind;
  public final Object target;
  public final int index;
  public final long timeA;
  public final long timeB;

  public DeferredTask(Object target, int index, long timeA, long timeB, int kind) {
    this.kind = kind;
    this.target = target;
    this.index = index;
    this.timeA = timeA;
    this.timeB = timeB;
  }

  @Override
  public final void run() {
    // Only kind 0 is special; every other value, not just 1, takes the transfer branch. Kind 0
    // ignores index, timeA and timeB.
    switch (kind) {
      case 0:
        PlaybackEventSource source = (PlaybackEventSource) target;
        // getClass() serves as a null check, so a null target fails here with
        // NullPointerException.
        source.getClass();
        int sdkInt = BuildVersion.SDK_INT;
        PlaybackEventCollector player = ((PlayerHolder) source.listener).player.eventCollector;
        // A fresh event time is created at dispatch time, not when the task was built.
        player.sendEvent(player.createEventTime(), 1011, new PlaybackEvent());
        return;
      default:
        TransferListener owner = ((TransferMonitor) target).listener;
        owner.onTransferSample(timeA, timeB, index);
    }
  }
}
