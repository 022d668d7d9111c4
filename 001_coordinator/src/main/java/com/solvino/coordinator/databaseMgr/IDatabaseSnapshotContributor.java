package com.solvino.coordinator.databaseMgr;

import com.solvino.coordinator.utilities.Sequence;

/**
 * Classes that can contribute to the contents of a database
 * snapshot should implement this interface.
 */
public interface IDatabaseSnapshotContributor {
    /**
     * If the object has a string representation it could contribute to
     * this snapshot it should store it into the indicated sequence.
     *
     * @param sequence The sequence to add a snapshot string to
     */
    void addToSnapshot(Sequence sequence);
}
