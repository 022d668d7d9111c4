package com.solvino.coordinator.queryMgr;

public class LongComparator extends ValueComparator {
public LongComparator() {
	super();
}
public LongComparator(String comp) {
	super(comp);
}
/**
 * Same codes as IntegerComparator; both operands must be non-null Long values, or the cast or
 * unboxing throws.
 */
public boolean compare(Object left, Object right) {
	long l = ((Long)left).longValue();
	long r = ((Long)right).longValue();
	switch (comparisonCode) {
		case 0:
			return (l == r);
		case 1:
			return (l != r);
		case 2:
			return (l == r);
		case 3:
			return (l != r);
		case 4:
			return (l < r);
		case 5:
			return (l <= r);
		case 6:
			return (l > r);
		case 7:
			return (l >= r);
		default:
			return false;
		}
	}
}
