/*
 * Lock-based waiter-node updates: under the node's lock, one sets the waiter set only if none
 * exists, the other decrements and returns the waiter count.
 */
package unnamed;

import java.util.Set;

public final class SynchronizedHelper extends AtomicHelper {
    @Override
    public final void setWaitersIfAbsent(WaiterNode node, Set newWaiters) {
      synchronized (node) {
        if (node.waiters == null) {
          node.waiters = newWaiters;
        }
      }
    }

    @Override
    public final int decrementWaiters(WaiterNode node) {
      synchronized (node) {
        return --node.waiterCount;
      }
    }
}
