package com.solvino.coordinator.schemaMgr;

import com.solvino.coordinator.eventMgr.EventType;

import java.util.HashMap;

/**
 * FieldDescriptor subclass that provides different EventType's to be used
 * for note updates to its field based on the class of the object
 * the field is installed on.
 */
public class FieldDescriptorWithEventTypeMap extends FieldDescriptor
{
/**
 * The HashMap used to map a class to an EventType. If this map contains a
 * mapping for the class of an object, or for one of its superclasses, upon
 * which getUpdateEventType() is invoked, then the EventType for that class
 * will be returned. Otherwise, the default updateEventType is returned.
 */
	public transient HashMap updateEventTypeMap;
	public FieldDescriptorWithEventTypeMap() { }
	public FieldDescriptorWithEventTypeMap(FieldDescriptor fieldDescriptor) {
	 // Seeds the map with the source descriptor's class mapped to its update event type.
	 updateEventTypeMap = new HashMap(3);

	  this.name = fieldDescriptor.name;          // field descriptor name
	  this.field = fieldDescriptor.field;
	  this.typeCategory = fieldDescriptor.typeCategory;
	  this.updateEventType = fieldDescriptor.updateEventType;
	  this.updateEventTypeMap.put(fieldDescriptor.classDescriptor.describedClass, fieldDescriptor.updateEventType);

	  if ((this.inverse = fieldDescriptor.inverse) != null) {
		// Repoints the inverse at this new descriptor, leaving the source descriptor out of the
		// pair.
		this.inverse.inverse = this;
	  }
	}
/**
* Copy the contents of another FieldDescriptorWithEventTypeMap, sharing
* its updateEventTypeMap.
*/
	void cloneFrom(FieldDescriptor fieldDesc) {
	  super.cloneFrom(fieldDesc);
	  // Shares the map, not a copy; a put through either descriptor affects both. fieldDesc must
	  // be a FieldDescriptorWithEventTypeMap or the cast throws.
	  this.updateEventTypeMap = ((FieldDescriptorWithEventTypeMap)fieldDesc).updateEventTypeMap;
	}
/**
 * Return the EventType for <code>objClass</code> or its nearest superclass
 * in the updateEventTypeMap. If none is mapped, the updateEventType of this
 * descriptor is returned.
 */
	public EventType getUpdateEventType(Class objClass) {
	  EventType eventType = null;
	  while (objClass != null) {
		// A class mapped to null counts as unmapped, and the walk continues to its superclass. For
		// example, with Base mapped to E, a subclass of Base gets E.
		eventType = (EventType)updateEventTypeMap.get(objClass);
		if (eventType == null) {
		  objClass = objClass.getSuperclass();
		} else {
			return eventType;
		}
	  }
	  return updateEventType;
	}
	public boolean notesUpdates() {
		// True even for transient fields, because the event type is chosen per class at set()
		// time.
		return true;	// always can notes updates, depending on class where set() is called
	}
}
