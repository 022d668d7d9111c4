/*
 * Creates connections to a file-backed store and manages that file. createConnection picks one of
 * two connection classes by the local node's useNewDb setting, getFile treats url as a file path,
 * and flush deletes that file before the superclass flush.
 */
package com.solvino.coordinator.databaseMgr.cs;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DataSource;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.systemMgr.Node;

import java.io.File;
import java.io.IOException;

public class CoordinatorStoreSource extends DataSource {

	/**
	 * Each field is loaded on first use by createConnection and reused after that; each one serves
	 * one of the two branches.
	 */
	static Class coordinatorStoreConnectionClass;
	static Class newCoordinatorStoreConnectionClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class is turned into an Error, so callers see no checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
public DatabaseConnection createConnection() {
	Pragma_neverForward();
	Class c;
	if (Node.local().spec.useNewDb) {
		c = newCoordinatorStoreConnectionClass != null
			? newCoordinatorStoreConnectionClass
			: (newCoordinatorStoreConnectionClass = classForName("com.solvino.coordinator.databaseMgr.cs.NewCoordinatorStoreConnection"));
	} else {
		c = coordinatorStoreConnectionClass != null
			? coordinatorStoreConnectionClass
			: (coordinatorStoreConnectionClass = classForName("com.solvino.coordinator.databaseMgr.cs.CoordinatorStoreConnection"));
	}
	return (DatabaseConnection) CoordinatedObject.newInstance(c);
}

public void flush() throws IOException {
	// delete the database
	File file = getFile();
	if (file.exists())
		if (!file.delete()) throw new IOException("Database file cannot be deleted.");
	super.flush();
}

public File getFile() {
	Pragma_neverForward();
	return new File(url);
}

}
