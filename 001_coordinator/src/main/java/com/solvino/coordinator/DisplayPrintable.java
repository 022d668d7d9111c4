/*
 * Implementers supply the text used to show them in displays.
 */
package com.solvino.coordinator;

public interface DisplayPrintable {
  String getDisplayString();
}
