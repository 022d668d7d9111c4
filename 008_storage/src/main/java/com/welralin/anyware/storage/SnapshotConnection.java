/*
 * Holds a snapshot's source and backup Container, chunk size, percent full and type code as plain
 * fields. Static initializers run in textual order: typeString is filled, then both Container
 * associations are declared, and the resource bundle is loaded last. Because class initialization
 * finishes before any static method runs, getTypeString always finds the bundle loaded. It maps a
 * type code to a key through typeString and then looks that key up in the bundle. Instances come
 * from createSnapshotConnection through the object factory.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.core.AnyWareLogicalElement;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.util.RBundle;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Vector;

/**
 *	This class provides snapshot functionality specific to containers.
 */
public class SnapshotConnection extends AnyWareLogicalElement
{
	protected static Vector typeString;

	static transient TraceSwitch	storageTraceSwitch = StorageBase.getTraceSwitch();
	private static final String RESOURCE_FILE = "com.welralin.anyware.storage.lang.DefaultRB";
	static RBundle bundle = null;

	static 
	{
		// Index 0 has to be filled before index 1, because insertElementAt only accepts an index
		// no greater than the current size.
		typeString = new Vector(2);
		typeString.insertElementAt("Standard",  SnapshotConnection.STANDARD_SNAPSHOT); 
		typeString.insertElementAt("Compact",   SnapshotConnection.COMPACT_SNAPSHOT); 
	}

  static Class snapshotConnectionClass;
  static Class containerClass;

  static
  {
		ClassDescriptor descriptor = ClassDescriptor.forClass(
			(snapshotConnectionClass != null)? snapshotConnectionClass:
				 (snapshotConnectionClass = loadClass("com.welralin.anyware.storage.SnapshotConnection")));

		// Both associations go to Container under the same role name, "snapshot".
		descriptor.declareAssociation("originalPartner",
			(containerClass != null)? containerClass:
				 (containerClass = loadClass("com.welralin.anyware.storage.Container")),
			"snapshot");

		descriptor.declareAssociation("backupPartner",
			(containerClass != null)? containerClass:
				 (containerClass = loadClass("com.welralin.anyware.storage.Container")),
			"snapshot");
  }

  static Class loadClass(String className) {
  	try {
  		return Class.forName(className);
  	}
  	catch (ClassNotFoundException e) {
  		throw new NoClassDefFoundError(e.getMessage());
  	}
  }

	public static SnapshotConnection createSnapshotConnection()
	{
		SnapshotConnection snapshot = (SnapshotConnection)ObjectFactory.createHardwareObject(
			(snapshotConnectionClass != null)? snapshotConnectionClass:
				 (snapshotConnectionClass = loadClass("com.welralin.anyware.storage.SnapshotConnection")));
		return snapshot;
	}

	/**
		* The Container that will contain data changes for this snapshot targetConnection.
		*/
	public Container backupPartner;
	/**
		* The chunk size of this snapshot targetConnection.
		*/
	public int chunkSize;

	/**
	 * The constants that follow describe the supported values of type:
	 */

	// Standard snapshot targetConnection
	public static final int 
	STANDARD_SNAPSHOT 	= 0,
	// Compact snapshot targetConnection
	COMPACT_SNAPSHOT 		= 1;

	public static String fileVersion = "$Revision$"; 
		/** 
	 * The percent of the originalPartner that has been changed.
	 */
	public int percentFull;

	/** 
		* The Container to take a snapshot of.
	 */
	public Container originalPartner;
	/**
	 * Expected to hold STANDARD_SNAPSHOT (0) or COMPACT_SNAPSHOT (1); setSnapshotType does not
	 * check the value.
	 */
	public int snapshotType;

	public SnapshotConnection(){
		super();
	}

	public Container getBackupPartner() {
		return backupPartner;
	}

	public int getChunkSize()	{
		return chunkSize;
	}

	public Container getOriginalPartner() {
		return originalPartner;
	}

	public int getPercentFull() {
		return percentFull;
	}

	public int getSnapshotType() {
		return snapshotType;
	}

	public static String getTypeString (int type) {
		// Type 1 picks the key "Compact" from typeString, and the bundle then returns its text. A
		// type outside 0 to 1 makes Vector.elementAt throw ArrayIndexOutOfBoundsException.
		return bundle.getString((String)typeString.elementAt(type));
	}

	public void setBackupPartner(Container newBackupPartner) {
		backupPartner = newBackupPartner;
	}

	public void setChunkSize(int newChunkSize) {
		chunkSize = newChunkSize;
	}

	public void setOriginalPartner(Container newOrgPartner) {
		originalPartner = newOrgPartner;
	}

	public void setPercentFull(int newPercentFull) {
		percentFull = newPercentFull;
	}

	public void setSnapshotType(int newSnapshotType){
		snapshotType = newSnapshotType;
	}

	static 
	{
		// This block comes after the others, so bundle stays null until the descriptor setup has
		// run; any later static call sees it loaded.
		bundle = new RBundle(RESOURCE_FILE);
	}
}
