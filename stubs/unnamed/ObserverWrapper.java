// Stand-in for the Kotlin-lambda-to-Observer adapter of androidx lifecycle: hands each value to a function.
package unnamed;

public final class ObserverWrapper implements Observer {
    public final Transformation function;

    public ObserverWrapper(Transformation function) {
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
