/*
 * Holds the suspended state of a listInAppMessages call: the resume result and a label, and
 * invokeSuspend re-enters the call with itself as the continuation.
 */
package unnamed;

public final class ListInAppMessagesApiContinuation extends ContinuationImpl {

    final InAppMessagesApi api;

    public ListInAppMessagesApiContinuation(InAppMessagesApi api, ContinuationParent<? super ListInAppMessagesApiContinuation> parent) {
        super(parent);
        this.api = api;
    }

    Object spilledArg;
    int label;
    Object result;


    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Each resume sets the sign bit of label and leaves its low bits as they were.
        label |= Integer.MIN_VALUE;
        return api.listInAppMessages(null, null, this);
    }
}
