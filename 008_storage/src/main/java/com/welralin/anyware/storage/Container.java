package com.welralin.anyware.storage;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.util.RBundle;
import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.taskMgr.OperationBegunEvent;
import com.solvino.coordinator.taskMgr.OperationCompletedEvent;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.AbstractCollection;
import com.solvino.coordinator.utilities.BasicCollection;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * A storage space with a RAID geometry, optional stripe set, redundancy group and cache, dedicated
 * spare connections and an optional snapshot connection.
 */
public class Container extends StorageSpace
{
	/**
	 * Resource keys indexed by geometry type constant; UNUSED (-1) and MAXTYPES have no entry, so
	 * they cannot be looked up here.
	 */
	protected static Vector<String> typeString;
	transient static TraceSwitch storageTraceSwitch;
	private static final String RESOURCE_FILE = "com.welralin.anyware.storage.lang.DefaultRB";
	static RBundle bundle;

	// geometry type
	static public final int ARRAY_LABEL_SIZE = 16;
	/**
	 * Geometry values RAID0..LEGACY double as indexes into typeString, so they must stay dense
	 * from 0; MAXTYPES is their count.
	 */
	static public final int UNUSED = -1;
	static public final int RAID0 = 0;
	static public final int RAID1 = 1;
	static public final int RAID3 = 2;
	static public final int RAID4 = 3;
	static public final int RAID5 = 4;
	static public final int RAID10 = 5;
	static public final int RAID50 = 6;
	static public final int VOLUME = 7;
	static public final int VOLUME_OF_MIRRORS = 8;
	static public final int VOLUME_OF_STRIPES = 9;
	static public final int VOLUME_OF_RAID5 = 10;
	static public final int VOLUME_OF_VOLUME = 11;
	static public final int STRIPE_OF_STRIPES = 12;
	static public final int STRIPE_OF_VOLUME = 13;
	static public final int LEGACY = 14;
	static public final int MAXTYPES = 15;

	// reconfig state
	static public final int RECONFIG_NONE = 0;
	static public final int RECONFIG_IN_PROGRESS = 1;
	static public final int RECONFIG_ABORTED = 2;
	static public final int RECONFIG_UNKNOWN = 3;

	/* Container states. */
	static public final int OK = 1;
	static public final int DEGRADED = 2;
	static public final int PRED_FAIL = 3;
	static public final int ERROR = 4;
	static public final int STARTING = 5;
	static public final int STOPPING = 6;
	static public final int SERVICE = 7;

	static public final long FAULT_TOLERANT = 0;
	static public final long CRITICAL = 1;
	static public final long OFFLINE = 2;
	static public final long UNINITIALIZED = 3;

	static public final long UNDEFINED = 10;


	public static String fileVersion = "$Revision$";

	static Class containerClass;
	static Class stripeSetClass;
	static Class redundancyGroupClass;

	static {
		// Resource keys for each geometry type
		typeString = new Vector<String>(15);
		// Each index must equal the vector's current size, so these inserts have to stay in
		// ascending constant order; an index beyond the size throws.
		typeString.insertElementAt("Stripe", RAID0);
		typeString.insertElementAt("Mirror", RAID1);
		typeString.insertElementAt("RAID3", RAID3);
		typeString.insertElementAt("RAID4", RAID4);
		typeString.insertElementAt("RAID5", RAID5);
		typeString.insertElementAt("RAID10", RAID10);
		typeString.insertElementAt("RAID50", RAID50);
		typeString.insertElementAt("Volume", VOLUME);
		typeString.insertElementAt("VolumeOfMirrors", VOLUME_OF_MIRRORS);
		typeString.insertElementAt("VolumeOfStripes", VOLUME_OF_STRIPES);
		typeString.insertElementAt("VolumeOfRAID5", VOLUME_OF_RAID5);
		typeString.insertElementAt("VolumeOfVolume", VOLUME_OF_VOLUME);
		typeString.insertElementAt("StripeOfStripes", STRIPE_OF_STRIPES);
		typeString.insertElementAt("StripeOfVolume", STRIPE_OF_VOLUME);
		typeString.insertElementAt("Legacy", LEGACY);
		
		// Class objects are resolved once and cached in the static fields; createContainer reuses
		// the same cache.
		ClassDescriptor cd = ClassDescriptor.forClass (containerClass != null ? containerClass : (containerClass = classForName ("com.welralin.anyware.storage.Container")));
		cd.declareAssociation ("stripeSet", stripeSetClass != null ? stripeSetClass : (stripeSetClass = classForName ("com.welralin.anyware.storage.StripeSet")), "container");
		cd.declareAssociation ("redundancyGroup", redundancyGroupClass != null ? redundancyGroupClass : (redundancyGroupClass = classForName ("com.welralin.anyware.storage.RedundancyGroup")), "container");
		// Changes to availability and geometryType are reported as containerStateChanged and
		// containerTypeChanged.
		cd.noteUpdatesTo ("availability", "containerStateChanged");
		cd.noteUpdatesTo ("geometryType", "containerTypeChanged");
		storageTraceSwitch = StorageBase.getTraceSwitch ();
		// The bundle is only ready after this line, and the lookup methods below depend on it.
		bundle = new RBundle(RESOURCE_FILE);
	}

