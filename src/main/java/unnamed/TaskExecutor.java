package unnamed;

public interface TaskExecutor {
    public Object process(SuspendContinuation<? super UnitResult> continuation);

    Object processNotification(NotificationData notification, int index, SuspendContinuation<? super UnitResult> continuation);
}
