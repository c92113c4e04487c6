/*
 * Wraps each ad event in a ListenerAction of type 13 and hands it to the dispatcher, which
 * notifies every listener in the backing set.
 */
package unnamed;

import java.util.Set;

public final class SetBackedEventSink extends ListenerSetDispatcher implements AdEventSink {

  public SetBackedEventSink(Set events) {
    super(events);
  }

  @Override
  public final void dispatchEvent(AdEvent event) {
    notifyListeners(new ListenerAction(13, event));
  }
}
