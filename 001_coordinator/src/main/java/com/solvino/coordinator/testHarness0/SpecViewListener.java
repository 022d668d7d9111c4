/*
 * Button listener that opens the spec file, whose path it is given at construction, through
 * FileViewer.view on each press.
 */
package com.solvino.coordinator.testHarness0;

final class SpecViewListener implements java.awt.event.ActionListener {

private final String specPath;

SpecViewListener(String filePath) {
	specPath = filePath;
}

	public void actionPerformed(java.awt.event.ActionEvent event) {
		com.solvino.coordinator.utilities.FileViewer.view(specPath);
	}

}
