/*
 * Turns each in-app message lifecycle callback into a matching event object and hands it to the
 * inherited fire method. Each callback first passes its arguments to Preconditions2.checkNotNull
 * under their parameter names, then builds exactly one event from those same arguments. Actions on
 * the message and actions on its preview arrive with the same argument types, so only the event
 * class distinguishes them for listeners.
 */
package unnamed;

public final class MessageEventRelay
extends EventNotifier
implements MessageLifecycleListener {
    @Override
    public void messageActionOccurredOnMessage(InAppMessage message, MessageAction action) {
        Preconditions2.checkNotNull(message, "message");
        Preconditions2.checkNotNull(action, "action");
        fire(new ActionOnMessageEvent(message, action));
    }

    @Override
    public void messageActionOccurredOnPreview(InAppMessage message, MessageAction action) {
        Preconditions2.checkNotNull(message, "message");
        Preconditions2.checkNotNull(action, "action");
        fire(new ActionOnPreviewEvent(message, action));
    }

    @Override
    public void messagePageChanged(InAppMessage message, MessagePage page) {
        Preconditions2.checkNotNull(message, "message");
        Preconditions2.checkNotNull(page, "page");
        // The event carries the page the message moved to.
        fire(new PageChangedEvent(message, page));
    }

    @Override
    public void messageWasDismissed(InAppMessage message) {
        Preconditions2.checkNotNull(message, "message");
        fire(new DismissedEvent(message));
    }

    @Override
    public void messageWasDisplayed(InAppMessage message) {
        Preconditions2.checkNotNull(message, "message");
        fire(new DisplayedEvent(message));
    }

    @Override
    public void messageWillDismiss(InAppMessage message) {
        Preconditions2.checkNotNull(message, "message");
        fire(new WillDismissEvent(message));
    }

    @Override
    public void messageWillDisplay(InAppMessage message) {
        Preconditions2.checkNotNull(message, "message");
        fire(new WillDisplayEvent(message));
    }
}
