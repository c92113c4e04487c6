package unnamed;

/**
 * Every call goes to the delegate. Only tryResume adds anything: it updates the holder's owner
 * after a successful resume.
 */
public final class DelegatingContinuation implements ContinuationInterface, ContinuationProxy {
    public final ContinuationDelegate delegate;
    public final ContinuationInterceptorHolder delegating;
    public final Object owner;

    public DelegatingContinuation(ContinuationInterceptorHolder continuationInterceptorHolder, ContinuationDelegate continuationDelegate) {
        this.delegating = continuationInterceptorHolder;
        this.delegate = continuationDelegate;
        this.owner = null;
    }

    @Override
    public final void invokeOnCancellation(ExceptionValue dispatcher, int index) {
        this.delegate.invokeOnCancellation(dispatcher, index);
    }

    @Override
    public final void resumeUndispatched(DisposableHandle disposableHandle) {
        this.delegate.resumeUndispatched(disposableHandle);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.context;
    }

    @Override
    public final boolean cancel(Throwable cause) {
        return this.delegate.cancel(cause);
    }

    @Override
    public final void completeResume(Object token) {
        this.delegate.completeResume(token);
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }

    @Override
    public final ResumeResult tryResume(Object value, ResumeFunction function) {
        ResumeValue resumeValue = (ResumeValue) value;
        ContinuationInterceptorHolder continuationInterceptorHolder = this.delegating;
        // The callback passed down is bound to this wrapper and to the holder, not to the bare
        // delegate.
        ResumeResult resumeResult = this.delegate.tryResume(resumeValue, new ResumeCallback(continuationInterceptorHolder, this, 1));
        // A null result means no resume took place, and the owner is left untouched. owner is always
        // null in this class, so a successful resume sets the owner field to null.
        if (resumeResult != null) {
            // record the owner once the resume has succeeded
            ContinuationInterceptorHolder.ownerUpdater.set(continuationInterceptorHolder, this.owner);
        }
        return resumeResult;
    }
}
