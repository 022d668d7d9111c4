package com.welralin.anyware.authentication.ui;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/*
 *  Coordinated variant of the plugin: when the matching coordination state
 *  bits are set, each call is forwarded through a client messenger instead
 *  of being handled locally.
 */
public class AuthenticationAmcPluginX extends AuthenticationAmcPlugin
{


	/**
	 * Each method below follows one pattern. If the tested coordinationState bits are set, the
	 * call is sent through the client messenger whose index is passed to getClientMessenger;
	 * otherwise it runs locally. The index is what identifies the call, so it must keep matching
	 * the receiving side's numbering, and renumbering one method breaks that call. Mask 0xc is 4 |
	 * 8, so either bit sends this call remotely.
	 */
	public void deleteMaster()
	{
		if ( ( coordinationState & 0xc ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 0 );
			// No parameters to send
			// No return value to decode
			// And finally, free the client messenger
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
			// No parameters to send
			// No return value to decode
			// And finally, free the client messenger
			messenger.sendRequest();
			messenger.free();

		}
		else
		{
			super.disableResourceCommits();
		}
	}

	/**
	 * Like the other master calls, this tests mask 0xc. The attribute accessors further down test
	 * only bit 4, so with just bit 8 set those accessors run locally while this call is still
	 * forwarded.
	 */
	public Sequence performQuery( String p_select, Filter p_filter )
	{
		if ( ( coordinationState & 0xc ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 2 );
			// The messenger is itself the output stream, so parameters are written straight into
			// the request.
			// Parameters go out in the order the receiver reads them: the select string, then the
			// filter.
			messenger.encodeString( p_select );
			messenger.encodeCoordinatedObject( p_filter );

			Sequence returnResult;
			// sendRequest returns the stream the reply is read from. The result is decoded from it
			// before the messenger is freed, the same order every method here keeps.
			TransportInputStream __results = messenger.sendRequest();
			returnResult = (Sequence)__results.decodeObject();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return super.performQuery( p_select, p_filter );
		}
	}

	public void purgeMaster()
	{
		if ( ( coordinationState & 0xc ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 3 );
			// No parameters to send
			// No return value to decode
			// And finally, free the client messenger
			messenger.sendRequest();
			messenger.free();

		}
		else
		{
			super.purgeMaster();
		}
	}

	/**
	 * The no-argument overload and the connection overload use separate indices, 4 and 5. The
	 * receiver tells them apart by index, not by what was encoded.
	 */
	public boolean storeMaster()
	{
		if ( ( coordinationState & 0xc ) != 0 )
		{
			boolean returnResult;
			ClientMessenger messenger = getClientMessenger( 4 );
			// No parameters to send
			TransportInputStream __results = messenger.sendRequest();
			returnResult = __results.decodeBoolean();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return super.storeMaster();
		}
	}

	public boolean storeMaster( DatabaseConnection p_connection )
	{
		if ( ( coordinationState & 0xc ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 5 );
			messenger.encodeCoordinatedObject( p_connection );

			boolean returnResult;
			TransportInputStream __results = messenger.sendRequest();
			returnResult = __results.decodeBoolean();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return super.storeMaster( p_connection );
		}
	}

