package com.solvino.coordinator.utilities;

/**
 * An <code>EndOfStreamException</code> gets thrown when a program attempts to
 * read past the end of the input stream, such as a database <code>ResultSet</code>
 */

public class EndOfStreamException extends RuntimeException {

  /**
   * Construct an <code>EndOfStreamException</code> <b>e</b> with
   * detail message "end of stream".
   */

  public EndOfStreamException () {
    // This is the fixed detail message used when no text is supplied.
    super ("end of stream");
  }

  /**
   * Construct an <code>EndOfStreamException</code> <b>e</b> with the
   * detail message <b>s</b>.
   */

  public EndOfStreamException (String s) {
    super (s);
  }
}
