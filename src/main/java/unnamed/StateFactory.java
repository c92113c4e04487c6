/*
 * A zero-argument function object whose each call builds a new StateHolder. INSTANCE is a shared
 * instance, and super(0) declares the arity.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateFactory
        extends Lambda
        implements Function0 {

    public static final StateFactory INSTANCE = new StateFactory();

    public StateFactory() {
        super(0);
    }

    @Override
    public final StateHolder invoke() {
        return new StateHolder();
    }
}
