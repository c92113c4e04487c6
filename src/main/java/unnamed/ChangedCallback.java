/*
 * Adapts a one-argument Kotlin function: invoke takes the observer, casts it to
 * ArgsChangeListener, passes the stored changeArgs and tag to onChanged, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ChangedCallback extends Lambda implements Transformation {
    final ChangeArgs changeArgs;
    final String tag;

    public ChangedCallback(ChangeArgs changeArgs, String tag) {
        super(1);
        this.changeArgs = changeArgs;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object param) {
        invoke((ChangeObserver)param);
        return Unit.INSTANCE;
    }

    public final void invoke(ChangeObserver it) {
        NullChecks.checkParameter(it, "");
        ((ArgsChangeListener)it).onChanged(this.changeArgs, this.tag);
    }
}
