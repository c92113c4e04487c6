package unnamed;

import android.view.ViewGroup;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public abstract class TransitionManager {
    public static final wd DEFAULT_TRANSITION;
    public static final ThreadLocal runningTransitions;
    public static final ArrayList pendingGroups;

    static {
        DEFAULT_TRANSITION = new wd();
        DEFAULT_TRANSITION.X = false;
        DEFAULT_TRANSITION.L(new ol0(2));
        DEFAULT_TRANSITION.L(new lp());
        DEFAULT_TRANSITION.L(new ol0(1));
        runningTransitions = new ThreadLocal();
        pendingGroups = new ArrayList();
    }

    public static void beginDelayedTransition(ViewGroup sceneRoot, bg3 transition) {
        if (!pendingGroups.contains(sceneRoot)) {
            WeakHashMap viewMap = dm3.a;
            if (pl3.c(sceneRoot)) {
                bg3 transitionClone;
                pendingGroups.add(sceneRoot);
                if (transition == null) {
                    transitionClone = DEFAULT_TRANSITION.clone();
                } else {
                    transitionClone = transition.clone();
                }
                ArrayList arrayList = (ArrayList) getRunningTransitions().getOrDefault(sceneRoot, null);
                if (arrayList != null && arrayList.size() > 0) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((bg3) it.next()).w(sceneRoot);
                    }
                }
                if (transitionClone != null) {
                    transitionClone.i(sceneRoot, true);
                }
                o33.v(sceneRoot.getTag(2131296790));
                sceneRoot.setTag(2131296790, null);
                if (transitionClone != null) {
                    dg3 listener = new dg3();
                    listener.z = transitionClone;
                    listener.A = sceneRoot;
                    sceneRoot.addOnAttachStateChangeListener(listener);
                    sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
                }
            }
        }
    }

    public static va getRunningTransitions() {
        Reference weakReference = (WeakReference) runningTransitions.get();
        if (weakReference != null) {
            va map = (va) weakReference.get();
            if (map != null) {
                return map;
            }
        }
        va newMap = new va();
        runningTransitions.set(new WeakReference(newMap));
        return newMap;
    }
}
