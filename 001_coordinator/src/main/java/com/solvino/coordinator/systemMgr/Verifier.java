/*
 * Runs a one-pass consistency check over every object in the node's registry, printing one line
 * per problem to the display stream and then a total. All checks share the errors counter, which
 * verify resets to zero at its start, so verifyIsPersistent and verifyNotReplica add to the count
 * of the run that calls them.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.utilities.DisplayStream;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * General purpose diagnostic utility class.
 */
public class Verifier {
	protected DisplayStream stream;
	protected Node node;
	/**
	 * Count of problems found in the current verify run; the helper checks increase it too.
	 */
	protected int errors;
	public Verifier(Node node, DisplayStream stream) {
		this.node = node;
		this.stream = stream;
	}
	public void verify() {
		
		// Set once any DirectoryServer is seen; a registry with none counts as a single error.
		boolean haveDirectoryServer = false;
		errors = 0;
		stream.println("---- Verification ----");

		Iterator elementStream = node.objectRegistry.iterator();

		while (elementStream.hasNext()) {
			CoordinatedObject element = (CoordinatedObject)elementStream.next();
			try {
				if (element.isPersistent() && element.storage==null) {
					errors++;
					stream.println(String.valueOf(element) + " is persistent but has no storage manager");
				}

				if (element instanceof HostSystem){
					verifyIsPersistent(element);
					HostSystem h = (HostSystem)element;
					// The host's superelement is taken as its domain; a deleted host may lack one
					// without error.
					Domain d = (Domain)h.superelement;
					if (d == null) {
						if (!h.isDeleted()) { // unless it really has been deleted
							errors++;
							stream.println(element + " has no domain.");
						}
					}
					else if (!d.getSubelements().contains(h)) {
						errors++;
						stream.println(element +
							" not contained in domain.");
					}
				}
				
				if (element instanceof DirectoryServer){
					haveDirectoryServer = true;
					verifyIsPersistent(element);
				}
				
				if (element instanceof AbstractTransaction) {
					errors++;
					stream.println(element + " left in registry.");
				}
			} catch (NoSuchElementException e) {
				errors++;
			}
		}
		if (!haveDirectoryServer) {
			errors++;
			stream.println("No directory servers.");
		}
		if (errors > 0) {
			stream.newLine();
			stream.println(String.valueOf(errors) +
				" errors found.");
		} else
			stream.println("No errors found.");
	}
	public void verifyIsPersistent(CoordinatedObject element) {
		if (!element.isPersistent() && !element.isDeleted()) {// unless it really has been deleted
			errors++;
			stream.println(String.valueOf(element) + " should be persistent.");
		}
	}
	public void verifyNotReplica(CoordinatedObject element) {
		if (element.isReplica()) {
			errors++;
			stream.println(String.valueOf(element) + " should be a forwarder.");
		}
	}
}