	/**
	 * Locally this returns the name field directly instead of calling the superclass.
	 */
	public String privateGetName()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 6 );
			// No parameters to send
			String returnResult;
			TransportInputStream __results = messenger.sendRequest();
			returnResult = (String)__results.decodeObject();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return name;
		}
	}

	public void setName( String p_name )
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 7 );
			messenger.encodeString( p_name );

			// No return value to decode
			// And finally, free the client messenger
			messenger.sendRequest();
			messenger.free();

		}
		else
		{
			// When localId is 0 only the field is set and no transaction is involved. Otherwise
			// the change is recorded through update while the field still holds the old value. The
			// field is then assigned, and the statement is committed last.
			if (localId!=0)
			{
				AbstractTransaction myTrans = getTransaction();
				myTrans.update(this,"name",p_name,"objectUpdated");
				name = p_name;
				myTrans.commitStatement();
			}
			else
			{
				name = p_name;
			}
		}
	}

	public String getCaption()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 8 );
			// No parameters to send
			String returnResult;
			TransportInputStream __results = messenger.sendRequest();
			returnResult = (String)__results.decodeObject();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return caption;
		}
	}

	public String getDescription()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 9 );
			// No parameters to send
			String returnResult;
			TransportInputStream __results = messenger.sendRequest();
			returnResult = (String)__results.decodeObject();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return description;
		}
	}

	public ManagedSystemElement getPhysicalFacet()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 11 );
			// No parameters to send
			ManagedSystemElement returnResult;
			TransportInputStream __results = messenger.sendRequest();
			returnResult = (ManagedSystemElement)__results.decodeObject();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return super.getPhysicalFacet();
		}
	}

	public ManagedSystemElement getPrimaryFacet()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 12 );
			// No parameters to send
			ManagedSystemElement returnResult;
			TransportInputStream __results = messenger.sendRequest();
			returnResult = (ManagedSystemElement)__results.decodeObject();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return primaryFacet;
		}
	}

	public String getStatusDescription()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 13 );
			// No parameters to send
			String returnResult;
			TransportInputStream __results = messenger.sendRequest();
			returnResult = (String)__results.decodeObject();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return super.getStatusDescription();
		}
	}

	public IdentitySet getSubelements()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 14 );
			// No parameters to send
			IdentitySet returnResult;
			TransportInputStream __results = messenger.sendRequest();
			returnResult = (IdentitySet)__results.decodeObject();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return super.getSubelements();
		}
	}

	public Sequence getSubelements( Class p_searchClass )
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 15 );
			messenger.encodeClass( p_searchClass );

			Sequence returnResult;
			TransportInputStream __results = messenger.sendRequest();
			returnResult = (Sequence)__results.decodeObject();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return super.getSubelements( p_searchClass );
		}
	}

	public IdentitySet getSubfacets()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 16 );
			// No parameters to send
			IdentitySet returnResult;
			TransportInputStream __results = messenger.sendRequest();
			returnResult = (IdentitySet)__results.decodeObject();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return super.getSubfacets();
		}
	}

	public ManagedSystemElement getSuperelement()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 17 );
			// No parameters to send
			ManagedSystemElement returnResult;
			TransportInputStream __results = messenger.sendRequest();
			returnResult = (ManagedSystemElement)__results.decodeObject();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return superelement;
		}
	}

	public boolean isInstalled()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			boolean returnResult;
			ClientMessenger messenger = getClientMessenger( 18 );
			// No parameters to send
			TransportInputStream __results = messenger.sendRequest();
			returnResult = __results.decodeBoolean();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return installed;
		}
	}

	public TransactionEvent refreshMaster()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 19 );
			// No parameters to send
			TransactionEvent returnResult;
			TransportInputStream __results = messenger.sendRequest();
			returnResult = (TransactionEvent)__results.decodeObject();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return super.refreshMaster();
		}
	}

	public boolean representsSameThingAs( ManagedSystemElement p_externalElement )
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 20 );
			messenger.encodeCoordinatedObject( p_externalElement );

			boolean returnResult;
			TransportInputStream __results = messenger.sendRequest();
			returnResult = __results.decodeBoolean();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return super.representsSameThingAs( p_externalElement );
		}
	}

	public void setCaption( String p_caption )
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 21 );
			messenger.encodeString( p_caption );

			// No return value to decode
			// And finally, free the client messenger
			messenger.sendRequest();
			messenger.free();

		}
		else
		{
			if (localId!=0)
			{
				AbstractTransaction myTrans = getTransaction();
				myTrans.update(this,"caption",p_caption,"objectUpdated");
				caption = p_caption;
				myTrans.commitStatement();
			}
			else
			{
				caption = p_caption;
			}
		}
	}

	public void setDescription( String p_description )
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 22 );
			messenger.encodeString( p_description );

			// No return value to decode
			// And finally, free the client messenger
			messenger.sendRequest();
			messenger.free();

		}
		else
		{
			if (localId!=0)
			{
				AbstractTransaction myTrans = getTransaction();
				myTrans.update(this,"description",p_description,"objectUpdated");
				description = p_description;
				myTrans.commitStatement();
			}
			else
			{
				description = p_description;
			}
		}
	}

	public void setInstalled( boolean p_installed )
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 23 );
			messenger.encodeBoolean( p_installed );

			// No return value to decode
			// And finally, free the client messenger
			messenger.sendRequest();
			messenger.free();

		}
		else
		{
			if (localId!=0)
			{
				AbstractTransaction myTrans = getTransaction();
				// The primitive is wrapped because update takes the new value as an object.
				myTrans.update(this,"installed",new Boolean(p_installed),"objectUpdated");
				installed = p_installed;
				myTrans.commitStatement();
			}
			else
			{
				installed = p_installed;
			}
		}
	}

	public void setPrimaryFacet( ManagedSystemElement p_primaryFacet )
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 24 );
			messenger.encodeCoordinatedObject( p_primaryFacet );

			// No return value to decode
			// And finally, free the client messenger
			messenger.sendRequest();
			messenger.free();

		}
		else
		{
			// Parent links go through updateParentField rather than the transaction path the other
			// setters use, and the local path here does not test localId.
			updateParentField( "primaryFacet", p_primaryFacet );
		}
	}

	public void setSuperelement( ManagedSystemElement p_superelement )
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 25 );
			messenger.encodeCoordinatedObject( p_superelement );

			// No return value to decode
			// And finally, free the client messenger
			messenger.sendRequest();
			messenger.free();

		}
		else
		{
			// Same local path as setPrimaryFacet, keyed by the field name "superelement".
			updateParentField( "superelement", p_superelement );
		}
	}

	public int getAvailability()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 26 );
			// No parameters to send
			int returnResult;
			TransportInputStream __results = messenger.sendRequest();
			returnResult = __results.decodeInteger();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return availability;
		}
	}

	public IdentitySet getTasks()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 27 );
			// No parameters to send
			IdentitySet returnResult;
			TransportInputStream __results = messenger.sendRequest();
			returnResult = (IdentitySet)__results.decodeObject();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return super.getTasks();
		}
	}

	public boolean isInUse()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			boolean returnResult;
			ClientMessenger messenger = getClientMessenger( 28 );
			// No parameters to send
			TransportInputStream __results = messenger.sendRequest();
			returnResult = __results.decodeBoolean();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return inUse;
		}
	}

	public void setAvailability( int p_availability )
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 29 );
			messenger.encodeInteger( p_availability );

			// No return value to decode
			// And finally, free the client messenger
			messenger.sendRequest();
			messenger.free();

		}
		else
		{
			if (localId!=0)
			{
				AbstractTransaction myTrans = getTransaction();
				// The int is wrapped in an Integer because update takes an object value.
				myTrans.update(this,"availability",new Integer(p_availability),"objectUpdated");
				availability = p_availability;
				myTrans.commitStatement();
			}
			else
			{
				availability = p_availability;
			}
		}
	}

	public void setInUse( boolean p_inUse )
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 30 );
			messenger.encodeBoolean( p_inUse );

			// No return value to decode
			// And finally, free the client messenger
			messenger.sendRequest();
			messenger.free();

		}
		else
		{
			if (localId!=0)
			{
				AbstractTransaction myTrans = getTransaction();
				myTrans.update(this,"inUse",new Boolean(p_inUse),"objectUpdated");
				inUse = p_inUse;
				myTrans.commitStatement();
			}
			else
			{
				inUse = p_inUse;
			}
		}
	}

	public String[] getConfigurableAttributes()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 31 );
			// No parameters to send
			String returnResult[];
			TransportInputStream __results = messenger.sendRequest();
			returnResult = (String[])__results.decodeObject();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return super.getConfigurableAttributes();
		}
	}

	public PluginType getType()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 32 );
			// No parameters to send
			PluginType returnResult;
			TransportInputStream __results = messenger.sendRequest();
			returnResult = (PluginType)__results.decodeObject();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return type;
		}
	}

	public boolean isEnabled()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			boolean returnResult;
			ClientMessenger messenger = getClientMessenger( 33 );
			// No parameters to send
			TransportInputStream __results = messenger.sendRequest();
			returnResult = __results.decodeBoolean();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return enabled;
		}
	}

	public String open()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 34 );
			// No parameters to send
			String returnResult;
			TransportInputStream __results = messenger.sendRequest();
			returnResult = (String)__results.decodeObject();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return super.open();
		}
	}

	public String prepare()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 35 );
			// No parameters to send
			String returnResult;
			TransportInputStream __results = messenger.sendRequest();
			returnResult = (String)__results.decodeObject();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return super.prepare();
		}
	}

	public void setActive( boolean activate )
	{
		// Unlike the other setters, this tests mask 0xc, so bit 8 alone also forwards it.
		if ( ( coordinationState & 0xc ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 36 );
			messenger.encodeBoolean( activate );

			// No return value to decode
			// And finally, free the client messenger
			messenger.sendRequest();
			messenger.free();

		}
		else
		{
			super.setActive( activate );
		}
	}

	public void setEnabled( boolean p_enabled )
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 37 );
			messenger.encodeBoolean( p_enabled );

			// No return value to decode
			// And finally, free the client messenger
			messenger.sendRequest();
			messenger.free();

		}
		else
		{
			if (localId!=0)
			{
				AbstractTransaction myTrans = getTransaction();
				myTrans.update(this,"enabled",new Boolean(p_enabled),"objectUpdated");
				enabled = p_enabled;
				myTrans.commitStatement();
			}
			else
			{
				enabled = p_enabled;
			}
		}
	}

	public void setType( PluginType p_pluginType )
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 38 );
			messenger.encodeCoordinatedObject( p_pluginType );

			// No return value to decode
			// And finally, free the client messenger
			messenger.sendRequest();
			messenger.free();

		}
		else
		{
			if (localId!=0)
			{
				AbstractTransaction myTrans = getTransaction();
				myTrans.update(this,"type",p_pluginType,"objectUpdated");
				type = p_pluginType;
				myTrans.commitStatement();
			}
			else
			{
				type = p_pluginType;
			}
		}
	}

	public String shutdown()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 39 );
			// No parameters to send
			String returnResult;
			TransportInputStream __results = messenger.sendRequest();
			returnResult = (String)__results.decodeObject();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return super.shutdown();
		}
	}

	public String startup()
	{
		if ( ( coordinationState & 4 ) != 0 )
		{
			ClientMessenger messenger = getClientMessenger( 40 );
			// No parameters to send
			String returnResult;
			TransportInputStream __results = messenger.sendRequest();
			returnResult = (String)__results.decodeObject();
			// And finally, free the client messenger
			messenger.free();
			return returnResult;

		}
		else
		{
			return super.startup();
		}
	}

	/**
	 * The field order here is the wire format. decodeState reads the same fields in the same
	 * order, so adding, removing or reordering one needs the identical change in both.
	 */
	public void encodeState( TransportOutputStream __streamOut )
	{
		// coordinationState is written first, as a short, and decodeState reads it back first.
		__streamOut.encodeShort( coordinationState );
		// Strings and collections are written with typed encoders but read back with decodeObject
		// and a cast.
		__streamOut.encodeString( name );
		__streamOut.encodeString( description );
		__streamOut.encodeString( caption );
		__streamOut.encodeBoolean( installed );
		__streamOut.encodeCoordinatedObject( superelement );
		__streamOut.encodeCollection( subelements );
		__streamOut.encodeCoordinatedObject( primaryFacet );
		__streamOut.encodeCollection( subfacets );
		__streamOut.encodeInteger( availability );
		__streamOut.encodeBoolean( inUse );
		__streamOut.encodeCollection( tasks );
		__streamOut.encodeBoolean( enabled );
		__streamOut.encodeCoordinatedObject( type );
	}

	/**
	 * This must mirror encodeState exactly. A mismatch shifts every later field and shows up as a
	 * wrong cast or a wrong value.
	 */
	public void decodeState( TransportInputStream __streamIn )
	{
		// Decoding replaces coordinationState, so afterwards every method's forward-or-local
		// choice follows the decoded bits.
		coordinationState = __streamIn.decodeShort();
		name = (String)__streamIn.decodeObject();
		description = (String)__streamIn.decodeObject();
		caption = (String)__streamIn.decodeObject();
		installed = __streamIn.decodeBoolean();
		superelement = (ManagedSystemElement)__streamIn.decodeObject();
		subelements = (IdentitySet)__streamIn.decodeObject();
		primaryFacet = (ManagedSystemElement)__streamIn.decodeObject();
		subfacets = (IdentitySet)__streamIn.decodeObject();
		availability = __streamIn.decodeInteger();
		inUse = __streamIn.decodeBoolean();
		tasks = (IdentitySet)__streamIn.decodeObject();
		enabled = __streamIn.decodeBoolean();
		type = (PluginType)__streamIn.decodeObject();
	}

	/**
	 * This variant always reports itself as coordinated.
	 */
	public boolean isCoordinated()
	{
		return true;
	}

	/**
	 * Copies the same attributes that encodeState sends, except coordinationState, which the
	 * target keeps. The source must be an AuthenticationAmcPluginX, or the cast throws
	 * ClassCastException. Collections and referenced elements are assigned by reference, so source
	 * and target share them afterwards.
	 */
	public void copyFrom( CoordinatedObject __source )
	{
		name = ( (AuthenticationAmcPluginX)__source).name;
		description = ( (AuthenticationAmcPluginX)__source).description;
		caption = ( (AuthenticationAmcPluginX)__source).caption;
		installed = ( (AuthenticationAmcPluginX)__source).installed;
		superelement = ( (AuthenticationAmcPluginX)__source).superelement;
		subelements = ( (AuthenticationAmcPluginX)__source).subelements;
		primaryFacet = ( (AuthenticationAmcPluginX)__source).primaryFacet;
		subfacets = ( (AuthenticationAmcPluginX)__source).subfacets;
		availability = ( (AuthenticationAmcPluginX)__source).availability;
		inUse = ( (AuthenticationAmcPluginX)__source).inUse;
		tasks = ( (AuthenticationAmcPluginX)__source).tasks;
		enabled = ( (AuthenticationAmcPluginX)__source).enabled;
		type = ( (AuthenticationAmcPluginX)__source).type;
	}



	/**
	 * Always returns an empty array, never null.
	 */
	public static String[] getExportDescriptors()
	{
		return new String[0];
	}
}
