/*
 * A click listener whose onClick ignores every click source.
 */
package unnamed;

public final class NoOpClickListener implements OnClickListener {

    @Override
    public final void onClick(ClickSource clickSource) {
      // No-op
    }
}
