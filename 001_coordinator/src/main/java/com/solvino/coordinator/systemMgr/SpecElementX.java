/*
 * Adds remote routing to a system-element class. Each operation here tests bits of
 * coordinationState; when they are set, it encodes its arguments into a ClientMessenger, sends the
 * request, decodes any reply and frees the messenger. When they are clear, it falls back to the
 * superclass or to a local field. deleteMaster, disableResourceCommits, performQuery, purgeMaster
 * and both storeMaster overloads test the mask 12, while the attribute getters, setters and
 * queries test only 4, so the two groups can route differently for the same state. encodeState and
 * decodeState carry the fields in one fixed order, and copyFrom copies the same fields except
 * coordinationState.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

/*
    While the matching coordinationState bits are set, each call is forwarded through a ClientMessenger
    instead of being handled locally.
*/
public abstract class SpecElementX extends SpecElement {

 public void deleteMaster()
    {
    // Any throwable, checked or not, leaves through rethrow unchanged rather than wrapped, so
    // callers see the same exception whether it came from the remote path or from the superclass.
    try
	{
	// Mask 12 forwards when either of its two bits is set. For example, coordinationState 8 gives
	// 8 & 12 = 8, so this call goes remote, while the attribute methods further down, which test 8
	// & 4 = 0, would still read local fields at that same state.
	if( (coordinationState & 12) != 0)
	    {
	// Each method in this class passes a different number here, so a new forwarded operation needs
	// its own unused number. No arguments are encoded before this send.
	ClientMessenger clientMessenger = getClientMessenger(0);

	// deleteMaster returns nothing, so the reply from sendRequest is not read; free is called once
	// the request has been sent.
	clientMessenger. sendRequest();
	clientMessenger. free();
	    }
	else
	    { super.deleteMaster();}
	}
    catch(Throwable exception)
	{ throw rethrow(exception);}
    }

public		void disableResourceCommits(
)
{
try
	{
	// Uses the same mask 12 as deleteMaster, so both switch to remote handling together.
	if ( (coordinationState & 12) != 0)
		{
		ClientMessenger clientMessenger = getClientMessenger(1);

		clientMessenger.sendRequest();
		clientMessenger.free();
		}
	else
		{
		super.disableResourceCommits();
		}
	}
    catch(Throwable exception)
	{ throw rethrow(exception);}
}

public		com.solvino.coordinator.utilities.Sequence  performQuery(
/* queryString */ String  queryString,
/* filter */ Filter  filter
)
{
try
	{
	if ( (coordinationState & 12) != 0)
		{
		ClientMessenger clientMessenger = getClientMessenger(2);

		// Arguments are encoded before sendRequest, in parameter order: queryString first, then
		// filter.
		clientMessenger.encodeString(queryString);
		clientMessenger.encodeCoordinatedObject(filter);
		// decodeObject is called on the value sendRequest returns, before free. The untyped reply
		// is then cast to Sequence, so a reply of another type fails with ClassCastException at
		// the return.
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return(( com.solvino.coordinator.utilities.Sequence)result);
		}
	else
		{
		return( super.performQuery(queryString, filter));
		}
	}
    catch(Throwable exception)
	{ throw rethrow(exception);}
}

public 		void purgeMaster()
    {
    try
	{
	if( (coordinationState & 12) != 0)
	    {
	// Like deleteMaster, no arguments are encoded and no reply is decoded.
	ClientMessenger clientMessenger = getClientMessenger(3);

	clientMessenger. sendRequest();
	clientMessenger. free();
	    }
	else
	    { super.purgeMaster();}
	}
    catch(Throwable exception)
	{ throw rethrow(exception);}
    }

public		boolean storeMaster(
)
{
try
	{
	if ( (coordinationState & 12) != 0)
		{
		ClientMessenger clientMessenger = getClientMessenger(4);

		// The reply is read as a primitive boolean, so no cast is needed, unlike the
		// object-returning methods.
		boolean result = clientMessenger.sendRequest().decodeBoolean();
		clientMessenger.free();
		return(result);
		}
	else
		{
		return( super.storeMaster());
		}
	}
    catch(Throwable exception)
	{ throw rethrow(exception);}
}

public		boolean storeMaster(
/* connection */ DatabaseConnection  connection
)
{
try
	{
	if ( (coordinationState & 12) != 0)
		{
		// Uses a different number from the no-argument overload, so the two storeMaster forms stay
		// separate requests. The connection is encoded as a coordinated object.
		ClientMessenger clientMessenger = getClientMessenger(5);

		clientMessenger.encodeCoordinatedObject(connection);
		boolean result = clientMessenger.sendRequest().decodeBoolean();
		clientMessenger.free();
		return(result);
		}
	else
		{
		return( super.storeMaster(connection));
		}
	}
    catch(Throwable exception)
	{ throw rethrow(exception);}
}

public 	String privateGetName()
    {
    try
	{
	// Tests only bit 4, unlike the lifecycle methods above. With the bit clear, the name field is
	// returned directly without calling the superclass.
	if ((coordinationState & 4) != 0)
	    {
	ClientMessenger clientMessenger = getClientMessenger(6);

	Object result = clientMessenger.sendRequest().decodeObject();
	clientMessenger.free();
	return(( String) result);
	    }
	else
	    {return( name);}
	}
    catch(Throwable exception)
	{ throw rethrow(exception);}
    }

public void setName(
/* name */ String  name
)
    {
    try
	{
	// With bit 4 set, only the remote side changes; the local name field is left untouched.
	if ( (coordinationState & 4) != 0)
		{
		ClientMessenger clientMessenger = getClientMessenger(7);

		clientMessenger.encodeString(name);
		clientMessenger.sendRequest();
		clientMessenger.free();
		}
	else
		{
		// A zero localId skips the transaction and simply assigns the field. A nonzero localId
		// records the change through the current transaction first.
		if (localId != 0)
		    {
	com.solvino.coordinator.transactionMgr.AbstractTransaction transactionToUse = getTransaction();

	// update is called while this.name still holds the old value; the field is then assigned and
	// commitStatement ends the statement. The string names the field being changed, and the same
	// pattern repeats in each scalar setter below.
	transactionToUse.update(this, "name", /* newValue */ name, /* actionName */ "objectUpdated");


			this.name = name;
	transactionToUse.commitStatement();
			}
		else  {
			this.name = name;
			}
		}
	}
    catch(Throwable exception)
	{ throw rethrow(exception);}
    }

public 		String getCaption()
	{
	try
		{
		// Same bit-4 routing as privateGetName, returning the local caption field when the bit is
		// clear.
		if ((coordinationState & 4) != 0)
		    {
	ClientMessenger clientMessenger = getClientMessenger(8);

	Object result = clientMessenger.sendRequest().decodeObject();
	clientMessenger.free();
	return(( String) result);
		    }
		else
		    {return( caption);}
		}
    catch(Throwable exception)
	{ throw rethrow(exception);}
	}

public 		String getDescription()
	{
	try
		{
		if ((coordinationState & 4) != 0)
		    {
	ClientMessenger clientMessenger = getClientMessenger(9);

	Object result = clientMessenger.sendRequest().decodeObject();
	clientMessenger.free();
	return(( String) result);
		    }
		else
		    {return( description);}
		}
    catch(Throwable exception)
	{ throw rethrow(exception);}
	}

public 		ManagedSystemElement getPhysicalFacet()
	{
	try
		{
		// Locally this defers to the superclass, whereas getPrimaryFacet below returns its field
		// directly.
		if ((coordinationState & 4) != 0)
		    {
	ClientMessenger clientMessenger = getClientMessenger(11);

	Object result = clientMessenger.sendRequest().decodeObject();
	clientMessenger.free();
	return(( ManagedSystemElement) result);
		    }
		else
		    {return( super.getPhysicalFacet());}
		}
    catch(Throwable exception)
	{ throw rethrow(exception);}
	}

public 		ManagedSystemElement getPrimaryFacet()
	{
	try
		{
		// Locally returns the primaryFacet field, the same field that setPrimaryFacet changes
		// through updateParentField.
		if ((coordinationState & 4) != 0)
		    {
	ClientMessenger clientMessenger = getClientMessenger(12);

	Object result = clientMessenger.sendRequest().decodeObject();
	clientMessenger.free();
	return(( ManagedSystemElement) result);
		    }
		else
		    {return( primaryFacet);}
		}
    catch(Throwable exception)
	{ throw rethrow(exception);}
	}

public		String getStatusDescription(
)
{
try
	{
	if ( (coordinationState & 4) != 0)
		{
		ClientMessenger clientMessenger = getClientMessenger(13);

		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return(( String)result);
		}
	else
		{
		return( super.getStatusDescription());
		}
	}
    catch(Throwable exception)
	{ throw rethrow(exception);}
}

public		com.solvino.coordinator.utilities.IdentitySet  getSubelements(
)
{
try
	{
	if ( (coordinationState & 4) != 0)
		{
		ClientMessenger clientMessenger = getClientMessenger(14);

		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return(( com.solvino.coordinator.utilities.IdentitySet)result);
		}
	else
		{
		return( super.getSubelements());
		}
	}
    catch(Throwable exception)
	{ throw rethrow(exception);}
}

public		com.solvino.coordinator.utilities.Sequence  getSubelements(
/* limitType */ Class  limitType
)
{
try
	{
	if ( (coordinationState & 4) != 0)
		{
		ClientMessenger clientMessenger = getClientMessenger(15);

		// The limit class is encoded with encodeClass, so the remote side receives the type itself
		// rather than an instance.
		clientMessenger.encodeClass(limitType);
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return(( com.solvino.coordinator.utilities.Sequence)result);
		}
	else
		{
		return( super.getSubelements(limitType));
		}
	}
    catch(Throwable exception)
	{ throw rethrow(exception);}
}

public		com.solvino.coordinator.utilities.IdentitySet  getSubfacets(
)
{
try
	{
	if ( (coordinationState & 4) != 0)
		{
		ClientMessenger clientMessenger = getClientMessenger(16);

		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return(( com.solvino.coordinator.utilities.IdentitySet)result);
		}
	else
		{
		return( super.getSubfacets());
		}
	}
    catch(Throwable exception)
	{ throw rethrow(exception);}
}

public 		ManagedSystemElement getSuperelement()
	{
	try
		{
		if ((coordinationState & 4) != 0)
		    {
	ClientMessenger clientMessenger = getClientMessenger(17);

	Object result = clientMessenger.sendRequest().decodeObject();
	clientMessenger.free();
	return(( ManagedSystemElement) result);
		    }
		else
		    {return( superelement);}
		}
    catch(Throwable exception)
	{ throw rethrow(exception);}
	}

public 		boolean isInstalled()
	{
	try
		{
		if ((coordinationState & 4) != 0)
		    {
	ClientMessenger clientMessenger = getClientMessenger(18);

	boolean result = clientMessenger.sendRequest().decodeBoolean();
	clientMessenger.free();
	return(result);
		    }
		else
		    {return( installed);}
		}
    catch(Throwable exception)
	{ throw rethrow(exception);}
	}

public		TransactionEvent refreshMaster(
)
{
try
	{
	// Unlike the other lifecycle-style methods, refreshMaster tests only bit 4, so at
	// coordinationState 8 it runs locally.
	if ( (coordinationState & 4) != 0)
		{
		ClientMessenger clientMessenger = getClientMessenger(19);

		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return(( TransactionEvent)result);
		}
	else
		{
		return( super.refreshMaster());
		}
	}
    catch(Throwable exception)
	{ throw rethrow(exception);}
}

public		boolean representsSameThingAs(
/* otherElement */ ManagedSystemElement  otherElement
)
{
try
	{
	if ( (coordinationState & 4) != 0)
		{
		ClientMessenger clientMessenger = getClientMessenger(20);

		// The other element is encoded as a coordinated object and the comparison result comes
		// back as a boolean.
		clientMessenger.encodeCoordinatedObject(otherElement);
		boolean result = clientMessenger.sendRequest().decodeBoolean();
		clientMessenger.free();
		return(result);
		}
	else
		{
		return( super.representsSameThingAs(otherElement));
		}
	}
    catch(Throwable exception)
	{ throw rethrow(exception);}
}


public 		void setCaption(
/* caption */ String  caption
)
	{
	try
		{
		if ((coordinationState & 4) != 0)
		    {
	ClientMessenger clientMessenger = getClientMessenger(21);

	clientMessenger. encodeString(caption);
	clientMessenger.sendRequest();
	clientMessenger.free();
		    }
		else
		    {
		    // Same transaction pattern as setName: record, assign, then commit for stored objects;
		    // plain assignment when localId is zero.
		    if (localId != 0)
			{
	com.solvino.coordinator.transactionMgr.AbstractTransaction transactionToUse = getTransaction();

	transactionToUse.update(this, "caption", /* newValue */ caption, /* actionName */ "objectUpdated");


			    this.caption = caption;
	transactionToUse.commitStatement();
			    }
		    else  {
			    this.caption = caption;
			    }
		    }
		}
    catch(Throwable exception)
	{ throw rethrow(exception);}
	}



public 		void setDescription(
/* description */ String  description
)
	{
	try
		{
		if ((coordinationState & 4) != 0)
		    {
			ClientMessenger clientMessenger = getClientMessenger(22);

			clientMessenger. encodeString(description);
			clientMessenger.sendRequest();
			clientMessenger.free();
		    }
		else
		    {
		    if (localId != 0)
			{
	com.solvino.coordinator.transactionMgr.AbstractTransaction transactionToUse = getTransaction();

	transactionToUse.update(this, "description", /* newValue */ description, /* actionName */ "objectUpdated");


			    this.description = description;
	transactionToUse.commitStatement();
			    }
		    else  {
			    this.description = description;
			    }
		    }
		}
    catch(Throwable exception)
	{ throw rethrow(exception);}
	}




public 		void setInstalled(
/* installed */ boolean  installed
)
	{
	try
		{
		if ((coordinationState & 4) != 0)
		    {
			ClientMessenger clientMessenger = getClientMessenger(23);

			// The primitive boolean is encoded directly, without boxing, on the remote path.
			clientMessenger.encodeBoolean(installed);
			clientMessenger.sendRequest();
			clientMessenger.free();
		    }
		else
		    {
		    if (localId != 0)
			{
	com.solvino.coordinator.transactionMgr.AbstractTransaction transactionToUse = getTransaction();

	// The boolean is boxed because update takes its new value as an object; the field itself stays
	// primitive.
	transactionToUse.update(this, "installed", /* newValue */ new Boolean(installed), /* actionName */ "objectUpdated");


			    this.installed = installed;
	transactionToUse.commitStatement();
			    }
		    else  {
			    this.installed = installed;
			    }
		    }
		}
    catch(Throwable exception)
	{ throw rethrow(exception);}
	}

public		void setPrimaryFacet(
/* facet */ ManagedSystemElement  facet
)
{
try
	{
	if ( (coordinationState & 4) != 0)
		{
		ClientMessenger clientMessenger = getClientMessenger(24);

		clientMessenger.encodeCoordinatedObject(facet);
		clientMessenger.sendRequest();
		clientMessenger.free();
		}
	else
		{
		// Locally the change goes through updateParentField with the field name, with no localId
		// check or inline transaction here, unlike the scalar setters.
		updateParentField("primaryFacet", facet);
		}
	}
    catch(Throwable exception)
	{ throw rethrow(exception);}
}

public		void setSuperelement(
/* superelement */ ManagedSystemElement  superelement
)
{
try
	{
	if ( (coordinationState & 4) != 0)
		{
		ClientMessenger clientMessenger = getClientMessenger(25);

		clientMessenger.encodeCoordinatedObject(superelement);
		clientMessenger.sendRequest();
		clientMessenger.free();
		}
	else
		{
		// Same as setPrimaryFacet, but for the superelement field.
		updateParentField("superelement", superelement);
		}
	}
    catch(Throwable exception)
	{ throw rethrow(exception);}
}

public	int getAvailability()
	{
	try
		{
		if ((coordinationState & 4) != 0)
		    {
	ClientMessenger clientMessenger = getClientMessenger(26);

	// The reply is read with decodeInteger, matching the int return type without a cast.
	int result = clientMessenger.sendRequest().decodeInteger();
	clientMessenger.free();
	return(result);
		    }
		else
		    {return( availability);}
		}
    catch(Throwable exception)
	{ throw rethrow(exception);}
	}

public 		com.solvino.coordinator.utilities.IdentitySet getTasks()
	{
	try
		{
		if ((coordinationState & 4) != 0)
		    {
	ClientMessenger clientMessenger = getClientMessenger(27);

	Object result = clientMessenger.sendRequest().decodeObject();
	clientMessenger.free();
	return(( com.solvino.coordinator.utilities.IdentitySet) result);
		    }
		else
		    {return( super.getTasks());}
		}
    catch(Throwable exception)
	{ throw rethrow(exception);}
	}

public 		boolean isInUse()
	{
	try
		{
		if ((coordinationState & 4) != 0)
		    {
	ClientMessenger clientMessenger = getClientMessenger(28);

	boolean result = clientMessenger.sendRequest().decodeBoolean();
	clientMessenger.free();
	return(result);
		    }
		else
		    {return( inUse);}
		}
    catch(Throwable exception)
	{ throw rethrow(exception);}
	}

public 		void setAvailability(
/* availability */ int  availability
)
	{
	try
		{
		if ((coordinationState & 4) != 0)
		    {
	ClientMessenger clientMessenger = getClientMessenger(29);

	clientMessenger. encodeInteger(availability);
	clientMessenger.sendRequest();
	clientMessenger.free();
		    }
		else
		    {
		    if (localId != 0)
			{
	com.solvino.coordinator.transactionMgr.AbstractTransaction transactionToUse = getTransaction();

	// The int is boxed as an Integer for update, while the field keeps the primitive value.
	transactionToUse.update(this, "availability", /* newValue */ new Integer(availability), /* actionName */ "objectUpdated");


			    this.availability = availability;
	transactionToUse.commitStatement();
			    }
		    else  {
			    this.availability = availability;
			    }
		    }
		}
    catch(Throwable exception)
	{ throw rethrow(exception);}
	}

public 		void setInUse(
/* b */ boolean  b
)
	{
	try
		{
		if ((coordinationState & 4) != 0)
		    {
	ClientMessenger clientMessenger = getClientMessenger(30);

	clientMessenger. encodeBoolean(b);
	clientMessenger.sendRequest();
	clientMessenger.free();
		    }
		else
		    {
		    // The parameter b is stored in the inUse field, and the transaction is told the
		    // property name "inUse".
		    if (localId != 0)
			{
	com.solvino.coordinator.transactionMgr.AbstractTransaction transactionToUse = getTransaction();

	transactionToUse.update(this, "inUse", /* newValue */ new Boolean(b), /* actionName */ "objectUpdated");


			    this.inUse = b;
	transactionToUse.commitStatement();
			    }
		    else  {
			    this.inUse = b;
			    }
		    }
		}
    catch(Throwable exception)
	{ throw rethrow(exception);}
	}

public 		String dataDirectory()
	{
	try
		{
		if ((coordinationState & 4) != 0)
		    {
	ClientMessenger clientMessenger = getClientMessenger(31);

	Object result = clientMessenger.sendRequest().decodeObject();
	clientMessenger.free();
	return(( String) result);
		    }
		else
		    {return( super.dataDirectory());}
		}
    catch(Throwable exception)
	{ throw rethrow(exception);}
	}

public 		String getInstallRoot()
	{
	try
		{
		if ((coordinationState & 4) != 0)
		    {
	ClientMessenger clientMessenger = getClientMessenger(32);

	Object result = clientMessenger.sendRequest().decodeObject();
	clientMessenger.free();
	return(( String) result);
		    }
		else
		    {return( super.getInstallRoot());}
		}
    catch(Throwable exception)
	{ throw rethrow(exception);}
	}

public 		boolean isProductPart()
	{
	try
		{
		// Reads the productPart field locally; its setter below uses the transaction pattern when
		// localId is nonzero.
		if ((coordinationState & 4) != 0)
		    {
	ClientMessenger clientMessenger = getClientMessenger(33);

	boolean result = clientMessenger.sendRequest().decodeBoolean();
	clientMessenger.free();
	return(result);
		    }
		else
		    {return( productPart);}
		}
    catch(Throwable exception)
	{ throw rethrow(exception);}
	}

public 		void setProductPart(
/* pp */ boolean  pp
)
	{
	try
		{
		if ((coordinationState & 4) != 0)
		    {
	ClientMessenger clientMessenger = getClientMessenger(34);

	clientMessenger. encodeBoolean(pp);
	clientMessenger.sendRequest();
	clientMessenger.free();
		    }
		else
		    {
		    if (localId != 0)
			{
	com.solvino.coordinator.transactionMgr.AbstractTransaction transactionToUse = getTransaction();

	transactionToUse.update(this, "productPart", /* newValue */ new Boolean(pp), /* actionName */ "objectUpdated");


			    this.productPart = pp;
	transactionToUse.commitStatement();
			    }
		    else  {
			    this.productPart = pp;
			    }
		    }
		}
    catch(Throwable exception)
	{ throw rethrow(exception);}
	}

