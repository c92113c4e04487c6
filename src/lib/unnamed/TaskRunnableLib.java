/*
 * Calls the failure handler in target with the Throwable in arg when kind is 3. Every other kind
 * does nothing.
 */
package unnamed;

// Library-only part of TaskRunnable (merged class): no app path creates a kind-3 TaskRunnable.
// Kept outside the build.
final class TaskRunnableLib {
    public Object target;
    public Object arg;

    public final void run(int kind) {
        switch (kind) {
            case 3: {
                ((FailureHandler) target).onFailure((Throwable) arg);
                return;
            }
        }
    }
}
