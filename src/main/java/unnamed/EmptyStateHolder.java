package unnamed;

/**
 * Shared instance; it adds nothing to Preconditions.
 */
public final class EmptyStateHolder extends Preconditions {
    public static final EmptyStateHolder INSTANCE = new EmptyStateHolder();
}