    /*
    The fields are written in the same order that decodeState reads them.
    */

    public  void	encodeState(
    /* writeStream */ TransportOutputStream writeStream
    )
	{
	// coordinationState goes first, written as a short, so a reader gets the routing bits before
	// any attribute.
	writeStream.encodeShort(coordinationState);
	writeStream.encodeString(name);
	writeStream.encodeString(description);
	writeStream.encodeString(caption);
	writeStream.encodeBoolean(installed);
	writeStream.encodeCoordinatedObject( superelement	);
	// Collections are written whole with encodeCollection, and decodeState reads each one back
	// with decodeObject and a cast.
	writeStream.encodeCollection( subelements	);
	writeStream.encodeCoordinatedObject( primaryFacet	);
	writeStream.encodeCollection( subfacets	);
	writeStream.encodeInteger(availability);
	writeStream.encodeBoolean(inUse);
	writeStream.encodeCollection( tasks	);
	writeStream.encodeBoolean(productPart);
	}

    /**
     * Reads in exactly the encodeState order, from coordinationState through productPart. Adding
     * or reordering a field on only one side shifts every later value, and the casts then fail
     * with ClassCastException.
     */
    public  void decodeState(
    /* readStream */ TransportInputStream  readStream
    )
	{
	coordinationState = readStream.decodeShort();
	name = ( String) readStream.decodeObject();
	description = ( String) readStream.decodeObject();
	caption = ( String) readStream.decodeObject();
	installed = readStream.decodeBoolean();
	superelement = ( ManagedSystemElement) readStream.decodeObject();
	subelements = ( com.solvino.coordinator.utilities.IdentitySet  ) readStream.decodeObject();
	primaryFacet = ( ManagedSystemElement) readStream.decodeObject();
	subfacets = ( com.solvino.coordinator.utilities.IdentitySet  ) readStream.decodeObject();
	availability = readStream.decodeInteger();
	inUse = readStream.decodeBoolean();
	tasks = ( com.solvino.coordinator.utilities.IdentitySet  ) readStream.decodeObject();
	productPart = readStream.decodeBoolean();
	}

