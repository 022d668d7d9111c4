/*
 * Wraps the name, description and persistence operations of test places in the same coordination
 * checks, leaving instantiateIn abstract for subclasses. Persistence and query calls forward
 * through a ClientMessenger when either bit in 0x0C of coordinationState is set, and field
 * accessors forward only when 0x04 is set. Otherwise the inherited code or the plain fields
 * answer. encodeState and decodeState move just the state, name and description, and copyFrom
 * copies the last two.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

abstract public class TestPlaceX extends TestPlace
{
	public void deleteMaster()
	{
		try
		{
			if ((this.coordinationState & 0x0C) != 0)
			{
				// Request numbers run from 0 to 10 across the methods here, with the same values
				// TestNodeX gives its matching methods.
				ClientMessenger messenger = this.getClientMessenger(0);

				messenger.sendRequest();

				messenger.free();
			}
			else
			{
				super.deleteMaster();
			}
		}
		catch (Throwable catchException)
		{
			// Checked exceptions pass through unchanged, because rethrow's type parameter is
			// inferred as RuntimeException here.
			throw rethrow(catchException);
		}
	}

	public void disableResourceCommits()
	{
		try
		{
			if ((this.coordinationState & 0x0C) != 0)
			{
				ClientMessenger messenger = this.getClientMessenger(1);

				messenger.sendRequest();

				messenger.free();
			}
			else
			{
				super.disableResourceCommits();
			}
		}
		catch (Throwable catchException)
		{
			throw rethrow(catchException);
		}
	}

	public Sequence performQuery(String query, Filter filter)
	{
		try
		{
			// Example: a state of 0x04 gives 0x04 & 0x0C = 0x04, so query and filter are sent and
			// the reply is cast to Sequence. A state of 0x00 runs the parent's query instead.
			if ((this.coordinationState & 0x0C) != 0)
			{
				ClientMessenger messenger = this.getClientMessenger(2);

				messenger.encodeString(query);
				messenger.encodeCoordinatedObject(filter);

				Object result = messenger.sendRequest().decodeObject();

				messenger.free();

				return ((Sequence) result);
			}
			else
			{
				return super.performQuery(query, filter);
			}
		}
		catch (Throwable catchException)
		{
			throw rethrow(catchException);
		}
	}

	public void purgeMaster()
	{
		try
		{
			if ((this.coordinationState & 0x0C) != 0)
			{
				ClientMessenger messenger = this.getClientMessenger(3);

				messenger.sendRequest();

				messenger.free();
			}
			else
			{
				super.purgeMaster();
			}
		}
		catch (Throwable catchException)
		{
			throw rethrow(catchException);
		}
	}

	public boolean storeMaster()
	{
		try
		{
			if ((this.coordinationState & 0x0C) != 0)
			{
				ClientMessenger messenger = this.getClientMessenger(4);

				// The reply is a single boolean decoded straight from the request stream.
				boolean result = messenger.sendRequest().decodeBoolean();

				messenger.free();

				return result;
			}
			else
			{
				return super.storeMaster();
			}
		}
		catch (Throwable catchException)
		{
			throw rethrow(catchException);
		}
	}

	public boolean storeMaster(DatabaseConnection connection)
	{
		try
		{
			if ((this.coordinationState & 0x0C) != 0)
			{
				ClientMessenger messenger = this.getClientMessenger(5);

				messenger.encodeCoordinatedObject(connection);

				boolean result = messenger.sendRequest().decodeBoolean();

				messenger.free();

				return result;
			}
			else
			{
				return super.storeMaster(connection);
			}
		}
		catch (Throwable catchException)
		{
			throw rethrow(catchException);
		}
	}

	public String privateGetName()
	{
		try
		{
			// Accessors test only 0x04, so an object whose state has only 0x08 set serves the name
			// from its own field.
			if ((this.coordinationState & 0x04) != 0)
			{
				ClientMessenger messenger = this.getClientMessenger(6);

				Object result = messenger.sendRequest().decodeObject();

				messenger.free();

				return ((String) result);
			}
			else
			{
				return this.name;
			}
		}
		catch (Throwable catchException)
		{
			throw rethrow(catchException);
		}
	}

	public void setName(String name)
	{
		try
		{
			if ((this.coordinationState & 0x04) != 0)
			{
				ClientMessenger messenger = this.getClientMessenger(7);

				messenger.encodeString(name);

				messenger.sendRequest();

				messenger.free();
			}
			else if (this.localId != 0)
			{
				AbstractTransaction transaction = this.getTransaction();

				transaction.update(this, "name", name, "objectUpdated");
				this.name = name;
				transaction.commitStatement();
			}
			else
			{
				this.name = name;
			}
		}
		catch (Throwable catchException)
		{
			throw rethrow(catchException);
		}
	}

	public String getDescription()
	{
		try
		{
			if ((this.coordinationState & 0x04) != 0)
			{
				ClientMessenger messenger = this.getClientMessenger(8);

				Object result = messenger.sendRequest().decodeObject();

				messenger.free();

				return ((String) result);
			}
			else
			{
				return this.description;
			}
		}
		catch (Throwable catchException)
		{
			throw rethrow(catchException);
		}
	}

	public String getTypeLabel()
	{
		try
		{
			if ((this.coordinationState & 0x04) != 0)
			{
				ClientMessenger messenger = this.getClientMessenger(9);

				Object result = messenger.sendRequest().decodeObject();

				messenger.free();

				return ((String) result);
			}
			else
			{
				// The local type label comes from the parent, not from a field.
				return super.getTypeLabel();
			}
		}
		catch (Throwable catchException)
		{
			throw rethrow(catchException);
		}
	}

	public void setDescription(String description)
	{
		try
		{
			if ((this.coordinationState & 0x04) != 0)
			{
				ClientMessenger messenger = this.getClientMessenger(10);

				messenger.encodeString(description);

				messenger.sendRequest();

				messenger.free();
			}
			else if (this.localId != 0)
			{
				AbstractTransaction transaction = this.getTransaction();

				transaction.update(this, "description", description, "objectUpdated");
				this.description = description;
				transaction.commitStatement();
			}
			else
			{
				this.description = description;
			}
		}
		catch (Throwable catchException)
		{
			throw rethrow(catchException);
		}
	}

	public void encodeState(TransportOutputStream stream)
	{
		// decodeState reads these three values back in this order, so the two methods must change
		// together.
		stream.encodeShort(this.coordinationState);
		stream.encodeString(this.name);
		stream.encodeString(this.description);
	}

	public void decodeState(TransportInputStream stream)
	{
		// Restores coordinationState as well, and that value decides whether later calls on this
		// object are forwarded.
		this.coordinationState = stream.decodeShort();
		this.name = (String) stream.decodeObject();
		this.description = (String) stream.decodeObject();
	}

	public boolean isCoordinated()
	{
		return true;
	}

	public static String[] getExportDescriptors()
	{
		// An empty array, so this class declares no export descriptors.
		return new String[0];
	}

	public void copyFrom(CoordinatedObject from)
	{
		// The cast throws ClassCastException unless the argument is a TestPlaceX, and
		// coordinationState stays as it was.
		this.name = ((TestPlaceX) from).name;
		this.description = ((TestPlaceX) from).description;
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		// The cast to T is erased at run time, so the original Throwable is thrown as is and never
		// wrapped.
		throw (T) t;
	}
}
