/*
 * Runs FileComparator.main on root x, whose twin is x0, and captures System.out. Equal files give
 * only a "comparing" line. abcdef against abcXef reports a difference at index 3. abc against abcd
 * reports sizes 3 and 4. The report must hold exactly two "##########" marks and end with DONE.
 */
package com.solvino.coordinator.supportTools;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * FileComparator ROOT pairs each file under ROOT with its twin under ROOT0: it reports the first differing byte of
 * files of equal length, and both sizes of files of unequal length.
 */
public class FileComparatorTest {

	@Test
	public void reportsFirstDifferingByteAndSizeMismatch() throws Exception {
		File base = Files.createTempDirectory("fc").toFile();
		File root = new File(base, "x"), twin = new File(base, "x0");
		new File(root, "sub").mkdirs();
		new File(twin, "sub").mkdirs();
		write(root, "same", "hello", twin, "hello");
		write(root, "sub/diff", "abcdef", twin, "abcXef");
		write(root, "sub/size", "abc", twin, "abcd");

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream saved = System.out;
		System.setOut(new PrintStream(out, true));
		// System.out is restored in finally, even if main throws.
		try { FileComparator.main(new String[] {root.getPath()}); } finally { System.setOut(saved); }

		// Files under sub are expected with a doubled separator after sub in the report.
		String sub = root.getPath() + File.separator + "sub" + File.separator + File.separator;
		// Removing carriage returns lets the expected "\n" endings match on any platform.
		String report = out.toString().replace("\r", "");
		assertEquals(1, count(report, "comparing " + root.getPath() + File.separator + "same\n"));
		assertEquals(1, count(report, "\t########## " + sub + "diff differs at i=3\n"));
		assertEquals(1, count(report, "\t########## " + sub + "size size = 3, size2=4\n"));
		assertEquals(2, count(report, "##########"));
		assertEquals(true, report.endsWith("DONE\n"));
	}

	static void write(File root, String name, String text, File twin, String twinText) throws Exception {
		Files.write(new File(root, name).toPath(), text.getBytes());
		Files.write(new File(twin, name).toPath(), twinText.getBytes());
	}

	static int count(String s, String part) {
		int n = 0;
		// Each search restarts one character past the last match, so overlapping occurrences are
		// counted as well.
		for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + 1)) n++;
		return n;
	}
}
