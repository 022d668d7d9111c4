/*
 * Records a change of one named field of a coordinated object to a new value. Applying it enlists
 * the subject's storage and hands the event to the subject's applyUpdate; propagating it registers
 * the new value with that storage when the subject is persistent. A local-only event is not
 * encoded for transport. Events whose type is other than objectUpdated are refined by their
 * EventType when they are built.
 */
package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.EventType;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.DisplayStream;

/*
 * An "object updated" event.
 */
public class ObjectUpdatedEvent extends LifecycleEvent {

public String fieldName;
public Object value;

/**
 * When true, encodeIn suppresses encoding, so the update is not sent to other nodes.
 */
public boolean localOnly;

public ObjectUpdatedEvent() {
	super();
	}

public ObjectUpdatedEvent(CoordinatedObject subj) {
	super(subj);
	}

public ObjectUpdatedEvent(CoordinatedObject subj, String fldName, Object newValue) {
	this(subj);
	typeName = "objectUpdated";
	fieldName = fldName;
	value = newValue;
	}

public ObjectUpdatedEvent(CoordinatedObject subj, String fldName, Object newValue, EventType eventType) {
	super(subj);
	type = eventType;
	typeName = eventType.name;
	fieldName = fldName;
	value = newValue;
	// Only types named other than objectUpdated let their EventType refine this event.
	if (! typeName.equals("objectUpdated")) type.refineEvent(this);
	}

public ObjectUpdatedEvent(CoordinatedObject subj, String fldName, Object newValue, String eventTypeName) {
	this(subj);
	typeName = eventTypeName;
	fieldName = fldName;
	value = newValue;
	if (! typeName.equals("objectUpdated")) {
		// The type is looked up by name; in the plain objectUpdated case, type is left unset here.
		type = EventType.forName (typeName);
		type.refineEvent(this);
		}
	}

public void applyIn(AbstractTransaction t) {
	if (!applied) {
		applied = true;
		t.addResourceManager(subject.storage);
		subject.applyUpdate(this, t);
		}
	}

// A local-only update is not encoded for transport.
public void beLocalOnly() {
	localOnly = true;
	}

public void encodeIn(TransportOutputStream out) {
	if (localOnly) suppressEncodingIn(out);
	else super.encodeIn(out);
	}

public int getAction() {return UPDATE_ACTION;}

public String getFieldName() {
	return fieldName;
	}

public Object getValue() {
	return value;
	}

public boolean isCollectionUpdate() {
	return false;
	}

public boolean isLocalOnly() {
	return localOnly;
	}

public boolean printState(DisplayStream s) {
	super.printState(s);
	if (localOnly) s.print(" (local-only)");
	if (fieldName != null) {
		s.print(",");
		s.print(fieldName);
		s.print("=");
		s.print(value);
		}
	return true;
	}

public void propagateEffect(AbstractTransaction t) {
	if (!propagated) {
		propagated = true;
		// Only persistent subjects pass the new value on for registration with their storage.
		if (subject.isPersistent()) t.propagateRegistration(value, subject.storage);
		}
	}

}
