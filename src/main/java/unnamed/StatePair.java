/*
 * Immutable pair of state values whose equality needs both members equal and the other object to
 * be exactly a StatePair.
 */
package unnamed;

public final class StatePair {
    public final StateValue first;
    public final StateValue second;

    public StatePair(StateValue first, StateValue second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || StatePair.class != obj.getClass()) {
            return false;
        }
        StatePair other = (StatePair) obj;
        if (this.first.equals(other.first) && this.second.equals(other.second)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        StateValue firstValue = this.first;
        // The hash is 31 times the first hash plus the second hash, so swapped pairs usually hash
        // differently.
        int hashCode = firstValue.hashCode() * 31;
        return this.second.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        StateValue firstValue = this.first;
        String firstText = firstValue.toString();
        StateValue secondValue = this.second;
        // Equal members print once: first A and second A give "[A]", while A and B give "[A, B]".
        String secondText = firstValue.equals(secondValue) ? "" : ", ".concat(secondValue.toString());
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        sb.append(firstText);
        sb.append(secondText);
        sb.append(']');
        return sb.toString();
    }
}
