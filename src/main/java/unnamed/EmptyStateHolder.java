package unnamed;

/**
 * Shared instance; it adds nothing to BaseStateHolder.
 */
public final class EmptyStateHolder extends BaseStateHolder {
    public static final EmptyStateHolder INSTANCE = new EmptyStateHolder();
}
