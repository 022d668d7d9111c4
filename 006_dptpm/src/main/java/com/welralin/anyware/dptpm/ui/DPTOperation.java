package com.welralin.anyware.dptpm.ui;

import java.util.Vector;

////////////////////////////////////////////////////////////////////////
// Class:   DPTOperation 
// Abstract:
//    Abstract class for defining basic operations.  Derive a new class for
//    each operation.
////////////////////////////////////////////////////////////////////////

abstract public class DPTOperation
{
    /**
     * Null targets are dropped without notice, so the list only ever holds non-null entries.
     */
    public void addTarget(String target)
    {
        if (target != null)
            targetList.addElement(target);
    }

    //  do stuff (must be declared in all derived classes)
    abstract public boolean execute();

    //  get target list
    public Vector getTargetList()
    {
        // This returns the live vector, not a copy, so changes made through it affect the
        // operation.
        return targetList;
    }

    //  instance data
    public Vector targetList = new Vector();
}
