/*
 * Checks ArgumentStream.parseIntoProperties through the system properties it leaves set, which
 * stay set in the JVM after each case ends.
 */
package com.solvino.coordinator.utilities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The launcher's command line: -name value pairs become system properties. */
public class ArgumentStreamTest {
	@Test
	public void pairsFlagsAndQuotesBecomeProperties() {
		// A leading word without a dash is skipped. A flag followed directly by another -name is
		// bound to "true". Quotes around a value are stripped.
		new ArgumentStream(new String[] {"stray", "-name", "n1", "-debugFlag", "-installRoot", "\"/x y\""}).parseIntoProperties();
		assertEquals("n1", System.getProperty("name"));
		assertEquals("true", System.getProperty("debugFlag"));
		assertEquals("/x y", System.getProperty("installRoot"));
		assertEquals(null, System.getProperty("stray"));
	}

	@Test
	public void emptyValueIsBoundAndParsingGoesOn() {
		// An empty string after a name is taken as that name's value, and the pair after it is
		// still read.
		new ArgumentStream(new String[] {"-jdbcPassword", "", "-jdbcUser", "anyware"}).parseIntoProperties();
		assertEquals("", System.getProperty("jdbcPassword"));
		assertEquals("anyware", System.getProperty("jdbcUser"));
	}
}
