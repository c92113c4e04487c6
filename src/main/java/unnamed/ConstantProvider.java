/*
 * Maps caseId to a fixed id and to a signal callable submitted on the executor. Cases 0 to 3 have
 * their own id and callable; any other caseId gets id 51 and the fallback callable.
 */
package unnamed;

public final class ConstantProvider implements SignalTaskSource {
    public final int caseId;

    public final TaskExecutor source;

    public ConstantProvider(MainExecutor executor, int caseId) {
        this.caseId = caseId;
        this.source = executor;
    }

    @Override
    public final int getId() {
        // Traced: caseId 0 gives 54, 1 gives 55, 2 gives 20, 3 gives 24, and anything else gives
        // 51.
        int i = this.caseId;
        switch (i) {
            default:
                i = 51;
                return i;
            case 3:
                i = 24;
                return i;
            case 2:
                i = 20;
                return i;
            case 1:
                i = 55;
                return i;
            case 0:
                break;
        } 
        i = 54;
        return i;
    }

    @Override
    public final ResultFuture fetch() {
        int i = this.caseId;
        TaskExecutor executor = this.source;
        switch (i) {
            default:
                // Every branch casts the executor to TaskExecutorImpl, so another TaskExecutor
                // type throws ClassCastException.
                return ((TaskExecutorImpl)executor).submit(FallbackSignalCallable.INSTANCE);
            case 3:
                return ((TaskExecutorImpl)executor).submit(TertiarySignalCallable.INSTANCE);
            case 2:
                return ((TaskExecutorImpl)executor).submit(SecondarySignalCallable.INSTANCE);
            case 1:
                // Only case 1 builds a new callable, passing this provider and the constant 12.
                return ((TaskExecutorImpl)executor).submit(new IndexedCallable(12, this));
            case 0:
                break;
        } 
        return ((TaskExecutorImpl)executor).submit(PrimarySignalCallable.INSTANCE);
    }
}
