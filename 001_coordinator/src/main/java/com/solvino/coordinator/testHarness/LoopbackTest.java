/*
 * A test plugin that, at startup, has the root node create a LoopbackTest, calls getValue("foo")
 * on it and prints the result; getValue returns its argument unchanged.
 */
package com.solvino.coordinator.testHarness;

public class LoopbackTest 
extends com.solvino.coordinator.testHarness.TestPlugin
{
static Class loopbackTestClass;

public LoopbackTest() {
	super();
}
static Class classForName(String s) {
  try { return (Class.forName(s)); }
  catch(ClassNotFoundException e) {
    throw new NoClassDefFoundError(e.getMessage()); }
}
public void doStartupAction() {
  // The Class object is looked up by name once and then cached in loopbackTestClass.
  LoopbackTest loopback = (LoopbackTest)masterNode.getRootNode().createInstance((loopbackTestClass!=null?loopbackTestClass:(loopbackTestClass=classForName("com.solvino.coordinator.testHarness.LoopbackTest"))));
  Object result = loopback.getValue("foo");
  System.out.println("result = " + result);
}
public Object getValue(Object key) {
  return key;
}
public void initializeType() {
  Pragma_neverForward();
  super.initializeType();
  this.type.name = "random test () with @#%$ chars";
}
}
