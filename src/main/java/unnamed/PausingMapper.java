package unnamed;

/**
 * The mode picks the type that helper is cast to: 0 PayloadOne, 1 PayloadTwo, any other
 * PayloadThree. The mapped input is ignored.
 */
public final class PausingMapper implements Function {
    public final PausableOwner owner;
    public final RequestData request;
    public final KeyEventDispatchHelper helper;
    public final int mode;

    public PausingMapper(final PausableOwnerImpl owner, final RequestData request, final KeyEventDispatchHelper helper, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.request = request;
        this.helper = helper;
    }

    @Override
    public final Object apply(Object beforeMap) {
        switch (mode) {
            case 0:
                // Steps run in a fixed order: save state when flagged, hide views, signal pause,
                // then build the payload. A helper of the wrong type throws after the save but
                // before the views are hidden.
                if (this.request.saveBeforePause) this.owner.saveState(); //Save state if flagged to do so

                final PayloadOne firstPayload = (PayloadOne)this.helper;

                // Tell the owner to hide its visual state
                this.owner.hideViews();

                // Then, indicate to the owner that it is paused/idle
                this.owner.onPause();

                return firstPayload.build();
            case 1:
                if (this.request.saveBeforePause) this.owner.saveState(); //Save state if flagged to do so

                final PayloadTwo secondPayload = (PayloadTwo)this.helper;

                // Tell the owner to hide its visual state
                this.owner.hideViews();

                // Then, indicate to the owner that it is paused/idle
                this.owner.onPause();

                return secondPayload.build();

            default:
                if (this.request.saveBeforePause) owner.saveState(); //Save state if flagged to do so

                PayloadThree payload = (PayloadThree)helper;

                // Tell the owner to hide its visual state
                owner.hideViews();

                // Then, indicate to the owner that it is paused/idle
                owner.onPause();

                return payload.build();

        }
    }
}
