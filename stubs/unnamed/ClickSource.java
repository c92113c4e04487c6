// Stand-in for OneSignal's notification click event: the clicked notification's id and action.
package unnamed;

public final class ClickSource {
    public final String notificationId;
    public final String actionId;

    public ClickSource(String notificationId, String actionId) {
        this.notificationId = notificationId;
        this.actionId = actionId;
    }
}
