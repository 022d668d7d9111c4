package com.welralin.anyware.console.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.systemMgr.Node;
import com.welralin.anyware.common.ui.af.component.IconButton;
import com.welralin.anyware.common.ui.af.facet.AbstractElementFacet;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The console's way in: the server node runs here (logging in by autologin), the console node is
 * started as a user starts it; its AMCLauncherPlugin finds the server on localhost, opens its
 * AMCPlugin, and the dashboard shows the server's system. Needs a display.
 */
public class ConsoleLaunchTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test(timeout = 180000)
	public void launcherOpensTheDashboardOfTheServer() throws Exception {
		File root = folder.getRoot();
		File data = new File(root, "data");
		data.mkdir();
		for (String spec : new String[] { "server.xos", "console.xos" })
			Files.copy(new File("data", spec).toPath(), new File(data, spec).toPath());
		System.setProperty("autologin", "administrator:changeme");
		Launcher.main(new String[] { "-installRoot", root.getPath(), "-name", "server" });
		while (Node.locallyHostedNodes.isEmpty() || !Node.ONLINE.equals(((Node) Node.locallyHostedNodes.first()).getStatus()))
			Thread.sleep(200);
		final Node server = (Node) Node.locallyHostedNodes.first();

		Process console = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), Launcher.class.getName(),
				"-installRoot", root.getPath(), "-name", "console")
				.redirectErrorStream(true).redirectOutput(new File(root, "console.out")).start();
		try {
			// the launcher's node ends once the server's AMCPlugin.open() has returned
			assertTrue("console node did not finish", console.waitFor(120, TimeUnit.SECONDS));
		} finally {
			console.destroy();
		}

		assertNotNull(AMCApplication.getUserAccount());
		final List targets = new ArrayList();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				DashboardView dashboard = DashboardView.getInstance();
				assertTrue(dashboard.getWindow().isShowing());
				collect(dashboard.getViewport(), targets);
			}
		});
		assertEquals(1, targets.size());
		assertEquals(server.getSystem(), ((AbstractElementFacet) targets.get(0)).getElement());
	}

	/** The facets of the icon buttons in the dashboard's system grid. */
	static void collect(Container c, List targets) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component child = c.getComponent(i);
			if (child instanceof IconButton) targets.add(((IconButton) child).getTarget());
			else if (child instanceof Container) collect((Container) child, targets);
		}
	}
}
