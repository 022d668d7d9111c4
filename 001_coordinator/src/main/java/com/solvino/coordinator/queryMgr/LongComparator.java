/*
 * Compares two Long values by the inherited comparisonCode: EQUALS and IDENTICAL both test numeric
 * equality, NOT_EQUALS and NOT_IDENTICAL test inequality, LT through GE order the values, and any
 * other code yields false.
 */
package com.solvino.coordinator.queryMgr;

public class LongComparator extends ValueComparator {
public LongComparator() {
	super();
}
public LongComparator(String comp) {
	super(comp);
}
/**
 * Both arguments are cast to Long before the switch, so an Integer throws ClassCastException and a
 * null throws NullPointerException.
 */
public boolean compare(Object left, Object right) {
	long l = ((Long)left).longValue();
	long r = ((Long)right).longValue();
	switch (comparisonCode) {
		case EQUALS:
			return (l == r);
		case NOT_EQUALS:
			return (l != r);
		case IDENTICAL:
			return (l == r);
		case NOT_IDENTICAL:
			return (l != r);
		case LT:
			return (l < r);
		case LE:
			return (l <= r);
		case GT:
			return (l > r);
		case GE:
			return (l >= r);
		default:
			return false;
		}
	}
}
