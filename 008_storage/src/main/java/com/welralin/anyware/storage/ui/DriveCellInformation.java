/*
 * Tracks one disk's role while an array's member and spare disks are being edited. initialState
 * holds the role the disk had when loaded, and nextState holds the pending change. Each transition
 * method moves one of them and then rebuilds both icon paths from the shared stateIconString
 * table. descriptorToDCI picks the starting state from the disk's flags, and the is* queries read
 * either state. The table is filled only by the two-argument constructor, so one such instance
 * must exist before any transition or icon lookup.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.storage.DiskDescriptor;
import com.welralin.anyware.storage.HardDiskUnit;
import com.solvino.coordinator.NamedObject;

import java.util.Vector;

public class DriveCellInformation {

	public DiskDescriptor diskDescriptor;

	/**
	 * Static, so every instance shares it, and each two-argument constructor rebuilds it; it maps
	 * a state constant, used as the index, to an icon base name.
	 */
	protected static Vector stateIconString;
	public static final int UNASSIGNED = 0;
	public static final int OTHERSPARE = 1;
	public static final int OTHERARRAY = 2;
	public static final int CURRENTSPARE = 3;
	public static final int CURRENTARRAY = 4;
    public static final int UNINITIALIZED = 9;
    public static final int ASSIGNEDTOARRAY = 5;
	public static final int ASSIGNEDASSPARE = 6;
    public static final int REMOVEDFROMARRAY = 7;
    public static final int REMOVEDASSPARE = 8;
    public static final int MAXSTATES = 10;

    /**
     * The role the disk had when the cell was created; the assign and remove methods compare
     * against it and never change it.
     */
    private int initialState = UNASSIGNED;
    /**
     * The pending role chosen in the list; it starts as UNASSIGNED until an assign, initialize or
     * remove call sets it.
     */
    private int nextState = UNASSIGNED;
    private String selectedIconString;
    private String notSelectedIconString;

    /**
     * descriptorToDCI builds one with this, but every branch there replaces it, so it is never
     * returned.
     */
    public DriveCellInformation(){
    }

    public DriveCellInformation(DiskDescriptor newDiskDesc, int startingState) {
        diskDescriptor = newDiskDesc;
        initialState = startingState;
        // insertElementAt only accepts an index up to the current size, so the entries go in
        // ascending index order, with UNINITIALIZED (9) last after indexes 0 to 8.
        stateIconString = new Vector(MAXSTATES);
        stateIconString.insertElementAt("AvailableDisk",UNASSIGNED);
        stateIconString.insertElementAt("AvailableSpareDisk",OTHERSPARE);
        stateIconString.insertElementAt("AssignedDisk", OTHERARRAY);
        stateIconString.insertElementAt("AssignedSpareDisk",CURRENTSPARE);
        stateIconString.insertElementAt("AssignedDisk",CURRENTARRAY);
        stateIconString.insertElementAt("NewAssignedDisk",ASSIGNEDTOARRAY);
        stateIconString.insertElementAt("NewAssignedSpareDisk",ASSIGNEDASSPARE);
        stateIconString.insertElementAt("AssignedDisk",REMOVEDFROMARRAY);
        stateIconString.insertElementAt("AvailableSpareDisk",REMOVEDASSPARE);
        stateIconString.insertElementAt("UninitializedDisk",UNINITIALIZED);
        setIconStrings((String)stateIconString.elementAt(initialState));
    }

    public void assignAsSpare() {
		// A disk that started as CURRENTSPARE goes back to CURRENTSPARE rather than being marked
		// as a new spare, so its icon stays "AssignedSpareDisk" instead of "NewAssignedSpareDisk".
		if ( isInitialSpare()) {
			nextState = CURRENTSPARE;
		} else {
			nextState = ASSIGNEDASSPARE;
		}
		setIconStrings((String)stateIconString.elementAt(nextState));
	}

	public void assignToArray() {
		if ( isInitialArray() ) {
			nextState = CURRENTARRAY;
		} else {
			nextState = ASSIGNEDTOARRAY;
		}
		setIconStrings((String)stateIconString.elementAt(nextState));
	}

	/**
	 * Disks available for an array become OTHERSPARE if they are an assigned or pool spare,
	 * otherwise OTHERARRAY if used in an array, otherwise UNASSIGNED. Unavailable disks become
	 * UNINITIALIZED or CURRENTARRAY. CURRENTSPARE is never produced here.
	 */
	public static DriveCellInformation descriptorToDCI(DiskDescriptor dd) {
		DriveCellInformation dci = new DriveCellInformation();
		HardDiskUnit hdu = dd.getDisk();
		if (hdu.isAvailableForArray() ) {
			boolean isSpare = hdu.isAssignedSpare() || hdu.isPoolSpare();
			if (isSpare) {
				dci = new DriveCellInformation(dd, OTHERSPARE);
			} else {
				if (hdu.isUsedInArray()) {
					dci = new DriveCellInformation(dd, OTHERARRAY);
				} else {
					dci = new DriveCellInformation(dd, UNASSIGNED);
				}
			}
		} else {
			if ( !hdu.isInitialized() ) {
				dci = new DriveCellInformation(dd, UNINITIALIZED);
			} else {
				dci = new DriveCellInformation(dd, CURRENTARRAY);
			}
		}
		return dci;
	}

    public boolean equals(DriveCellInformation dci){
        return (super.equals(dci) && diskDescriptor == dci.diskDescriptor);
    }

    public HardDiskUnit getDisk() {
		return diskDescriptor.getDisk();
	}

    public DiskDescriptor getDiskDescriptor() {
        return diskDescriptor;
    }

    public String getName() {
        HardDiskUnit hdu = diskDescriptor.getDisk();
        return ((NamedObject)hdu).getName();
    }


    public String getNotSelectedIconString() {
        return notSelectedIconString;
    }

    public String getSelectedIconString() {
        return selectedIconString;
    }

    /**
     * Adds the identity hash to the descriptor's hash; it throws if diskDescriptor is null.
     */
    public int hashCode() {
        return super.hashCode() + diskDescriptor.hashCode();
    }

	/**
	 * Unlike assignAsSpare, this ignores the initial state and always marks the disk as a new
	 * spare.
	 */
	public void initializedAsSpare(){
		nextState = ASSIGNEDASSPARE;
		setIconStrings((String)stateIconString.elementAt(nextState));
	}

    public void initializedToArray(){
        nextState = ASSIGNEDTOARRAY;
        setIconStrings((String)stateIconString.elementAt(nextState));
    }

	public boolean isAssignedAsNewSpare() {
		boolean state = (nextState == ASSIGNEDASSPARE);
		return state;
	}

	/**
	 * True for a spare added in this edit or one that started as CURRENTSPARE, even if it has
	 * since been removed.
	 */
	public boolean isAssignedAsSpare() {
		boolean state = (nextState == ASSIGNEDASSPARE)
				|| isInitialSpare();
		return state;
	}

	public boolean isAssignedInArray() {
		boolean state = (nextState == ASSIGNEDTOARRAY)
				|| isInitialArray();
		return state;
	}

	public boolean isInitialArray() {
		return (initialState == CURRENTARRAY);
	}

	public boolean isInitialSpare() {
		return (initialState == CURRENTSPARE);
	}

	public boolean isOtherSpare() {
		return (initialState == OTHERSPARE);
	}

	public boolean isRemovedAsSpare(){
		return (nextState == REMOVEDASSPARE);
	}

	public boolean isRemovedFromArray() {
		return (nextState == REMOVEDFROMARRAY);
	}

    public boolean isUninitialized() {
        return (initialState == UNINITIALIZED);
    }


    /**
     * For example, a disk starting UNASSIGNED that was assigned as a spare returns to UNASSIGNED,
     * while one starting CURRENTSPARE becomes REMOVEDASSPARE and shows "AvailableSpareDisk". When
     * neither check matches, nextState is left as it was and only the icons are refreshed.
     */
    public void removeFromAssigned() {
		if (isAssignedAsSpare()) {
			if (isInitialSpare()) {
				nextState = REMOVEDASSPARE;
			} else {
				nextState = initialState;
			}
		} else if (isAssignedInArray()){
			if (isInitialArray()) {
				nextState = REMOVEDFROMARRAY;
			} else {
				nextState = initialState;
			}
		}
		setIconStrings((String)stateIconString.elementAt(nextState));

	}

    /**
     * Both paths are built the same way; "AssignedDisk" gives "objects/AssignedDisk_16.gif".
     */
    public void setIconStrings(String type) {
		selectedIconString = new StringBuffer("objects/").append(type).append("_16.gif").toString();
		notSelectedIconString = new StringBuffer("objects/").append(type).append("_16.gif").toString();
	}

	/**
	 * Changes only initialState, so a pending nextState is kept.
	 */
	public void setUnassigned() {
		initialState = UNASSIGNED;
		setIconStrings((String)stateIconString.elementAt(initialState));
	}

}
