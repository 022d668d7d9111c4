/*
 * Routes every public accessor and persistence call of this element either across a client
 * messenger or to the local fields and superclass, depending on bits in coordinationState. When
 * the tested bits are set, the method gets a messenger for a fixed request number, encodes its
 * arguments, sends the request, decodes any reply and frees the messenger. Otherwise getters read
 * the field or call super, and most setters write the field inside a transaction statement when
 * localId is non-zero. encodeState and decodeState must keep the same field order, and copyFrom
 * copies the same attributes between instances.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/********************************************************
**
**  This is the transparent remoting class for PhysicalElement.
**  When the coordination state marks the object as remote,
**  each call is sent as a numbered request through a
**  ClientMessenger instead of being handled locally.
**
*********************************************************/

public
class PhysicalElementX extends PhysicalElement
{


	/**
	 * Forwards when either bit of mask 0xc is set; for example coordinationState 8 gives 8 & 0xc =
	 * 8, so the call is sent, while 8 & 4 = 0 means attribute accessors below would still run
	 * locally.
	 */
	public void
	deleteMaster()
	{
		if (( coordinationState & 0xc ) != 0 )
		{
			// The integer picks which request the messenger carries; each method in this class
			// passes its own number, and the messenger is freed once the request has been sent.
			ClientMessenger	messenger = getClientMessenger( 0 );
			
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			super.deleteMaster();
		}
	}


	public void
	disableResourceCommits()
	{
		if (( coordinationState & 0xc ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 1 );
			
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			super.disableResourceCommits();
		}
	}


