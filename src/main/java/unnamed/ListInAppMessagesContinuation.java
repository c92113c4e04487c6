/*
 * Holds the suspended state of listInAppMessages and, on resume, re-enters that method with
 * itself.
 */
package unnamed;

/** Continuation for InAppMessagesDataSource.listInAppMessages. */
public final class ListInAppMessagesContinuation extends ContinuationImpl {
    final InAppMessagesDataSource dataSource;

    Object spilledArg;
    int label;
    Object result;

    public ListInAppMessagesContinuation(InAppMessagesDataSource dataSource, ContinuationParent<? super ListInAppMessagesContinuation> continuation) {
        super(continuation);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit leaves the low bits of label unchanged, so the step number survives
        // while the flag records the resume.
        label |= Integer.MIN_VALUE;
        return dataSource.listInAppMessages(this);
    }

}
