package com.solvino.coordinator.testHarness0;

final class ReportIndexComparator implements java.util.Comparator {

ReportIndexComparator() {
	super();
}

	public final int compare(Object obj1, Object obj2) {
		// Orders index cells by their link text: simple class name, then date string.
		return extractText((String)obj1).compareTo(extractText((String)obj2));
	}
// Cuts the index cell markup down to its link text, starting at the third '>'
private final String extractText(String data) {
	return data.substring(data.indexOf('>', data.indexOf('>', data.indexOf('>', 0) + 1) + 1), data.indexOf('<', data.indexOf('<', data.indexOf('<', 1) + 1) + 1));
}

}
