/*
 * Makes a Domain whose operations either run locally or go out as numbered requests through a
 * ClientMessenger, chosen per call by bits in coordinationState. Each forwarded call follows one
 * sequence: get a messenger for the method's code, encode the arguments in parameter order, call
 * sendRequest, decode the reply, then free the messenger. Master-level operations forward when
 * either bit of 0xc is set, while attribute getters and setters forward only on bit 4. Local
 * setters on an object with a nonzero localId record the change in the current transaction before
 * assigning and then commit the statement. encodeState and decodeState must handle the same fields
 * in the same order.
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

/*###################################
Coordinated Domain: when the relevant
coordinationState bits are set, calls
are forwarded through a ClientMessenger
##################################### */
public class DomainX extends Domain
 {
	public DomainX()
	{
		super();
	}

	/**
	 * Code 0 carries no arguments and reads no reply, so only the request itself crosses the
	 * messenger.
	 */
	public void deleteMaster()
	{
        // 0xc covers the bits worth 4 and 8; a state with only 8 set forwards this call, yet the
        // attribute methods below, which test only 4, would still run locally.
        if ( ( coordinationState & 0xc ) != 0 )
		{
			ClientMessenger messenger= getClientMessenger( 0 );
			messenger.sendRequest();
			messenger.free();
		}
		else
		{
			super.deleteMaster();
		}
	}

	public void disableResourceCommits()
	{
        if ( ( coordinationState & 0xc ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 1 );
			messenger.sendRequest();
			messenger.free();
		}
		else super.disableResourceCommits();
	}

	/**
	 * The remote path writes the query name and then the filter; the receiver must read them in
	 * that order. The reply is decoded as a generic object and cast to Sequence.
	 */
	public Sequence performQuery(String queryName, Filter filter)
	{
        if ( ( coordinationState & 0xc ) != 0 )
		{
			ClientMessenger messenger= getClientMessenger( 2 );
			messenger.encodeString( queryName );
			messenger.encodeCoordinatedObject( filter );
			// The reply is decoded before free() is called, so the value is in hand before the
			// messenger is released.
			Sequence result = (Sequence)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.performQuery( queryName, filter );
	}

	public void purgeMaster()
	{
        if ( ( coordinationState & 0xc ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 3 );
			messenger.sendRequest();
			messenger.free();
		}
		else super.purgeMaster();
	}

	/**
	 * Both storeMaster overloads forward under the same 0xc test but use separate codes, 4 and 5,
	 * so the receiver can tell whether a connection follows.
	 */
	public boolean storeMaster()
	{
        if ( ( coordinationState & 0xc ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 4 );
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else return super.storeMaster();
	}

	public boolean storeMaster( DatabaseConnection conn )
	{
        if ( ( coordinationState & 0xc ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 5 );
			// The connection is sent as a coordinated object rather than as raw state.
			messenger.encodeCoordinatedObject( conn );
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else return super.storeMaster( conn );
	}

	/**
	 * Local reads return the name field directly, with no call to the superclass.
	 */
	public String privateGetName()
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 6 );
			String result = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return name;
	}

	/**
	 * Forwarding returns right after the request, so on a coordinated object the local name field
	 * is not written here.
	 */
	public void setName( String newName )
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 7 );
			messenger.encodeString( newName );
			messenger.sendRequest();
			messenger.free();
			return;
		}
   
		// A zero localId skips the transaction and only sets the field; a nonzero one routes the
		// change through getTransaction().
		if ( localId != 0 )
		{
			AbstractTransaction t = getTransaction();
			// The transaction is given the object, the field name, the new value and the
			// "objectUpdated" label before the field changes; commitStatement runs only after the
			// assignment.
			t.update( this, "name", newName, "objectUpdated" );
			name = newName;
			t.commitStatement();
		}
		else name = newName;
	}

	public String getCaption()
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 8 );
			String result = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return caption;
	}

	public String getDescription()
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 9 );
			String result = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return description;
	}

	/**
	 * Codes here run from 11 upward; each getter has its own code, so renumbering one breaks
	 * matching with the receiver.
	 */
	public ManagedSystemElement getPhysicalFacet()
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger= getClientMessenger( 11 );
			ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.getPhysicalFacet();
	}

	public ManagedSystemElement getPrimaryFacet()
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger= getClientMessenger( 12 );
			ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return primaryFacet;
	}

	public String getStatusDescription()
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger= getClientMessenger( 13 );
			String result = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.getStatusDescription();
	}

	public IdentitySet getSubelements()
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger= getClientMessenger( 14 );
			IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.getSubelements();
	}

	/**
	 * The element type is sent with encodeClass, so the filter by class is applied on the remote
	 * side when forwarded.
	 */
	public Sequence getSubelements( Class elementType )
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger= getClientMessenger( 15 );
			messenger.encodeClass( elementType );
			Sequence result = (Sequence)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.getSubelements( elementType );
	}

	public IdentitySet getSubfacets()
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger= getClientMessenger( 16 );
			IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.getSubfacets();
	}

	public ManagedSystemElement getSuperelement()
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 17 );
			ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return superelement;
	}

	public boolean isInstalled()
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 18 );
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else return installed;
	}

	/**
	 * Remote refresh returns the TransactionEvent decoded from the reply; local refresh delegates
	 * to Domain.
	 */
	public TransactionEvent refreshMaster()
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 19 );
			TransactionEvent result = (TransactionEvent)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.refreshMaster();
	}

	/**
	 * The element to compare is sent as a coordinated object, and the boolean answer comes back
	 * from the remote side.
	 */
	public boolean representsSameThingAs( ManagedSystemElement element )
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 20 );
			messenger.encodeCoordinatedObject( element );
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else return super.representsSameThingAs( element );
	}

	/**
	 * Follows the same pattern as setName: forward on bit 4, otherwise log through the transaction
	 * only when localId is nonzero.
	 */
	public void setCaption( String newCaption )
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 21 );
			messenger.encodeString( newCaption );
			messenger.sendRequest();
			messenger.free();
			return;
		}

	    if ( localId != 0 )
		{
			AbstractTransaction t = getTransaction();
			t.update( this, "caption", newCaption, "objectUpdated" );
			caption = newCaption;
			t.commitStatement();
		}
		else caption = newCaption;
	}
 
	public void setDescription( String newDescription )
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 22 );
			messenger.encodeString( newDescription );
			messenger.sendRequest();
			messenger.free();
			return;
		}
		
		if ( localId != 0 )
		{
	    	AbstractTransaction t = getTransaction();
			t.update( this, "description", newDescription, "objectUpdated" );
			description = newDescription;
			t.commitStatement();
		}
		else description = newDescription;
	}

	/**
	 * Forwarded with encodeBoolean, so the receiver reads a primitive boolean for code 23.
	 */
	public void setInstalled( boolean newInstalled )
	{
       if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 23 );
			messenger.encodeBoolean( newInstalled );
			messenger.sendRequest();
			messenger.free();
			return;
		}
	    if ( localId != 0 )
		{
			AbstractTransaction t = getTransaction();
			// The primitive is boxed because update takes the new value as an object.
			t.update( this, "installed", new Boolean( newInstalled ), "objectUpdated" );
			installed = newInstalled ;
			t.commitStatement();
		}
		else installed = newInstalled ;
	}

	/**
	 * Locally the change is handed to updateParentField with the field name, instead of the
	 * transaction steps used by plain attribute setters.
	 */
	public void setPrimaryFacet( ManagedSystemElement element )
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 24 );
			messenger.encodeCoordinatedObject( element );
			messenger.sendRequest();
			messenger.free();
			return;
		}
		updateParentField( "primaryFacet", element );
	}

	public void setSuperelement( ManagedSystemElement element )
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 25 );
			messenger.encodeCoordinatedObject( element );
			messenger.sendRequest();
			messenger.free();
			return;
		}
		updateParentField( "superelement", element );
	}
 
	/**
	 * Availability travels as an integer with decodeInteger, unlike the object-typed getters that
	 * decode and cast.
	 */
	public int getAvailability()
	{
         if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 26 );
			int result = messenger.sendRequest().decodeInteger();
			messenger.free();
			return result;
		}
		else return availability;
	}

	public IdentitySet getTasks()
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 27 );
			IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		else return super.getTasks();
	}

	public boolean isInUse()
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 28 );
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		else return inUse;
	} 

	/**
	 * Sends the int with encodeInteger under code 29; locally it is boxed as an Integer for the
	 * transaction log.
	 */
	public void setAvailability( int newAvailability )
	{
        if ((coordinationState & 4) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 29 );
			messenger.encodeInteger( newAvailability );
			messenger.sendRequest();
			messenger.free();
			return;
		}

	    if ( localId != 0 )
		{
			AbstractTransaction t = getTransaction();
			t.update( this, "availability", new Integer( newAvailability ), "objectUpdated" );
			availability = newAvailability;
			t.commitStatement();		
		}
		else availability = newAvailability;					 
	}
 
	public void setInUse( boolean newInUse )
	{
        if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 30 );
			messenger.encodeBoolean( newInUse );
			messenger.sendRequest();
			messenger.free();
			return;
		}

		if ( localId != 0 )
		{
			AbstractTransaction t = getTransaction();
			t.update( this, "inUse", new Boolean( newInUse ), "objectUpdated" );
			inUse = newInUse;
			t.commitStatement();
		}
		else inUse = newInUse;
	}

	/**
	 * Writes twelve values in a fixed order; decodeState reads them back in the same order, so
	 * adding or moving a field requires changing both methods.
	 */
	public void encodeState( TransportOutputStream stream )
	{
		// coordinationState goes first, so a decoded copy learns its forwarding mode before any
		// attribute.
		stream.encodeShort( coordinationState );
		stream.encodeString( name );
		stream.encodeString( description );
		// Strings are written with encodeString but read back in decodeState through decodeObject
		// and a cast.
		stream.encodeString( caption );
		stream.encodeBoolean( installed );
		stream.encodeCoordinatedObject( superelement );
		stream.encodeCollection( subelements );
		stream.encodeCoordinatedObject( primaryFacet );
		stream.encodeCollection( subfacets );
		stream.encodeInteger( availability );
		stream.encodeBoolean( inUse );
		stream.encodeCollection( tasks );
	}

	/**
	 * Restores coordinationState as well as every attribute, so a decoded object forwards or runs
	 * locally according to the sender's bits.
	 */
	public void decodeState( TransportInputStream stream )
	{
		coordinationState = stream.decodeShort();
		name = (String)stream.decodeObject();
		description = (String)stream.decodeObject();
		caption = (String)stream.decodeObject();
		installed = stream.decodeBoolean();
		superelement = (ManagedSystemElement)stream.decodeObject();
		subelements = (IdentitySet)stream.decodeObject();
		primaryFacet = (ManagedSystemElement)stream.decodeObject();
		subfacets = (IdentitySet)stream.decodeObject();
		availability = stream.decodeInteger();
		inUse = stream.decodeBoolean();
		tasks = (IdentitySet)stream.decodeObject();
	}

	/**
	 * Fixed to true; the class always presents itself as coordinated, whatever its current
	 * coordinationState bits.
	 */
	public boolean isCoordinated()
	{
		return true;
	}

	/**
	 * Copies every attribute but not coordinationState or localId. The source is cast to DomainX,
	 * so any other type throws ClassCastException. Collections and element references are
	 * assigned, not duplicated, so both objects share the same sets afterwards.
	 */
	public void copyFrom( CoordinatedObject source )
	{
		name = ((DomainX)source).name;
		description = ((DomainX)source).description;
		caption = ((DomainX)source).caption;
		installed = ((DomainX)source).installed;
		superelement = ((DomainX)source).superelement;
		subelements = ((DomainX)source).subelements;
		primaryFacet = ((DomainX)source).primaryFacet;
		subfacets = ((DomainX)source).subfacets;
		availability = ((DomainX)source).availability;
		inUse = ((DomainX)source).inUse;
		tasks = ((DomainX)source).tasks;
	}

	/**
	 * Returns an empty array, so this class offers no export descriptors.
	 */
	public static String[] getExportDescriptors()
	{
		return new String[0];
	}
 }
