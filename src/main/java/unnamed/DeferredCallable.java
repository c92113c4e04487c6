/*
 * Builds a new ContextTask from the state's context, config payload and options each time it is
 * called. Both switch paths build the same task, so caseId does not change the result.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class DeferredCallable implements Callable {
    public final int caseId;
    public final AdTaskState state;

    public DeferredCallable(AdTaskState state, int caseId) {
        this.caseId = caseId;
        this.state = state;
    }

    @Override
    public final Object call() {
        // Both paths cast context to Context and config to AdConfig, so the state must hold those
        // types.
        AdTaskState taskState = this.state;
        switch (this.caseId) {
            default:
                return new ContextTask(0, (Context)taskState.context, ((AdConfig)taskState.config).payload, taskState.options());
            case 0:
                break;
        } 
        return new ContextTask(0, (Context)taskState.context, ((AdConfig)taskState.config).payload, taskState.options());
    }
}
