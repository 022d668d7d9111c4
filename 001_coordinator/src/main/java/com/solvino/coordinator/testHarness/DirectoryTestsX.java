/*
 * Subclass of DirectoryTests whose methods either forward the call through a ClientMessenger or
 * run the inherited version locally, depending on bits in coordinationState. A forwarding method
 * gets a messenger by a fixed index, encodes its arguments in parameter order, sends the request,
 * decodes any result from the reply and then frees the messenger. The transported state is
 * coordinationState followed by unit, and decodeState reads them back in that same order.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.tif.SimpleUnitTest;
import com.solvino.coordinator.tif.TestController;
import com.solvino.coordinator.tif.TestResult;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

public class DirectoryTestsX extends DirectoryTests {
/**
 * The mask 12 covers bits 4 and 8, so either bit makes this call forward; with a state of 8 this
 * method forwards, but abortTest runs locally because it tests only bit 4.
 */
public void deleteMaster() {try {if ((coordinationState & 12) != 0) {ClientMessenger messenger = getClientMessenger(0);messenger.sendRequest();messenger.free();return;}super.deleteMaster();} catch (Throwable e) {throw sneakyThrow(e);}}
public void disableResourceCommits() {try {if ((coordinationState & 12) != 0) {ClientMessenger messenger = getClientMessenger(1);messenger.sendRequest();messenger.free();return;}super.disableResourceCommits();} catch (Throwable e) {throw sneakyThrow(e);}}
/**
 * The query is encoded before the filter. The reply object is cast to Sequence, so a reply of any
 * other type raises ClassCastException, which the catch rethrows unchanged.
 */
public Sequence performQuery(String query, Filter filter) {try {if ((coordinationState & 12) != 0) {ClientMessenger messenger = getClientMessenger(2);messenger.encodeString(query);messenger.encodeCoordinatedObject(filter);Object returnObject = messenger.sendRequest().decodeObject();messenger.free();return (Sequence)returnObject;}return super.performQuery(query,filter);} catch (Throwable e) {throw sneakyThrow(e);}}
public void purgeMaster() {try {if ((coordinationState & 12) != 0) {ClientMessenger messenger = getClientMessenger(3);messenger.sendRequest();messenger.free();return;}super.purgeMaster();} catch (Throwable e) {throw sneakyThrow(e);}}
public boolean storeMaster() {try {if ((coordinationState & 12) != 0) {ClientMessenger messenger = getClientMessenger(4);boolean returnBoolean = messenger.sendRequest().decodeBoolean();messenger.free();return returnBoolean;}return super.storeMaster();} catch (Throwable e) {throw sneakyThrow(e);}}
public boolean storeMaster(DatabaseConnection dbc) {try {if ((coordinationState & 12) != 0) {ClientMessenger messenger = getClientMessenger(5);messenger.encodeCoordinatedObject(dbc);boolean returnBoolean = messenger.sendRequest().decodeBoolean();messenger.free();return returnBoolean;}return super.storeMaster(dbc);} catch (Throwable e) {throw sneakyThrow(e);}}
/**
 * From abortTest through runTest the methods forward only when bit 4 is set; setup goes back to
 * the mask 12.
 */
public void abortTest() {try {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(6);messenger.sendRequest();messenger.free();return;}super.abortTest();} catch (Throwable e) {throw sneakyThrow(e);}}
public void beginTest() {try {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(7);messenger.sendRequest();messenger.free();return;}super.beginTest();} catch (Throwable e) {throw sneakyThrow(e);}}
public TestResult endTest() {try {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(8);Object returnObject = messenger.sendRequest().decodeObject();messenger.free();return (TestResult)returnObject;}return super.endTest();} catch (Throwable e) {throw sneakyThrow(e);}}
public void run() {try {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(9);messenger.sendRequest();messenger.free();return;}super.run();} catch (Throwable e) {throw sneakyThrow(e);}}
public void runTest() {try {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(10);messenger.sendRequest();messenger.free();return;}super.runTest();} catch (Throwable e) {throw sneakyThrow(e);}}
public void setup(SimpleUnitTest unit,TestController controller) {try {if ((coordinationState & 12) != 0) {ClientMessenger messenger = getClientMessenger(11);messenger.encodeCoordinatedObject(unit);messenger.encodeCoordinatedObject(controller);messenger.sendRequest();messenger.free();return;}super.setup(unit,controller);} catch (Throwable e) {throw sneakyThrow(e);}}
/**
 * Writes coordinationState as a short before unit, and decodeState depends on this order.
 */
public void encodeState(TransportOutputStream stream) {stream.encodeShort(coordinationState);stream.encodeCoordinatedObject(unit);}
public void decodeState(TransportInputStream stream) {coordinationState = stream.decodeShort();unit = (SimpleUnitTest)stream.decodeObject();}
public boolean isCoordinated() {return true;}
/**
 * Copies only unit, not coordinationState; the source must be a DirectoryTestsX or the cast fails.
 */
public void copyFrom(CoordinatedObject sourceObject) {unit = ((DirectoryTestsX) sourceObject).unit;}
/**
 * Returns a new empty array, so no export descriptors are declared.
 */
public static String[] getExportDescriptors() { return new String[0]; }
/**
 * Rethrows any Throwable, checked ones included, without wrapping it, because the cast to the type
 * parameter is erased; the RuntimeException return type lets callers write throw, so the compiler
 * sees the branch end.
 */
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws  T {throw (T) t; }
}
