/*
 * Final wrapper whose only state is one Session reference, fixed at construction.
 */
package unnamed;

/**
 * Holds a session.
 */
public final class SessionHolder {

  public final Session session;

  public SessionHolder(Session session) {
    this.session = session;
  }
}