	/**
	 * Returns true for every instance, whatever coordinationState holds.
	 */
	public boolean
    isCoordinated(
    )
	{
	return(true);
	}

/**
 * Each line casts obj to SpecElementX, so any other CoordinatedObject raises ClassCastException on
 * the first assignment. coordinationState is not copied, so this object keeps its own routing
 * bits. The element and collection fields are assigned by reference, so both objects then share
 * the same instances.
 */
public		void
          copyFrom(
		/* obj */ CoordinatedObject  obj
		)
	{
	name = (( SpecElementX) obj).name;
	description = (( SpecElementX) obj).description;
	caption = (( SpecElementX) obj).caption;
	installed = (( SpecElementX) obj).installed;
	superelement = (( SpecElementX) obj).superelement;
	subelements = (( SpecElementX) obj).subelements;
	primaryFacet = (( SpecElementX) obj).primaryFacet;
	subfacets = (( SpecElementX) obj).subfacets;
	availability = (( SpecElementX) obj).availability;
	inUse = (( SpecElementX) obj).inUse;
	tasks = (( SpecElementX) obj).tasks;
	productPart = (( SpecElementX) obj).productPart;
	}

    public static	String[] getExportDescriptors()
	{
	// A new array is built on each call, so a caller that changes it does not affect later
	// results.
	String[] descriptors = new String[8];
	descriptors[0] = "dataDirectory";
	descriptors[2] = "getInstallRoot";
	descriptors[4] = "isProductPart";
	descriptors[6] = "setProductPart";
	descriptors[7] = "Z";
	return(descriptors);
	}

    /*
    Rethrows any throwable without declaring it.
    */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(
    /* thrown */ Throwable thrown
    ) throws T
	{
	// The cast to T is erased at runtime, so the original throwable is thrown as it is. Callers
	// write throw rethrow(e) only so the compiler sees that branch end; this method never returns
	// normally.
	throw (T) thrown;
	}

}
