// Stand-in for the continuation of OneSignal's notification permission request: keeps the answer.
package unnamed;

public final class PermissionContinuation {
    public Object result;

    public void resumeWith(Object result) {
        this.result = result;
    }
}
