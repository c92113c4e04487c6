package unnamed;

public final class OperatorParser {
    public OperatorParser(q60 marker) {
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
