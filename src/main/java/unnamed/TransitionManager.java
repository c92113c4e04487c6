/*
 * Starts a delayed transition on a view group. It clones the given transition, or a default set of
 * two Fades around a ChangeBounds with playTogether cleared. Then it pauses transitions already
 * running on that root, captures start values, and registers one listener for both attach state
 * and pre-draw. Roots go into a shared pending list, so a repeat call for a listed root does
 * nothing. Running transitions are tracked per thread in a weakly held map.
 */
package unnamed;

import android.view.ViewGroup;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public abstract class TransitionManager {
    public static final TransitionSet DEFAULT_TRANSITION;
    public static final ThreadLocal runningTransitions;
    public static final ArrayList pendingGroups;

    static {
        DEFAULT_TRANSITION = new TransitionSet();
        DEFAULT_TRANSITION.playTogether = false;
        DEFAULT_TRANSITION.addTransition(new Fade(2));
        DEFAULT_TRANSITION.addTransition(new ChangeBounds());
        DEFAULT_TRANSITION.addTransition(new Fade(1));
        runningTransitions = new ThreadLocal();
        pendingGroups = new ArrayList();
    }

    public static void beginDelayedTransition(ViewGroup sceneRoot, BaseTransition transition) {
        // A root already in pendingGroups is skipped entirely; this method adds roots but never
        // removes them.
        if (!pendingGroups.contains(sceneRoot)) {
            WeakHashMap viewMap = dm3.a;
            // Proceeds only when pl3.c accepts the root; otherwise the call has no effect and the
            // root is not listed.
            if (pl3.c(sceneRoot)) {
                BaseTransition transitionClone;
                pendingGroups.add(sceneRoot);
                if (transition == null) {
                    transitionClone = DEFAULT_TRANSITION.clone();
                } else {
                    transitionClone = transition.clone();
                }
                // On a freshly created map this lookup returns null, so the pause loop runs only
                // when this thread already has transitions recorded for the root.
                ArrayList arrayList = (ArrayList) getRunningTransitions().getOrDefault(sceneRoot, null);
                if (arrayList != null && arrayList.size() > 0) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((BaseTransition) it.next()).pause(sceneRoot);
                    }
                }
                // If the clone is null, capture and listener setup are skipped, but the root stays
                // in pendingGroups and the running transitions stay paused.
                if (transitionClone != null) {
                    transitionClone.captureValues(sceneRoot, true);
                }
                // The tag's current value goes to o33.v before the tag is cleared, so each stored
                // value is handed over once.
                o33.v(sceneRoot.getTag(2131296790));
                sceneRoot.setTag(2131296790, null);
                if (transitionClone != null) {
                    MultiListener listener = new MultiListener();
                    listener.transition = transitionClone;
                    listener.sceneRoot = sceneRoot;
                    sceneRoot.addOnAttachStateChangeListener(listener);
                    sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
                }
            }
        }
    }

    public static ArrayMap getRunningTransitions() {
        // The map is held only weakly per thread. If it has been collected, a new empty map
        // replaces it and that thread's earlier entries are lost.
        Reference weakReference = (WeakReference) runningTransitions.get();
        if (weakReference != null) {
            ArrayMap map = (ArrayMap) weakReference.get();
            if (map != null) {
                return map;
            }
        }
        ArrayMap newMap = new ArrayMap();
        runningTransitions.set(new WeakReference(newMap));
        return newMap;
    }
}
