package com.solvino.coordinator.utilities;

import com.solvino.coordinator.uif.Transcript;

import java.io.ByteArrayOutputStream;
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
	 * Passes each write to the file and mirrors it into the transcript, which takes whole lines
	 * only: a line is held back until its end arrives.
	 */
	static class TranscriptTee extends FilterOutputStream {
		Transcript transcript;
		ByteArrayOutputStream pending = new ByteArrayOutputStream();

		TranscriptTee(OutputStream file) {
			super(file);
		}

		public void write(int b) throws IOException {
			write(new byte[] {(byte) b}, 0, 1);
		}

		public void write(byte[] b, int off, int len) throws IOException {
			out.write(b, off, len);
			if (transcript != null) {
				pending.write(b, off, len);
				byte[] text = pending.toByteArray();
				int end = text.length;
				while (end > 0 && text[end - 1] != '\n') end--;
				if (end > 0) {
					transcript.append(text, end);
					pending.reset();
					pending.write(text, end, text.length - end);
				}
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
