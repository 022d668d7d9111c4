package com.solvino.coordinator.testHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.taskMgr.Task;
import com.solvino.coordinator.taskMgr.TaskSchedule;

/**
 * TaskTests begins its own transaction in its startup: its node still comes online with the plugin started, and the
 * shell's "Task Test" menu starts the task it created (sayHi prints on its period) and terminates it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TaskTestsTest {

	@Test
	public void pluginWithOwnStartupTransactionStartsAndItsTaskRuns() throws Exception {
		File root = Files.createTempDirectory("tasks").toFile();
		new File(root, "data").mkdir();
		Files.write(new File(root, "data/tasks.xos").toPath(), ("NodeSpec: (Class com.solvino.coordinator.systemMgr.NodeSpec)\n"
				+ "PluginType: (Class com.solvino.coordinator.systemMgr.PluginType)\nSequence: (Class com.solvino.coordinator.utilities.Sequence)\n"
				+ "Rectangle: (Class java.awt.Rectangle)\nURL: (Class java.net.URL)\nTaskTests: (Class com.solvino.coordinator.testHarness.TaskTests)\n"
				+ "tasks: (NodeSpec 0\n  url = (URL \"http://localhost:0/tasks\")\n  testShellOpened = true\n"
				+ "  testShellBounds = (Rectangle x = 0 y = 0 width = 600 height = 300)\n  configuredPluginTypes = (Sequence taskType)\n"
				+ "  optimization = \"use statically-augmented classes\")\n"
				+ "taskType: (PluginType 0 pluginClass = TaskTests)\n"
				+ "taskTests: (TaskTests 0 enabled = true type = taskType superelement = tasks)\n").getBytes());
		System.setProperty("debugFlag", "true");
		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "tasks"});
		for (int i = 0; i < 300 && Node.locallyHostedNodes.isEmpty(); i++) Thread.sleep(100);
		Node node = (Node) Node.locallyHostedNodes.at(0);
		for (int i = 0; i < 300 && !node.isOnline(); i++) Thread.sleep(100);
		assertTrue(node.isOnline());
		node.bindToCurrentThread();
		assertEquals(Plugin.ONLINE, node.getPluginOfClass(TaskTests.class).getStatus());

		File log = new File(root, "data/tasks.log");
		Menu menu = node.getTestShell().getMenu("Task Test");
		choose(menu, "Start task");
		for (int i = 0; i < 120 && count(log) < 2; i++) Thread.sleep(100);
		assertTrue(count(log) >= 2);
		choose(menu, "Terminate task");
		int seen = count(log);
		Thread.sleep(6000);
		assertEquals(seen, count(log));
	}

	@Test
	public void startingTheTaskTwiceThenTerminatingStopsIt() throws Exception {
		// Reuses the node of the test above, which runs first (one JVM per class); run alone, that test starts it.
		if (System.getProperty("installRoot") == null) pluginWithOwnStartupTransactionStartsAndItsTaskRuns();
		Node node = (Node) Node.locallyHostedNodes.at(0);
		node.bindToCurrentThread();
		File log = new File(System.getProperty("installRoot"), "data/tasks.log");
		Menu menu = node.getTestShell().getMenu("Task Test");
		TaskSchedule schedule = (TaskSchedule) node.getGlobalDirectory().iterator(TaskSchedule.class).next();
		int before = count(log);
		// The menu hands each command to the command processor's workers: wait for each to take effect.
		for (int n = 0; n < 2; n++) {
			Task task = schedule.getTask();
			choose(menu, "Start task");
			for (int i = 0; i < 100 && schedule.getTask() == task; i++) Thread.sleep(100);
		}
		for (int i = 0; i < 120 && count(log) < before + 2; i++) Thread.sleep(100);
		assertTrue(count(log) >= before + 2);
		choose(menu, "Terminate task");
		for (int i = 0; i < 100 && !Task.TERMINATED.equals(schedule.getStatus()); i++) Thread.sleep(100);
		int seen = count(log);
		// two periods: a schedule left queued after terminate runs again within them
		Thread.sleep(11000);
		assertEquals(seen, count(log));
	}

	static int count(File log) throws Exception {
		String[] lines = new String(Files.readAllBytes(log.toPath())).split("\n");
		int n = 0;
		for (int i = 0; i < lines.length; i++) if (lines[i].trim().equals("hi")) n++;
		return n;
	}

	static void choose(Menu menu, String label) {
		for (int i = 0; i < menu.getItemCount(); i++) {
			MenuItem item = menu.getItem(i);
			if (item.getLabel().equals(label)) item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label));
		}
	}
}
