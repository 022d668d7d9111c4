/*
 * Static checks that, when a reference is null or a condition is false, print a header and the
 * current stack trace to standard error and then return normally, so the caller keeps running.
 */
package com.welralin.util;

public class Assert {

  // -----------------------------------------------------------------------
  //
  //  Public/Protected Methods
  //
  // -----------------------------------------------------------------------

  public static void assert_ (Object ref) {
    if (ref == null) {
      fail();
    }
  }

  public static void assert_ (boolean b) {
    if (!b) {
      fail();
    }
  }

  public static void assert_ (boolean b, String aMessage) {
    if (!b) {
      System.out.println(aMessage);
            fail();
        }

    }

  // -----------------------------------------------------------------------
  //
  //  Private Methods
  //
  // -----------------------------------------------------------------------

  private static void fail () {
    System.err.println("Assertion failed:");
    // The Throwable is built only to record the call stack; it is never thrown.
    Throwable t = new Throwable();
    t.printStackTrace();
  }
}
