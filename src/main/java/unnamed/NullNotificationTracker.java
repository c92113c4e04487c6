/*
 * A NotificationTracker whose every method returns without doing anything, for use where tracking
 * should record nothing.
 */
package unnamed;

public final class NullNotificationTracker implements NotificationTracker {
    @Override
    public void trackOpenedEvent(String notificationId, String campaign) {
    }

    @Override
    public void trackReceivedEvent(String notificationId, String campaign) {
    }

    @Override
    public void trackInfluenceOpenEvent() {

    }
}
