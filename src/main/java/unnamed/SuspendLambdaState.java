/*
 * Continuation state for a suspend call on owner: each resume stores the result, sets the sign bit
 * of label and calls owner.invoke again with this state.
 */
package unnamed;

public final class SuspendLambdaState extends ContinuationImpl {
    public int label;
    public Object result;
    public final SuspendOwner owner;

    public SuspendLambdaState(SuspendOwner suspendOwner, ContinuationParent parent) {
        super(parent);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
