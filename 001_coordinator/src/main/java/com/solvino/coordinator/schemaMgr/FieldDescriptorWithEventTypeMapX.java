/*
 * Runs each field-descriptor operation either on a remote peer or on the local implementation,
 * chosen on every call from bits of coordinationState. For a remote call, a method gets a
 * ClientMessenger keyed by its own request number, encodes the arguments in a fixed order, sends
 * the request, decodes a typed reply where there is one, and frees the messenger. The persistence
 * and query methods test mask 12, which is bit 4 or bit 8, while the accessors and mutators test
 * bit 4 only. encodeState and decodeState write and read the same five fields in the same order,
 * and every delegating method hands anything it catches to rethrowUnchecked.
 */
package com.solvino.coordinator.schemaMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.EventType;
import com.solvino.coordinator.queryMgr.AttributeAccessor;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Each overriding method has the same shape, so adding one means choosing an unused request
 * number, matching the argument encode order the peer expects, and keeping the local branch as a
 * call to the superclass or a direct field access.
 */
public class FieldDescriptorWithEventTypeMapX extends FieldDescriptorWithEventTypeMap {

	/**
	 * With either routing bit set, only a request number goes out and no reply is decoded;
	 * otherwise the inherited delete runs locally.
	 */
	public void deleteMaster() {
		try {
			// Mask 12 accepts either bit: a state of 8 gives 8 & 12 = 8, which routes the call
			// remotely, and a state of 1 gives 0, which keeps it local.
			if ((coordinationState & 12) != 0) {
				final ClientMessenger clientMessenger = getClientMessenger(0);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.deleteMaster();
			}
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	public void disableResourceCommits() {
		try {
			if ((coordinationState & 12) != 0) {
				// Request number 1 identifies this operation to the receiver, so each method must
				// keep a distinct number.
				final ClientMessenger clientMessenger = getClientMessenger(1);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.disableResourceCommits();
			}
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Sends the query string and then the filter, in that order, and casts the decoded reply to
	 * Sequence; a reply of another type fails the cast and is rethrown unchanged.
	 */
	public Sequence performQuery(final String query, final Filter filter) {
		try {
			if ((coordinationState & 12) != 0) {
				final ClientMessenger clientMessenger = getClientMessenger(2);
				clientMessenger.encodeString(query);
				clientMessenger.encodeCoordinatedObject(filter);
				// sendRequest returns the stream the reply is read from, so the result is decoded
				// before the messenger is freed.
				final Object result = clientMessenger.sendRequest().decodeObject();
				clientMessenger.free();
				return (Sequence)result;
			}
			return super.performQuery(query, filter);
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	public void purgeMaster() {
		try {
			if ((coordinationState & 12) != 0) {
				final ClientMessenger clientMessenger = getClientMessenger(3);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.purgeMaster();
			}
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * The remote branch returns the peer's boolean exactly as decoded; the local branch returns
	 * the inherited result.
	 */
	public boolean storeMaster() {
		try {
			if ((coordinationState & 12) != 0) {
				final ClientMessenger clientMessenger = getClientMessenger(4);
				final boolean result = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return result;
			}
			return super.storeMaster();
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * The connection is encoded as a coordinated object rather than as a plain reference, unlike
	 * the reference arguments used by decode, get and set.
	 */
	public boolean storeMaster(final DatabaseConnection databaseConnection) {
		try {
			if ((coordinationState & 12) != 0) {
				final ClientMessenger clientMessenger = getClientMessenger(5);
				clientMessenger.encodeCoordinatedObject(databaseConnection);
				final boolean result = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return result;
			}
			return super.storeMaster(databaseConnection);
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Tests bit 4 only, so a state of 8 gives 8 & 4 = 0 and reads the local name field even though
	 * the persistence methods would go remote for that state.
	 */
	public String privateGetName() {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(6);
				final Object result = clientMessenger.sendRequest().decodeObject();
				clientMessenger.free();
				return (String)result;
			}
			return name;
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * A remote call sends only the new name. Locally, a nonzero localId records the change in the
	 * transaction under "name" with "objectUpdated" before the field is assigned, and commits the
	 * statement afterwards. A localId of 0 assigns the field with no transaction.
	 */
	public void setName(final String name) {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(7);
				clientMessenger.encodeString(name);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else if (this.localId != 0) {
				final AbstractTransaction transaction = getTransaction();
				transaction.update(this, "name", name, "objectUpdated");
				this.name = name;
				transaction.commitStatement();
			}
			else {
				this.name = name;
			}
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * The stream is sent with encodeReference rather than its contents, and the field array is
	 * encoded in full; the reply is returned without a cast.
	 */
	public Object decode(final TransportInputStream transportInputStream, final Object[] fields) {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(8);
				clientMessenger.encodeReference(transportInputStream);
				clientMessenger.encodeArray(fields);
				final Object result = clientMessenger.sendRequest().decodeObject();
				clientMessenger.free();
				return result;
			}
			return super.decode(transportInputStream, fields);
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Argument order on the wire is the object, then the stream, then the field list; the receiver
	 * must decode them in that order.
	 */
	public void decode(final Object object, final TransportInputStream transportInputStream, final Object[] fieldList) {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(9);
				clientMessenger.encodeReference(object);
				clientMessenger.encodeReference(transportInputStream);
				clientMessenger.encodeArray(fieldList);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.decode(object, transportInputStream, fieldList);
			}
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * The order here is the object, then the context array, then the output stream, which differs
	 * from the decode methods above.
	 */
	public void encode(final Object object, final Object[] context, final TransportOutputStream transportOutputStream) {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(10);
				clientMessenger.encodeReference(object);
				clientMessenger.encodeArray(context);
				clientMessenger.encodeReference(transportOutputStream);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.encode(object, context, transportOutputStream);
			}
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * The target object goes as a reference, and the decoded value is returned uncast because a
	 * field value may be of any type.
	 */
	public Object get(final Object object) {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(11);
				clientMessenger.encodeReference(object);
				final Object result = clientMessenger.sendRequest().decodeObject();
				clientMessenger.free();
				return result;
			}
			return super.get(object);
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	public AttributeAccessor getAccessor() {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(12);
				final Object result = clientMessenger.sendRequest().decodeObject();
				clientMessenger.free();
				return (AttributeAccessor)result;
			}
			return super.getAccessor();
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	public Class getDeclaringClass() {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(13);
				final Object result = clientMessenger.sendRequest().decodeObject();
				clientMessenger.free();
				return (Class)result;
			}
			return super.getDeclaringClass();
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * The local branch returns the inverse field directly instead of calling an inherited getter.
	 */
	public FieldDescriptor getInverse() {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(14);
				final Object result = clientMessenger.sendRequest().decodeObject();
				clientMessenger.free();
				return (FieldDescriptor)result;
			}
			return inverse;
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	public Class getType() {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(15);
				final Object result = clientMessenger.sendRequest().decodeObject();
				clientMessenger.free();
				return (Class)result;
			}
			return super.getType();
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * The only method here that decodes an int reply; the local branch defers to the superclass.
	 */
	public int getTypeCategory() {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(16);
				final int decodeInteger = clientMessenger.sendRequest().decodeInteger();
				clientMessenger.free();
				return decodeInteger;
			}
			return super.getTypeCategory();
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	public boolean isChildrenPointer() {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(17);
				final boolean result = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return result;
			}
			return super.isChildrenPointer();
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	public boolean isCopyable() {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(18);
				final boolean result = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return result;
			}
			return super.isCopyable();
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	public boolean isDataValued() {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(19);
				final boolean result = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return result;
			}
			return super.isDataValued();
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Both this method and typeEquals send the other descriptor with encodeFieldDescriptor, so the
	 * peer compares it against its own copy.
	 */
	public boolean isEquivalentTo(final FieldDescriptor fieldDescriptor) {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(20);
				clientMessenger.encodeFieldDescriptor(fieldDescriptor);
				final boolean result = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return result;
			}
			return super.isEquivalentTo(fieldDescriptor);
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	public boolean isParentPointer() {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(21);
				final boolean result = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return result;
			}
			return super.isParentPointer();
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	public boolean isPublic() {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(22);
				final boolean result = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return result;
			}
			return super.isPublic();
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	public boolean isTransient() {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(23);
				final boolean result = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return result;
			}
			return super.isTransient();
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Like the other boolean queries, it has no arguments: the request number alone selects the
	 * operation, and the peer's boolean is returned.
	 */
	public boolean notesUpdates() {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(33);
				final boolean result = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return result;
			}
			return super.notesUpdates();
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Sends the target, the value and the transaction in that order; the target and the
	 * transaction go as coordinated objects and the value as a reference. The decoded reply is
	 * cast to ObjectUpdatedEvent.
	 */
	public ObjectUpdatedEvent set(final CoordinatedObject coordinatedObject, final Object value, final AbstractTransaction abstractTransaction) {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(25);
				clientMessenger.encodeCoordinatedObject(coordinatedObject);
				clientMessenger.encodeReference(value);
				clientMessenger.encodeCoordinatedObject(abstractTransaction);
				final Object result = clientMessenger.sendRequest().decodeObject();
				clientMessenger.free();
				return (ObjectUpdatedEvent)result;
			}
			return super.set(coordinatedObject, value, abstractTransaction);
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * This two-argument form sends no transaction and expects no reply, unlike the three-argument
	 * set above.
	 */
	public void set(final Object object, final Object value) {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(26);
				clientMessenger.encodeReference(object);
				clientMessenger.encodeReference(value);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.set(object, value);
			}
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Follows the same local paths as setName: a nonzero localId records the change under
	 * "inverse" and commits it, and a localId of 0 calls the inherited setter with no transaction.
	 */
	public void setInverse(final FieldDescriptor fieldDescriptor) {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(27);
				clientMessenger.encodeFieldDescriptor(fieldDescriptor);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else if (this.localId != 0) {
				final AbstractTransaction transaction = getTransaction();
				transaction.update(this, "inverse", fieldDescriptor, "objectUpdated");
				// The inherited setter runs between update and commitStatement, so the field
				// changes inside the recorded statement.
				super.setInverse(fieldDescriptor);
				transaction.commitStatement();
			}
			else {
				super.setInverse(fieldDescriptor);
			}
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * setParent and setPeer both encode two coordinated objects in argument order and wait for no
	 * reply value.
	 */
	public void setParent(final CoordinatedObject object, final CoordinatedObject parent) {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(28);
				clientMessenger.encodeCoordinatedObject(object);
				clientMessenger.encodeCoordinatedObject(parent);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.setParent(object, parent);
			}
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	public void setPeer(final CoordinatedObject object, final CoordinatedObject partner) {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(29);
				clientMessenger.encodeCoordinatedObject(object);
				clientMessenger.encodeCoordinatedObject(partner);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.setPeer(object, partner);
			}
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Even toString makes a remote request when bit 4 is set, so logging or debugging an instance
	 * in that state sends a message.
	 */
	public String toString() {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(30);
				final Object result = clientMessenger.sendRequest().decodeObject();
				clientMessenger.free();
				return (String)result;
			}
			return super.toString();
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	public boolean typeEquals(final FieldDescriptor fieldDescriptor) {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(31);
				clientMessenger.encodeFieldDescriptor(fieldDescriptor);
				final boolean result = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return result;
			}
			return super.typeEquals(fieldDescriptor);
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Same wire layout as set(Object, Object), but under a separate request number.
	 */
	public void update(final Object object, final Object value) {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(32);
				clientMessenger.encodeReference(object);
				clientMessenger.encodeReference(value);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.update(object, value);
			}
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * The class argument goes through encodeClass, and the reply is cast to EventType.
	 */
	public EventType getUpdateEventType(final Class clazz) {
		try {
			if ((coordinationState & 0x4) != 0x0) {
				final ClientMessenger clientMessenger = getClientMessenger(34);
				clientMessenger.encodeClass(clazz);
				final Object result = clientMessenger.sendRequest().decodeObject();
				clientMessenger.free();
				return (EventType)result;
			}
			return super.getUpdateEventType(clazz);
		}
		catch (final Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Writes the state short, name, class descriptor, inverse and type category, in that order;
	 * decodeState reads them back in the same order, so the two methods must change together.
	 */
	public void encodeState(final TransportOutputStream transportOutputStream) {
		transportOutputStream.encodeShort(this.coordinationState);
		transportOutputStream.encodeString(this.name);
		transportOutputStream.encodeClassDescriptor(this.classDescriptor);
		transportOutputStream.encodeFieldDescriptor(this.inverse);
		transportOutputStream.encodeInteger(this.typeCategory);
	}

	/**
	 * Reads in the order encodeState writes, including coordinationState itself, so the decoded
	 * routing bits decide where later calls go.
	 */
	public void decodeState(final TransportInputStream transportInputStream) {
		this.coordinationState = transportInputStream.decodeShort();
		this.name = (String)transportInputStream.decodeObject();
		this.classDescriptor = (ClassDescriptor)transportInputStream.decodeObject();
		this.inverse = (FieldDescriptor)transportInputStream.decodeObject();
		this.typeCategory = transportInputStream.decodeInteger();
	}

	/**
	 * Always reports true for this class.
	 */
	public boolean isCoordinated() {
		return true;
	}

	/**
	 * Copies the name, class descriptor, inverse and type category from the argument, which must
	 * be a FieldDescriptorWithEventTypeMapX or the cast throws. coordinationState is not copied,
	 * so this object keeps its own routing bits.
	 */
	public void copyFrom(final CoordinatedObject coordinatedObject) {
		this.name = ((FieldDescriptorWithEventTypeMapX)coordinatedObject).name;
		this.classDescriptor = ((FieldDescriptorWithEventTypeMapX)coordinatedObject).classDescriptor;
		this.inverse = ((FieldDescriptorWithEventTypeMapX)coordinatedObject).inverse;
		this.typeCategory = ((FieldDescriptorWithEventTypeMapX)coordinatedObject).typeCategory;
	}

	// Entries not set here are left null.
	public static String[] getExportDescriptors() {
		// Index 0 holds a method name with no descriptor string. Index 2 holds a method name, and
		// index 3 holds the descriptor of its Class parameter.
		final String[] array = new String[4];
		array[0] = "notesUpdates";
		array[2] = "getUpdateEventType";
		array[3] = "Ljava/lang/Class;";
		return array;
	}

	// Throws any throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
		throw (T)t;
	}
}
