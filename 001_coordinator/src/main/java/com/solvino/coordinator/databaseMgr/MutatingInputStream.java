package com.solvino.coordinator.databaseMgr;

import com.solvino.coordinator.CoordinatedObject;

import java.util.HashMap;

/**
 *  a special DatabaseInputStream which applies a map of "mutations" to each
 * object read. this is used when instances of one or more classes in the
 * database have had their class definitions changed (e.g. new fields added or
 * existing fields removed).
 */
public class MutatingInputStream extends DatabaseInputStream {

    public HashMap mutations;

	public MutatingInputStream(DatabaseConnection connection, DatabaseContainer container, HashMap mutations) {
		super(connection, container);
		this.mutations = mutations;
	}

	protected Object readCoordinatedObject() {
		CoordinatedObject object= (CoordinatedObject)decodeObject();
		// must mutate here, before the new object is registered below.
		ObjectMutator mutation= (ObjectMutator)mutations.get(classDescriptor);
		// Field numbering restarts at 0 for every object, on both decoding paths.
		fieldIndex= 0;
		if (mutation==null) object.decodeState(this);
		else mutation.decodeState(object, this);
		installNewlyFetched(object);
		return object;
	}
}