	/**
	 * The query name is encoded before the filter; the receiving side reads them in that order,
	 * and the reply is decoded as an object and cast to Sequence.
	 */
	public Sequence
	performQuery( String queryName, Filter parms )
	{
		if (( coordinationState & 0xc ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 2 );
			Object	result;
			messenger.encodeString( queryName );
			messenger.encodeCoordinatedObject( parms );
			// sendRequest returns the reply stream, so the result is decoded from it before free
			// releases the messenger.
			result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Sequence)result;
		}
		else
		{
			return super.performQuery( queryName, parms );
		}
	}


	public void
	purgeMaster()
	{
		if (( coordinationState & 0xc ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 3 );
			
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			super.purgeMaster();
		}
	}


	/**
	 * Returns the boolean decoded from the reply when forwarded, otherwise the superclass result.
	 */
	public boolean
	storeMaster()
	{
		if (( coordinationState & 0xc ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 4 );
			boolean	result;
			
			result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			return super.storeMaster();
		}
	}


	/**
	 * Uses request number 5 rather than 4, so the two storeMaster overloads stay distinct; the
	 * connection is sent as a coordinated object.
	 */
	public boolean
	storeMaster( DatabaseConnection connection )
	{
		if (( coordinationState & 0xc ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 5 );
			boolean	result;
			messenger.encodeCoordinatedObject( connection );
			result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			return super.storeMaster( connection );
		}
	}


	/**
	 * Tests only bit 4, unlike the master operations above, so an object with only bit 8 set
	 * answers from its local name field.
	 */
	public String
	privateGetName()
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 6 );
			Object	result;
			
			result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)result;
		}
		else
		{
			return name;
		}
	}


	/**
	 * Three cases: forward when bit 4 is set, record the change in a transaction when the object
	 * has a non-zero localId, or just assign the field.
	 */
	public void
	setName( String name )
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 7 );
			messenger.encodeString( name );
			messenger.sendRequest();
			messenger.free();
		}
		else if ( localId != 0 )
		{
			// update is called while the field still holds the old value, then the field is
			// assigned and commitStatement closes the statement.
			AbstractTransaction	transaction = getTransaction();
			transaction.update( this, "name", name, "objectUpdated" );
			this.name = name;
			transaction.commitStatement();
		}
		else
		{
			// With localId 0 no transaction is touched; only the in-memory field changes.
			this.name = name;
		}
	}


	public String
	getCaption()
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 8 );
			Object	result;
			
			result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)result;
		}
		else
		{
			return caption;
		}
	}


	public String
	getDescription()
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 9 );
			Object	result;
			
			result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)result;
		}
		else
		{
			return description;
		}
	}


	/**
	 * The local path calls super rather than reading a field, unlike getPrimaryFacet, so any work
	 * the superclass does is kept.
	 */
	public ManagedSystemElement
	getLogicalFacet()
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 10 );
			Object	result;
			
			result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (ManagedSystemElement)result;
		}
		else
		{
			return super.getLogicalFacet();
		}
	}


	public ManagedSystemElement
	getPrimaryFacet()
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 12 );
			Object	result;
			
			result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (ManagedSystemElement)result;
		}
		else
		{
			return primaryFacet;
		}
	}


	public String
	getStatusDescription()
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 13 );
			Object	result;
			
			result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)result;
		}
		else
		{
			return super.getStatusDescription();
		}
	}


	/**
	 * The no-argument and class-filtered getSubelements overloads use requests 14 and 15; the
	 * filtered one encodes the Class as its single argument.
	 */
	public IdentitySet
	getSubelements()
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 14 );
			Object	result;
			
			result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (IdentitySet)result;
		}
		else
		{
			return super.getSubelements();
		}
	}


	public Sequence
	getSubelements( Class elementClass )
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 15 );
			Object	result;
			messenger.encodeClass( elementClass );
			result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Sequence)result;
		}
		else
		{
			return super.getSubelements( elementClass );
		}
	}


	public IdentitySet
	getSubfacets()
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 16 );
			Object	result;
			
			result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (IdentitySet)result;
		}
		else
		{
			return super.getSubfacets();
		}
	}


	public ManagedSystemElement
	getSuperelement()
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 17 );
			Object	result;
			
			result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (ManagedSystemElement)result;
		}
		else
		{
			return superelement;
		}
	}


	public boolean
	isInstalled()
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 18 );
			boolean	result;
			
			result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			return installed;
		}
	}


	/**
	 * The reply is cast to TransactionEvent; a local call delegates to the superclass.
	 */
	public TransactionEvent
	refreshMaster()
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 19 );
			Object	result;
			
			result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (TransactionEvent)result;
		}
		else
		{
			return super.refreshMaster();
		}
	}


	/**
	 * The compared element is encoded as a coordinated object so the remote side can resolve it.
	 */
	public boolean
	representsSameThingAs( ManagedSystemElement object )
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 20 );
			boolean	result;
			messenger.encodeCoordinatedObject( object );
			result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else
		{
			return super.representsSameThingAs( object );
		}
	}


	public void
	setCaption( String caption )
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 21 );
			messenger.encodeString( caption );
			messenger.sendRequest();
			messenger.free();
		}
		else if ( localId != 0 )
		{
			AbstractTransaction	transaction = getTransaction();
			transaction.update( this, "caption", caption, "objectUpdated" );
			this.caption = caption;
			transaction.commitStatement();
		}
		else
		{
			this.caption = caption;
		}
	}


	public void
	setDescription( String description )
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 22 );
			messenger.encodeString( description );
			messenger.sendRequest();
			messenger.free();
		}
		else if ( localId != 0 )
		{
			AbstractTransaction	transaction = getTransaction();
			transaction.update( this, "description", description, "objectUpdated" );
			this.description = description;
			transaction.commitStatement();
		}
		else
		{
			this.description = description;
		}
	}


	/**
	 * The boolean is wrapped in a Boolean for the transaction update, while the field keeps the
	 * primitive.
	 */
	public void
	setInstalled( boolean installed )
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 23 );
			messenger.encodeBoolean( installed );
			messenger.sendRequest();
			messenger.free();
		}
		else if ( localId != 0 )
		{
			AbstractTransaction	transaction = getTransaction();
			transaction.update( this, "installed", new Boolean( installed ), "objectUpdated" );
			this.installed = installed;
			transaction.commitStatement();
		}
		else
		{
			this.installed = installed;
		}
	}


	/**
	 * Locally the change goes through updateParentField with the field name, with no localId test
	 * here, unlike the plain string setters.
	 */
	public void
	setPrimaryFacet( ManagedSystemElement primaryFacet )
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 24 );
			messenger.encodeCoordinatedObject( primaryFacet );
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			updateParentField( "primaryFacet", primaryFacet );
		}
	}


	public void
	setSuperelement( ManagedSystemElement superelement )
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 25 );
			messenger.encodeCoordinatedObject( superelement );
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			updateParentField( "superelement", superelement );
		}
	}


	public PhysicalPackage
	getContainingPackage()
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 26 );
			Object	result;
			
			result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (PhysicalPackage)result;
		}
		else
		{
			return containingPackage;
		}
	}


	public String
	getManufacturer()
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 27 );
			Object	result;
			
			result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)result;
		}
		else
		{
			return manufacturer;
		}
	}


	public String
	getModel()
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 28 );
			Object	result;
			
			result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)result;
		}
		else
		{
			return model;
		}
	}


	public String
	getSKU()
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 29 );
			Object	result;
			
			result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)result;
		}
		else
		{
			return SKU;
		}
	}


	public String
	getSerialNumber()
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 30 );
			Object	result;
			
			result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)result;
		}
		else
		{
			return serialNumber;
		}
	}


	public String
	getTag()
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 31 );
			Object	result;
			
			result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)result;
		}
		else
		{
			return tag;
		}
	}


	public String
	getVersion()
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 32 );
			Object	result;
			
			result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)result;
		}
		else
		{
			return version;
		}
	}


	/**
	 * Same pattern as the other parent-style setters: a coordinated object when forwarded,
	 * updateParentField with "containingPackage" otherwise.
	 */
	public void
	setContainingPackage( PhysicalPackage containingPackage )
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 33 );
			messenger.encodeCoordinatedObject( containingPackage );
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			updateParentField( "containingPackage", containingPackage );
		}
	}


	public void
	setManufacturer( String manufacturer )
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 34 );
			messenger.encodeString( manufacturer );
			messenger.sendRequest();
			messenger.free();
		}
		else if ( localId != 0 )
		{
			AbstractTransaction	transaction = getTransaction();
			transaction.update( this, "manufacturer", manufacturer, "objectUpdated" );
			this.manufacturer = manufacturer;
			transaction.commitStatement();
		}
		else
		{
			this.manufacturer = manufacturer;
		}
	}


	public void
	setModel( String model )
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 35 );
			messenger.encodeString( model );
			messenger.sendRequest();
			messenger.free();
		}
		else if ( localId != 0 )
		{
			AbstractTransaction	transaction = getTransaction();
			transaction.update( this, "model", model, "objectUpdated" );
			this.model = model;
			transaction.commitStatement();
		}
		else
		{
			this.model = model;
		}
	}


	/**
	 * The update key is "SKU", matching the field name; the lower-case parameter means the field
	 * needs no this qualifier.
	 */
	public void
	setSKU( String sku )
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 36 );
			messenger.encodeString( sku );
			messenger.sendRequest();
			messenger.free();
		}
		else if ( localId != 0 )
		{
			AbstractTransaction	transaction = getTransaction();
			transaction.update( this, "SKU", sku, "objectUpdated" );
			SKU = sku;
			transaction.commitStatement();
		}
		else
		{
			SKU = sku;
		}
	}


	public void
	setSerialNumber( String serialNumber )
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 37 );
			messenger.encodeString( serialNumber );
			messenger.sendRequest();
			messenger.free();
		}
		else if ( localId != 0 )
		{
			AbstractTransaction	transaction = getTransaction();
			transaction.update( this, "serialNumber", serialNumber, "objectUpdated" );
			this.serialNumber = serialNumber;
			transaction.commitStatement();
		}
		else
		{
			this.serialNumber = serialNumber;
		}
	}


	public void
	setTag( String tag )
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 38 );
			messenger.encodeString( tag );
			messenger.sendRequest();
			messenger.free();
		}
		else if ( localId != 0 )
		{
			AbstractTransaction	transaction = getTransaction();
			transaction.update( this, "tag", tag, "objectUpdated" );
			this.tag = tag;
			transaction.commitStatement();
		}
		else
		{
			this.tag = tag;
		}
	}


	public void
	setVersion( String version )
	{
		if (( coordinationState & 4 ) != 0 )
		{
			ClientMessenger	messenger = getClientMessenger( 39 );
			messenger.encodeString( version );
			messenger.sendRequest();
			messenger.free();
		}
		else if ( localId != 0 )
		{
			AbstractTransaction	transaction = getTransaction();
			transaction.update( this, "version", version, "objectUpdated" );
			this.version = version;
			transaction.commitStatement();
		}
		else
		{
			this.version = version;
		}
	}


	/**
	 * Writes coordinationState first, then every attribute in a fixed order; decodeState reads
	 * back in exactly this order, so adding or moving a field means changing both methods
	 * together.
	 */
	public void
	encodeState(
		TransportOutputStream transportStream )
	{
		// coordinationState is written as a short, so only its low 16 bits travel.
		transportStream.encodeShort( coordinationState );
		transportStream.encodeString( name );
		transportStream.encodeString( description );
		transportStream.encodeString( caption );
		transportStream.encodeBoolean( installed );
		// Related elements go out as coordinated objects and the two sets as collections, rather
		// than as strings.
		transportStream.encodeCoordinatedObject( superelement );
		transportStream.encodeCollection( subelements );
		transportStream.encodeCoordinatedObject( primaryFacet );
		transportStream.encodeCollection( subfacets );
		transportStream.encodeString( tag );
		transportStream.encodeString( manufacturer );
		transportStream.encodeString( serialNumber );
		transportStream.encodeString( model );
		transportStream.encodeString( version );
		transportStream.encodeString( SKU );
		transportStream.encodeCoordinatedObject( containingPackage );
	}


	/**
	 * Reads coordinationState first, then each attribute in the order encodeState wrote them;
	 * strings and references are read with decodeObject and cast, so a mismatch in order surfaces
	 * as a ClassCastException or wrong values.
	 */
	public void
	decodeState(
		TransportInputStream transportStream )
	{
		// Decoding replaces coordinationState too, so after this call the routing bits come from
		// the sender.
		coordinationState = transportStream.decodeShort();
		name = (String)transportStream.decodeObject();
		description = (String)transportStream.decodeObject();
		caption = (String)transportStream.decodeObject();
		installed = transportStream.decodeBoolean();
		superelement = (ManagedSystemElement)transportStream.decodeObject();
		subelements = (IdentitySet)transportStream.decodeObject();
		primaryFacet = (ManagedSystemElement)transportStream.decodeObject();
		subfacets = (IdentitySet)transportStream.decodeObject();
		tag = (String)transportStream.decodeObject();
		manufacturer = (String)transportStream.decodeObject();
		serialNumber = (String)transportStream.decodeObject();
		model = (String)transportStream.decodeObject();
		version = (String)transportStream.decodeObject();
		SKU = (String)transportStream.decodeObject();
		containingPackage = (PhysicalPackage)transportStream.decodeObject();
	}


	/**
	 * Always true for this class, whatever the state bits hold.
	 */
	public boolean
	isCoordinated()
	{
		return true;
	}


	/**
	 * Copies every attribute that encodeState sends except coordinationState, so this object keeps
	 * its own routing bits.
	 */
	public void
	copyFrom(
		CoordinatedObject srcObject )
	{
		// Each source field is read through a cast, so a source that is not a PhysicalElementX
		// throws ClassCastException on the first line; references are assigned, not cloned, so
		// both objects share the same sets.
		name = ((PhysicalElementX)srcObject).name;
		description = ((PhysicalElementX)srcObject).description;
		caption = ((PhysicalElementX)srcObject).caption;
		installed = ((PhysicalElementX)srcObject).installed;
		superelement = ((PhysicalElementX)srcObject).superelement;
		subelements = ((PhysicalElementX)srcObject).subelements;
		primaryFacet = ((PhysicalElementX)srcObject).primaryFacet;
		subfacets = ((PhysicalElementX)srcObject).subfacets;
		tag = ((PhysicalElementX)srcObject).tag;
		manufacturer = ((PhysicalElementX)srcObject).manufacturer;
		serialNumber = ((PhysicalElementX)srcObject).serialNumber;
		model = ((PhysicalElementX)srcObject).model;
		version = ((PhysicalElementX)srcObject).version;
		SKU = ((PhysicalElementX)srcObject).SKU;
		containingPackage = ((PhysicalElementX)srcObject).containingPackage;
	}


	/**
	 * Builds a table of name and parameter-descriptor pairs for the accessors this class adds over
	 * its parent elements.
	 */
	public static String[]
	getExportDescriptors()
	{
		String[] descriptors;
		
		// 28 slots hold 14 pairs: slot 2k is a method name and slot 2k+1 its parameter type
		// descriptor.
		descriptors = new String[ 28 ];
		// Getters fill only the even slot, so their odd slots stay null, which marks a method
		// taking no argument.
		descriptors[ 0 ] = "getContainingPackage";
		descriptors[ 2 ] = "getManufacturer";
		descriptors[ 4 ] = "getModel";
		descriptors[ 6 ] = "getSKU";
		descriptors[ 8 ] = "getSerialNumber";
		descriptors[ 10 ] = "getTag";
		descriptors[ 12 ] = "getVersion";
		descriptors[ 14 ] = "setContainingPackage";
		// JVM type descriptor of the single parameter, e.g. slot 14 setContainingPackage takes a
		// PhysicalPackage and slot 16 setManufacturer takes a String.
		descriptors[ 15 ] = "Lcom/solvino/coordinator/systemMgr/PhysicalPackage;";
		descriptors[ 16 ] = "setManufacturer";
		descriptors[ 17 ] = "Ljava/lang/String;";
		descriptors[ 18 ] = "setModel";
		descriptors[ 19 ] = "Ljava/lang/String;";
		descriptors[ 20 ] = "setSKU";
		descriptors[ 21 ] = "Ljava/lang/String;";
		descriptors[ 22 ] = "setSerialNumber";
		descriptors[ 23 ] = "Ljava/lang/String;";
		descriptors[ 24 ] = "setTag";
		descriptors[ 25 ] = "Ljava/lang/String;";
		descriptors[ 26 ] = "setVersion";
		descriptors[ 27 ] = "Ljava/lang/String;";
		return descriptors;
	}
}
