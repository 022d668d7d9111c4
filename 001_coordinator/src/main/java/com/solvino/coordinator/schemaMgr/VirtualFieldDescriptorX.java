/*
 * Gives a field descriptor two modes of operation. When bit 4 of coordinationState is set, each
 * method forwards the call through a ClientMessenger; the master, query and commit methods test
 * mask 12 instead, so either bit 4 or bit 8 makes them forward. When the bit is clear, a method
 * runs the superclass code or reads its own field. A forwarded call always follows the same order:
 * get a messenger with a distinct integer, encode the arguments, sendRequest, decode any reply,
 * then free the messenger. The name and inverse setters also record the change in the current
 * transaction when localId is nonzero, and encodeState and decodeState move the descriptor's
 * fields across a transport stream.
 */
package com.solvino.coordinator.schemaMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Clients invoke methods exported by this class to study and/or modify the content of a FieldDescriptorX.
 * 
 * @exclude from public documentation
 */
public class VirtualFieldDescriptorX extends VirtualFieldDescriptor {

	/**
	 * Only the name, class descriptor, inverse and type category are copied. coordinationState and
	 * localId stay as they were. object must be a VirtualFieldDescriptorX, or the cast throws
	 * ClassCastException.
	 */
	public void copyFrom(CoordinatedObject object) {
		VirtualFieldDescriptorX source = (VirtualFieldDescriptorX) object;
		name = source.name;
		classDescriptor = source.classDescriptor;
		inverse = source.inverse;
		typeCategory = source.typeCategory;
	}

	/**
	 * Writes a fixed order that decodeState reads back: coordinationState as a short, then name,
	 * class descriptor and inverse, then typeCategory as an integer. Unlike copyFrom, it includes
	 * coordinationState, so a decoded instance also takes on whether its calls forward.
	 */
	public void encodeState(TransportOutputStream stream) {
		stream.encodeShort(coordinationState);
		stream.encodeString(name);
		stream.encodeClassDescriptor(classDescriptor);
		stream.encodeFieldDescriptor(inverse);
		stream.encodeInteger(typeCategory);
	}

	/**
	 * Reads back in encodeState's order. The string and both descriptors come back through the
	 * generic decodeObject and are cast, so if either method is reordered, fields get the wrong
	 * values or a cast throws ClassCastException.
	 */
	public void decodeState(TransportInputStream stream) {
		coordinationState = stream.decodeShort();
		name = (String) stream.decodeObject();
		classDescriptor = (ClassDescriptor) stream.decodeObject();
		inverse = (FieldDescriptor) stream.decodeObject();
		typeCategory = stream.decodeInteger();
	}

	public void deleteMaster() {
		// Mask 12 tests bits 4 and 8 together. A state of 8 alone therefore forwards this call,
		// while the accessors below, which test only 4, would still run locally.
		if ((coordinationState & 12) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(0);
			// This request carries no arguments, and its reply is not read.
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			super.deleteMaster();
		}
	}

	public void disableResourceCommits() {
		if ((coordinationState & 12) != 0) {
			// Follows the same pattern as deleteMaster under mask 12: there are no arguments, and
			// the reply is ignored.
			ClientMessenger clientMessenger = getClientMessenger(1);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			super.disableResourceCommits();
		}
	}

	public Sequence performQuery(String queryString, Filter filter) {
		if ((coordinationState & 12) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(2);
			// Sends queryString as a string and filter as a coordinated object, then casts the
			// decoded reply to Sequence.
			clientMessenger.encodeString(queryString);
			clientMessenger.encodeCoordinatedObject(filter);
			Sequence result = (Sequence) clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return super.performQuery(queryString, filter);
		}
	}

	public void purgeMaster() {
		if ((coordinationState & 12) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(3);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			super.purgeMaster();
		}
	}

	public boolean storeMaster() {
		if ((coordinationState & 12) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(4);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		} else {
			return super.storeMaster();
		}
	}

