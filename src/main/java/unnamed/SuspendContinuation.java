/*
 * Resumption state for process: it stores the incoming result, sets the sign bit of label and
 * calls process again with itself. The spilled fields give process a place to keep values across
 * suspension.
 */
package unnamed;

/** Continuation for {@link SuspendOperation#process}. */
public final class SuspendContinuation extends ContinuationImpl {

  public final SuspendOperation op;
  public int label;
  public Object result;
  public Object spilledValue;
  public SuspendOperation spilledOperation;

  public SuspendContinuation(SuspendOperation op, ContinuationParent parent) {
    super(parent);
    this.op = op;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    label |= Integer.MIN_VALUE;
    return op.process(null, this);
  }
}
