package com.solvino.coordinator.queryMgr;

//-------------------------- file --> StringComparator.java -------------------------------

public class StringComparator extends ValueComparator {


    public StringComparator() {
        super();
    }

    public StringComparator(String comp) {
        super(comp);
    }


    /**
     * Anything but a String throws ClassCastException.
     */
    public boolean compare(Object left, Object right) {

        String leftValue = (String) left;
        String rightValue = (String) right;

        switch (comparisonCode) {

            case 0: // equals
                return (leftValue.equals(rightValue));

            case 1: // not equals
                return (!leftValue.equals(rightValue));

            case 2: // identical
                // Reference comparison: equal text held in two String objects is not identical.
                return (leftValue == rightValue);

            case 3: // not identical
                return (leftValue != rightValue);

            case 4: // less than
                return (leftValue.compareTo(rightValue) < 0);

            case 5: // less than or equal
                return (leftValue.compareTo(rightValue) <= 0);

            case 6: // greater than
                return (leftValue.compareTo(rightValue) > 0);

            case 7: // greater than or equal
                return (leftValue.compareTo(rightValue) >= 0);

            case 8: // wildcard match
                // Right is the pattern and left the text; a new filter is built on every call.
                return new RegularExpressionFilter(rightValue).accepts(leftValue);

            default:
                // Unknown comparison codes never match.
                return false;
        }
    }
}
