/*
 * Wraps each test node operation in a check of coordinationState. When the tested bits are set,
 * the call is packed into a ClientMessenger, sent as a request and its reply decoded; otherwise
 * the inherited or field-backed local code runs. Persistence and query calls forward when either
 * bit in 0x0C is set, while field accessors and instantiateIn forward only on 0x04. encodeState
 * and decodeState carry the node's fields in a fixed order, and every Throwable leaves through
 * rethrow unchanged.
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

public class TestNodeX extends TestNode
{
	/**
	 * Returns a four-slot array holding two method names and a type descriptor string. Slot 1 is
	 * never assigned and stays null.
	 */
	public static String[] getExportDescriptors()
	{
		String[] methodDescriptions = new String[4];
		methodDescriptions[0] = "getPlugins";
		methodDescriptions[2] = "instantiateIn";
		methodDescriptions[3] = "Lcom/solvino/coordinator/tif/TestController;";
		return methodDescriptions;
	}

	/**
	 * Example of the mask: with coordinationState 0x08, 0x08 & 0x0C is 0x08, so this call goes to
	 * the messenger. The field getters below test 0x04 alone, so in that same state they stay
	 * local.
	 */
	public void deleteMaster()
	{
		try
		{
			if ((this.coordinationState & 0x0C) != 0)
			{
				// The integer selects the remote operation. Each method here uses its own number,
				// counting up from 0 here to 18 in instantiateIn, and TestPlaceX gives 0 to 10 to
				// the matching methods in the same order.
				ClientMessenger messenger = this.getClientMessenger(0);

				// No reply is read, and free runs only when sendRequest returns normally.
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
			if ((this.coordinationState & 0x0C) != 0)
			{
				ClientMessenger messenger = this.getClientMessenger(2);

				// Arguments are written in parameter order, query then filter, before the request
				// goes out.
				messenger.encodeString(query);
				messenger.encodeCoordinatedObject(filter);

				// sendRequest returns the reply stream; the decoded Object is held across free and
				// cast to Sequence afterwards.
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

				// The reply is a boolean read straight from the stream, so no cast is needed.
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
				// Unlike the name and description getters, the local path here defers to the
				// parent instead of reading a field.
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

	public TestGang getGang()
	{
		try
		{
			if ((this.coordinationState & 0x04) != 0)
			{
				ClientMessenger messenger = this.getClientMessenger(11);

				Object result = messenger.sendRequest().decodeObject();

				messenger.free();

				return ((TestGang) result);
			}
			else
			{
				return this.gang;
			}
		}
		catch (Throwable catchException)
		{
			throw rethrow(catchException);
		}
	}

	public TestHost getHost()
	{
		try
		{
			if ((this.coordinationState & 0x04) != 0)
			{
				ClientMessenger messenger = this.getClientMessenger(12);

				Object result = messenger.sendRequest().decodeObject();

				messenger.free();

				return ((TestHost) result);
			}
			else
			{
				return this.host;
			}
		}
		catch (Throwable catchException)
		{
			throw rethrow(catchException);
		}
	}

	public TestWorld getWorld()
	{
		try
		{
			if ((this.coordinationState & 0x04) != 0)
			{
				ClientMessenger messenger = this.getClientMessenger(13);

				Object result = messenger.sendRequest().decodeObject();

				messenger.free();

				return ((TestWorld) result);
			}
			else
			{
				return this.world;
			}
		}
		catch (Throwable catchException)
		{
			throw rethrow(catchException);
		}
	}

	public void setGang(TestGang gang)
	{
		try
		{
			if ((this.coordinationState & 0x04) != 0)
			{
				ClientMessenger messenger = this.getClientMessenger(14);

				messenger.encodeCoordinatedObject(gang);

				messenger.sendRequest();

				messenger.free();
			}
			else
			{
				// gang uses updateParentField instead of the transaction steps that setHost uses;
				// setWorld does the same for world.
				this.updateParentField("gang", gang);
			}
		}
		catch (Throwable catchException)
		{
			throw rethrow(catchException);
		}
	}

	public void setHost(TestHost host)
	{
		try
		{
			if ((this.coordinationState & 0x04) != 0)
			{
				ClientMessenger messenger = this.getClientMessenger(15);

				messenger.encodeCoordinatedObject(host);

				messenger.sendRequest();

				messenger.free();
			}
			else if (this.localId != 0)
			{
				AbstractTransaction transaction = this.getTransaction();

				transaction.update(this, "host", host, "objectUpdated");
				this.host = host;
				transaction.commitStatement();
			}
			else
			{
				this.host = host;
			}
		}
		catch (Throwable catchException)
		{
			throw rethrow(catchException);
		}
	}

	public void setWorld(TestWorld world)
	{
		try
		{
			if ((this.coordinationState & 0x04) != 0)
			{
				ClientMessenger messenger = this.getClientMessenger(16);

				messenger.encodeCoordinatedObject(world);

				messenger.sendRequest();

				messenger.free();
			}
			else
			{
				this.updateParentField("world", world);
			}
		}
		catch (Throwable catchException)
		{
			throw rethrow(catchException);
		}
	}

	public Sequence getPlugins()
	{
		try
		{
			if ((this.coordinationState & 0x04) != 0)
			{
				ClientMessenger messenger = this.getClientMessenger(17);

				Object result = messenger.sendRequest().decodeObject();

				messenger.free();

				return ((Sequence) result);
			}
			else
			{
				// Returns the field itself, so callers hold the same Sequence this node stores.
				return this.plugins;
			}
		}
		catch (Throwable catchException)
		{
			throw rethrow(catchException);
		}
	}

	public void instantiateIn(TestController controller)
	{
		try
		{
			if ((this.coordinationState & 0x04) != 0)
			{
				ClientMessenger messenger = this.getClientMessenger(18);

				messenger.encodeCoordinatedObject(controller);

				messenger.sendRequest();

				messenger.free();
			}
			else
			{
				super.instantiateIn(controller);
			}
		}
		catch (Throwable catchException)
		{
			throw rethrow(catchException);
		}
	}

	public void encodeState(TransportOutputStream stream)
	{
		// Wire order is fixed: state as a short, then name, description, world, host, gang, the
		// shell flag and plugins. decodeState reads them back in exactly this order, so adding or
		// moving a field means changing both methods.
		stream.encodeShort(this.coordinationState);
		stream.encodeString(this.name);
		stream.encodeString(this.description);
		stream.encodeCoordinatedObject(this.world);
		stream.encodeCoordinatedObject(this.host);
		stream.encodeCoordinatedObject(this.gang);
		stream.encodeBoolean(this.testShellSpawner);
		stream.encodeCollection(this.plugins);
	}

	public void decodeState(TransportInputStream stream)
	{
		// Unlike copyFrom, decoding overwrites coordinationState too, which changes whether later
		// calls on this object are forwarded.
		this.coordinationState = stream.decodeShort();
		// Strings written with encodeString are read back through decodeObject and cast, as are
		// the coordinated references and the plugins collection.
		this.name = (String) stream.decodeObject();
		this.description = (String) stream.decodeObject();
		this.world = (TestWorld) stream.decodeObject();
		this.host = (TestHost) stream.decodeObject();
		this.gang = (TestGang) stream.decodeObject();
		this.testShellSpawner = stream.decodeBoolean();
		this.plugins = (Sequence) stream.decodeObject();
	}

	public boolean isCoordinated()
	{
		// Always true for this class.
		return true;
	}

	public void copyFrom(CoordinatedObject from)
	{
		// The argument must be a TestNodeX or the cast throws ClassCastException.
		// coordinationState is not copied, and plugins is assigned by reference, so both objects
		// share one Sequence afterwards.
		this.name = ((TestNodeX) from).name;
		this.description = ((TestNodeX) from).description;
		this.world = ((TestNodeX) from).world;
		this.host = ((TestNodeX) from).host;
		this.gang = ((TestNodeX) from).gang;
		this.testShellSpawner = ((TestNodeX) from).testShellSpawner;
		this.plugins = ((TestNodeX) from).plugins;
	}

	/**
	 * T is inferred as RuntimeException at each call site, so the unchecked cast lets any
	 * Throwable, checked or not, escape without a throws clause. The return type is never
	 * produced; it only lets callers write throw rethrow(...) so the compiler sees the branch end.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
