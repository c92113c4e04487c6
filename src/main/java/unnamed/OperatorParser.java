/*
 * Maps text to a comparison operator by testing each operator's text in declaration order. The
 * first match wins, and text that matches none yields EQUAL_TO.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OperatorParser {
    public OperatorParser(DefaultConstructorMarker marker) {
        this();
    }

    private OperatorParser() {
    }

    public final ComparisonOperator fromString(String str) {

        for (ComparisonOperator comparisonOperator : ComparisonOperator.values()) {
            if (TextComparisons.matches(comparisonOperator.text, str)) {
                return comparisonOperator;
            }
        }
        return ComparisonOperator.EQUAL_TO;
    }


}
