package com.solvino.coordinator.uif;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.TextArea;

/**
* A {@code Transcript} is a {@code TextArea} that keeps its contents
* within a fixed maximum number of lines.
*/
    
public class Transcript extends TextArea {

    /** System-specific line separator. */
    private static String lineSeparator =
        System.getProperty("line.separator");
    /**
     * Only the last character of the separator is matched, so a "\r\n" separator counts lines by
     * '\n'.
     */
    private static byte lineSepChar = (byte)lineSeparator.charAt(
            lineSeparator.length()-1);

    /** Fraction of max lines to occupy when chopping the top off. */
    private static float chopFactor = 0.7f;

    /** Maximum number of lines. */
    int maxLines;

    /** Number of lines to retain when chop off the top. */
    int minLines;
    
    /** Length of each line in the buffer. */
    int[] lineLengths;

    /** Buffer index of the top lines. */
    int topLineIndex;

    /** Buffer index of the bottom line. */
    int bottomLineIndex;

    /** The number of lines present in the text area. */
    int linesInBuffer;

    /** Create a transcript holding at most the given number of lines.
    * @param lines The maximum number of lines.
    */

    public Transcript(int lines) {
        this.maxLines = lines;
        // Lines kept after a chop, e.g. 100 maximum lines keeps 70.
        this.minLines = (int)(chopFactor*maxLines);
        this.lineLengths = new int[maxLines];

        setFont(Font.decode("sanserif-BOLD-12"));
    }

    /** Append a buffer of characters. */


    public void append(final byte[] bytes, final int len) {
        // Any thread may log; the text area is changed on the event dispatch thread only.
        if (!EventQueue.isDispatchThread()) {
            final byte[] copy = bytes.clone();
            EventQueue.invokeLater(new Runnable() { public void run() { append(copy, len); } });
            return;
        }
        int end = len;
        int charIndex = end;
        byte[] input = bytes;

        int lineIndex = maxLines;
        int lastCharInLineIndex = end-1;
        int[] lengths = new int[maxLines];

        // The input is scanned backwards from its end, filling lengths from the bottom slot upward
        // until maxLines lines are found or the start is reached.
        while ((charIndex > 0) && (lineIndex >= 0)) {
            if (input[--charIndex] == lineSepChar) {
                if (lineIndex < maxLines) {
                    // A line runs from just after this separator through the previous one found,
                    // e.g. separators at 4 and 9 give 5.
                    lengths[lineIndex] = lastCharInLineIndex - charIndex;
                    lastCharInLineIndex = charIndex;
                }

                linesInBuffer++;
                --lineIndex;
            }
        }

        if (lineIndex >= 0) {
            // Here the scan reached index 0, so the leading text is a line that includes index 0,
            // hence the +1.
            lengths[lineIndex--] = lastCharInLineIndex - charIndex + 1;
            // The text then starts at charIndex + 1, as after a stop on a separator.
            charIndex--;
        }

        if (lineIndex >= 0)  {
            int newLines = maxLines - 1 - lineIndex;
            int charsToChop = 0;

            // Chop of the top.
        
            if (linesInBuffer > maxLines) {
                // Once over maxLines, whole lines are taken off the top down to minLines and
                // removed with a single replaceRange. The ring holds the old lines only, so the chop
                // stops when they are all taken, however many new lines there are.
                while (linesInBuffer > Math.max(minLines, newLines)) {
                    charsToChop += lineLengths[topLineIndex++];
                    // lineLengths is a ring buffer; indices wrap at maxLines.
                    topLineIndex %= maxLines;
                    linesInBuffer--;
                }
                replaceRange("", 0, charsToChop);
            }

            lineIndex++;
            while (lineIndex < maxLines) {
                lineLengths[bottomLineIndex++] = lengths[lineIndex++];
                bottomLineIndex %= maxLines;
            }

            try {
                append(new String(input, 0, len));
            } catch (OutOfMemoryError e) {
                System.out.println("len = " + len);
                throw e;
            }
        } else {
            // The input alone fills the window, so it replaces the ring and the text, starting
            // just after where the backward scan stopped.
            lineLengths = lengths;
            topLineIndex = bottomLineIndex = 0;
            linesInBuffer = maxLines;
            setText(new String(input, charIndex + 1, len - charIndex - 1));
        }

    }
}
