/*
 * Writes a small spec into a temporary install root, starts its node once for the class, and binds
 * it to the test thread. Each case then writes or reads xos files through XosFile in that same
 * root, checking a round trip and a malformed read.
 */
package com.solvino.coordinator.xos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.testHarness0.TransactionProbe;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;

/** XosReader on a running node: what XosWriter writes reads back, and a read that fails leaves no transaction. */
public class XosReaderTest {
	static File root;

	@BeforeClass
	public static void startNode() throws Exception {
		root = Files.createTempDirectory("xosreader").toFile();
		new File(root, "data").mkdir();
		// Two class aliases and one NodeSpec, whose name xr matches the -name given to Launcher
		// below.
		Files.write(new File(root, "data/xr.xos").toPath(), ("NodeSpec: (Class com.solvino.coordinator.systemMgr.NodeSpec)\n"
				+ "URL: (Class java.net.URL)\n"
				+ "xr: (NodeSpec 0\n  url = (URL \"http://localhost:0/xr\")\n"
				+ "  optimization = \"use statically-augmented classes\")\n").getBytes());
		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "xr"});
		// Up to 300 polls of 100 ms each, 30 s at most, first for the node to be hosted and then
		// for it to be online.
		for (int i = 0; i < 300 && Node.locallyHostedNodes.isEmpty(); i++) Thread.sleep(100);
		Node node = (Node) Node.locallyHostedNodes.at(0);
		for (int i = 0; i < 300 && !node.isOnline(); i++) Thread.sleep(100);
		node.bindToCurrentThread();
	}

	@Test
	public void doubleFieldAndDoubleArrayReadBack() throws Exception {
		TransactionProbe probe = new TransactionProbe();
		probe.doubleField = 0.2;
		probe.floatField = 0.5f;
		XosFile file = new XosFile(new File(root, "probe.xos"));
		file.write(Arrays.asList(new Object[] {probe, new double[] {0.1, 2.0}}));

		// The probe is read back at position 1 and the array at 2. The float and double values are
		// compared with zero tolerance, so any rounding in the text form fails the case.
		Sequence items = file.iterator().read();
		assertEquals(0.2, ((TransactionProbe) items.at(1)).doubleField, 0);
		assertEquals(0.5f, ((TransactionProbe) items.at(1)).floatField, 0);
		assertArrayEquals(new double[] {0.1, 2.0}, (double[]) items.at(2), 0);
	}

	@Test
	public void failedReadLeavesNoTransactionOpen() throws Exception {
		File bad = new File(root, "bad.xos");
		// The NodeSpec body gives name "x" without the "=" that the spec above uses between a
		// field and its value.
		Files.write(bad.toPath(), "NodeSpec: (Class com.solvino.coordinator.systemMgr.NodeSpec)\nx: (NodeSpec 0 name \"x\")\n".getBytes());
		try {
			new XosFile(bad).iterator().read();
			fail("read of a malformed definition succeeded");
		} catch (CoordinatorRuntimeException expected) {
		}
		// Checked after the failure: no transaction opened by the read may remain current on this
		// thread.
		assertNull(Transaction.current());
	}
}
