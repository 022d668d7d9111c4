/*
 * A coordinated object whose five test methods each show a modal Swing message dialog: the first
 * names the local node, and the others show fixed text.
 */
package com.solvino.coordinator.testHarness;

import javax.swing.JOptionPane;

public class DebugTest extends com.solvino.coordinator.CoordinatedObject {

public DebugTest() {
  super();
  }
public void actualTest1() {
  // A null parent places the dialog in a default frame, and the call blocks until the user
  // dismisses it.
  JOptionPane.showMessageDialog(null,"Node: " + com.solvino.coordinator.systemMgr.Node.local().getName());
	}
public void actualTest2() {
	JOptionPane.showMessageDialog(null,"Actual test 2");
	}
public void actualTest3() {
	JOptionPane.showMessageDialog(null,"Actual test 3");
	}
public void actualTest4() {
	JOptionPane.showMessageDialog(null,"Actual test 4");
	}
public void actualTest5() {
	JOptionPane.showMessageDialog(null,"Actual test 5");
	}
}
