/*
 * Decides how two disk descriptors relate by the total free space of the disk each one wraps. The
 * comparison code held by the ValueComparator base class picks which test to apply.
 */
package com.welralin.anyware.storage;

import com.solvino.coordinator.queryMgr.ValueComparator;

//==============================================================================
//
// Class: TotalFreeComparator
//
//
// Purpose: Compares disk descriptors by the total free space of their disks
//
//==============================================================================
public class TotalFreeComparator extends ValueComparator {

    public static String fileVersion = "$Revision$";
    
    //----------------------------------------------------------------------------------------------
    // TotalFreeComparator()
    //----------------------------------------------------------------------------------------------
    public TotalFreeComparator() {
    }
    public TotalFreeComparator(String comp) {
        super(comp);
    }
    //----------------------------------------------------------------------------------------------
    // compare
    //----------------------------------------------------------------------------------------------
    public boolean compare(Object lValue, Object rValue) {
        // Both arguments must be DiskDescriptor objects; any other type fails with a
        // ClassCastException before the switch runs.
        long lTotalFree = ((DiskDescriptor) lValue).getDisk().getTotalFreeSpace();
        long rTotalFree = ((DiskDescriptor) rValue).getDisk().getTotalFreeSpace();
        // Codes 0 and 2 test equality, 1 and 3 inequality, and 4 to 7 ordering; with left 100 and
        // right 200, code 4 gives true and code 7 gives false.
        switch (super.comparisonCode) {
            case 0 : return (lTotalFree  == rTotalFree);
            case 1 : return (lTotalFree != rTotalFree);
            case 2 : return (lTotalFree  == rTotalFree);
            case 3 : return (lTotalFree != rTotalFree);
            case 4 : return (lTotalFree < rTotalFree);
            case 5 : return (lTotalFree <= rTotalFree);
            case 6 : return (lTotalFree > rTotalFree);
            case 7 : return (lTotalFree >= rTotalFree);
        }
        // Any code outside 0 to 7 yields false.
        return false;
    }
}
