/*
 * Turns ad click and close callbacks into ClickEvent and CloseEvent dispatches, through the base
 * class built on the given set.
 */
package unnamed;

import java.util.Set;

public final class SetBackedSubscriber extends StateSinkBase implements AdInteractionListener {
    public SetBackedSubscriber(Set sinks) {
        super(sinks);
    }

    @Override
    public final void onAdClicked() {
        dispatch(ClickEvent.INSTANCE);
    }

    @Override
    public final void onAdClosed() {
        dispatch(CloseEvent.INSTANCE);
    }
}
