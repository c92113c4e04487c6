/*
 * Joins a bind callback and an unbind callback into one object, sending onBind to first and
 * onUnbind to second without keeping state of its own.
 */
package unnamed;

public final class DelegatingCallback implements BindCallback, UnbindCallback {
  public final BindCallback first;

  public final UnbindCallback second;

  public DelegatingCallback(BindCallback first, UnbindCallback second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final void onBind(ViewHolderBinder viewHolderBinder) {
    first.onBind(viewHolderBinder);
  }

  @Override
  public final void onUnbind(ViewState viewState) {
    second.onUnbind(viewState);
  }
}
