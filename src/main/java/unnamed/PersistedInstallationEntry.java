/*
 * An immutable record of one installation: its id, registration status, two tokens, expiry,
 * creation time and error text. toBuilder copies all seven fields into a builder so a changed copy
 * can be built. equals and hashCode use every field and allow the four strings to be null. They
 * call methods on registrationStatus without a check, so it must not be null. toString prints the
 * fields in declaration order.
 */
package unnamed;

/**
 * Firebase installation properties: installation ID, registration status, authentication tokens
 * and so on.
 */
public final class PersistedInstallationEntry {

  public static final int h;

  public final String firebaseInstallationId;

  public final sc2 registrationStatus;

  public final String authToken;

  public final String refreshToken;

  public final long expiresInSecs;

  public final long tokenCreationEpochInSecs;

  public final String fisError;

  static {
    h = 0;
    // Builds an entry with the default values; the result is not kept.
    EntryBuilder builder = new EntryBuilder(13);
    builder.tokenCreationEpochInSecs = 0L;
    builder.setRegistrationStatus(sc2.ATTEMPT_MIGRATION);
    builder.expiresInSecs = 0L;
    builder.build();
  }

  public PersistedInstallationEntry(
      String firebaseInstallationId,
      sc2 registrationStatus,
      String authToken,
      String refreshToken,
      long expiresInSecs,
      long tokenCreationEpochInSecs,
      String fisError) {
    this.firebaseInstallationId = firebaseInstallationId;
    this.registrationStatus = registrationStatus;
    this.authToken = authToken;
    this.refreshToken = refreshToken;
    this.expiresInSecs = expiresInSecs;
    this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
    this.fisError = fisError;
  }

  /** Returns a builder holding the values of this entry. */
  public final EntryBuilder toBuilder() {
    EntryBuilder builder = new EntryBuilder();
    builder.firebaseInstallationId = firebaseInstallationId;
    builder.registrationStatus = registrationStatus;
    builder.authToken = authToken;
    builder.refreshToken = refreshToken;
    builder.expiresInSecs = expiresInSecs;
    builder.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
    builder.fisError = fisError;
    return builder;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PersistedInstallationEntry) {
      PersistedInstallationEntry that = (PersistedInstallationEntry) o;
      // A null string equals only null, while the two long fields are compared by value.
      return (firebaseInstallationId == null
              ? that.firebaseInstallationId == null
              : firebaseInstallationId.equals(that.firebaseInstallationId))
          && registrationStatus.equals(that.registrationStatus)
          && (authToken == null ? that.authToken == null : authToken.equals(that.authToken))
          && (refreshToken == null
              ? that.refreshToken == null
              : refreshToken.equals(that.refreshToken))
          && expiresInSecs == that.expiresInSecs
          && tokenCreationEpochInSecs == that.tokenCreationEpochInSecs
          && (fisError == null ? that.fisError == null : fisError.equals(that.fisError));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each field's hash is XORed in and the result multiplied by 1000003, so the field order
    // changes the outcome. A null string adds 0.
    int h = 1000003;
    h ^= firebaseInstallationId == null ? 0 : firebaseInstallationId.hashCode();
    h *= 1000003;
    // Unlike the strings, registrationStatus is dereferenced with no null check.
    h ^= registrationStatus.hashCode();
    h *= 1000003;
    h ^= authToken == null ? 0 : authToken.hashCode();
    h *= 1000003;
    h ^= refreshToken == null ? 0 : refreshToken.hashCode();
    h *= 1000003;
    // A long is folded to an int by XORing its high and low halves. For example, 3600 stays 3600,
    // since its high half is 0.
    h ^= (int) (expiresInSecs ^ (expiresInSecs >>> 32));
    h *= 1000003;
    h ^= (int) (tokenCreationEpochInSecs ^ (tokenCreationEpochInSecs >>> 32));
    h *= 1000003;
    h ^= fisError == null ? 0 : fisError.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return StringUtils.appendAndBuild(
        new StringBuilder("PersistedInstallationEntry{firebaseInstallationId=")
            .append(firebaseInstallationId)
            .append(", registrationStatus=")
            .append(registrationStatus)
            .append(", authToken=")
            .append(authToken)
            .append(", refreshToken=")
            .append(refreshToken)
            .append(", expiresInSecs=")
            .append(expiresInSecs)
            .append(", tokenCreationEpochInSecs=")
            .append(tokenCreationEpochInSecs)
            .append(", fisError="),
        fisError,
        "}");
  }
}
