package com.solvino.coordinator.queryMgr;

public class IntegerComparator extends ValueComparator {

public IntegerComparator() {
	super();
}

public IntegerComparator(String comp) {
	super(comp);
}

/**
 * Codes 0 and 2 test equality, 1 and 3 inequality, 4 to 7 are <, <=, >, >=; others return false.
 */
public boolean compare(Object left, Object right) {
	int l = ((Integer) left).intValue();
	int r = ((Integer) right).intValue();
	switch (comparisonCode) {
		case 0:
			return l == r;

		case 1:
			return l != r;

		case 2:
			return l == r;

		case 3:
			return l != r;

		case 4:
			return l < r;

		case 5:
			return l <= r;

		case 6:
			return l > r;

		case 7:
			return l >= r;

		default:
			return false;
	}
}

}
