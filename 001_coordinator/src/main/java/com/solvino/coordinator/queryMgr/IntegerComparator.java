package com.solvino.coordinator.queryMgr;

public class IntegerComparator extends ValueComparator {

public IntegerComparator() {
	super();
}

public IntegerComparator(String comp) {
	super(comp);
}

/**
 * EQUALS and IDENTICAL test equality, NOT_EQUALS and NOT_IDENTICAL inequality, LT to GE are <, <=,
 * >, >=; others return false.
 */
public boolean compare(Object left, Object right) {
	int l = ((Integer) left).intValue();
	int r = ((Integer) right).intValue();
	switch (comparisonCode) {
		case EQUALS:
			return l == r;

		case NOT_EQUALS:
			return l != r;

		case IDENTICAL:
			return l == r;

		case NOT_IDENTICAL:
			return l != r;

		case LT:
			return l < r;

		case LE:
			return l <= r;

		case GT:
			return l > r;

		case GE:
			return l >= r;

		default:
			return false;
	}
}

}
