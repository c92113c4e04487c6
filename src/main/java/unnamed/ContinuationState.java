/*
 * Suspension frame for NotificationController.markNotificationAsDismissed. It keeps two saved
 * objects, the resume label and the result between suspensions.
 */
package unnamed;

public final class ContinuationState
extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final NotificationController controller;

    public ContinuationState(NotificationController controller, ContinuationParent<? super ContinuationState> continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The top bit marks a resume, so the method reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.controller.markNotificationAsDismissed(null, this);
    }
}
