package unnamed;

public final class ListInAppMessagesContinuation2 extends BaseContinuation {

    final InAppMessagesApi this$0;

    public ListInAppMessagesContinuation2(InAppMessagesApi api, ContinuationParent<? super ListInAppMessagesContinuation2> parent) {
        super(parent);
        this.this$0 = api;
    }

    Object L$0;
    int label;
    Object result;


    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return this$0.listInAppMessages(null, null, this);
    }
}
