/*
 * Holds optional statistics about a user's sessions and spending, where any of the four values may
 * be null, and reports whether at least one was given.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserSessionStats {

    private final List<Purchase> purchases;
    private final Long sessionTime;
    private final Integer sessionCount;
    private final BigDecimal amountSpent;

    public final boolean getHasAtLeastOnePropertySet() {
        // Checks the fields in order and stops at the first non-null one; the boxing test on that
        // field is always true, so the result is true when any field is set, e.g. only
        // sessionCount 3 gives true and all four null gives false.
        Long sessionTime = this.sessionTime;
        if (sessionTime != null) {
            return Long.valueOf(sessionTime.longValue()) != null;
        }
        Integer sessionCount = this.sessionCount;
        if (sessionCount != null) {
            return Integer.valueOf(sessionCount.intValue()) != null;
        }
        BigDecimal amountSpent = this.amountSpent;
        if (amountSpent != null) {
            return amountSpent != null;
        }
        return this.purchases != null;
    }

    public final BigDecimal getAmountSpent() {
        return this.amountSpent;
    }

    public final List<Purchase> getPurchases() {
        return this.purchases;
    }

    public final Integer getSessionCount() {
        return this.sessionCount;
    }

    public final Long getSessionTime() {
        return this.sessionTime;
    }

    public UserSessionStats(Long sessionTime, Integer sessionCount, BigDecimal amountSpent, List<Purchase> purchases) {
        this.sessionTime = sessionTime;
        this.sessionCount = sessionCount;
        this.amountSpent = amountSpent;
        this.purchases = purchases;
    }

    public UserSessionStats() {
        this(null, null, null, null, 15, null);
    }

    /**
     * Each set bit of defaultsMask turns the matching argument into null: 1 sessionTime, 2 sessionCount, 4
     * amountSpent, 8 purchases. The no-argument constructor passes 15, so all four are null.
     */
    public UserSessionStats(Long sessionTime, Integer sessionCount, BigDecimal amountSpent, List purchases, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 5 keeps sessionCount and purchases but nulls sessionTime and
        // amountSpent; the marker argument is not read.
        this((defaultsMask & 1) != 0 ? null : sessionTime, (defaultsMask & 2) != 0 ? null : sessionCount, (defaultsMask & 4) != 0 ? null : amountSpent, (defaultsMask & 8) != 0 ? null : purchases);
    }
}
