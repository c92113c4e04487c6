/*
 * Broadcasts a reset to every listener in the backing set by passing the shared RESET action to
 * the dispatcher.
 */
package unnamed;

import java.util.Set;

public final class SetBackedCollector extends ListenerSetDispatcher implements AdEventListener2 {

  public SetBackedCollector(Set set) {
    super(set);
  }

  @Override
  public final void resetState() {
    notifyListeners(ListenerActions.RESET);
  }
}
