package unnamed;

import es.garterio.emojieditor.MainActivity;

/**
 * Keeps MainActivity.currentFragmentTag on the mapped screen that last resumed, so a saved state
 * names the screen really shown.
 */
public final class FragmentCallbacks extends FragmentLifecycleCallbacks {
    public final MainActivity activity;

    public FragmentCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResumed(FragmentRegistry fm, Fragment f) {
        if (f.tag != null && MainActivity.tagToFragmentClass.containsKey(f.tag)) {
            activity.currentFragmentTag = f.tag;
        }
    }
}
