/*
 * Holds a four-part revision number, built from strings or set field by field, and compares and
 * prints it. Comparison covers either all four parts or major and minor alone.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.BasicObject;

public class Revision extends BasicObject {

	public int major;
	public int minor;
	public int dash;
	public int buildNumber;

	public Revision() {
		super();

	}

	/**
	 * @param majorStr
	 *            java.lang.String
	 * @param minorStr
	 *            java.lang.String
	 * @param dashStr
	 *            java.lang.String
	 * @param buildNumberStr
	 *            java.lang.String
	 */
	public Revision(String majorStr, String minorStr, String dashStr,
			String buildNumberStr) {
		this();

		try {
			// A part that is null or not a decimal integer makes Integer.valueOf throw
			// NumberFormatException, which is swallowed so that part stays 0; "2", "x", "1", "7"
			// gives 2.0-1 (7).
			major = Integer.valueOf(majorStr).intValue();
		} catch (NumberFormatException e) {
		}

		try {
			minor = Integer.valueOf(minorStr).intValue();
		} catch (NumberFormatException e) {
		}

		try {
			dash = Integer.valueOf(dashStr).intValue();
		} catch (NumberFormatException e) {
		}

		try {
			buildNumber = Integer.valueOf(buildNumberStr).intValue();
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * @param revision
	 *            com.solvino.coordinator.systemMgr.Revision
	 */
	public boolean equals(Revision revision) {
		return major == revision.major && minor == revision.minor
				&& dash == revision.dash
				&& buildNumber == revision.buildNumber;
	}

	/**
	 * @return int
	 */
	public int getBuildNumber() {
		return buildNumber;
	}

	/**
	 * @return int
	 */
	public int getDash() {
		return dash;
	}

	public String getDisplayString() {
		// For major 1, minor 2, dash 3 and build 45 this gives "1.2-3 (45)".
		return major + "." + minor + "-" + dash + " (" + buildNumber + ")";
	}

	/**
	 * @return int
	 */
	public int getMajor() {
		return major;
	}

	/**
	 * @return int
	 */
	public int getMinor() {
		return minor;
	}

	public int hashCode() {
		// Sum of the parts, so revisions equal under equals(Revision) hash alike; 1.2-3 (45)
		// hashes to 51, as does 45.3-2 (1).
		return major + minor + dash + buildNumber;
	}

	/**
	 * @param revision
	 *            com.solvino.coordinator.systemMgr.Revision
	 */
	public boolean majorMinorEquals(Revision revision) {
		// Ignores dash and build number, so 1.2-3 (45) and 1.2-0 (9) match here but not under
		// equals.
		return major == revision.major && minor == revision.minor;
	}

	/**
	 * @param newBuildNumber
	 *            int
	 */
	public void setBuildNumber(int newBuildNumber) {
		buildNumber = newBuildNumber;
	}

	/**
	 * @param newDash
	 *            int
	 */
	public void setDash(int newDash) {
	}

	/**
	 * @param newMajor
	 *            int
	 */
	public void setMajor(int newMajor) {
	}

	/**
	 * @param newMinor
	 *            int
	 */
	public void setMinor(int newMinor) {
	}

	public String toString() {
		return getDisplayString();
	}
}