	public boolean storeMaster(DatabaseConnection connection) {
		if ((coordinationState & 12) != 0) {
			// This overload uses its own integer (5, against 4 for the no-argument form) and sends
			// connection as a coordinated object ahead of reading the boolean reply.
			ClientMessenger clientMessenger = getClientMessenger(5);
			clientMessenger.encodeCoordinatedObject(connection);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		} else {
			return super.storeMaster(connection);
		}
	}

	/**
	 * Returns true whatever coordinationState holds. It reports nothing about whether calls are
	 * currently forwarded.
	 */
	public boolean isCoordinated() {
		return true;
	}

	public String privateGetName() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(6);
			String result = (String) clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			// When running locally, returns the name field itself rather than calling the
			// superclass, so it shows the last value set by setName, copyFrom or decodeState.
			return name;
		}
	}

	public void setName(String _name) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(7);
			clientMessenger.encodeString(_name);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else if (localId != 0) {
			// With a nonzero localId, the change goes through the transaction. update receives the
			// new value before the field is assigned, and commitStatement runs only after the
			// assignment.
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "name", _name, "objectUpdated");
			name = _name;
			transaction.commitStatement();
		} else {
			// With localId 0, the field is assigned and no transaction is touched.
			name = _name;
		}
	}

	// ************************************************************************
	// Overrides of FieldDescriptor methods

	public Object decode(TransportInputStream stream, Object[] blockMap) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(8);
			// Sends the stream as a reference, not its bytes, followed by the blockMap array.
			clientMessenger.encodeReference(stream);
			clientMessenger.encodeArray(blockMap);
			Object result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return super.decode(stream, blockMap);
		}
	}

	public void decode(Object object, TransportInputStream stream, Object[] blockMap) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(9);
			// This overload returns nothing. It sends the target object, the stream and blockMap
			// by reference in its parameter order.
			clientMessenger.encodeReference(object);
			clientMessenger.encodeReference(stream);
			clientMessenger.encodeArray(blockMap);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			super.decode(object, stream, blockMap);
		}
	}

	public void encode(Object object, Object[] blockMap, TransportOutputStream stream) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(10);
			// Encodes the arguments in this method's own parameter order: object, blockMap, then
			// stream.
			clientMessenger.encodeReference(object);
			clientMessenger.encodeArray(blockMap);
			clientMessenger.encodeReference(stream);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			super.encode(object, blockMap, stream);
		}
	}

	public Object get(Object holder) {
		if ((coordinationState & 4) != 0) {
			// Uses 33, the first of the integers 33 to 41. Those nine methods are exactly the ones
			// listed by getExportDescriptors, in the same order.
			ClientMessenger clientMessenger = getClientMessenger(33);
			clientMessenger.encodeReference(holder);
			Object result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return super.get(holder);
		}
	}

	public Class getDeclaringClass() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(34);
			Class result = (Class) clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return super.getDeclaringClass();
		}
	}

	public FieldDescriptor getInverse() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(14);
			FieldDescriptor result = (FieldDescriptor) clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			// When running locally, reads the inverse field directly instead of calling the
			// superclass.
			return inverse;
		}
	}

	public Class getType() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(35);
			Class result = (Class) clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return super.getType();
		}
	}

	public int getTypeCategory() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(16);
			int result = clientMessenger.sendRequest().decodeInteger();
			clientMessenger.free();
			return result;
		} else {
			return super.getTypeCategory();
		}
	}

	public boolean isChildrenPointer() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(17);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		} else {
			return super.isChildrenPointer();
		}
	}

	public boolean isCopyable() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(36);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		} else {
			return super.isCopyable();
		}
	}

	public boolean isDataValued() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(19);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		} else {
			return super.isDataValued();
		}
	}

	public boolean isEquivalentTo(FieldDescriptor _fieldDescriptor) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(20);
			// Sends the argument with the same field-descriptor encoding that encodeState uses for
			// inverse.
			clientMessenger.encodeFieldDescriptor(_fieldDescriptor);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		} else {
			return super.isEquivalentTo(_fieldDescriptor);
		}
	}

	public boolean isParentPointer() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(21);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		} else {
			return super.isParentPointer();
		}
	}

	public boolean isPublic() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(37);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		} else {
			return super.isPublic();
		}
	}

	public boolean isTransient() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(38);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		} else {
			return super.isTransient();
		}
	}

	public boolean notesUpdates() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(24);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		} else {
			return super.notesUpdates();
		}
	}

	public ObjectUpdatedEvent set(CoordinatedObject object, Object value,
			AbstractTransaction transaction) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(39);
			clientMessenger.encodeCoordinatedObject(object);
			clientMessenger.encodeReference(value);
			clientMessenger.encodeCoordinatedObject(transaction);
			// object and transaction go as coordinated objects, value as a plain reference. The
			// returned event comes from the reply.
			ObjectUpdatedEvent result = (ObjectUpdatedEvent) clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return super.set(object, value, transaction);
		}
	}

	public void set(Object holder, Object value) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(40);
			// Sends both arguments as plain references. Unlike the three-argument set, this
			// overload decodes no reply.
			clientMessenger.encodeReference(holder);
			clientMessenger.encodeReference(value);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			super.set(holder, value);
		}
	}

	public void setInverse(FieldDescriptor _inverse) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(27);
			clientMessenger.encodeFieldDescriptor(_inverse);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else if (localId != 0) {
			// Uses the same order as setName: the transaction records the new inverse before
			// super.setInverse applies it, and commitStatement comes last.
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "inverse", _inverse, "objectUpdated");
			super.setInverse(_inverse);
			transaction.commitStatement();
		} else {
			super.setInverse(_inverse);
		}
	}

	public void setParent(CoordinatedObject object, CoordinatedObject parent) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(28);
			// Sends both objects as coordinated objects. setPeer below does the same.
			clientMessenger.encodeCoordinatedObject(object);
			clientMessenger.encodeCoordinatedObject(parent);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			super.setParent(object, parent);
		}
	}

	public void setPeer(CoordinatedObject object, CoordinatedObject peer) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(29);
			clientMessenger.encodeCoordinatedObject(object);
			clientMessenger.encodeCoordinatedObject(peer);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			super.setPeer(object, peer);
		}
	}

	public String toString() {
		// toString also forwards when bit 4 is set, so printing or concatenating this object sends
		// a request.
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(30);
			String result = (String) clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return super.toString();
		}
	}

	public boolean typeEquals(FieldDescriptor _fieldDescriptor) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(31);
			// Uses the same field-descriptor encoding as isEquivalentTo, but its own integer.
			clientMessenger.encodeFieldDescriptor(_fieldDescriptor);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		} else {
			return super.typeEquals(_fieldDescriptor);
		}
	}

	public void update(Object holder, Object value) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = getClientMessenger(32);
			clientMessenger.encodeReference(holder);
			clientMessenger.encodeReference(value);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			super.update(holder, value);
		}
	}

	public String getSetterSelector() {
		if ((coordinationState & 4) != 0) {
			// Uses 41, the last of the 33 to 41 range. Its name sits at index 16 of
			// getExportDescriptors.
			ClientMessenger clientMessenger = getClientMessenger(41);
			String result = (String) clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return super.getSetterSelector();
		}
	}

	// ************************************************************************

	public static String[] getExportDescriptors() {
		// Entries come in pairs. An even index holds a method name, and the next odd index holds
		// its parameter types in JVM descriptor form without parentheses. The odd slots after the
		// parameterless methods (3, 5, 7, 9, 11, 17) stay null. For example, indexes 12 and 13
		// describe set(CoordinatedObject, Object, AbstractTransaction), which tells it apart from
		// the two-Object set at 14 and 15.
		String[] result = new String[18];
		result[0] = "get";
		result[1] = "Ljava/lang/Object;";
		result[2] = "getDeclaringClass";
		result[4] = "getType";
		result[6] = "isCopyable";
		result[8] = "isPublic";
		result[10] = "isTransient";
		result[12] = "set";
		result[13] = "Lcom/solvino/coordinator/CoordinatedObject;Ljava/lang/Object;Lcom/solvino/coordinator/transactionMgr/AbstractTransaction;";
		result[14] = "set";
		result[15] = "Ljava/lang/Object;Ljava/lang/Object;";
		result[16] = "getSetterSelector";
		return result;
	}

}
