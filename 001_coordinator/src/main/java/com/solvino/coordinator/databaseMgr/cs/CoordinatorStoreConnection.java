/*
 * Stores the coordinator's database in one random-access file split into header, metadata and data
 * segments, and keeps a snapshot file beside it. connect lays out the segments and either reads
 * the stored database back or marks it as new. commit writes the data, then the header, then syncs
 * the file, and may then write a snapshot. restoreFromSnapshot replays the Command entries of that
 * snapshot, and the restoring flag suppresses new snapshots while it runs. connect must run first,
 * since it creates the filter, file handles and segments that the other methods use.
 */
package com.solvino.coordinator.databaseMgr.cs;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.Database;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.databaseMgr.DatabaseContainer;
import com.solvino.coordinator.databaseMgr.DatabaseInputStream;
import com.solvino.coordinator.databaseMgr.IDatabaseSnapshotContributor;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.ClassSetFilter;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.xos.XosFile;
import com.solvino.coordinator.xos.XosReader;
import com.solvino.coordinator.xos.XosWriter;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collection;
import java.util.Iterator;

public class CoordinatorStoreConnection extends DatabaseConnection {

    private static final boolean snapshotsEnabled = true;

    private static final int HEADER_SEGMENT_SIZE = 4;
    private static final int METADATA_SEGMENT_SIZE = 4096;

    transient RandomAccessFile fileAccessor;

    transient CoordinatorStoreHeader header;
	transient CoordinatorStoreSegment data;
	transient CoordinatorStoreSegment metadata;
    
	transient CoordinatorStoreOutputStream out;
    transient DatabaseInputStream in;

    // snapshot support
    transient ClassSetFilter classesToSnapshot;
    /**
     * Created on the first add, so removeSnapshotContributor needs at least one earlier add.
     */
    transient Sequence snapshotContributors;
    transient XosFile snapshotFile;
	transient boolean restoring;

    public void addClassToSnapshot(Class clazz) {
        classesToSnapshot.addClass(clazz);
    }

    public void addClassesToSnapshot(Collection classes) {
        classesToSnapshot.addClasses(classes);
    }

    public void addSnapshotContributor(IDatabaseSnapshotContributor contributor) {
        if (snapshotContributors == null)
            snapshotContributors = new Sequence();
        snapshotContributors.add(contributor);
    }

