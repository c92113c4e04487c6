// Stand-in for androidx fragment's FragmentManager.FragmentLifecycleCallbacks: told of each lifecycle step of the
// fragments of a fragment manager (and of its child managers when registered as recursive).
package unnamed;

import android.content.Context;

/**
 * Only four steps are reported here; androidx reports every lifecycle step.
 */
public abstract class FragmentLifecycleCallbacks {
    public void onFragmentPreAttached(FragmentRegistry fm, Fragment f, Context context) {
    }

    public void onFragmentStarted(FragmentRegistry fm, Fragment f) {
    }

    public void onFragmentResumed(FragmentRegistry fm, Fragment f) {
    }

    public void onFragmentViewDestroyed(FragmentRegistry fm, Fragment f) {
    }
}