	public IdentitySet spareConnections;

	public transient boolean usable;
	public boolean dontDeleteSnapshot;
	public boolean protectedBySpare = false;
	public SnapshotConnection snapshot;
	public Date created;
	
	public transient long state;
	public int cimStatus;

	public StripeSet stripeSet;
	public RedundancyGroup redundancyGroup;
	public boolean bootable;
	public boolean readOnly;

	// Utility members - not essential to the domain model but useful in some
	// situations
	public String osHandle;

	public int reconfigState;
	public int geometryType;
	/**
	 * Starts at -1, the same value as UNUSED, until a type is set.
	 */
	public int extendedGeometryType = -1;
	public Cache cache;


	public Container() 
	{

	}

	/**
	 * Creates one new spare connection per unit and returns status 1 in every case.
	 */
	public Status assignSpare (IdentitySet spareUnits)
	{
		Iterator<HardDiskUnit> spUnitIter = spareUnits.stableIterator ();

		while (spUnitIter.hasNext ()) {
			HardDiskUnit unit = spUnitIter.next ();
			ContainerSpareConnection.createContainerSpareConnection (unit, this);
		}

		return new Status (1);
	}


	public boolean blinkDrives ()
	{
		return false;
	}


	/**
	 * Turns the checked ClassNotFoundException into an error, so it can be used inside field
	 * expressions and the static initializer.
	 */
	static Class classForName (String className)
	{
		try {
			return Class.forName (className);
		} 
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError (e.getMessage ());
		}
	}

	public static Container createContainer ()
	{
		return (Container)(ObjectFactory.createHardwareObject(containerClass != null ? containerClass : (containerClass = classForName ("com.welralin.anyware.storage.Container"))));
	}

	/**
	 * Refuses with status 2 when this container is nested in another. Joins the current
	 * Transaction or starts one, and commits only one it started.
	 */
	public Status deleteContainer (boolean unconditional)
	{
		Pragma_alwaysForward ();
		trace (storageTraceSwitch, "delete entered.");
		Container superCntnr = (Container)((ManagedSystemElement)this).getSuperelement ();
		if (superCntnr != null) {
			return new Status (2);
		}

		// get the transaction
		AbstractTransaction at = Transaction.current ();
		boolean ifNew =  at == null;
		Transaction t = null;
		if (ifNew) {
			// new transaction	
			t = new Transaction ();
			t.begin ();
		}
		else {
			if (at instanceof Transaction) {
				t = (Transaction) at;
			}
			else {
				// The current transaction is of another kind; nothing has been changed yet.
				return new Status (2);
			}
		}

		t.beginOperation (new OperationBegunEvent (this, "Delete Container"));
		
		// mark as not usable
		setUsable(false);
		setUtilized (false);
		setOsVisible (false);
		
		// work with peripheral manager and check if the delete was successful
		Status sts = pmDelete (unconditional);
		
		if (sts.getPrimaryStatus () != 1) {
			// Rollback happens whether or not this method began the transaction.
			t.rollback ();

			return sts;
		}

		// delete the StripeSet
		if (stripeSet != null) {
			stripeSet.delete ();
		}
		
		// delete the RedundancyGroup
		if (redundancyGroup != null) {
			redundancyGroup.delete ();
		}
		
		// delete the Cache
		if (cache != null) {
			cache.delete ();
		}
		
		// delete the SpareConnections but not Units! 
		if (spareConnections != null) {
			Iterator<ContainerSpareConnection> spareIter = spareConnections.stableIterator ();

			while (spareIter.hasNext ()) {
				ContainerSpareConnection spare = spareIter.next ();
				spare.setUnit (null);			// relations don't do this for us
				spare.delete ();
			}
		}
		
		// orphan the snapshot partner
		if (getSnapshot () != null && getSnapshot ().getBackupPartner () == this && !dontDeleteSnapshot) {
			SnapshotConnection ssConnection = getSnapshot ();
			Container ssContainer = ssConnection.getOriginalPartner ();
			ssConnection.setOriginalPartner (null);
			ssConnection.setBackupPartner (null);

			setSnapshot (null);

			if (ssContainer != null) {
				ssContainer.setSnapshot (null);
			}

			ssConnection.delete ();
		}

		// delete the FileSystem
		if (super.osPartitions != null) {
			Iterator<FileSystem> partIter = super.osPartitions.stableIterator ();

			while (partIter.hasNext ()) {
				FileSystem fs = partIter.next ();
				fs.setStorageSpace (null);	// relations don't do this for us
				fs.delete ();
			}
		}

		// and finally, delete the StorageSpace & VirtualDiskUnit
		VirtualDiskUnit vunit = (VirtualDiskUnit) this.getUnit ();
		
		if (vunit != null) {
			// The unit is detached from its subsystem before it is deleted.
			vunit.getSubsystem ().disableResourceCommits ();
			vunit.setSubsystem (null);
			vunit.delete ();
		}

		// The base storage space is deleted last, after every object that refers to it.
		super.delete (true);
		t.endOperation (new OperationCompletedEvent (this, "containerDeleted"));
		if (ifNew) {
			t.commit ();
		}

		// This is the pmDelete status, so its primary value is 1 here.
		return sts;
	}
	
	public Status extendFS ()
	{
		return new Status (5);
	}

	public Cache getCache ()
	{
		return cache;
	}

	public int getCimStatus ()
	{
		return cimStatus;
	}

	/**
	 * Collects each member's HardDiskUnit. Nested containers are opened one level only. The unit
	 * comes from the member's superspace, or from the member itself when it has none. Any other
	 * unit type fails the cast, and repeated disks collapse in the identity set.
	 */
	public IdentitySet getDisks ()
	{
		IdentitySet returnDisks = new IdentitySet ();

		IdentitySet subSpaces = getSubelements();
		Iterator<StorageSpace> subSpacesS = subSpaces.stableIterator ();
		StorageSpace topSpace = null;
		while (subSpacesS.hasNext ()) {
			StorageSpace space = subSpacesS.next ();
			//if there are nested containers and I want the HardDiskUnits of each nested container then I need to get down one level
			//and drill into each nested container
			if (space instanceof Container) {
				//if this is a nested space then we are going to give some special attention to it.
				IdentitySet primSubSpaces = space.getSubelements();
				Iterator<StorageSpace> primSubSpacesS = primSubSpaces.stableIterator ();
				// drill down into each nested container and grab the
				// harddiskunits from there. 
				while (primSubSpacesS.hasNext ()) {
					StorageSpace primSpace = primSubSpacesS.next();
					topSpace = primSpace.getSuperspace();
					if (topSpace == null){
						topSpace = primSpace;
					}
					HardDiskUnit spaceUnit = (HardDiskUnit)topSpace.getUnit();
					returnDisks.add (spaceUnit);
				}
			}
			else {
				// Need to add disks that are part of this container and they are not nested. 
				topSpace = space.getSuperspace();
				if (topSpace == null){
					topSpace = space;
				}
				
				HardDiskUnit spaceUnit = (HardDiskUnit)topSpace.getUnit();
				returnDisks.add (spaceUnit);
			}
		}
		
		return returnDisks;
	}

	public int getExtendedGeometryType ()
	{
		return extendedGeometryType;
	}

	public int getGeometryType ()
	{
		return geometryType;
	}

	public String getOsHandle ()
	{
		return osHandle;
	}

	/**
	 * type must lie in 0..14; UNUSED throws. For example, 4 looks up the key "RAID5Desc".
	 */
	public static String getRaidTypeDescription (int type)
	{
		String string = typeString.elementAt (type);
		return bundle.getString (string + "Desc");
	}
	
	public int getReconfigState ()
	{
		return reconfigState;
	}

	public RedundancyGroup getRedundancyGroup ()
	{
		return redundancyGroup;
	}

	public SnapshotConnection getSnapshot ()
	{
		return snapshot;
	}

	IdentitySet getSpareConnections ()
	{
		return spareConnections;
	}

	public IdentitySet getSpares ()
	{
		// spareConnections is created empty on first call, so it is never null after this method.
		IdentitySet spares = new IdentitySet ();

		if (spareConnections == null) {
			spareConnections = new IdentitySet ();
		}

		Iterator<ContainerSpareConnection> spConnIter = spareConnections.stableIterator ();

		while (spConnIter.hasNext ()) {
			ContainerSpareConnection csc = spConnIter.next ();
			// Each connection adds its unit, so a connection with no unit adds null.
			spares.add (csc.getUnit ());
		}

		return spares;
	}

	public long getState ()
	{
		return state;
	}

	public StripeSet getStripeSet ()
	{
		return stripeSet;
	}

	public static String getTypeString (int type)
	{
		// UNUSED has no vector entry and gets its own key; for example, 4 looks up "RAID5".
		return (type == UNUSED) ? bundle.getString ("Unused") : bundle.getString (typeString.elementAt (type));
	}

	public boolean isAvailableForSnapshot (){ return false; }

	public boolean isBootable ()
	{
		return bootable;
	}

	public boolean isProtectedBySpare ()
	{
		return protectedBySpare;
	}

	public boolean isReadOnly ()
	{
		return readOnly;
	}

	public boolean isUsable ()
	{
		return usable;
	}

	/**
	 * Here this always returns 1, so deleteContainer goes on to delete the related objects.
	 */
	public Status pmDelete (boolean unconditional)
	{
		return new Status (1);
	}

	public boolean printState (DisplayStream s)
	{
		this.Pragma_neverForward ();

		super.printState (s);
		s.print (".");
		// The geometry type must be a valid index; UNUSED would throw.
		s.print("Raid type "+typeString.elementAt(getGeometryType()));
		return true;
	}

	public Status removeSnapshot (boolean unconditional, boolean archive)
	{
		return new Status ();
	}

	/**
	 * Unlinks the first connection matching each given unit, each in its own operation; the
	 * connection object itself is not deleted. spareConnections must be non-null. A current
	 * transaction of another kind returns status 2, leaving units handled earlier already
	 * unlinked.
	 */
	public Status removeSpare(IdentitySet spareUnits)
	{
		Transaction transaction = null;
		ContainerSpareConnection csc;
		HardDiskUnit spUnit, unit;
		Iterator<HardDiskUnit> spUnitIter = spareUnits.stableIterator ();

		while (spUnitIter.hasNext ()) {
			unit = spUnitIter.next ();

			Iterator<ContainerSpareConnection> sparesConIter = spareConnections.stableIterator ();

			while (sparesConIter.hasNext ()) {
				csc = sparesConIter.next ();
				spUnit = csc.getUnit ();

				if (spUnit == unit) {
					AbstractTransaction t = Transaction.current ();

					if (t == null) {
						transaction = new Transaction ();
						transaction.begin ();
					}
					else {
						if (t instanceof Transaction) {
							transaction = (Transaction) t;
						}
						else {
							return new Status (2);
						}
					}

					OperationBegunEvent begunEvent = new OperationBegunEvent (spUnit, "dedicated spare");

					transaction.beginOperation (begunEvent);
					csc.setUnit (null);
					csc.setContainer (null);

					if (transaction != null) {
						transaction.endOperation (new OperationCompletedEvent (spUnit, "dedicatedSpareRemoved"));

						// t is null only when the transaction was started just above.
						if (t == null) {
							transaction.commit ();
						}
					}

					// only the first matching connection is removed
					break;
				}

			}

		}

		return new Status (1);
	}

	// Compares stripe size, block count, RAID type, name and nested containers
	public boolean representsSameThingAs (Container eContainer)
	{
		String myName = ((NamedObject)this).getName ();

		long myStripeSize = 0, eStripeSize = 0;
		StripeSet eStripe = null;
		int myRaidType = this.getGeometryType ();

		if (stripeSet != null) {
			myStripeSize = stripeSet.getStripeSize();
		}
		
		if ((eStripe = eContainer.getStripeSet ()) != null) {
			eStripeSize = eStripe.getStripeSize ();
		}

		long mySize = getNumberOfBlocks ();

		if (myStripeSize == eStripeSize && mySize == eContainer.getNumberOfBlocks () && myRaidType == eContainer.getGeometryType () && 
				(myName == null && ((NamedObject)eContainer).getName () == null || myName != null && myName.equals (((NamedObject)eContainer).getName ()))) {
			if (((ManagedSystemElement)this).subelements != null && ((ManagedSystemElement)eContainer).subelements != null) {
				Iterator<StorageSpace> subElementsS = this.getSubelements().stableIterator ();
				Iterator<StorageSpace> eSubelementsS = eContainer.getSubelements().stableIterator ();
				while (subElementsS.hasNext () && eSubelementsS.hasNext ()) {
					StorageSpace space = subElementsS.next ();
					StorageSpace eSpace = eSubelementsS.next ();
					//if there are nested containers I want to make sure both containers have the same
					//level of nesting before I check for it being the same. 
					if (space instanceof Container){
						if (this.subelements.size() !=  eContainer.subelements.size()){
							return false;
						}
						else{
							if (eSpace instanceof Container){
								if(!((Container)space).representsSameThingAs ((Container)eSpace))
									return false;
							}
						}
					}
				}
			}
		}
		else
			return false;

		// Also reached when either side has no subelements.
		return true;
	}

	//This method is not supported right now...
	public Status restartReconfigure ()
	{
		return new Status (5);
	}

	public boolean resume () 
	{
		return false;
	}

	public void setBootable (boolean aBootable)
	{
		bootable = aBootable;
	}

	public void setCache (Cache aCache)
	{
		cache = aCache;
	}

	public void setCimStatus (int newCimStatus)
	{
		cimStatus = newCimStatus;
	}

	public void setExtendedGeometryType (int aType)
	{
		extendedGeometryType = aType;
		trace (storageTraceSwitch, "Extended container type is: {0}",extendedGeometryType);
	}

	public void setGeometryType (int aType)
	{
		geometryType = aType;
		trace (storageTraceSwitch, "Container type is: {0}",geometryType);
	}

	public void setOsHandle (String aOsHandle)
	{
		osHandle = aOsHandle;
	}

	public void setProtectedBySpare (boolean newProtected)
	{
		protectedBySpare = newProtected;
	}

	public void setReadOnly (boolean myAccessState)
	{
		readOnly = myAccessState;
	}

	public void setReconfigState (int aReconfigState)
	{
		reconfigState = aReconfigState;
	}

	public void setSnapshot (SnapshotConnection newSnapshotPartner)
	{
		snapshot = newSnapshotPartner;
	}

	/**
	 * 
	 * @param newSpaces StorageSpace[]
	 */
	public void setSpaces (StorageSpace[] newSpaces)
	{
		// Every space must have a unit. Its superspace becomes that disk's own space, and the
		// space is marked utilized as a member of this container.
		for (int i =0; i < newSpaces.length; i++){
			StorageUnit disk = newSpaces[i].getUnit();
			StorageSpace spaceUnit = disk.getSpace();// the disk's own space becomes the superspace
			newSpaces[i].setSuperelement (this);
			newSpaces[i].setSuperspace (spaceUnit);
			newSpaces[i].setUtilized (true);
		}
	}
	public void setState (long containerState)
	{
		state = containerState;
	}

	public void setUsable (boolean newUsable)
	{
		usable = newUsable;
	}

	public Status snapshot (Container backupContainer, long chunkSize, boolean pauseState, char driveLetter, Object[] spmSpecific)
	{
		return new Status (5);
	}

	public boolean suspend ()
	{
		return false;
	}

	public boolean unblinkDrives ()
	{
		return false;
	}

	public Status updateSnashotArchive (boolean deleteSnapshotConnection)
	{
		return new Status ();
	}

	public Status zero ()
	{
		return new Status (5);
	}
}
// end class
