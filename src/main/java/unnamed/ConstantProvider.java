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
        switch (this.caseId) {
            default:
                return 51;
            case 3:
                return 24;
            case 2:
                return 20;
            case 1:
                return 55;
            case 0:
                break;
        } 
        return 54;
    }

    @Override
    public final ResultFuture fetch() {
        TaskExecutor executor = this.source;
        switch (this.caseId) {
            default:
                return ((TaskExecutorImpl)executor).submit(FallbackSignalCallable.INSTANCE);
            case 3:
                return ((TaskExecutorImpl)executor).submit(TertiarySignalCallable.INSTANCE);
            case 2:
                return ((TaskExecutorImpl)executor).submit(SecondarySignalCallable.INSTANCE);
            case 1:
                return ((TaskExecutorImpl)executor).submit(new IndexedCallable(12, this));
            case 0:
                break;
        } 
        return ((TaskExecutorImpl)executor).submit(PrimarySignalCallable.INSTANCE);
    }
}
