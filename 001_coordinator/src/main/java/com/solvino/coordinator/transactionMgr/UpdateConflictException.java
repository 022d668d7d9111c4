package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;

/** Thrown when a given transaction had updates that conflict with other
    writers to the values that they change.  This condition can occur when
    more than one transaction attempts to update the same row in a table. */

public
class UpdateConflictException extends CoordinatorRuntimeException
{
    /**
     * Public and also returned by getConflictingObjects. Reassigning the field changes what the
     * getter returns.
     */
    public                      Sequence                conflictingObjects;


    /** Constructs a <code>UpdateConflictException</code> with the specified
        detail message and detail object collection.  A detail message is
        a String that describes this particular exception.
        @param message the detail message
        @param conflicts a collection of objects that describes what updates caused the exception */

    public UpdateConflictException(String message, Sequence conflicts)
    {
        super(message);

        // Kept as passed, including null.
        conflictingObjects = conflicts;
    }


    /** Returns the collection of objects whose updates caused the conflict. */

    public Sequence getConflictingObjects()
    {
        return conflictingObjects;
    }
}