    static Class coordinatedObjectClass;
    static Class classForName(String className) {
    	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		// The checked lookup failure becomes an Error, so callers such as connect need no
    		// handler for it.
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
    
	public synchronized void commit(AbstractTransaction transaction) {
        try {
            // Header writes stay disabled while the data segment is written, so the header is
            // written only after all the data is in place, and the sync then forces both to disk.
            header.writeEnabled = false;
			data.writeDatabase();
            header.writeEnabled = true;
			header.write();
			fileAccessor.getFD().sync();
            trace(traceSwitch, "database written");
        } catch (IOException e) {
        	System.out.println(this + ": exception when writing");
	        e.printStackTrace();
            throw new RuntimeException(this + ": exception when writing", e);
        }

        // No snapshot is taken while the status is still the "database is new" literal that
        // connect assigns.
        if (database.status != "database is new") {
			// determine whether any event subject falls in the set of classes to snapshot
			boolean shouldSnap = snapshotContributors != null;
			if (!shouldSnap) {
                for (Iterator ei = transaction.transactionEvent.events.iterator(); ei.hasNext(); ) { // for each event
				    Object subject = ((SystemEvent)ei.next()).subject;
					if (classesToSnapshot.accepts(subject)) {
						shouldSnap = true;
						break;
					}
				}
			}
			if (shouldSnap) writeSnapshot();
        }
	}

    public Database connect(Database d, Node local) throws Exception {
		// Snapshot state is reset before super.connect, so that a reconnect starts with an empty
		// class filter and restoring cleared.
		classesToSnapshot = new ClassSetFilter();
		snapshotFile = new XosFile(local.spec.getSnapshotFileName());
		restoring = false;

		// The CoordinatedObject class is looked up by name once and cached in the static field for
		// later connects.
		d.getMapping().mapClass(coordinatedObjectClass != null
			? coordinatedObjectClass
			: (coordinatedObjectClass = classForName("com.solvino.coordinator.CoordinatedObject"))
		);
			
        super.connect(d, local);
        File storageFile = ((CoordinatorStoreSource) database.source).getFile();
		this.masterNode = local;
        this.out = new CoordinatorStoreOutputStream(this, null);
        this.out.setNode(masterNode);
        this.in = new DatabaseInputStream(this, null);
        this.in.setNode(masterNode);
        this.fileAccessor = new RandomAccessFile(storageFile, "rw");
        // Segments are packed back to back. With the sizes passed here, the header starts at 0,
        // the metadata at 4 and the data at 4100, where it is given no fixed size.
        int base = 0;
        this.header = new CoordinatorStoreHeader("header", this, base, HEADER_SEGMENT_SIZE);
        base += header.size;
        this.metadata = new CoordinatorStoreSegment("metadata", this, base, METADATA_SEGMENT_SIZE);
        base += metadata.size;
        this.data = new CoordinatorStoreSegment("data", this, base, 0);
        // A reincarnated node ignores the file. Otherwise the stored database is loaded only when
        // the header reads successfully, and that loaded database replaces the one passed in.
        if (masterNode.status != Node.REINCARNATED && header.read()) {
            d = data.readDatabase();
            d.setConnection(this);
            d.status = "restore skipped, data was intact";
        } else {
            d.status = "database is new";
        }
        return d;
    }

    public void disconnect() {
        super.disconnect();
        try {
            fileAccessor.close();
        } catch (IOException e) {}
        trace(traceSwitch, "disconnected");
    }

    public ClassSetFilter getClassesToSnapshot() {
        return classesToSnapshot;
    }
    
    public Iterator iterator() {
    	return masterNode.objectRegistry.persistentIterator();
    }

    public Iterator iterator(Filter f) {
        // if possible, use a container from which to get the iterator
        DatabaseContainer c = (DatabaseContainer) containers.get(f.getScopeClass());
        // A caching container for the filter's scope class already holds exactly those objects, so
        // it avoids filtering the whole persistent registry.
        if (c != null && c.isCaching()) return c.iterator();
        return f.iterateOver(iterator());
    }

    public void removeSnapshotContributor(IDatabaseSnapshotContributor contributor) {
        snapshotContributors.remove(contributor);
    }

	public void restoreFromSnapshot() {
		if (snapshotFile.exists()) {
			// A commit made by a replayed command would call writeSnapshot, and this flag makes
			// that call return at once, so the file being read is not rewritten.
			restoring = true;
			try {
				XosReader reader= snapshotFile.iterator();
				Sequence contents = reader.read();
				for (Iterator i = contents.iterator(); i.hasNext(); ) {
					Object x = i.next();
					// Only Command entries are replayed. A command that throws is logged and
					// skipped, so the remaining commands still run.
					if (x instanceof Command) {
						Command c = (Command) x;
						try {
							c.initMethod();
							c.invoke();
						} catch (Exception e) {
							System.out.println("got exception recovering from snapshot");
							e.printStackTrace();
						}
					}
				}
				database.status = "restored from snapshot file";
			} catch (Exception e) {
				e.printStackTrace();
				// A snapshot that cannot be read at all stops the node through panic, telling the
				// user to delete the file.
				Node.panic("Exception occurred reading the snapshot file: " + snapshotFile.getUrl() + "\nPlease delete the file and restart.");
				database.status = "restore failed";
			}
			restoring = false;
		} else {
			database.status = "restore failed";
		}
	}

    public void rollback(AbstractTransaction transaction) {
    }

    private void writeSnapshot() {
    	if (restoring) return;	// no snapshot while restoring from one
		Sequence snapshotSet = new Sequence();
		for (Iterator i = iterator(classesToSnapshot); i.hasNext(); ) {
			CoordinatedObject o = (CoordinatedObject)i.next();
			// Only master copies go into the snapshot, so each object is saved once, by the node
			// that owns it.
			if (o.isMaster()) snapshotSet.add(o);
		}
		if (snapshotContributors != null) { 
		    // A stable iterator lets a contributor be added or removed while the contributors are
		    // being walked.
		    for (Iterator i = snapshotContributors.stableIterator(); i.hasNext(); ) {
		        ((IDatabaseSnapshotContributor) i.next()).addToSnapshot(snapshotSet);
		    }
		}
		try {
        	XosWriter writer = snapshotFile.getWriter();
        	// The writer is told to mark persistent objects in the written set.
        	writer.setMarksPersistentObjects(true);
        	writer.write(snapshotSet);
		} catch (Exception e) {
			// A failed snapshot write is only printed, so the commit that triggered it still
			// completes.
			e.printStackTrace();
		}
    }
}
