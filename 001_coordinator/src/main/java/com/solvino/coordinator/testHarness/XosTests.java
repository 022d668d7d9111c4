/*
 * Test plugin that adds XOS read and write menu items, reads one fixed file at startup printing
 * each value, and can write an empty sequence to that file and open it in a viewer.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.utilities.FileViewer;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.xos.XosFile;
import com.solvino.coordinator.xos.XosReader;

import java.io.IOException;

public class XosTests extends TestPlugin {
	
	transient public String filepath;

	public void doStartupAction() {
		// Both actions use this path, so it must be set before the readFile call below.
		filepath = "i:\\adaptec\\idiom\\data\\server.snp";
		
		masterNode.testShell.addMenuItem("XOS Test", "Read file", this,	"readFile");
		masterNode.testShell.addMenuItem("XOS Test", "Write file", this, "writeFile");
		this.readFile();
	}

	public void readFile() {
		XosFile f = new XosFile(filepath);
		XosReader reader;
		try {
			// The cast requires the iterator to be an XosReader, and read runs before iteration.
			reader = (XosReader) f.iterator();
			reader.read();
			while (reader.hasNext()) {
				Object value = reader.next();
		                System.out.println(value);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return;
	}

	public void writeFile() {
		XosFile f = new XosFile(filepath);
		Sequence storedItems = new Sequence();
		try {
			// Only a new, empty Sequence is passed.
			f.write(storedItems);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs even if the write threw, since the exception is only printed.
		FileViewer.view(filepath);
	}

}
