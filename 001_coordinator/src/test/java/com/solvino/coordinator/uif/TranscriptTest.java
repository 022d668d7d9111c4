package com.solvino.coordinator.uif;

import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.awt.Frame;
import java.io.File;

import org.junit.Test;

import com.solvino.coordinator.utilities.LogStream;

/**
 * A test shell's transcript of 100 lines, fed by a node's log stream: after 150 one-line writes, one write of 75
 * lines (more than the 70 kept after a chop) shows whole.
 */
public class TranscriptTest {

	@Test
	public void longWriteAfterChopShowsWhole() throws Exception {
		Transcript transcript = new Transcript(100);
		Frame frame = new Frame();
		frame.add(transcript);
		frame.setVisible(true);
		LogStream log = new LogStream(File.createTempFile("transcript", ".log").getPath());
		log.setTranscript(transcript);
		for (int i = 0; i < 150; i++) log.println("line " + i);
		String report = "";
		for (int i = 0; i < 75; i++) report += "report " + i + "\n";
		log.print(report);
		EventQueue.invokeAndWait(new Runnable() { public void run() {} });
		assertEquals(report, transcript.getText());
		frame.dispose();
	}
}
