package unnamed;

/**
 * Holds the Play review client that MainActivity asks for an in-app review.
 */
public final class ComponentHolder
{
    public final Object component;

    public ComponentHolder(ReviewClient client)
    {
        component = client;
    }
}
