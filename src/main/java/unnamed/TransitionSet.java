/*
 * Groups child transitions and drives them as one. Configuration calls are forwarded to every
 * current child and remembered as bits in changeFlags (1 interpolator, 2 children flag, 4
 * propagation, 8 path motion), and addTransition replays them onto children added later. start
 * either launches all children together or chains them so that each child's listener starts the
 * next. Value capture, targets, pause, resume and cloning are passed down in the same way, with
 * capture limited to children that accept the view. The set's start delay is pushed into children
 * only when createAnimators runs.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public class TransitionSet extends BaseTransition {

    /**
     * These bits record which settings addTransition must copy onto new children. Duration is
     * copied whenever it is not negative, without needing a flag.
     */
    public int changeFlags;
    /**
     * Set by start to the number of children the shared listener was attached to.
     */
    public int numChildren;
    /**
     * True runs all children at once; false runs them in list order.
     */
    public boolean playTogether;
    public ArrayList transitions;
    public boolean isStarted;

    public TransitionSet() {
        this.transitions = new ArrayList<>();
        this.playTogether = true;
        this.isStarted = false;
        this.changeFlags = 0;
    }

    @Override
    public final void start() {
        // An empty set still reports start and end at once, so listeners waiting for the end are
        // not left hanging.
        if (this.transitions.isEmpty()) {
            this.notifyStart();
            this.notifyEnd();
            return;
        }
        // One listener is shared by every child and points back to this set.
        TransitionSetListener listener = new TransitionSetListener();
        listener.transitionSet = this;
        Iterator iterator = this.transitions.iterator();
        while (iterator.hasNext()) {
            ((BaseTransition) iterator.next()).addListener(listener);
        }
        this.numChildren = this.transitions.size();
        if (!this.playTogether) {
            // Chains child i-1 to child i. With three children, child 0 gets a listener for child
            // 1 and child 1 gets one for child 2, and only child 0 is started here.
            int i = 1;
            while (i < this.transitions.size()) {
                ((BaseTransition) this.transitions.get(i - 1)).addListener(new SequenceListener(this, 2,
                        (BaseTransition) this.transitions.get(i)));
                ++i;
            }
            BaseTransition first = (BaseTransition) this.transitions.get(0);
            if (first != null) {
                first.start();
            }
        } else {
            // Parallel mode starts every child immediately, in list order.
            iterator = this.transitions.iterator();
            while (iterator.hasNext()) {
                ((BaseTransition) iterator.next()).start();
            }
        }
    }

    @Override
    public final void setDuration(long duration) {
        this.duration = duration;
        // A negative duration is stored on the set but not pushed to the children.
        if (this.duration >= 0 && this.transitions != null) {
            int size = this.transitions.size();
            int i;
            for (i = 0; i < size; ++i) {
                ((BaseTransition) this.transitions.get(i)).setDuration(duration);
            }
        }
    }

    @Override
    public final void setPathMotion(MotionPath motionPath) {
        this.pathMotion = motionPath;
        this.changeFlags |= 8;
        int i;
        for (i = 0; i < this.transitions.size(); ++i) {
            ((BaseTransition) this.transitions.get(i)).setPathMotion(motionPath);
        }
    }

    @Override
    public final void setInterpolator(TimeInterpolator interpolator) {
        this.changeFlags |= 1;
        if (this.transitions != null) {
            int i;
            for (i = 0; i < this.transitions.size(); ++i) {
                ((BaseTransition) this.transitions.get(i)).setInterpolator(interpolator);
            }
        }
        this.interpolator = interpolator;
    }

    @Override
    public final void setPropagation(Propagation propagation) {
        super.setPropagation(propagation);
        this.changeFlags |= 4;
        if (this.transitions != null) {
            int i;
            for (i = 0; i < this.transitions.size(); ++i) {
                ((BaseTransition) this.transitions.get(i)).setPropagation(propagation);
            }
        }

    }

    @Override
    public final void markChildrenFlag() {
        this.changeFlags |= 2;
        int size = this.transitions.size();
        int i = 0;
        while (i < size) {
            Object item = this.transitions.get(i);
            ((BaseTransition) item).markChildrenFlag();
            ++i;
        }
    }

    @Override
    public final void setStartDelay(long startDelay) {
        // Only stored here; createAnimators applies it to the children.
        this.startDelay = startDelay;
    }

    @Override
    public final String toStringWithIndent(String indent) {
        // Each child follows on its own line, indented two more spaces per nesting level; for
        // example, a set inside a set gets four extra spaces for its children.
        String result = super.toStringWithIndent(indent);
        for (int i = 0; i < this.transitions.size(); ++i) {
            String item = ((BaseTransition) this.transitions.get(i)).
                    toStringWithIndent(indent + "  ");
            result = result + "\n" + item;
        }
        return result;
    }

    public final void addTransition(BaseTransition transition) {
        this.transitions.add(transition);
        // Replays the set's earlier configuration, so a child added after setDuration,
        // setInterpolator or another flagged call ends up configured the same as one added before
        // it.
        transition.parent = this;
        if (this.duration >= 0) {
            transition.setDuration(this.duration);
        }
        if ((this.changeFlags & 1) != 0) {
            transition.setInterpolator(this.interpolator);
        }
        if ((this.changeFlags & 2) != 0) {
            transition.markChildrenFlag();
        }
        if ((this.changeFlags & 4) != 0) {
            transition.setPropagation(this.propagation);
        }
        if ((this.changeFlags & 8) != 0) {
            transition.setPathMotion(this.pathMotion);
        }
    }

    @Override
    public final void addListener(TransitionListener listener) {
        super.addListener(listener);
    }

    @Override
    public final void addTarget(View view) {
        int i = 0;
        while (i < this.transitions.size()) {
            ((BaseTransition) this.transitions.get(i)).addTarget(view);
            ++i;
        }
        // Children get the target first, then the set itself; removeTarget mirrors this order.
        this.targets.add(view);
    }

    @Override
    public final void captureStartValues(TransitionValues transitionValues) {
        // Nothing is captured unless the set itself targets the view. Each child that also accepts
        // the view captures the values and is added to targetedTransitions.
        if (this.isValidTarget(transitionValues.view)) {
            Iterator iterator = this.transitions.iterator();
            while (iterator.hasNext()) {
                BaseTransition next = (BaseTransition) iterator.next();
                if (next.isValidTarget(transitionValues.view)) {
                    next.captureStartValues(transitionValues);
                    transitionValues.targetedTransitions.add(next);
                }
            }
        }
    }

    @Override
    public final void captureValues(TransitionValues transitionValues) {
        // Unlike start and end capture, this forwards to every child without checking targets.
        int i = 0;
        while (i < this.transitions.size()) {
            ((BaseTransition) this.transitions.get(i)).captureValues(transitionValues);
            ++i;
        }
    }

    @Override
    public final void captureEndValues(TransitionValues transitionValues) {
        if (this.isValidTarget(transitionValues.view)) {
            Iterator iterator = this.transitions.iterator();
            while (iterator.hasNext()) {
                BaseTransition next = (BaseTransition) iterator.next();
                if (next.isValidTarget(transitionValues.view)) {
                    next.captureEndValues(transitionValues);
                    transitionValues.targetedTransitions.add(next);
                }
            }
        }
    }

    @Override
    public final BaseTransition clone() {
        // Children are cloned one by one and re-parented to the clone, so the copy does not share
        // child transitions with this set.
        TransitionSet clone = (TransitionSet) super.clone();
        clone.transitions = new ArrayList<>();
        int size = this.transitions.size();
        int i = 0;
        while (i < size) {
            BaseTransition clonedTransition =
                    ((BaseTransition) this.transitions.get(i)).clone();
            clone.transitions.add(clonedTransition);
            clonedTransition.parent = clone;
            ++i;
        }
        return clone;
    }

    @Override
    public final void createAnimators(
            ViewGroup sceneRoot,
            TransitionValuesMaps startValues,
            TransitionValuesMaps endValues,
            ArrayList startValuesList,
            ArrayList endValuesList) {
        long startDelay = this.startDelay;
        int i = 0;
        while (i < this.transitions.size()) {
            BaseTransition transition =
                    (BaseTransition) this.transitions.get(i);
            long transitionDelay;
            // The set's delay is added to a child's own positive delay (100 with a child delay of
            // 50 becomes 150) and replaces a zero delay. In sequential mode only the first child
            // gets it, because the others start when their predecessor ends.
            if (startDelay > 0 && (this.playTogether || i == 0)) {
                transitionDelay = transition.startDelay;
                if (transitionDelay > 0) {
                    transition.setStartDelay(transitionDelay + startDelay);
                } else {
                    transition.setStartDelay(startDelay);
                }
            }
            transition.createAnimators(sceneRoot, startValues, endValues,
                    startValuesList, endValuesList);
            ++i;
        }
    }

    @Override
    public final void pause(View view) {
        // The set pauses itself first, then each child on the same view; resume follows the same
        // order.
        super.pause(view);
        int i = 0;
        while (i < this.transitions.size()) {
            Object item = this.transitions.get(i);
            ((BaseTransition) item).pause(view);
            ++i;
        }
    }

    @Override
    public final void removeListener(TransitionListener listener) {
        super.removeListener(listener);
    }

    @Override
    public final void removeTarget(View view) {
        int i = 0;
        while (i < this.transitions.size()) {
            ((BaseTransition) this.transitions.get(i)).removeTarget(view);
            ++i;
        }
        this.targets.remove(view);
    }

    @Override
    public final void resume(ViewGroup view) {
        super.resume(view);
        int i = 0;
        while (i < this.transitions.size()) {
            Object item = this.transitions.get(i);
            ((BaseTransition) item).resume(view);
            ++i;
        }

    }
}
