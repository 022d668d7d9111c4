/*
 * Wraps a schema field descriptor so that each public operation either runs locally through the
 * superclass or is sent to another copy as a numbered request. Each remote path gets a messenger
 * for a fixed request number, encodes the arguments in parameter order, sends the request, decodes
 * any result and then frees the messenger. The first six operations forward when either bit of 0xc
 * is set in coordinationState; the rest forward only when bit 4 is set. encodeState and
 * decodeState move coordinationState, name, class descriptor, inverse and type category in one
 * fixed order, and getExportDescriptors lists the selector/signature pairs for requests 8 through
 * 32.
 */
package com.solvino.coordinator.schemaMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.AttributeAccessor;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

public class FieldDescriptorX extends com.solvino.coordinator.schemaMgr.FieldDescriptor
{
public void deleteMaster()
{
	// when this copy is coordinated, the call is forwarded as a request
	if ((coordinationState & 0xc) != 0)
	{
		// Number 0 names this operation. Every method in the class uses its own distinct fixed
		// number from 0 to 32, so a new forwarded method needs a number not already taken.
		ClientMessenger aClientMessenger = getClientMessenger(0);
// The reply to a void operation is not decoded; sendRequest is still called so the work happens on
// the other copy before this method returns.
aClientMessenger.sendRequest();
aClientMessenger.free();
		return;
	}
	else
		super.deleteMaster();
}

public void disableResourceCommits()
{
	// The mask 0xc is 4 plus 8. With coordinationState 8, 8 & 0xc gives 8, which is nonzero, so
	// the call forwards; with coordinationState 0 it runs the inherited method.
	if ((coordinationState & 0xc) != 0)
	{
		ClientMessenger aClientMessenger = getClientMessenger(1);
aClientMessenger.sendRequest();
aClientMessenger.free();
		return;
	}
	else
		super.disableResourceCommits();
}

public Sequence performQuery(String query, Filter filter)
{
	if ((coordinationState & 0xc) != 0)
	{
		ClientMessenger aClientMessenger = getClientMessenger(2);
// Arguments are encoded in parameter order: the query as a string, then the filter as a
// coordinated object.
aClientMessenger.encodeString(query);
aClientMessenger.encodeCoordinatedObject(filter);
// The reply is decoded as a plain object and cast to Sequence, so a reply of another type raises a
// ClassCastException here.
Object returnValue = aClientMessenger.sendRequest().decodeObject();
aClientMessenger.free();
return (Sequence) returnValue;
	}
	else
		return super.performQuery(query, filter);
}

public void purgeMaster()
{
	if ((coordinationState & 0xc) != 0)
	{
		ClientMessenger aClientMessenger = getClientMessenger(3);
aClientMessenger.sendRequest();
aClientMessenger.free();
		return;
	}
	else
		super.purgeMaster();
}

public boolean storeMaster()
{
	if ((coordinationState & 0xc) != 0)
	{
		ClientMessenger aClientMessenger = getClientMessenger(4);
// The reply carries the boolean outcome of the store on the other copy.
boolean returnValue = aClientMessenger.sendRequest().decodeBoolean();
aClientMessenger.free();
return returnValue;
	}
	else
		return super.storeMaster();
}


public boolean storeMaster(DatabaseConnection connection)
{
	if ((coordinationState & 0xc) != 0)
	{
		ClientMessenger aClientMessenger = getClientMessenger(5);
// The connection is sent as a coordinated object, not as a plain reference.
aClientMessenger.encodeCoordinatedObject(connection);
boolean returnValue = aClientMessenger.sendRequest().decodeBoolean();
aClientMessenger.free();
return returnValue;
	}
	else
		return super.storeMaster(connection);
}

//
// The following are the instance methods delegated on slave copies
//
	public String privateGetName()
	{

		// From here on only bit 4 is tested. With coordinationState 8, the six master operations
		// above forward, but 8 & 4 gives 0, so this method and the ones after it run locally.
		if ((coordinationState & 4) != 0)
		{
		ClientMessenger aClientMessenger = getClientMessenger(6);
		Object returnValue = aClientMessenger.sendRequest().decodeObject();
		aClientMessenger.free();
		// When run locally, the field is returned directly rather than through the superclass.
		return (String) returnValue;
		}

		else
			return name;
	}



