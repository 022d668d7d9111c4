/*
 * Adds remote forwarding to SimpleUnitTest. Each public operation checks bits of
 * coordinationState; when they are set, it encodes its arguments into a ClientMessenger, sends a
 * numbered request, decodes any reply and frees the messenger, and otherwise it falls back to the
 * inherited or field-based local behaviour. Local setters on an object with a nonzero localId
 * record the change through the current transaction before assigning the field. encodeState and
 * decodeState move the same fields in the same order, copyFrom copies them between instances, and
 * getExportDescriptors lists the exposed accessors as name and descriptor pairs.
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

// Each method sends a numbered request through a ClientMessenger when the
// coordination state flags say so, and runs locally otherwise.
public class SimpleUnitTestX extends SimpleUnitTest
{
	public void deleteMaster ()
	{
		// The mask 0xc tests the values 4 and 8 together, so the persistence operations forward
		// when either is set, while the attribute methods below test only 4. With
		// coordinationState 8, 8 & 0xc is 8 and deleteMaster forwards, but 8 & 4 is 0, so
		// getDescription reads the local field.
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger;

			// Each method uses its own request number, from 0 here up to 25 in setupIn. Changing a
			// number, or the order of the encoded arguments, changes what is sent for that call.
			clientMessenger = this.getClientMessenger (0);
			clientMessenger.sendRequest ();
			clientMessenger.free ();
		}
		else super.deleteMaster ();
	}
	public void disableResourceCommits ()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (1);
			clientMessenger.sendRequest ();
			clientMessenger.free ();
		}
		else super.disableResourceCommits ();
	}
	public Sequence performQuery (String query, Filter filter)
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger;
			Sequence decodedResult;

			clientMessenger = this.getClientMessenger (2);
			// Arguments are encoded in parameter order, query then filter, before sendRequest. The
			// reply is cast to Sequence, so a reply of another type throws ClassCastException.
			clientMessenger.encodeString (query);
			clientMessenger.encodeCoordinatedObject (filter);
			
			// The result is read from the reply before free is called on the messenger, the same
			// order every forwarding method here keeps.
			decodedResult = (Sequence) clientMessenger.sendRequest ().decodeObject ();
			clientMessenger.free ();
			return decodedResult;
		}
		else return super.performQuery (query, filter);
	}
	public void purgeMaster ()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (3);
			clientMessenger.sendRequest ();
			clientMessenger.free ();
		}
		else super.purgeMaster ();
	}
	public boolean storeMaster ()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (4);
			
			// The boolean comes back as a primitive through decodeBoolean, unlike the object
			// results elsewhere, which use decodeObject and a cast.
			boolean result = clientMessenger.sendRequest ().decodeBoolean ();
			clientMessenger.free ();
			return result;
		}
		else return super.storeMaster ();
	}
	public boolean storeMaster (DatabaseConnection connection)
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (5);
			clientMessenger.encodeCoordinatedObject (connection);
			
			boolean result = clientMessenger.sendRequest ().decodeBoolean ();
			clientMessenger.free ();
			return result;
		}
		else return super.storeMaster (connection);
	}
	public String privateGetName ()
	{
		// Only the value 4 is tested here, so name is forwarded only when that flag is set;
		// otherwise the field is returned directly, without calling the superclass.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (6);
			
			String decodedResult = (String) clientMessenger.sendRequest ().decodeObject ();
			clientMessenger.free ();
			return decodedResult;
		}
		else return name;
	}
	public void setName (String name)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (7);
			clientMessenger.encodeString (name);
			
			clientMessenger.sendRequest ();
			clientMessenger.free ();
		}
		else
		{
			// A nonzero localId routes the change through the transaction. update receives the
			// object, the attribute name, the new value and the event name objectUpdated; then the
			// field is assigned and commitStatement is called. With localId 0 the field is just
			// assigned and no transaction is touched.
			if (localId != 0)
			{
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "name", name, "objectUpdated");
				this.name = name;
				transaction.commitStatement ();
			}
			else this.name = name;
		}
	}
	public String getDescription ()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (8);
			
			String decodedResult = (String) clientMessenger.sendRequest ().decodeObject ();
			clientMessenger.free ();
			return decodedResult;
		}
		else return description;
	}
	public String getTypeLabel ()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (9);
			
			String decodedResult = (String) clientMessenger.sendRequest ().decodeObject ();
			clientMessenger.free ();
			return decodedResult;
		}
		else return super.getTypeLabel ();
	}
	public void setDescription (String description)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (10);
			clientMessenger.encodeString (description);
			
			clientMessenger.sendRequest ();
			clientMessenger.free ();
		}
		else
		{
			if (localId != 0)
			{
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "description", description, "objectUpdated");
				this.description = description;
				transaction.commitStatement ();
			}
			else this.description = description;
		}
	}
	public String getNodeLifecyclePolicy ()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (11);
			
			String decodedResult = (String) clientMessenger.sendRequest ().decodeObject ();
			clientMessenger.free ();
			return decodedResult;
		}
		else return nodeLifecyclePolicy;
	}
	public void setNodeLifecyclePolicy (String nodeLifecyclePolicy)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (12);
			clientMessenger.encodeString (nodeLifecyclePolicy);
			
			clientMessenger.sendRequest ();
			clientMessenger.free ();
		}
		else
		{
			if (localId != 0)
			{
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "nodeLifecyclePolicy", nodeLifecyclePolicy, "objectUpdated");
				this.nodeLifecyclePolicy = nodeLifecyclePolicy;
				transaction.commitStatement ();
			}
			else this.nodeLifecyclePolicy = nodeLifecyclePolicy;
		}
	}
	public TestRun createExecution ()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (13);
			
			TestRun decodedResult = (TestRun) clientMessenger.sendRequest ().decodeObject ();
			clientMessenger.free ();
			return decodedResult;
		}
		else return super.createExecution ();
	}
	/**
	 * When forwarded, the Class object itself is decoded from the reply instead of resolving
	 * agentClassName locally with Class.forName.
	 */
	public Class getAgentClass ()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (14);
			
			Class decodedResult = (Class) clientMessenger.sendRequest ().decodeObject ();
			clientMessenger.free ();
			return decodedResult;
		}
		else return super.getAgentClass ();
	}
	public String getAgentClassName ()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (15);
			
			String decodedResult = (String) clientMessenger.sendRequest ().decodeObject ();
			clientMessenger.free ();
			return decodedResult;
		}
		else return agentClassName;
	}
	public String getBeginSelector ()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (16);
			
			String decodedResult = (String) clientMessenger.sendRequest ().decodeObject ();
			clientMessenger.free ();
			return decodedResult;
		}
		else return beginSelector;
	}
	public String getEndSelector ()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (17);
			
			String decodedResult = (String) clientMessenger.sendRequest ().decodeObject ();
			clientMessenger.free ();
			return decodedResult;
		}
		else return endSelector;
	}
	public TestPlace getPlace ()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (18);
			
			TestPlace decodedResult = (TestPlace) clientMessenger.sendRequest ().decodeObject ();
			clientMessenger.free ();
			return decodedResult;
		}
		else return place;
	}
	public String getRunSelector ()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (19);
			
			String decodedResult = (String) clientMessenger.sendRequest ().decodeObject ();
			clientMessenger.free ();
			return decodedResult;
		}
		else return runSelector;
	}
	/**
	 * Follows the same pattern as setName, with agentClassName as the attribute name passed to the
	 * transaction.
	 */
	public void setAgentClassName (String agentClassName)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (20);
			clientMessenger.encodeString (agentClassName);
			
			clientMessenger.sendRequest ();
			clientMessenger.free ();
		}
		else
		{
			if (localId != 0)
			{
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "agentClassName", agentClassName, "objectUpdated");
				this.agentClassName = agentClassName;
				transaction.commitStatement ();
			}
			else this.agentClassName = agentClassName;
		}
	}
	public void setBeginSelector (String beginSelector)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (21);
			clientMessenger.encodeString (beginSelector);
			
			clientMessenger.sendRequest ();
			clientMessenger.free ();
		}
		else
		{
			if (localId != 0)
			{
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "beginSelector", beginSelector, "objectUpdated");
				this.beginSelector = beginSelector;
				transaction.commitStatement ();
			}
			else this.beginSelector = beginSelector;
		}
	}
	public void setEndSelector (String endSelector)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (22);
			clientMessenger.encodeString (endSelector);
			
			clientMessenger.sendRequest ();
			clientMessenger.free ();
		}
		else
		{
			if (localId != 0)
			{
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "endSelector", endSelector, "objectUpdated");
				this.endSelector = endSelector;
				transaction.commitStatement ();
			}
			else this.endSelector = endSelector;
		}
	}
	/**
	 * place is encoded with encodeCoordinatedObject rather than encodeString, and the transaction
	 * receives the TestPlace object itself as the new value.
	 */
	public void setPlace (TestPlace place)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (23);
			clientMessenger.encodeCoordinatedObject (place);
			
			clientMessenger.sendRequest ();
			clientMessenger.free ();
		}
		else
		{
			if (localId != 0)
			{
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "place", place, "objectUpdated");
				this.place = place;
				transaction.commitStatement ();
			}
			else this.place = place;
		}
	}
	public void setRunSelector (String runSelector)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (24);
			clientMessenger.encodeString (runSelector);
			
			clientMessenger.sendRequest ();
			clientMessenger.free ();
		}
		else
		{
			if (localId != 0)
			{
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "runSelector", runSelector, "objectUpdated");
				this.runSelector = runSelector;
				transaction.commitStatement ();
			}
			else this.runSelector = runSelector;
		}
	}
	/**
	 * The controller is sent as a coordinated object; locally, the inherited setupIn instantiates
	 * the place and creates agents.
	 */
	public void setupIn (TestController controller)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger;

			clientMessenger = this.getClientMessenger (25);
			clientMessenger.encodeCoordinatedObject (controller);
			
			clientMessenger.sendRequest ();
			clientMessenger.free ();
		}
		else super.setupIn (controller);
	}
	/**
	 * Writes coordinationState as a short, followed by the eight attribute fields. decodeState
	 * reads them back in exactly this order, so a new field must go at the same position in both
	 * methods.
	 */
	public void encodeState (TransportOutputStream ostream)
	{
		ostream.encodeShort (coordinationState);
		ostream.encodeString (name);
		ostream.encodeString (description);
		ostream.encodeString (nodeLifecyclePolicy);
		ostream.encodeCoordinatedObject (place);
		ostream.encodeString (agentClassName);
		ostream.encodeString (beginSelector);
		ostream.encodeString (runSelector);
		ostream.encodeString (endSelector);
	}
	public void decodeState (TransportInputStream istream)
	{
		// Replaces coordinationState as well, so the decoded object forwards or runs locally
		// according to the flags that were encoded.
		coordinationState = istream.decodeShort ();
		name = (String) istream.decodeObject ();
		description = (String) istream.decodeObject ();
		nodeLifecyclePolicy = (String) istream.decodeObject ();
		place = (TestPlace) istream.decodeObject ();
		agentClassName = (String) istream.decodeObject ();
		beginSelector = (String) istream.decodeObject ();
		runSelector = (String) istream.decodeObject ();
		endSelector = (String) istream.decodeObject ();
	}
	public boolean isCoordinated ()
	{
		return true;
	}
	/**
	 * Copies the eight attribute fields but leaves coordinationState and localId untouched. place
	 * is shared by reference rather than duplicated. The source must be a SimpleUnitTestX, or the
	 * first cast throws ClassCastException.
	 */
	public void copyFrom (CoordinatedObject source)
	{
		this.name = ((SimpleUnitTestX) source).name;
		this.description = ((SimpleUnitTestX) source).description;
		this.nodeLifecyclePolicy = ((SimpleUnitTestX) source).nodeLifecyclePolicy;
		this.place = ((SimpleUnitTestX) source).place;
		this.agentClassName = ((SimpleUnitTestX) source).agentClassName;
		this.beginSelector = ((SimpleUnitTestX) source).beginSelector;
		this.runSelector = ((SimpleUnitTestX) source).runSelector;
		this.endSelector = ((SimpleUnitTestX) source).endSelector;
	}
	/**
	 * Entries come in pairs: a method name, then its parameter descriptor in JVM form, or null for
	 * no parameters, giving 12 pairs in 24 slots. Only SimpleUnitTest's own accessors and setupIn
	 * are listed. Adding a pair without enlarging the array throws ArrayIndexOutOfBoundsException.
	 */
	public static String[] getExportDescriptors ()
	{
		String[] exportDescriptors = new String[24];
		int i = 0;

		exportDescriptors[i++] = "getAgentClass";
		exportDescriptors[i++] = null;
		exportDescriptors[i++] = "getAgentClassName";
		exportDescriptors[i++] = null;
		exportDescriptors[i++] = "getBeginSelector";
		exportDescriptors[i++] = null;
		exportDescriptors[i++] = "getEndSelector";
		exportDescriptors[i++] = null;
		exportDescriptors[i++] = "getPlace";
		exportDescriptors[i++] = null;
		exportDescriptors[i++] = "getRunSelector";
		exportDescriptors[i++] = null;
		exportDescriptors[i++] = "setAgentClassName";
		exportDescriptors[i++] = "Ljava/lang/String;";
		exportDescriptors[i++] = "setBeginSelector";
		exportDescriptors[i++] = "Ljava/lang/String;";
		exportDescriptors[i++] = "setEndSelector";
		exportDescriptors[i++] = "Ljava/lang/String;";
		exportDescriptors[i++] = "setPlace";
		exportDescriptors[i++] = "Lcom/solvino/coordinator/tif/TestPlace;";
		exportDescriptors[i++] = "setRunSelector";
		exportDescriptors[i++] = "Ljava/lang/String;";
		exportDescriptors[i++] = "setupIn";
		exportDescriptors[i++] = "Lcom/solvino/coordinator/tif/TestController;";
		return exportDescriptors;
	}
}
