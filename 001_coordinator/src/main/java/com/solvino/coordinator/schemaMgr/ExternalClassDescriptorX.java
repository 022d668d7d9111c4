/*
 * Turns a class descriptor into a proxy: each overridden method tests bits of the inherited
 * coordinationState and either forwards the call to a remote peer or runs it locally. A forwarded
 * call takes a ClientMessenger for a numeric request index, encodes the arguments in parameter
 * order, calls sendRequest, decodes a result of the method's return type from the reply, and frees
 * the messenger. The local path reads an inherited field or delegates to the superclass. The two
 * setters add a third path that records the change in the current transaction when localId is
 * nonzero. getExportDescriptors supplies the method-name and parameter-descriptor pairs for the
 * decode, encode, getTransporter and setTransporter overrides.
 */
package com.solvino.coordinator.schemaMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.generator.ClassFile;
import com.solvino.coordinator.generator.MethodInfo;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.ExternalTransporter;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.Sequence;

import java.lang.reflect.Method;

/**
 * The first six overrides (deleteMaster through storeMaster(DatabaseConnection)) forward when
 * either bit of mask 0xc is set; all later overrides forward only when bit 4 is set, so the two
 * groups can take different paths for the same state.
 */
public class ExternalClassDescriptorX extends ExternalClassDescriptor {

	@Override
	public void deleteMaster() {
		// 0xc covers bits 4 and 8, so either one routes remotely. For example, a coordinationState
		// of 8 gives 8 & 0xc = 8, so this call forwards, while 8 & 4 = 0 sends privateGetName down
		// its local branch.
		if ( (coordinationState & 0xc) != 0 ) {
			// No arguments are encoded and the reply is not read; only the request is sent, and
			// then the messenger is released.
			ClientMessenger messenger = getClientMessenger( 0 );
			messenger.sendRequest();
			messenger.free();
		}
		else super.deleteMaster();
	}

