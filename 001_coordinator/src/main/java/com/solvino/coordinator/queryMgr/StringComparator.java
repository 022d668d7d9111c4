/*
 * Compares two Strings under the comparison code held by ValueComparator: value equality,
 * reference identity, lexicographic order, or wildcard matching through RegularExpressionFilter.
 */
package com.solvino.coordinator.queryMgr;

//-------------------------- file --> StringComparator.java -------------------------------

public class StringComparator extends ValueComparator {


    public StringComparator() {
        super();
    }

    public StringComparator(String comp) {
        super(comp);
    }


    public boolean compare(Object left, Object right) {

        // Both arguments must be Strings or the casts throw.
        String leftValue = (String) left;
        String rightValue = (String) right;

        switch (comparisonCode) {

            case EQUALS: // equals
                return (leftValue.equals(rightValue));

            case NOT_EQUALS: // not equals
                return (!leftValue.equals(rightValue));

            case IDENTICAL: // identical
                // References only: equal text held in two separate String objects is not
                // identical.
                return (leftValue == rightValue);

            case NOT_IDENTICAL: // not identical
                return (leftValue != rightValue);

            case LT: // less than
                // compareTo orders by UTF-16 code unit, so "Apple" is less than "apple" because
                // 'A' is 65 and 'a' is 97.
                return (leftValue.compareTo(rightValue) < 0);

            case LE: // less than or equal
                return (leftValue.compareTo(rightValue) <= 0);

            case GT: // greater than
                return (leftValue.compareTo(rightValue) > 0);

            case GE: // greater than or equal
                return (leftValue.compareTo(rightValue) >= 0);

            case IS_LIKE: // wildcard match
                // The right value is the pattern and the left the target; "foobar" against "foo*"
                // passes, since that pattern only requires the target to start with "foo".
                return new RegularExpressionFilter(rightValue).accepts(leftValue);

            default:
                return false;
        }
    }
}
