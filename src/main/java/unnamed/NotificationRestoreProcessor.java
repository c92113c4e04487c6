/*
 * Declares two suspending operations, each resumed through its continuation with a UnitResult.
 */
package unnamed;

public interface NotificationRestoreProcessor {
    Object process(ContinuationParent<? super UnitResult> continuation);

    Object processNotification(NotificationData notification, int delay, ContinuationParent<? super UnitResult> continuation);
}
