/*
 * Proxy layer over Type. Each overridden method checks bits in coordinationState and either
 * forwards the call through a ClientMessenger or runs the inherited local behaviour. A forwarded
 * call takes a messenger for a fixed operation number, encodes the arguments, sends, decodes any
 * result and then frees the messenger. Lifecycle operations forward when either bit of 0xc is set,
 * while the accessors forward only on bit 4. Thrown exceptions pass out unchanged through rethrow.
 */
package com.solvino.coordinator.schemaMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.Sequence;

public abstract class TypeX extends Type 

{
	public TypeX()
	{
		super();
	}
	
	/**
	 * Assigns the fields directly, so both objects share the same supertype object. The argument
	 * must be a TypeX or the cast fails.
	 */
	public void copyFrom (CoordinatedObject coordinatedObject)
	{	name = ((TypeX) coordinatedObject).name;
		typeCategory = ((TypeX) coordinatedObject).typeCategory;
		supertype = ((TypeX) coordinatedObject).supertype;
	}

	public void deleteMaster()
	{		
		try 
		{
			// Each forwarded method uses its own operation number, 0 here. With the mask 0xc, a
			// state with bit 4 or bit 8 set is forwarded.
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger (0);
				clientMessenger.sendRequest();
				clientMessenger.free ();
			}
			else
				super.deleteMaster ();
		}
		catch (Throwable thrown)
		{
			// rethrow never returns; the throw keyword only tells the compiler that this path
			// ends.
			throw rethrow (thrown);
		}
	}
	
	public void disableResourceCommits ()
	{	
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger (1);
				
				clientMessenger.sendRequest ();
				clientMessenger.free ();
		}
			else
				super.disableResourceCommits ();
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
	}


	// Pairs of exported method name and parameter signature; null means no parameters.
	public static String[] getExportDescriptors()
	{	
		// The printState entry is the string SignatureStream.parameterSignatureFor yields for a
		// single DisplayStream parameter.
		return new String[]{"getDefaultValue", null, "getSupertype", null, "getTypeCategory", null, "printState", "Lcom/solvino/coordinator/utilities/DisplayStream;"};
	}

	public boolean isCoordinated()
	{	
		return true;
	}

	public Sequence performQuery (String queryString, Filter filter)
	{	Sequence sequence;
		
		try
		{
			if ((coordinationState & 0xc) != 0)
			{	ClientMessenger clientMessenger = getClientMessenger (2);
				
				// The query and then the filter are encoded before sendRequest, and the reply is
				// decoded as a Sequence.
				clientMessenger.encodeString (queryString);
				clientMessenger.encodeCoordinatedObject (filter);
				
				sequence = (Sequence) clientMessenger.sendRequest ().decodeObject ();
				clientMessenger.free ();
		}
			else
				sequence = super.performQuery (queryString, filter);
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
		return sequence;
	}

	public void purgeMaster()
	{		
		try 
		{
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(3);
				
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else
				super.purgeMaster ();
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
	}
	
	public boolean storeMaster()
	{	
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger (4);
				
				boolean clientReturn = clientMessenger.sendRequest ().decodeBoolean ();

				clientMessenger.free ();
				return clientReturn;
		}
			else
				return super.storeMaster ();
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
	}

	public boolean storeMaster (DatabaseConnection databaseConnection)
	{	
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger (5);
				
				clientMessenger.encodeCoordinatedObject (databaseConnection);
				
				boolean result = clientMessenger.sendRequest ().decodeBoolean ();
				clientMessenger.free ();
				return result;
		}
			else
				return super.storeMaster (databaseConnection);
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
	}


	public Object getDefaultValue ()
	{	Object result;	
		
		try
		{
			// Only bit 4 forwards these accessors. A state with only bit 8 runs locally, unlike
			// the lifecycle methods above.
			if ((coordinationState & 4) != 0)
			{	ClientMessenger clientMessenger = getClientMessenger(8);
				
				result = clientMessenger.sendRequest ().decodeObject ();
				clientMessenger.free ();
		}
			else
				result = super.getDefaultValue ();
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
		return result;
	}
	
	public Type getSupertype ()
	{	Type superType;
		
		try
		{
			if ((coordinationState & 4) != 0)
			{	ClientMessenger clientMessenger = getClientMessenger (9);
				
				superType = (Type) clientMessenger.sendRequest ().decodeObject ();
				clientMessenger.free ();
		}
			else
				superType = super.getSupertype ();
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
		return superType;
	}

	public int getTypeCategory ()
	{	int typeCategory;
		
		try
		{
			if ((coordinationState & 4) != 0)
			{	ClientMessenger clientMessenger = getClientMessenger(10);
				
				typeCategory = clientMessenger.sendRequest().decodeInteger();
				clientMessenger.free ();
		}
			else
				typeCategory = super.getTypeCategory ();
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
		return typeCategory;
	}



	public boolean printState (DisplayStream displayStream)
	{	boolean result;	
		
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger (11);
				
				// The display stream is sent through encodeReference, whereas the filter and the
				// connection above use encodeCoordinatedObject.
				clientMessenger.encodeReference (displayStream);
				
				result = clientMessenger.sendRequest ().decodeBoolean ();
				clientMessenger.free ();
		}
			else
				result = super.printState (displayStream);
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
		return result;
	}


	public String privateGetName()
	{	String nameString;
		
		try
		{
			// Locally this reads the name field directly rather than calling an accessor.
			if ((coordinationState & 4) != 0)
			{	ClientMessenger clientMessenger = getClientMessenger (6);
				nameString = (String) clientMessenger.sendRequest().decodeObject();
				clientMessenger.free();
			}
			else
				nameString = name;
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
		return nameString;
	}
	
	public void setName (String nameString)
	{	
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger (7);
				clientMessenger.encodeString (nameString);
				clientMessenger.sendRequest ();
				clientMessenger.free ();
		}
		else
			{
				// With a nonzero localId, the change is recorded in the current transaction before
				// the field is assigned, and the statement is committed afterwards. With zero, the
				// field is simply set.
				if (localId != 0)
				{	AbstractTransaction transaction = getTransaction ();
					transaction.update (this, "name", nameString, "objectUpdated");
					name = nameString;
					transaction.commitStatement ();
				}
				else
					name = nameString;
			}
		
		}
		catch (Throwable thrown)
		{
			throw rethrow (thrown);
		}
	}

	// Rethrows any throwable unchanged without declaring it.
	private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T
	{
		// T is inferred as RuntimeException at each call site, so checked throwables pass through
		// without a throws clause. The cast is unchecked and erased, so the original object is
		// thrown as it is.
		throw (T) thrown;
	}

}
