package com.welralin.util;

/**
 * EMPTY_STRING is the shared default used for empty size tags and empty path prefixes.
 */
public class Constants {

  // An empty string constant
  public static final String EMPTY_STRING = "";
}
