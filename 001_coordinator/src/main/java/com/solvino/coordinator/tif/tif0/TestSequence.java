package com.solvino.coordinator.tif.tif0;

import java.util.Vector;

/**
 * A test sequence definition. A test sequence is a collection of tests that should
 * be executed in order. The test sequence terminates either if one the tests in the
 * sequence has failed and the tests is marked to not continue in case of a failure
 * or if all tests in a sequence were executed.
 * 
 * @see		Test
 */
class TestSequence
extends Named
{

	/**
	 * Tests run in insertion order, and add keeps duplicates because it never checks for them.
	 */
	private Vector tests = new Vector();

	/**
	 * Add a test to the test sequence.
	 * 
	 * @param aTest the test.
	 */
	void add(Test aTest) {
		tests.addElement(aTest);
	}
	/**
	 * @clientCardinality 1
	 * @supplierCardinality 1..*
	 * @link aggregation
	 * @supplierQualifier tests
	 * @see Test
	 */
	Vector getTests() {
		// Returns the live vector, so a caller that changes it changes this sequence.
		return tests;
	}
	public String toString() {
		return getName();
	}
}
