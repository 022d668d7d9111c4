/*
 * Launches an external program to show a file, choosing the plain-text viewer command once in the
 * static initializer from the OsType checks and reading the HTML viewer command from the
 * idiom.html.viewer system property. Both view methods build an argument array from the stored
 * command plus the file path and start the process without waiting for it. A null command or a
 * launch IOException is reported through WarningDialog instead of being thrown.
 */
package com.solvino.coordinator.utilities;

import com.solvino.coordinator.uif.WarningDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * A utility class for viewing text and HTML files.
 */
public class FileViewer {
	/**
	 * Stays null when none of the Windows, NetWare or Unix checks below matches, which makes
	 * view() show a warning instead of launching.
	 */
	private static String viewer = null;
	private static String htmlViewer = null;

	static {
		if (OsType.isWindows()) {
			viewer = "notepad.exe";
		} else if (OsType.isNetWare()) {
			viewer = "edit";
		} else if (OsType.isUnix()) {
			// Fixed-location fallback, kept unless the probe below confirms xterm on the path.
			viewer = "/usr/openwin/bin/xterm -e vi";

			// use xterm from the path if 'which' answers a plain path without blanks
			String catchError = "which xterm 2>&1";
			BufferedReader stdInput = null;
			try {
				// Only the first line of the process output is read; an IOException leaves the
				// fallback command in place.
				stdInput = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec(catchError).getInputStream()));
				String line = stdInput.readLine();
				if (line != null && line.trim().length() > 0
				 && line.indexOf(' ') == -1) {
					viewer = "xterm -e vi";
				}
			} catch (IOException e) {
			} finally {
				// The reader is closed on every path, and a failure while closing is ignored.
				if (stdInput != null) {
					try { stdInput.close(); } catch (IOException e2) {}
				}
			}
		}


		// Read on every platform; an unset property leaves htmlViewer null.
		htmlViewer = System.getProperty("idiom.html.viewer");
	}


	/**
	 * Treats both an unset and an empty property as unavailable.
	 */
	public static boolean isHtmlAvailable() {
		return htmlViewer != null && htmlViewer.length() > 0;
	}


	public static void view(String filePath) {
		if (viewer == null) {
			WarningDialog.warn(
				null,
				"Viewer error",
				"There is no generic viewer for: " + System.getProperty("os.name"));
			return;
		}

		// The viewer string is split on whitespace, so it can carry its own arguments, as
		// 'xterm -e vi' does; the file path is passed as one argument.
		String command = viewer + ' ' + filePath;
		String[] viewerArgs = viewer.trim().split("\\s+");
		// For 'xterm -e vi' and '/tmp/a b.txt' the array becomes xterm, -e, vi, '/tmp/a b.txt';
		// trim() keeps leading blanks from producing an empty first element.
		String[] cmdArray = new String[viewerArgs.length + 1];
		System.arraycopy(viewerArgs, 0, cmdArray, 0, viewerArgs.length);
		cmdArray[viewerArgs.length] = filePath;
		try {
			Runtime.getRuntime().exec(cmdArray);
		} catch (IOException e) {
			WarningDialog.warn(
				null,
				"Viewer error",
				"Can not launch: " + command + '\n' + e);
		}
	}


	public static void viewHtml(String filePath) {
		if (htmlViewer == null) {
			WarningDialog.warn(
				null,
				"Viewer error",
				"There is no HTML viewer for: " + System.getProperty("os.name"));
			return;
		}

		// Builds the argument array the same way view() does, from the property value instead of
		// the text viewer command.
		String command = htmlViewer + ' ' + filePath;
		String[] viewerArgs = htmlViewer.trim().split("\\s+");
		String[] cmdArray = new String[viewerArgs.length + 1];
		System.arraycopy(viewerArgs, 0, cmdArray, 0, viewerArgs.length);
		cmdArray[viewerArgs.length] = filePath;
		try {
			Runtime.getRuntime().exec(cmdArray);
		} catch (IOException e) {
			WarningDialog.warn(
				null,
				"Viewer error",
				"Can not launch: " + command + '\n' + e);
		}
	}
}
