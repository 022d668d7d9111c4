package com.solvino.coordinator.utilities;

import com.solvino.coordinator.uif.Transcript;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * A node's log: everything printed goes to the log file and, once a transcript is set (the test
 * shell's), to that transcript as well.
 */
public class LogStream extends PrintStream {

	/**
	 * Passes each write to the file and mirrors it into the transcript.
	 */
	static class TranscriptTee extends FilterOutputStream {
		Transcript transcript;

		TranscriptTee(OutputStream file) {
			super(file);
		}

		public void write(int b) throws IOException {
			out.write(b);
			if (transcript != null) transcript.append(new byte[] {(byte) b}, 1);
		}

		public void write(byte[] b, int off, int len) throws IOException {
			out.write(b, off, len);
			if (transcript != null) {
				byte[] copy = new byte[len];
				System.arraycopy(b, off, copy, 0, len);
				transcript.append(copy, len);
			}
		}
	}

	/**
	 * Opens (and empties) the log file.
	 */
	public LogStream(String fileName) throws IOException {
		super(new TranscriptTee(new FileOutputStream(fileName)), true);
	}

	public void setTranscript(Transcript transcript) {
		((TranscriptTee) out).transcript = transcript;
	}

	/**
	 * Writes the first count bytes of buf.
	 */
	public void write(byte[] buf, int count) {
		write(buf, 0, count);
	}
}
