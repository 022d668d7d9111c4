/*
 * Launches tif from the shipped spec in a fresh root, waits for it to be online and finds the
 * TestRepositoryBrowser window with the TifPlatformTest helpers. It types "w*" into the first text
 * field and clicks Fetch, then reads column 0 of the table. Both GUI steps go through
 * invokeAndWait, and the second starts after the first returns, so the table is read after the
 * Fetch click has been handled on the event thread.
 */
package com.solvino.coordinator.tif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.systemMgr.Node;

/**
 * The example spec data/tif.xos opens the TIF browser on its sample repository: a name typed in the Name field and
 * Fetch list only the items of that name.
 */
public class TestRepositoryBrowserTest {

	@Test(timeout = 120000)
	public void fetchListsOnlyItemsMatchingTheNamePattern() throws Exception {
		File root = Files.createTempDirectory("tif").toFile();
		new File(root, "data").mkdir();
		Files.copy(new File("data/tif.xos").toPath(), new File(root, "data/tif.xos").toPath());
		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "tif"});
		for (int i = 0; i < 300 && Node.locallyHostedNodes.isEmpty(); i++) Thread.sleep(100);
		for (int i = 0; i < 300 && !((Node) Node.locallyHostedNodes.at(0)).isOnline(); i++) Thread.sleep(100);
		TestRepositoryBrowser browser = (TestRepositoryBrowser) TifPlatformTest.window(TestRepositoryBrowser.class);
		assertNotNull(browser);
		// parts collects every component of the type into the given list; the first JTextField is
		// taken as the Name field.
		final JTextField name = (JTextField) TifPlatformTest.parts(browser, JTextField.class, new ArrayList()).get(0);
		final List buttons = TifPlatformTest.parts(browser, AbstractButton.class, new ArrayList());
		final JTable table = (JTable) TifPlatformTest.parts(browser, JTable.class, new ArrayList()).get(0);
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {
			// The pattern w* must keep only w1 from the sample repository.
			name.setText("w*");
			for (int i = 0; i < buttons.size(); i++)
				if ("Fetch".equals(((AbstractButton) buttons.get(i)).getText())) ((AbstractButton) buttons.get(i)).doClick();
		}});
		final List names = new ArrayList();
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {
			for (int i = 0; i < table.getRowCount(); i++) names.add(table.getValueAt(i, 0));
		}});
		// Because List.toString is compared, exactly one row named w1 passes; an extra or missing
		// row fails.
		assertEquals("[w1]", names.toString());
	}
}
