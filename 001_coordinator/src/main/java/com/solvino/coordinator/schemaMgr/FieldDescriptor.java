package com.solvino.coordinator.schemaMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.CoordinatorConstants;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.eventMgr.EventType;
import com.solvino.coordinator.queryMgr.AttributeAccessor;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.ChildAddedEvent;
import com.solvino.coordinator.transactionMgr.ChildRemovedEvent;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.AbstractCollection;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.NoSuchElementException;

/**
 * Instances of the FieldDescriptor class represent the schema metadata for a
 * field of a Java class: the reflected field, its type category, an optional
 * inverse pointer field and the EventType used to note updates to it.
 */
public class FieldDescriptor extends NamedObject
					implements CoordinatorConstants
{
	/**
	 * Shared by every non-transient field of a coordinated class; setField assigns it.
	 */
	public static EventType defaultUpdateEventType = new EventType("objectUpdated", null, null);
/**
 * The reflected field this descriptor describes.
 */
	public transient Field field;
/**
 * The descriptor of the class this field belongs to.
 */
	public ClassDescriptor classDescriptor;
/**
 * The method that will be called in order to encode objects for this field.
 */
	public transient Method encoder;
/**
 * The method that will be called in order to decode objects for this field.
 */
	public transient Method decoder;
/**
 * A pointer to the inverse field for this field, or null if none.
 */
	public FieldDescriptor inverse;
/**
 * A cached low-level Type Category.
 * @see #getTypeCategory
 */
	public int typeCategory;
/**
 * The EventType to use to notes all updates to this field.
 */
	public transient EventType updateEventType;
/**
 * Cached Class object for CoordinatedObject.
 */
	static Class coordinatedObjectClass;
/**
* Return the Class for the specified className, turning a missing class
* into a NoClassDefFoundError.
*/
	static Class classForName(String className) {
	// Turns the checked exception into an Error so it can be called inside the expression in
	// isCopyable.
	try {
	 return Class.forName(className);
	} catch (ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
	}
/**
* Clone the inner details of the recevier from another FieldDescriptor
* instance. Overridden by FieldDescriptorWithEventTypeMap.
*/
	void cloneFrom(FieldDescriptor fieldDesc) {
	  this.name = fieldDesc.name;
	  this.classDescriptor = fieldDesc.classDescriptor;
	  this.field = fieldDesc.field;
	  this.typeCategory = fieldDesc.typeCategory;
	  this.updateEventType = fieldDesc.updateEventType;
	  // Repoints the inverse back at this copy, so afterwards the inverse no longer links to
	  // fieldDesc. The encoder and decoder are not copied; they are looked up again on first use.
	  if ((this.inverse = fieldDesc.inverse) != null) {
		this.inverse.inverse = this;
	  }
	}
/**
 * Decode and return an object from the stream for this field.
 * This method invokes the decoder method in <code>stream</code> for
 * the field's type.
 * @param stream transport input stream to read an object from
 * @param fields arguments passed to the decoder method
 * @return next object in the transport stream
 */
	public Object decode(TransportInputStream stream, Object[] fields) {
	  try {
		// The decoder is looked up once, from the first stream's decoderForType, and reused for
		// all later streams. The lock covers only the lookup, not the call.
		synchronized (this) {
		  if (decoder == null)
		  decoder = stream.decoderForType(getType());
		}
		return decoder.invoke(stream, fields);
	  } catch (Exception ex)  {
		// Reflective invoke wraps the decoder's own exception. A NoSuchElementException is
		// unwrapped so callers see it as is; all others become CoordinatorRuntimeException.
		if (ex instanceof InvocationTargetException) {
		  Throwable target = ((InvocationTargetException)ex).getTargetException();
		  // A NoSuchElementException from the decoder is propagated to the caller as is
		  if (target instanceof NoSuchElementException) {
			throw (NoSuchElementException)target;
		  }
		  CoordinatorRuntimeException cre = new CoordinatorRuntimeException(ex);
		  cre.fillInStackTrace();
		  throw cre;
		  }
		throw new CoordinatorRuntimeException("FieldDescriptor::decode: error decoding value of field " + field);
	  }
	}
/**
 * Decode the field and assign the result to this field with the specified object.
 * @param object the object whose field will be updated with the decoded value
 * @param stream the transport input stream containing the serialized value
 * @param fieldList to be passed along to decode()
 */
	public void decode(Object object, TransportInputStream stream, Object[] fieldList) {
		Object value = decode(stream, fieldList);
		// A null decoded value leaves the field as it was rather than clearing it.
		if (value != null)  try {
		field.set(object, value);
	} catch (Exception ex) {
		// The non-public check comes first, so it decides the message whatever the exception type.
		if (! Modifier.isPublic(field.getModifiers())) {
			throw new CoordinatorRuntimeException("accessing non-public field " + field);
		} else if (ex instanceof IllegalArgumentException) {
			throw new CoordinatorRuntimeException("setting field "+ field + " to illegal value: " + value);
		} else {
			throw new CoordinatorRuntimeException(ex);
	}	}
}
/**
 * Read the name and type category of this descriptor. This does not
 * decode the value of the field it represents.
 */
	public void decodeSummary(TransportInputStream stream) {
		Pragma_neverForward();
		// Reads in the order encodeSummary writes: name, then a single byte for the type category.
		name = stream.readName();
		typeCategory = stream.readByte();
	}
/**
 * Encode the specified field in <code>object</code> to the transport
 * output stream <code>stream</code>.
 * This method invokes the encoder method in <code>stream</code> for
 * the field's type.
 * @param object the object whose field is to be encoded
 * @param context the argument array for the encoder; its first element receives the field value
 * @param stream the stream to write the field to
 */
	public void encode(Object object, Object[] context, TransportOutputStream stream) {
	  try {
		Object value = field.get(object);
		// Null is written with encodeNull and never reaches the encoder.
		if (value == null) {
		  stream.encodeNull();
		} else {
		  // Overwrites the caller's first array slot; the array must have at least one element,
		  // and the rest is passed to the encoder unchanged.
		  context[ 0 ] = value;
		  if (encoder == null)
		  encoder = stream.encoderForType(getType());
		  encoder.invoke(stream, context);
		}
	  } catch (Exception  ex) {
		  if (ex instanceof InvocationTargetException) {
		  CoordinatorRuntimeException cre = new CoordinatorRuntimeException(ex);
		  cre.fillInStackTrace();
		  throw cre;
	  }	  if (! Modifier.isPublic(field.getModifiers())) {
		throw new CoordinatorRuntimeException("FieldDescriptor::get: accessing non-public field " + field);
	  } else {
		ex.printStackTrace();
		throw new CoordinatorRuntimeException("FieldDescriptor::get: error accessing field " + field);
	  }
	}
}
/**
 * Encode basic attributes of a field descriptor: its name and type category.
 */
	public void encodeSummary(final TransportOutputStream stream) {
		Pragma_neverForward();
		stream.writeName(name);
		stream.writeByte((byte) typeCategory);
	}
/**
 * Return the value for this field in <code>object</code>, or null if it
 * cannot be read.
 * @param object the object whose field will be retrieved
 */
	public Object get(Object object) {  try {
		// Returns null on failure as well, so an unreadable field looks the same as a null value.
		return field.get(object);
	} catch (Exception ex) {
		ex.printStackTrace();
		return null;
	}}
	public AttributeAccessor getAccessor() {
	 return  new AttributeAccessor(this);
	}
	public Class getDeclaringClass() { return field.getDeclaringClass(); }
	public Field getField() {
	   return field;
	}
	public FieldDescriptor getInverse() {
	  return inverse;
	}
	public Class getType() {
		return field.getType();
	}
	public int getTypeCategory() {
		// Zero means not yet computed; setField resets it to zero, and the value is filled in on
		// first call.
		if (typeCategory == 0) {
		  typeCategory = Type.typeCategoryFor(getType());
		}
		return typeCategory;
	}
/**
 * Return the event type to handle updates to the specified object field.
 * @param objectClass the class of the updated object
 */
	public EventType getUpdateEventType(Class objectClass) {
		return updateEventType;
	}
	public boolean isChildrenPointer() {
		// With isParentPointer, this splits an inverse pair: this side has category 22, while the
		// parent side's inverse has it.
		return inverse != null && getTypeCategory() == TC_COLLECTION;
	}
	public boolean isCopyable() {
		// Only fields declared by CoordinatedObject itself are not copyable. The Class is looked
		// up once and cached.
		return field.getDeclaringClass() !=
		(coordinatedObjectClass != null ? coordinatedObjectClass
		: (coordinatedObjectClass = FieldDescriptor.classForName(
		"com.solvino.coordinator.CoordinatedObject")));
	}
/**
 * True iff the type category of this field is one of the plain data
 * categories rather than a pointer.
 */
	public boolean isDataValued() {
	  switch (getTypeCategory()) {
	  case TC_BYTE:
	  case TC_CHAR:
	  case TC_BOOLEAN:
	  case TC_SHORT:
	  case TC_INT:
	  case TC_LONG:
	  case TC_FLOAT:
	  case TC_DOUBLE:
	  case TC_STRING:
			return true;
		}
		return false;
	}
	public boolean isEquivalentTo(FieldDescriptor fieldDesc) {
		return name.equals(fieldDesc.name) && typeEquals(fieldDesc);
	}
	public boolean isParentPointer() {
		return inverse != null && inverse.getTypeCategory() == TC_COLLECTION;
	}
	public boolean isPublic() {
		return Modifier.isPublic(field.getModifiers());
	}
	public boolean isTransient() {
		return Modifier.isTransient(field.getModifiers());
	}
/**
 * True iff the descriptor notes updates to its field.  Transient instance fields
 * do not note updates unless an update event type has been set for them.
 */
	public boolean notesUpdates() {
		return !isTransient() || updateEventType != null;
	}
/**
 * Set <code>value</code> into the field for <code>object</code> and post
 * an ObjectUpdatedEvent for the change to <code>transaction</code>.
 * @param object the object whose field to set the value in
 * @param value the value to set in the field
 * @param transaction the transaction the update event is posted to
 */
	public ObjectUpdatedEvent set(CoordinatedObject object, Object value, AbstractTransaction transaction) {
		try {
		field.set(object, value);
	} catch (Exception ex) {
		throw new CoordinatorRuntimeException(ex);
	}
	// Looked up by the object's base class, so FieldDescriptorWithEventTypeMap can choose a
	// different type per class.
	EventType eventType = getUpdateEventType(object.getBaseClass());
 	ObjectUpdatedEvent event = new ObjectUpdatedEvent(object, name, value, eventType);
	transaction.postUpdate(event);
	return event;
	}
	public void set(Object object, Object value) {
		try {
			field.set(object, value);
		} catch (Exception ex) {
			ex.printStackTrace();
	}
	}
	public void setField(Field field, ClassDescriptor classDescriptor, boolean coordinated) {
		this.field = field;
		this.classDescriptor = classDescriptor;
		name = field.getName();
		// Forces the category to be recomputed for the new field's type.
		typeCategory = 0; // Now loaded lazily...
		if (coordinated) {
			// Only prints a suggested name; the field is not renamed. For example, "isOpen" gives
			// "open".
			if (name.startsWith("is") && (field.getType() == Boolean.TYPE)) {
				String classname = classDescriptor.describedClass.getName();	// for error mesages
				String newName = name.substring(2);
				int namelen = newName.length();
				char[] buf = new char[namelen];
				newName.getChars(0, namelen, buf, 0);
				buf[0] = Character.toLowerCase(newName.charAt(0));
				newName = new String(buf);
				System.out.println(classname+"."+name+" should be named: " + newName);
			}
			// Transient fields get no event type, so notesUpdates() is false for them unless one
			// is set later.
			if (! isTransient())
			updateEventType = defaultUpdateEventType;
		}
	}
/**
 * This field and <em>desc</em> form a pair of inverse pointer fields that
 * should be automatically maintained.  These are kept in synch by
 * setPeer() and setParent().
 */
	public void setInverse(FieldDescriptor desc) {
		inverse = desc;
		// Links both ways, so either side can find the other.
		desc.inverse = this;
	}
/**
 * Set the parent field in <code>CoordinatedObject</code> to
 * <code>parent</code>. As a side effect, update the inverse field in
 * <code>parent</code> to include this object.
 */
	public void setParent(CoordinatedObject object, CoordinatedObject parent)
	{
		CoordinatedObject oldParent = (CoordinatedObject)get(object);
		// Compared by identity; setting the same parent again does nothing.
		if (oldParent == parent)
		return;
		// When the object and both parents all have localId 0, the children collections are
		// changed directly, with no transaction or events.
		if (object.localId == 0 &&
		(oldParent == null || oldParent.localId == 0) &&
		(parent == null || parent.localId == 0)) {
		if (oldParent != null && ! (oldParent.isForwarder())) {
			AbstractCollection children = (AbstractCollection)inverse.get(oldParent);
			children.remove(object);
			// An empty children collection is stored as null, not kept empty.
			if (children.isEmpty())
			inverse.set(oldParent, null);
		}
		set(object, parent);
		if (parent != null && ! (parent.isForwarder())) {
			AbstractCollection children = (AbstractCollection)inverse.get(parent);
			if (children == null) {
			  try {
				// Needs the inverse field's declared type to be a concrete class with a public
				// no-argument constructor.
				children = (AbstractCollection)inverse.getType().newInstance();
			  } catch (Exception ex) {
				throw new CoordinatorRuntimeException(ex);
			  }
			}
			inverse.set(parent, children);
			children.add(object);
		}
		} else {
		AbstractTransaction transaction = Transaction.getOrCreateCurrent();
		if (oldParent != null) {
			if (! (oldParent.isForwarder())) {
			  // Update the children collection of the old parent.
			  AbstractCollection oldChildren =
			  (AbstractCollection)inverse.get(oldParent);
			  if (oldChildren == null) {
				// A missing children collection is an error unless the old parent is deleted.
				if (! oldParent.isDeleted()) {
					throw new CoordinatorRuntimeException("" + oldParent + "." + name + " is null!");
				}
			  } else {
				oldChildren.remove(object);
				if (oldChildren.isEmpty())
				inverse.set(oldParent, null);
		  }	}
			// Posted even when the old parent is a forwarder, whose collection is not touched.
			transaction.postUpdate(new ChildRemovedEvent(oldParent, inverse.name, object));
		}
		set(object, parent, transaction);
		if (parent != null) {
			if (! (parent.isForwarder())) {
			  // Update the children collection of the new parent.
			  AbstractCollection newChildren =
			  (AbstractCollection)inverse.get(parent);
			  if (newChildren == null) {
				try {
				  newChildren = (AbstractCollection)inverse.getType().newInstance();
				} catch (Exception ex) {
				  throw new CoordinatorRuntimeException(ex);
				}
			  }
			  inverse.set(parent, newChildren);
			}
			// Posting applies the event at once (AbstractTransaction.addEvent), which adds the child.
			transaction.postUpdate(new ChildAddedEvent(parent, inverse.name, object));
		}
		// Ends the statement after all pointer changes and events are posted.
		transaction.commitStatement();
	}
	}
/**
 * Set the peer field in <code>object</code> to <code>partner</code>.
 * Also, set the inverse FieldDescriptor field of <code>partner</code> to
 * <code>object</code>.
 */
	public void setPeer(CoordinatedObject object, CoordinatedObject partner)
	{
		CoordinatedObject oldPartner = (CoordinatedObject)get(object);
		if (oldPartner == partner)
		return;
		if (object.localId == 0 &&
		(oldPartner == null || oldPartner.localId == 0) &&
		(partner == null || partner.localId == 0))
		{
		if (oldPartner != null && ! (oldPartner.isForwarder()))
			inverse.set(oldPartner, null);
		set(object, partner);
		if (partner != null && ! (partner.isForwarder()))
			inverse.set(partner, object);
		} else {
		AbstractTransaction transaction = Transaction.getOrCreateCurrent();
		// The old partner's back pointer is cleared before the new link is made.
		if (oldPartner != null && ! (oldPartner.isForwarder())) {
			// Break the old back reference.
			inverse.set(oldPartner, null, transaction);
		}
		set(object, partner, transaction);
		if (partner != null && ! (partner.isForwarder())) {
			inverse.set(partner, object, transaction);    // sets opposite pointer
		}
		transaction.commitStatement();
	}
	}
/**
 * Set the EventType to be used for note update events for this field.
 */
	public void setUpdateEventType(EventType eventType) {
		updateEventType = eventType;
	}
	public void setUpdateEventType(String typeName) {
		updateEventType = EventType.forName(typeName);
	}
	public String toString() {
		String className = (field == null) ? "<anonymous>"
		: ClassDescriptor.getSimpleName(getDeclaringClass());
		return className + "." + name;
	}
	public boolean typeEquals(FieldDescriptor fieldDescriptor) {
		return getType().equals(fieldDescriptor.getType());
	}
/**
 * Update this field of <em>object</em> to contain <em>value</em>.
 * Fields with an inverse are updated through setParent() or setPeer();
 * other fields of coordinated objects with a local id are set within the
 * current transaction, and all remaining fields are set directly.
 */
	public void update(Object object, Object value)
	{
		if (object instanceof CoordinatedObject) {
		CoordinatedObject coordinatedObject = (CoordinatedObject)object;
		if (inverse != null) {
			// For pointer field assignment, the inverse pointer is maintained as well.
			if (inverse.getTypeCategory() == TC_COLLECTION) {
			setParent(coordinatedObject, (CoordinatedObject)value);
			} else {
				setPeer(coordinatedObject, (CoordinatedObject)value);
			}
		} else if (coordinatedObject.localId != 0) {
			// Uses the current transaction, or creates one, so the change is posted as an update
			// event.
			AbstractTransaction transaction = Transaction.getOrCreateCurrent();
			set((CoordinatedObject)object, value, transaction);  // set field
			transaction.commitStatement();
		} else {
			set(object, value); 		// set field
		}
		} else {
		set(object, value); 		// set field
		}
	}
}
