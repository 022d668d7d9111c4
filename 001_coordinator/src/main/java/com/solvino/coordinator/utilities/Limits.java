package com.solvino.coordinator.utilities;

import com.solvino.coordinator.uif.WarningDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <code>Limits</code> checks some unpleasant limitations
 * in the system related to Coordinator functionality and performance.
 *
 * <p>Note, that file descriptors are a limited resource and
 * this limit includes also existing fd's, like
 * system files, standard I/O and localhost connections.
 *
 */
public class Limits {


	/**
	 * Test fd's count (by opening this many open files).
	 *
	 * @param count test count of file descriptors
	 * @param warning message to show instead of the default one on failure
	 * @return true if count of simultaneously opened files is at least <code>(count)</code>
	 */
	public static boolean testFDs(int count, String warning) {

		if (count == 0) return true;

		// On Unix every stream opens /dev/null; elsewhere all streams open the same unique
		// temporary path, each taking its own descriptor.
		String path = OsType.isUnix() ? "/dev/null" : TempFile.getUniquePath(null, null, null);
		FileOutputStream[] files = new FileOutputStream[count];
		int opened = 0;
		int missing = 0;
		try {
			for (; opened < count; opened++) files[opened] = new FileOutputStream(path);
			// The finally block still runs after this return, so the streams opened for the test
			// are always closed.
			return true;
		} catch (IOException e) {
			// remember the shortfall before the streams are closed
			missing = count - opened;
		} finally {
			while (opened > 0) try {
				files[--opened].close();
			} catch (IOException e) {
			}
			if (!OsType.isUnix()) new File(path).delete();
		}

		// If the 95th of 100 opens fails, opened is 94 and missing is 6.
		String msg01 = warning != null ? warning : "This system has limitation on file descriptors: " + missing + " FDs more needed.";
		String msg02 = "Coordinator may not work properly.";
		String msg03 = "";
		if (OsType.isUnix())
			msg03 = "You may try to use 'ulimit -n' utility to change this limit.";
		else
			msg03 = "Consult your System Administrator to adjust this limit.";
		// Only Windows shows a dialog; elsewhere all three lines go to standard error.
		if (OsType.isWindows())
			WarningDialog.warn(
				null,
				"Limits",
				new String[] { msg01, msg02, msg03 });
		else {
			System.err.println("Coordinator: " + msg01);
			System.err.println("Coordinator: " + msg02);
			System.err.println("Coordinator: " + msg03);
		}
		return false;
	}

}
