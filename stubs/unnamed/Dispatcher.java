// Stand-in for androidx lifecycle's switchMap forwarding lambda: sets each value it gets on the result LiveData.
package unnamed;

public final class Dispatcher implements Transformation {
    public final int kind;
    public final Object target;

    public Dispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        ((androidx.lifecycle.LiveData) target).setValue(value);
        return null;
    }
}
