/*
 * Supplies the default text table for a ListResourceBundle: version numbers for the plugin,
 * display names and descriptions, and one message template per event type. Keys such as
 * operationBegun and progressIndication are the type strings that OperationBegunEvent and
 * ProgressIndicationEvent pass to DomainEvent, and template fields like {operationName} and
 * {percentComplete} match those classes' public fields.
 */
package com.solvino.coordinator.systemMgr.lang;

import java.util.ListResourceBundle;

public class DefaultRB extends ListResourceBundle {
	/**
	 * Each row is a key followed by its text; braces name a value written as a dotted path, such
	 * as {subject.getDisplayString} or {joinPeer.getDisplayString}. Adding an event type means
	 * adding a row whose key equals that type string.
	 */
	static final Object[][] contents = {
		{"plugin.major", "1"},
		{"plugin.minor", "0"},
		{"plugin.dash", "0"},
		{"plugin.build", "1668"},

		{"CoordinatorBase.name", "Coordinator Base"},
		{"CoordinatorBase.description", "Defines common event types."},
		{"DirectoryService.name", "Directory Service"},
		{"DirectoryService.description",
			"Provides backing storage for global directory."},
		{"objectRegistered", "{subject.toString} registered."},
		{"objectStored", "{subject.toString} inserted in database."},
		{"objectUpdated", "{subject.toString}''s {fieldName} updated to {value}."},
		{"proxyStored", "{subject.toString} inserted in database."},
		{"objectDeleted", "{subject.toString} removed from the system."},
		{"proxyDeleted", "{subject.toString} removed from the system."},
		{"childAdded", "{value} added as child of {subject.toString}''s {fieldName}."},
		{"childRemoved", "{value} removed as child of {subject.toString}''s {fieldName}."},
		{"elementAdded", "{value} added to {subject.toString}."},
		{"elementRemoved", "{value} removed from {subject.toString}."},
		{"ignoreTransaction", "Ignore rest of events in transaction."},
		{"progressIndication", "{subject.getDisplayString} is {percentComplete}% done."},
		{"exceptionOccurred", "{subject.toString} threw an exception: {backtrace}"},
		{"operationBegun", "{subject.getDisplayString} {operationName} begun."},
		{"pluginInstalled", "{subject.getDisplayString} plugin installed."},
		{"nodeInitialized", "{subject.getDisplayString} initialized."},

		{"taskRunning", "{subject.getDisplayString} is running."},
		{"taskPaused", "{subject.getDisplayString} is paused."},
		{"taskSuspended", "{subject.getDisplayString} is suspended."},
		{"taskTerminated", "{subject.getDisplayString} is terminated."},
		{"taskCompleted", "{subject.getDisplayString} is complete."},
		{"taskFailed", "{subject.getDisplayString} has failed."},

		{"nodeConnected", "{subject.getDisplayString} is connected."},
		{"nodeDisconnected", "{subject.getDisplayString} is disconnected."},
		{"nodeOffline", "{subject.getDisplayString} is offline."},
		{"nodeOnline", "{subject.getDisplayString} is online."},
		{"nodeReincarnated", "{subject.getDisplayString}''s database has been rebuilt."},
		{"nodeJoining", "{subject.getDisplayString} is registering with the system {joinPeer.getDisplayString}..."},
		{"nodeJoined", "{subject.getDisplayString} has registered with the system {joinPeer.getDisplayString}."},
		{"nodeRemoved", "Node {removeeName} is no longer registered with the former system {subject.getDisplayString}."},
		{"nodeLeftSystem", "{subject.getDisplayString} left its former system."},
		{"transactionEvent", "transaction event {id} from {subject.getDisplayString} for " +
			"transaction {trid}."},
		{"eventBundle", "event bundle {id} from {subject.getDisplayString}."}
	};
	/**
	 * Returns the shared static table itself rather than a copy; ListResourceBundle reads the
	 * pairs from it to answer key lookups.
	 */
	public Object[][] getContents() {
		return contents;
	}
}
