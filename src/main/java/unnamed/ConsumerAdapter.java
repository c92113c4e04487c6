/*
 * Delivers a stored payload to the consumer given to accept, casting that consumer according to
 * kind. Kinds 1 and 2 receive only the payload's value, while kind 0 and every other kind receive
 * the whole payload.
 */
package unnamed;

public final class ConsumerAdapter implements ResettableProvider, ValueConsumer {

  public final EventPayload payload;
  public final int kind;

  public ConsumerAdapter(int kind, EventPayload payload) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public final void accept(Object value) {
    switch (kind) {
      case 0:
          ((PayloadListener) value).onPayload(payload);
        return;
      case 1:
          ((ValueReceiver) value).receive(payload.value);
        return;
      case 2:
          ((ValueObserver) value).observe(payload.value);
        return;
      default:
          ((PayloadHandler) value).handlePayload(payload);
    }
  }
}
