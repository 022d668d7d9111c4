/*
 * Runs the Launcher in child JVMs that use the same classpath as the tests. The first test copies
 * the compiled CountingPlugin class into a temporary folder and runs the "augmenter" node with
 * outputDirectory set to that folder, then expects CountingPluginX.class beside the copy. It then
 * writes a spec for a node with CoordinatorBase and CountingPlugin, starts that node with the
 * folder on its classpath, and polls the node's log for a line naming the X class. The second test
 * repeats only the augmentation step, in a folder whose name begins with "com".
 */
package com.solvino.coordinator.supportTools;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.solvino.coordinator.Launcher;

/**
 * Offline augmentation as the README tells it: the shipped spec data/augmenter.xos (the ClassAugmenter plugin,
 * "perform offline augmentation") with data/CoordinatedClassPath.dat, run with -DoutputDirectory=DIR, writes the
 * X class of a coordinated class in DIR; a node with "use statically-augmented classes" then runs on it.
 */
public class OfflineAugmentationTest {
	/**
	 * Points at the java launcher of the JVM running the tests, so every child process uses the
	 * same runtime.
	 */
	static final String JAVA = new File(System.getProperty("java.home"), "bin/java").getPath();

	@Test
	public void augmentedClassIsWrittenAndUsedByAStaticNode() throws Exception {
		File dir = Files.createTempDirectory("augment").toFile();
		File pkg = new File(dir, "com/solvino/coordinator/supportTools");
		pkg.mkdirs();
		// Puts the class file under its package path inside dir, which makes its class name the
		// relative path below dir.
		Files.copy(new File(CountingPlugin.class.getResource("CountingPlugin.class").toURI()).toPath(),
				new File(pkg, "CountingPlugin.class").toPath());
		// dir is appended after the test classpath; CountingPluginX exists only in dir, so the
		// child JVM finds it there.
		String cp = System.getProperty("java.class.path") + File.pathSeparator + dir.getPath();

		// The install root "." is the working directory, so this step reads its data files from
		// wherever the tests are run.
		Process augmenter = new ProcessBuilder(JAVA, "-DoutputDirectory=" + dir.getPath(), "-cp", cp,
				Launcher.class.getName(), "-installRoot", ".", "-name", "augmenter").redirectErrorStream(true)
				.redirectOutput(new File(dir, "augmenter.out")).start();
		// waitFor returns false if the child is still running after 60 s, which fails the
		// assertion; destroy in finally ends the child either way.
		try { assertTrue(augmenter.waitFor(60, TimeUnit.SECONDS)); } finally { augmenter.destroy(); }
		assertTrue(new File(pkg, "CountingPluginX.class").exists());

		File root = Files.createTempDirectory("static").toFile();
		new File(root, "data").mkdir();
		// The spec lists both plugin types in configuredPluginTypes and declares an enabled
		// instance of each, with the node as its superelement.
		FileWriter w = new FileWriter(new File(root, "data/counting.xos"));
		w.write("NodeSpec: (Class com.solvino.coordinator.systemMgr.NodeSpec)\n"
				+ "PluginType: (Class com.solvino.coordinator.systemMgr.PluginType)\n"
				+ "Sequence: (Class com.solvino.coordinator.utilities.Sequence)\n"
				+ "URL: (Class java.net.URL)\n"
				+ "CoordinatorBase: (Class com.solvino.coordinator.systemMgr.CoordinatorBase)\n"
				+ "CountingPlugin: (Class com.solvino.coordinator.supportTools.CountingPlugin)\n"
				+ "counting: (NodeSpec 0\n"
				+ "  name = \"counting\"\n"
				+ "  url = (URL \"http://localhost:0/counting\")\n"
				+ "  optimization = \"use statically-augmented classes\"\n"
				+ "  executionMode = \"run in JRE\"\n"
				+ "  configuredPluginTypes = (Sequence coordinatorBaseType countingPluginType)\n"
				+ "  activeTraceControllers = (Sequence))\n"
				+ "coordinatorBaseType: (PluginType 0 pluginClass = CoordinatorBase)\n"
				+ "coordinatorBase: (CoordinatorBase 0 enabled = true type = coordinatorBaseType superelement = counting)\n"
				+ "countingPluginType: (PluginType 0 pluginClass = CountingPlugin)\n"
				+ "countingPlugin: (CountingPlugin 0 enabled = true type = countingPluginType superelement = counting)\n");
		w.close();

		// No outputDirectory is passed here; the node loads classes from cp, which includes dir
		// with the augmented class.
		Process node = new ProcessBuilder(JAVA, "-cp", cp, Launcher.class.getName(), "-installRoot", root.getPath(),
				"-name", "counting").redirectErrorStream(true).redirectOutput(new File(root, "node.out")).start();
		File log = new File(root, "data/counting.log");
		// The expected line names CountingPlugin's class plus "X", so output from the unaugmented
		// class would not match.
		String line = CountingPlugin.class.getName() + "X count=1";
		try {
			// Waits up to 600 × 100 ms = 60 s; the exists check comes first because the log may
			// not have been created yet.
			for (int i = 0; i < 600 && !(log.exists() && new String(Files.readAllBytes(log.toPath())).contains(line)); i++)
				Thread.sleep(100);
		} finally {
			// waitFor after destroy ensures the node process has ended before the final read.
			node.destroy();
			node.waitFor();
		}
		// The loop also ends on timeout, so the log is checked once more here.
		assertTrue(new String(Files.readAllBytes(log.toPath())).contains(line));
	}

	/** The class name is taken below DIR, so a DIR whose own path holds "com" (here "compiled") works too. */
	@Test
	public void classesOfAFolderWhosePathHoldsComAreAugmented() throws Exception {
		// The "compiled" prefix makes the temporary folder's own name start with "com".
		File dir = Files.createTempDirectory("compiled").toFile();
		File pkg = new File(dir, "com/solvino/coordinator/supportTools");
		pkg.mkdirs();
		Files.copy(new File(CountingPlugin.class.getResource("CountingPlugin.class").toURI()).toPath(),
				new File(pkg, "CountingPlugin.class").toPath());
		Process augmenter = new ProcessBuilder(JAVA, "-DoutputDirectory=" + dir.getPath(), "-cp",
				System.getProperty("java.class.path") + File.pathSeparator + dir.getPath(), Launcher.class.getName(),
				"-installRoot", ".", "-name", "augmenter").redirectErrorStream(true)
				.redirectOutput(new File(dir, "augmenter.out")).start();
		try { assertTrue(augmenter.waitFor(60, TimeUnit.SECONDS)); } finally { augmenter.destroy(); }
		assertTrue(new File(pkg, "CountingPluginX.class").exists());
	}
}