	public void setName(String value)
	{

		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(7);
			aClientMessenger.encodeString(value);
			aClientMessenger.sendRequest();
			aClientMessenger.free();
			return;
		}
		// A nonzero localId routes the change through the current transaction; with localId 0 the
		// field is assigned with no transaction involved.
		if (localId != 0)
		{
			AbstractTransaction currentTransaction = getTransaction();
			// The change is recorded under the field name "name" with event kind "objectUpdated"
			// before the assignment, and commitStatement runs only after the field holds the new
			// value.
			currentTransaction.update(this, "name", value, "objectUpdated");
			name = value;
			currentTransaction.commitStatement();
		}
		else
			name = value;
	}

	public Object decode(TransportInputStream stream, Object[] fields)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(8);
			// The stream is sent as a reference rather than by its contents, and the field list
			// goes as an array.
			aClientMessenger.encodeReference(stream);
			aClientMessenger.encodeArray(fields);
			Object result = aClientMessenger.sendRequest().decodeObject();
			aClientMessenger.free();
			return result;
		}
		else
			return super.decode(stream, fields);
	}

	public void decode(Object object, TransportInputStream stream, Object[] fieldList)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(9);
			// Both the target object and the stream are sent as references, followed by the field
			// list as an array.
			aClientMessenger.encodeReference(object);
			aClientMessenger.encodeReference(stream);
			aClientMessenger.encodeArray(fieldList);
			aClientMessenger.sendRequest();
			aClientMessenger.free();
			return;
		}
		else
			super.decode(object, stream, fieldList);
	}

	public void encode(Object object, Object[] context, TransportOutputStream stream)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(10);
			// The encoding order here is object, context array, stream, which matches the
			// parameter order and not the order of the decode overloads.
			aClientMessenger.encodeReference(object);
			aClientMessenger.encodeArray(context);
			aClientMessenger.encodeReference(stream);
			aClientMessenger.sendRequest();
			aClientMessenger.free();
			return;
		}
		else
			super.encode(object, context, stream);
	}

	public Object get(Object object)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(11);
			aClientMessenger.encodeReference(object);
			// The object is sent by reference, and the field value comes back as a decoded object
			// without a cast.
			Object returnValue = aClientMessenger.sendRequest().decodeObject();
			aClientMessenger.free();
			return returnValue;
		}
		else
			return super.get(object);
	}

	public AttributeAccessor getAccessor()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(12);
			Object returnValue = aClientMessenger.sendRequest().decodeObject();
			aClientMessenger.free();
			return (AttributeAccessor) returnValue;
		}
		else
			return super.getAccessor();
	}

	public Class getDeclaringClass()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(13);
			Object returnValue = aClientMessenger.sendRequest().decodeObject();
			aClientMessenger.free();
			return (Class) returnValue;
		}
		else
			return super.getDeclaringClass();
	}

	public FieldDescriptor getInverse()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(14);
			Object returnValue = aClientMessenger.sendRequest().decodeObject();
			aClientMessenger.free();
			// When run locally, the inverse field is returned directly rather than through the
			// superclass.
			return (FieldDescriptor) returnValue;
		}
		else
			return inverse;
	}

	public Class getType()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(15);
			Object returnValue = aClientMessenger.sendRequest().decodeObject();
			aClientMessenger.free();
			return (Class) returnValue;
		}
		else
			return super.getType();
	}

	public int getTypeCategory()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(16);
			// The reply is decoded as an integer to match the int return type.
			int returnValue =  aClientMessenger.sendRequest().decodeInteger();
			aClientMessenger.free();
			return returnValue;
		}
		else
			return super.getTypeCategory();
	}

	public boolean isChildrenPointer()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(17);
			boolean returnValue = aClientMessenger.sendRequest().decodeBoolean();
			aClientMessenger.free();
			return returnValue;
		}
		else
			return super.isChildrenPointer();
	}

	public boolean isCopyable()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(18);
			boolean returnValue = aClientMessenger.sendRequest().decodeBoolean();
			aClientMessenger.free();
			return returnValue;
		}
		else
			return super.isCopyable();
	}

	public boolean isDataValued()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(19);
			boolean returnValue = aClientMessenger.sendRequest().decodeBoolean();
			aClientMessenger.free();
			return returnValue;
		}
		else
			return super.isDataValued();
	}

	public boolean isEquivalentTo(FieldDescriptor other)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(20);
			// The other descriptor is encoded as a field descriptor, as it also is in typeEquals
			// and setInverse.
			aClientMessenger.encodeFieldDescriptor(other);
			boolean returnValue = aClientMessenger.sendRequest().decodeBoolean();
			aClientMessenger.free();
			return returnValue;
		}
		else
			return super.isEquivalentTo(other);
	}

	public boolean isParentPointer()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(21);
			boolean returnValue = aClientMessenger.sendRequest().decodeBoolean();
			aClientMessenger.free();
			return returnValue;
		}
		else
			return super.isParentPointer();
	}

	public boolean isPublic()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(22);
			boolean returnValue = aClientMessenger.sendRequest().decodeBoolean();
			aClientMessenger.free();
			return returnValue;
		}
		else
			return super.isPublic();
	}

	public boolean isTransient()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(23);
			boolean returnValue = aClientMessenger.sendRequest().decodeBoolean();
			aClientMessenger.free();
			return returnValue;
		}
		else
			return super.isTransient();
	}

	public boolean notesUpdates()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(24);
			boolean returnValue = aClientMessenger.sendRequest().decodeBoolean();
			aClientMessenger.free();
			return returnValue;
		}
		else
			return super.notesUpdates();
	}

	public ObjectUpdatedEvent set(CoordinatedObject object, Object value, AbstractTransaction transaction)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(25);
			// The target and the transaction are sent as coordinated objects, and the new value as
			// a plain reference. The reply is cast to ObjectUpdatedEvent.
			aClientMessenger.encodeCoordinatedObject(object);
			aClientMessenger.encodeReference(value);
			aClientMessenger.encodeCoordinatedObject(transaction);
			Object returnValue = aClientMessenger.sendRequest().decodeObject();
			aClientMessenger.free();
			return (ObjectUpdatedEvent) returnValue;
		}
		else
			return super.set(object, value, transaction);
	}

	public void set(Object object, Object value)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(26);
			// Both arguments are sent as plain references, unlike the three-argument set.
			aClientMessenger.encodeReference(object);
			aClientMessenger.encodeReference(value);
			aClientMessenger.sendRequest();
			aClientMessenger.free();
			return;
		}
		else
			super.set(object, value);
	}

	public void setInverse(FieldDescriptor inverse)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(27);
			aClientMessenger.encodeFieldDescriptor(inverse);
			aClientMessenger.sendRequest();
			aClientMessenger.free();
			return;
		}
		// This follows the same transaction pattern as setName, under the field name "inverse",
		// but the store itself goes through super.setInverse between update and commitStatement.
		if (localId != 0)
		{
			AbstractTransaction currentTransaction = getTransaction();
			currentTransaction.update(this, "inverse", inverse, "objectUpdated");
			super.setInverse(inverse);
			currentTransaction.commitStatement();
		}
		else
			super.setInverse(inverse);
	}

	public void setParent(CoordinatedObject object, CoordinatedObject parent)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(28);
			// Both objects are encoded as coordinated objects in parameter order.
			aClientMessenger.encodeCoordinatedObject(object);
			aClientMessenger.encodeCoordinatedObject(parent);
			aClientMessenger.sendRequest();
			aClientMessenger.free();
			return;
		}
		else
			super.setParent(object, parent);
	}

	public void setPeer(CoordinatedObject object, CoordinatedObject partner)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(29);
			aClientMessenger.encodeCoordinatedObject(object);
			aClientMessenger.encodeCoordinatedObject(partner);
			aClientMessenger.sendRequest();
			aClientMessenger.free();
			return;
		}
		else
			super.setPeer(object, partner);
	}

	public String toString()
	{
		if ((coordinationState & 4) != 0)
		{
			// toString also forwards, so printing a forwarding copy sends a request and waits for
			// the reply.
			ClientMessenger aClientMessenger = getClientMessenger(30);
			Object returnValue = aClientMessenger.sendRequest().decodeObject();
			aClientMessenger.free();
			return (String) returnValue;
		}
		else
			return super.toString();
	}

	public boolean typeEquals(FieldDescriptor other)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger aClientMessenger = getClientMessenger(31);
			aClientMessenger.encodeFieldDescriptor(other);
			boolean returnValue = aClientMessenger.sendRequest().decodeBoolean();
			aClientMessenger.free();
			return returnValue;
		}
		else
			return super.typeEquals(other);
	}

	public void update(Object object, Object value)
	{
		if ((coordinationState & 4) != 0)
		{
			// Request 32 is the last number used and matches the last pair in
			// getExportDescriptors.
			ClientMessenger aClientMessenger = getClientMessenger(32);
			aClientMessenger.encodeReference(object);
			aClientMessenger.encodeReference(value);
			aClientMessenger.sendRequest();
			aClientMessenger.free();
			return;
		}
		else
			super.update(object, value);
	}

	public void encodeState(TransportOutputStream stream)
	{
		// The fixed write order is coordinationState as a short, name, class descriptor, inverse,
		// then typeCategory as an integer. decodeState reads in the same order, so any field
		// change must be made in both methods.
		stream.encodeShort(coordinationState);
		stream.encodeString(name);
		stream.encodeClassDescriptor(classDescriptor);
		stream.encodeFieldDescriptor(inverse);
		stream.encodeInteger(typeCategory);
	}

	public void decodeState(TransportInputStream stream)
	{
		// coordinationState is restored first, so the decoded copy takes the sender's forwarding
		// bits and forwards in the same cases.
		coordinationState = stream.decodeShort();
		name = (String) stream.decodeObject();
		classDescriptor = (ClassDescriptor) stream.decodeObject();
		inverse = (FieldDescriptor) stream.decodeObject();
		typeCategory = stream.decodeInteger();
	}

	public boolean isCoordinated()
	{
		// The result is true for every instance, whatever coordinationState holds.
		return true;
	}

	public void copyFrom(CoordinatedObject baseObject)
	{
		// The four data fields are copied, but coordinationState and localId are left as they
		// were. The cast throws ClassCastException if baseObject is not a FieldDescriptorX.
		name = ((FieldDescriptorX) baseObject).name;
		classDescriptor = ((FieldDescriptorX) baseObject).classDescriptor;
		inverse = ((FieldDescriptorX) baseObject).inverse;
		typeCategory = ((FieldDescriptorX) baseObject).typeCategory;
	}

	// selector/signature pairs; the signature is null for methods without arguments
	public static String[] getExportDescriptors()
	{
		// The pairs appear in the same order as request numbers 8 through 32: the first decode
		// pair is 8 and update is 32. Requests 0 to 7 have no entry. Signatures use JVM descriptor
		// notation for the parameters only, with no parentheses or return type, and they tell the
		// two decode and two set overloads apart.
		String[] exportArray =
			{	"decode",	"Lcom/solvino/coordinator/transporter/TransportInputStream;[Ljava/lang/Object;",
				"decode",	"Ljava/lang/Object;Lcom/solvino/coordinator/transporter/TransportInputStream;[Ljava/lang/Object;",
				"encode",	"Ljava/lang/Object;[Ljava/lang/Object;Lcom/solvino/coordinator/transporter/TransportOutputStream;",
				"get",	"Ljava/lang/Object;",
				"getAccessor",	null,
				"getDeclaringClass",	null,
				"getInverse",	null,
				"getType",	null,
				"getTypeCategory",	null,
				"isChildrenPointer",	null,
				"isCopyable",	null,
				"isDataValued",	null,
				"isEquivalentTo",	"Lcom/solvino/coordinator/schemaMgr/FieldDescriptor;",
				"isParentPointer",	null,
				"isPublic",	null,
				"isTransient",	null,
				"notesUpdates",	null,
				"set",	"Lcom/solvino/coordinator/CoordinatedObject;Ljava/lang/Object;Lcom/solvino/coordinator/transactionMgr/AbstractTransaction;",
				"set",	"Ljava/lang/Object;Ljava/lang/Object;",
				"setInverse",	"Lcom/solvino/coordinator/schemaMgr/FieldDescriptor;",
				"setParent",	"Lcom/solvino/coordinator/CoordinatedObject;Lcom/solvino/coordinator/CoordinatedObject;",
				"setPeer",	"Lcom/solvino/coordinator/CoordinatedObject;Lcom/solvino/coordinator/CoordinatedObject;",
				"toString",	null,
				"typeEquals",	"Lcom/solvino/coordinator/schemaMgr/FieldDescriptor;",
				"update",	"Ljava/lang/Object;Ljava/lang/Object;"
			};
		// The initializer builds a new array on each call, so a caller that changes it affects no
		// other caller.
		return exportArray;
	}

}
