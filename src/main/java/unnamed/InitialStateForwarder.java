/*
 * Each onStart sends the sink a new InitialState built from null and 0; onStop does nothing.
 */
package unnamed;

public final class InitialStateForwarder implements LifecycleListener {
    public final StateSink sink;

    public InitialStateForwarder(StateSink sink) {
        this.sink = sink;
    }

    @Override
    public final void onStart() {
        sink.dispatch(new InitialState(null, 0));
    }

    @Override
    public final void onStop() {
        // no op
    }
}
