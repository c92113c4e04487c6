package unnamed;

import java.math.BigDecimal;
import java.util.List;

public final class UserSessionStats {

    private final List<Purchase> purchases;
    private final Long sessionTime;
    private final Integer sessionCount;
    private final BigDecimal amountSpent;

    /**
     * True as soon as sessionTime, sessionCount, amountSpent or purchases is non-null, checked in
     * that order. False only when all four are null.
     */
    public final boolean getHasAtLeastOnePropertySet() {
        Long l = this.sessionTime;
        if (l != null) {
            return Long.valueOf(l.longValue()) != null;
        }
        Integer num = this.sessionCount;
        if (num != null) {
            return Integer.valueOf(num.intValue()) != null;
        }
        BigDecimal bigDecimal = this.amountSpent;
        if (bigDecimal != null) {
            return bigDecimal != null;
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
     * Each set bit of i turns the matching argument into null: 1 sessionTime, 2 sessionCount, 4
     * amountSpent, 8 purchases. The no-argument constructor passes 15, so all four are null.
     */
    public UserSessionStats(Long l, Integer num, BigDecimal bigDecimal, List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : l, (i & 2) != 0 ? null : num, (i & 4) != 0 ? null : bigDecimal, (i & 8) != 0 ? null : list);
    }
}