	@Override
	public void disableResourceCommits() {
		// Same 0xc test as deleteMaster; bit 4 or bit 8 alone is enough to forward.
		if ( (coordinationState & 0xc) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 1 );
			messenger.sendRequest();
			messenger.free();
		}
		else super.disableResourceCommits();
	}

	@Override
	public Sequence performQuery(java.lang.String query, Filter filter) {
		if ( (coordinationState & 0xc) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 2 );
			// The receiver decodes in the order written, so query must stay ahead of filter;
			// reordering these two lines would change how the request is read.
			messenger.encodeString( query );
			messenger.encodeCoordinatedObject( filter );
			// The reply is decoded as a plain Object and cast, so a reply of any other type throws
			// ClassCastException here, before free() is reached.
			Sequence retval = (Sequence) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return super.performQuery(query,filter);
	}

	@Override
	public void purgeMaster() {
		if ( (coordinationState & 0xc) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 3 );
			messenger.sendRequest();
			messenger.free();
		}
		else super.purgeMaster();
	}

	@Override
	public boolean storeMaster() {
		if ( (coordinationState & 0xc) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 4 );
			// The boolean is decoded before free(), so the result is read while the messenger is
			// still held.
			boolean retval = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return retval;
		}
		else return super.storeMaster();
	}

	@Override
	public boolean storeMaster(DatabaseConnection connection) {
		if ( (coordinationState & 0xc) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 5 );
			// The connection goes through encodeCoordinatedObject, the same encoding performQuery
			// uses for its filter, not encodeReference.
			messenger.encodeCoordinatedObject( connection );
			boolean retval = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return retval;
		}
		else return super.storeMaster(connection);
	}

	@Override
	public String privateGetName() {
		// Only bit 4 counts from here on; a state with only bit 8 set returns the local name
		// field.
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 6 );
			String retval = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return name;
	}

	@Override
	public void setName(String value) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 7 );
			messenger.encodeString( value );
			messenger.sendRequest();
			messenger.free();
		}
		else if ( localId != 0 ) {
			AbstractTransaction transaction = getTransaction();
			// update is given the new value before this.name changes, so at this point the object
			// still holds the old name.
			transaction.update( this, "name", value, "objectUpdated" );
			this.name = value;
			transaction.commitStatement();
		}
		else name = value;
	}

	@Override
	public Object getDefaultValue() {
		// Every remote call from here through warn uses request index 0, so the receiver cannot
		// tell these calls apart by that index alone.
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			Object retval = messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return super.getDefaultValue();
	}

	@Override
	public Type getSupertype() {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			// The decoded reply is cast to Type; a null reply passes the cast and is returned as
			// is.
			Type retval = (Type) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return supertype;
	}

	@Override
	public int getTypeCategory() {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			// decodeInteger reads a primitive int, so no cast is needed; the value is returned
			// unchanged.
			int retval = messenger.sendRequest().decodeInteger();
			messenger.free();
			return retval;
		}
		else return typeCategory;
	}

	@Override
	public boolean printState(DisplayStream stream) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			// The display stream is sent with encodeReference rather than being encoded as a
			// value, and the boolean reply becomes this method's result.
			messenger.encodeReference( stream );
			boolean retval = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return retval;
		}
		else return super.printState(stream);
	}

	@Override
	public void addPublicField(FieldDescriptor field) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			// The field is sent with encodeFieldDescriptor, a different encoding from the
			// encodeReference used for streams elsewhere.
			messenger.encodeFieldDescriptor( field );
			messenger.sendRequest();
			messenger.free();
		}
		else super.addPublicField(field);
	}

	@Override
	public VirtualFieldDescriptor addVirtualField(java.lang.String fieldName) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			messenger.encodeString( fieldName );
			VirtualFieldDescriptor retval = (VirtualFieldDescriptor) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return super.addVirtualField(fieldName);
	}

	@Override
	public void assumeIdentityOf(ClassDescriptor descriptor) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			// The other descriptor is sent through encodeClassDescriptor; hasSameFieldsAs encodes
			// its argument the same way.
			messenger.encodeClassDescriptor( descriptor );
			messenger.sendRequest();
			messenger.free();
		}
		else super.assumeIdentityOf(descriptor);
	}

	@Override
	public void clearCache() {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			messenger.sendRequest();
			messenger.free();
		}
		else super.clearCache();
	}

	@Override
	public void declareAssociation(java.lang.String myFieldName, Class peerClass, java.lang.String peerFieldName) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			// The three arguments are encoded as string, class, string in parameter order, and the
			// receiver must read them back in that order.
			messenger.encodeString( myFieldName );
			messenger.encodeClass( peerClass );
			messenger.encodeString( peerFieldName );
			messenger.sendRequest();
			messenger.free();
		}
		else super.declareAssociation(myFieldName,peerClass,peerFieldName);
	}

	@Override
	public void declareAssociation(java.lang.String myFieldName, java.lang.String peerFieldName) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			// This two-argument overload encodes only the two strings, with no class between them.
			messenger.encodeString( myFieldName );
			messenger.encodeString( peerFieldName );
			messenger.sendRequest();
			messenger.free();
		}
		else super.declareAssociation(myFieldName,peerFieldName);
	}

	@Override
	public Object decode(TransportInputStream stream) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			// Only the stream is sent; the decoded object that comes back in the reply is this
			// method's result.
			messenger.encodeReference( stream );
			Object retval = messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return super.decode(stream);
	}

	@Override
	public void decode(Object object, TransportInputStream stream) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			// The object goes ahead of the stream, matching the parameter order, and the reply
			// carries no value.
			messenger.encodeReference( object );
			messenger.encodeReference( stream );
			messenger.sendRequest();
			messenger.free();
		}
		else super.decode(object,stream);
	}

	@Override
	public void decodeState(TransportInputStream stream) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			messenger.encodeReference( stream );
			messenger.sendRequest();
			messenger.free();
		}
		else super.decodeState(stream);
	}

	@Override
	public void encode(Object object, TransportOutputStream stream) {
		if ( (coordinationState & 4) != 0 ) {
			// This override asks for request index 1, unlike the decode and encodeState overrides
			// around it, which use 0.
			ClientMessenger messenger = getClientMessenger( 1 );
			messenger.encodeReference( object );
			messenger.encodeReference( stream );
			messenger.sendRequest();
			messenger.free();
		}
		else super.encode(object,stream);
	}

	@Override
	public void encodeState(TransportOutputStream stream) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			messenger.encodeReference( stream );
			messenger.sendRequest();
			messenger.free();
		}
		else super.encodeState(stream);
	}

	@Override
	public int exportMethodFor(MethodInfo methodInfo) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			// The MethodInfo is sent by reference, and the int reply is returned as the exported
			// index.
			messenger.encodeReference( methodInfo );
			int retval = messenger.sendRequest().decodeInteger();
			messenger.free();
			return retval;
		}
		else return super.exportMethodFor(methodInfo);
	}

	@Override
	public Method exportedMethodAt(int index) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			// The index is encoded as a plain int, and the reply is cast to
			// java.lang.reflect.Method.
			messenger.encodeInteger( index );
			Method retval = (Method) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return super.exportedMethodAt(index);
	}

	@Override
	public ClassFile getClassFile() {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			ClassFile retval = (ClassFile) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return super.getClassFile();
	}

	@Override
	public Class getCoordinatedClass() throws ClassNotFoundException {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			// On the remote path no ClassNotFoundException comes from this branch; only the local
			// path through super can throw it as declared.
			Class retval = (Class) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return super.getCoordinatedClass();
	}

	@Override
	public FieldDescriptor[] getCoordinatedFields() {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			FieldDescriptor[] retval = (FieldDescriptor[]) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return coordinatedFields;
	}

	@Override
	public Sequence getCopyableFields() {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			Sequence retval = (Sequence) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return super.getCopyableFields();
	}

	@Override
	public Sequence getCopyableStoredFields() {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			Sequence retval = (Sequence) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return super.getCopyableStoredFields();
	}

	@Override
	public Class getDescribedClass() {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			Class retval = (Class) messenger.sendRequest().decodeObject();
			messenger.free();
			// The local branch returns the describedClass field directly and does not call the
			// superclass.
			return retval;
		}
		else return describedClass;
	}

	@Override
	public FieldDescriptor getField(java.lang.String fieldName) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			messenger.encodeString( fieldName );
			FieldDescriptor retval = (FieldDescriptor) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return super.getField(fieldName);
	}

	@Override
	public Sequence getLocalCoordinatedFields() {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			Sequence retval = (Sequence) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return super.getLocalCoordinatedFields();
	}

	@Override
	public Method getMethod(java.lang.String selector) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			messenger.encodeString( selector );
			Method retval = (Method) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return super.getMethod(selector);
	}

	@Override
	public Method getMethod(java.lang.String selector, Class parameterType) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			messenger.encodeString( selector );
			// Arguments go as selector then class; the other getMethod overloads differ only in
			// what follows the selector.
			messenger.encodeClass( parameterType );
			Method retval = (Method) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return super.getMethod(selector,parameterType);
	}

	@Override
	public Method getMethod(java.lang.String selector, java.lang.String signature) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			messenger.encodeString( selector );
			messenger.encodeString( signature );
			Method retval = (Method) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return super.getMethod(selector,signature);
	}

	@Override
	public Method getMethod(java.lang.String selector, Class[] parameterTypes) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			messenger.encodeString( selector );
			// The whole parameter-type array is sent with encodeArray as one value, not class by
			// class.
			messenger.encodeArray( parameterTypes );
			Method retval = (Method) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return super.getMethod(selector,parameterTypes);
	}

	@Override
	public Sequence getPublicFields() {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			Sequence retval = (Sequence) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return publicFields;
	}

	@Override
	public ClassDescriptor getSuperclass() {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			ClassDescriptor retval = (ClassDescriptor) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return superclass;
	}

	@Override
	public boolean hasSameFieldsAs(ClassDescriptor other) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			messenger.encodeClassDescriptor( other );
			boolean retval = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return retval;
		}
		else return super.hasSameFieldsAs(other);
	}

	@Override
	public int indexOfOperation(java.lang.String selector, java.lang.String signature) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			messenger.encodeString( selector );
			messenger.encodeString( signature );
			// The selector and signature are encoded in parameter order, and the int reply is
			// returned directly.
			int retval = messenger.sendRequest().decodeInteger();
			messenger.free();
			return retval;
		}
		else return super.indexOfOperation(selector,signature);
	}

	@Override
	public ClassDescriptor noteUpdatesHeterogeneouslyTo(java.lang.String fieldName) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			messenger.encodeString( fieldName );
			// The returned ClassDescriptor comes from the reply, so on this path the caller gets
			// the decoded descriptor and not necessarily this object.
			ClassDescriptor retval = (ClassDescriptor) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return super.noteUpdatesHeterogeneouslyTo(fieldName);
	}

	@Override
	public ClassDescriptor noteUpdatesTo(java.lang.String fieldName) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			messenger.encodeString( fieldName );
			ClassDescriptor retval = (ClassDescriptor) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return super.noteUpdatesTo(fieldName);
	}

	@Override
	public ClassDescriptor noteUpdatesTo(java.lang.String fieldName, java.lang.String eventTypeName) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			messenger.encodeString( fieldName );
			messenger.encodeString( eventTypeName );
			ClassDescriptor retval = (ClassDescriptor) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return super.noteUpdatesTo(fieldName,eventTypeName);
	}

	@Override
	public void warn(java.lang.String warning) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 0 );
			// The warning text is sent and nothing is read back.
			messenger.encodeString( warning );
			messenger.sendRequest();
			messenger.free();
		}
		else super.warn(warning);
	}

	@Override
	public ExternalTransporter getTransporter() {
		if ( (coordinationState & 4) != 0 ) {
			// getTransporter uses request index 2 and setTransporter uses 3; performQuery and
			// purgeMaster use the same numbers under the 0xc test.
			ClientMessenger messenger = getClientMessenger( 2 );
			ExternalTransporter retval = (ExternalTransporter) messenger.sendRequest().decodeObject();
			messenger.free();
			return retval;
		}
		else return transporter;
	}

	@Override
	public void setTransporter(ExternalTransporter newTransporter) {
		if ( (coordinationState & 4) != 0 ) {
			ClientMessenger messenger = getClientMessenger( 3 );
			messenger.encodeReference( newTransporter );
			messenger.sendRequest();
			messenger.free();
		}
		else if ( localId != 0 ) {
			AbstractTransaction transaction = getTransaction();
			transaction.update( this, "transporter", newTransporter, "objectUpdated" );
			this.transporter = newTransporter;
			transaction.commitStatement();
		}
		else transporter = newTransporter;
	}


	@Override
	public boolean isCoordinated() {
		// Returns true in every state, whichever bits coordinationState holds.
		return true;
	}

	/**
	 * The source is cast to ExternalClassDescriptorX, so any other CoordinatedObject throws
	 * ClassCastException at the first line. Only references are copied, so the field arrays,
	 * sequences, fieldMap and transporter end up shared with the source. localId and
	 * coordinationState are not copied.
	 */
	@Override
	public void copyFrom(CoordinatedObject source) {
		name = ((ExternalClassDescriptorX)source).name;
		typeCategory = ((ExternalClassDescriptorX)source).typeCategory;
		supertype = ((ExternalClassDescriptorX)source).supertype;
		describedClass = ((ExternalClassDescriptorX)source).describedClass;
		wellKnown = ((ExternalClassDescriptorX)source).wellKnown;
		superclass = ((ExternalClassDescriptorX)source).superclass;
		coordinatedFields = ((ExternalClassDescriptorX)source).coordinatedFields;
		publicFields = ((ExternalClassDescriptorX)source).publicFields;
		fieldMap = ((ExternalClassDescriptorX)source).fieldMap;
		transporter = ((ExternalClassDescriptorX)source).transporter;
	}

	// Pairs of method name and parameter descriptor
	public static String [] getExportDescriptors() {
		// Eight slots hold four name and descriptor pairs laid out as name, descriptor, name,
		// descriptor. Readers must step by two: slot 4 is getTransporter and slot 5 stays null.
		String exportDescriptors[] = new String[8];
		int x = 0;
			// This descriptor names only TransportInputStream, so it matches the one-argument
			// decode overload and not decode(Object, TransportInputStream).
			exportDescriptors[x++] = "decode";
			exportDescriptors[x++] = "Lcom/solvino/coordinator/transporter/TransportInputStream;";
			// The descriptor concatenates Object and TransportOutputStream in parameter order,
			// matching encode(Object, TransportOutputStream).
			exportDescriptors[x++] = "encode";
			exportDescriptors[x++] = "Ljava/lang/Object;Lcom/solvino/coordinator/transporter/TransportOutputStream;";
		exportDescriptors[x++] = "getTransporter";
		// no parameters, descriptor slot left null
		x++;
			// Because x was advanced past the null slot, this pair lands in slots 6 and 7, which
			// fills the array exactly.
			exportDescriptors[x++] = "setTransporter";
			exportDescriptors[x++] = "Lcom/solvino/coordinator/transporter/ExternalTransporter;";
		return exportDescriptors;
	}

}
