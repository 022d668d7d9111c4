/*
 * Routes calls on a configuration manager either to a remote copy or to the local implementation
 * inherited from ConfigurationManager, depending on flag bits in coordinationState. Each remote
 * call takes a ClientMessenger tagged with a numeric method id, encodes the arguments in parameter
 * order, and sends the message. Most calls then decode any result and free the messenger; a few
 * send one-way and return at once. Only pluginTypes and coordinationState travel with the object's
 * own state, through encodeState and decodeState. getExportDescriptors publishes name and
 * parameter-descriptor pairs for the methods guarded by bit 4.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.CodeInjector;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.Mutex;
import com.solvino.coordinator.utilities.Sequence;

import java.net.URL;
import java.util.Iterator;

/**
 * Two guards appear below: the first six methods go remote when either bit 4 or bit 8 of
 * coordinationState is set (mask 0xc), while the rest go remote only when bit 4 is set.
 */
public class ConfigurationManagerX extends ConfigurationManager
{

	/**
	 * Writes the flag word first and the plugin type collection second; decodeState reads them
	 * back in that same order, so the two methods must change together.
	 */
	public void encodeState(TransportOutputStream s)
	{
		s.encodeShort(coordinationState);
		s.encodeCollection(pluginTypes);
	}


	/**
	 * Reads fields in exactly the order encodeState wrote them; the decoded object is cast to
	 * Sequence, so a stream holding another type fails here with ClassCastException.
	 */
	public void decodeState(TransportInputStream s)
	{
		coordinationState = s.decodeShort();
		pluginTypes = (Sequence) s.decodeObject();
	}


	/**
	 * Returns true unconditionally, so every instance reports itself as coordinated whatever its
	 * flag bits are.
	 */
	public boolean isCoordinated()
	{
		return true;
	}


	/**
	 * Copies only the pluginTypes reference, so both objects then share one Sequence, and
	 * coordinationState stays as it was; passing any other CoordinatedObject type throws
	 * ClassCastException.
	 */
	public void copyFrom(CoordinatedObject objFrom)
	{
		ConfigurationManagerX fromCx = (ConfigurationManagerX) objFrom;
		pluginTypes = fromCx.pluginTypes;
	}


	//$ Exported methods

	private static final int m0 = 0; // deleteMaster
	/**
	 * Ids passed to getClientMessenger. The overloads of storeMaster (4 and 5) and
	 * joinManagementSetContaining (20 and 21) each get their own id, so the two overloads stay
	 * distinct even when their names match.
	 */
	private static final int m1 = 1; // disableResourceCommits
	private static final int m2 = 2; // performQuery
	private static final int m3 = 3; // purgeMaster
	private static final int m4 = 4; // storeMaster
	private static final int m5 = 5; // storeMaster
	private static final int m6 = 6; // addInjectionListener
	private static final int m7 = 7; // addPluginType
	private static final int m8 = 8; // broadcastNodeStatus
	private static final int m9 = 9; // doLocalJoinStep
	private static final int m10 = 10; // doRemovalOperation
	private static final int m11 = 11; // exportPluginClosureContaining
	private static final int m12 = 12; // getDirectoryContents
	private static final int m13 = 13; // getPluginTypeIterator
	private static final int m14 = 14; // getPluginTypes
	private static final int m15 = 15; // getReplicas
	private static final int m16 = 16; // getSystemModel
	private static final int m17 = 17; // initMutex
	private static final int m18 = 18; // installPluginClosureContaining
	private static final int m19 = 19; // isJoinPending
	private static final int m20 = 20; // joinManagementSetContaining
	private static final int m21 = 21; // joinManagementSetContaining
	private static final int m22 = 22; // leaveSystem
	private static final int m23 = 23; // lockSuperstructure
	private static final int m24 = 24; // purgeReferencesToNodeAt
	private static final int m25 = 25; // purgeReferencesToSiblingNodeAt
	private static final int m26 = 26; // rebuildManagementSet
	private static final int m27 = 27; // receiveNodeStatus
	private static final int m28 = 28; // removeFromSystem
	private static final int m29 = 29; // removeInjectionListener
	private static final int m30 = 30; // resynchronizeSystemModel
	private static final int m31 = 31; // showStatus
	private static final int m32 = 32; // synchronizeConfiguration
	private static final int m33 = 33; // unlockSuperstructure


	/**
	 * With coordinationState = 8, the test gives 8 & 0xc = 8, which is nonzero, so the request
	 * goes remote; with 0 or 1 the test gives 0 and the inherited local method runs.
	 */
	public void deleteMaster()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger cm = getClientMessenger(m0);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.deleteMaster();
	}


	public void disableResourceCommits()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger cm = getClientMessenger(m1);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.disableResourceCommits();
	}


	/**
	 * Encodes the query string and then the filter, and casts the decoded reply to Sequence; the
	 * receiver must read the two arguments in the same order.
	 */
	public Sequence performQuery(String query, Filter filter)
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger cm = getClientMessenger(m2);
			cm.encodeString(query);
			cm.encodeCoordinatedObject(filter);
			Object result = cm.sendRequest().decodeObject();
			cm.free();
			return (Sequence) result;
		}
		return super.performQuery(query, filter);
	}


	public void purgeMaster()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger cm = getClientMessenger(m3);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.purgeMaster();
	}


	/**
	 * The remote reply carries a boolean, which is decoded before the messenger is freed and then
	 * returned.
	 */
	public boolean storeMaster()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger cm = getClientMessenger(m4);
			boolean result = cm.sendRequest().decodeBoolean();
			cm.free();
			return result;
		}
		return super.storeMaster();
	}


	/**
	 * Uses id 5 rather than 4, so the remote side can tell this overload from the no-argument one.
	 */
	public boolean storeMaster(DatabaseConnection connection)
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger cm = getClientMessenger(m5);
			cm.encodeCoordinatedObject(connection);
			boolean result = cm.sendRequest().decodeBoolean();
			cm.free();
			return result;
		}
		return super.storeMaster(connection);
	}


	/**
	 * Tests only bit 4. With coordinationState = 8, deleteMaster above goes remote but this method
	 * runs locally, because 8 & 4 = 0. The listener is sent with encodeReference rather than
	 * encodeCoordinatedObject.
	 */
	public void addInjectionListener(IInjectionListener listener)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m6);
			cm.encodeReference(listener);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.addInjectionListener(listener);
	}


	public void addPluginType(PluginType type)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m7);
			cm.encodeCoordinatedObject(type);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.addPluginType(type);
	}


	/**
	 * The node goes first through the dedicated encodeNode, then the status text.
	 */
	public void broadcastNodeStatus(Node node, String status)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m8);
			cm.encodeNode(node);
			cm.encodeString(status);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.broadcastNodeStatus(node, status);
	}


	/**
	 * Sends four arguments in signature order: node, then the sequence as a collection, then
	 * domain and server as coordinated objects.
	 */
	public void doLocalJoinStep(Node node, Sequence sequence, Domain domain, DirectoryServer server)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m9);
			cm.encodeNode(node);
			cm.encodeCollection(sequence);
			cm.encodeCoordinatedObject(domain);
			cm.encodeCoordinatedObject(server);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.doLocalJoinStep(node, sequence, domain, server);
	}


	/**
	 * Encodes the node followed by the boolean flag; the reply has no payload to decode.
	 */
	public void doRemovalOperation(Node node, boolean flag)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m10);
			cm.encodeNode(node);
			cm.encodeBoolean(flag);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.doRemovalOperation(node, flag);
	}


	public void exportPluginClosureContaining(String className, CodeInjector injector)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m11);
			cm.encodeString(className);
			cm.encodeCoordinatedObject(injector);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.exportPluginClosureContaining(className, injector);
	}


	/**
	 * The reply is decoded as a generic object and cast, so a reply of another type throws
	 * ClassCastException here.
	 */
	public Sequence getDirectoryContents()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m12);
			Object result = cm.sendRequest().decodeObject();
			cm.free();
			return (Sequence) result;
		}
		return super.getDirectoryContents();
	}


	/**
	 * The iterator itself is what the reply decodes to and what is handed back to the caller.
	 */
	public Iterator getPluginTypeIterator()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m13);
			Object result = cm.sendRequest().decodeObject();
			cm.free();
			return (Iterator) result;
		}
		return super.getPluginTypeIterator();
	}


	/**
	 * Unlike its neighbours, the local path returns the pluginTypes field directly instead of
	 * calling the inherited method; that field is the same one encodeState writes and copyFrom
	 * assigns.
	 */
	public Sequence getPluginTypes()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m14);
			Object result = cm.sendRequest().decodeObject();
			cm.free();
			return (Sequence) result;
		}
		return pluginTypes;
	}


	/**
	 * The whole int array is encoded in one call; the result is cast to Sequence.
	 */
	public Sequence getReplicas(int[] ids)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m15);
			cm.encodeArray(ids);
			Object result = cm.sendRequest().decodeObject();
			cm.free();
			return (Sequence) result;
		}
		return super.getReplicas(ids);
	}


	public Sequence getSystemModel()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m16);
			Object result = cm.sendRequest().decodeObject();
			cm.free();
			return (Sequence) result;
		}
		return super.getSystemModel();
	}


	public void initMutex()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m17);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.initMutex();
	}


	/**
	 * Sends the class name and then the node, and casts the reply to ClassDescriptor.
	 */
	public ClassDescriptor installPluginClosureContaining(String className, Node node)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m18);
			cm.encodeString(className);
			cm.encodeNode(node);
			Object result = cm.sendRequest().decodeObject();
			cm.free();
			return (ClassDescriptor) result;
		}
		return super.installPluginClosureContaining(className, node);
	}


	/**
	 * Remote path decodes a boolean reply; otherwise the inherited answer is returned.
	 */
	public boolean isJoinPending()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m19);
			boolean result = cm.sendRequest().decodeBoolean();
			cm.free();
			return result;
		}
		return super.isJoinPending();
	}


	public void joinManagementSetContaining(Node node, boolean flag)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m20);
			cm.encodeNode(node);
			cm.encodeBoolean(flag);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.joinManagementSetContaining(node, flag);
	}


	/**
	 * The URL is sent by reference. The declared exceptions can come from the local path.
	 */
	public void joinManagementSetContaining(URL url, boolean flag) throws java.net.UnknownHostException, java.net.MalformedURLException
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m21);
			cm.encodeReference(url);
			cm.encodeBoolean(flag);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.joinManagementSetContaining(url, flag);
	}


	/**
	 * Sent one-way: the method returns without waiting for or decoding any reply, and frees no
	 * messenger.
	 */
	public void leaveSystem(Sequence sequence)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m22);
			cm.encodeCollection(sequence);
			cm.sendOneWay();
			return;
		}
		super.leaveSystem(sequence);
	}


	/**
	 * Returns the Mutex decoded from the reply on the remote path, or the inherited result
	 * locally.
	 */
	public Mutex lockSuperstructure(CoordinatedObject object, boolean flag)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m23);
			cm.encodeCoordinatedObject(object);
			cm.encodeBoolean(flag);
			Object result = cm.sendRequest().decodeObject();
			cm.free();
			return (Mutex) result;
		}
		return super.lockSuperstructure(object, flag);
	}


	/**
	 * The index is sent as a plain integer with no range check on this side.
	 */
	public void purgeReferencesToNodeAt(int index)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m24);
			cm.encodeInteger(index);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.purgeReferencesToNodeAt(index);
	}


	public void purgeReferencesToSiblingNodeAt(int index)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m25);
			cm.encodeInteger(index);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.purgeReferencesToSiblingNodeAt(index);
	}


	public void rebuildManagementSet(Sequence sequence)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m26);
			cm.encodeCollection(sequence);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.rebuildManagementSet(sequence);
	}


	/**
	 * Sent one-way, unlike broadcastNodeStatus, which takes the same arguments but waits on
	 * sendRequest.
	 */
	public void receiveNodeStatus(Node node, String status)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m27);
			cm.encodeNode(node);
			cm.encodeString(status);
			cm.sendOneWay();
			return;
		}
		super.receiveNodeStatus(node, status);
	}


	public void removeFromSystem(Node node)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m28);
			cm.encodeNode(node);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.removeFromSystem(node);
	}


	public void removeInjectionListener(IInjectionListener listener)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m29);
			cm.encodeReference(listener);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.removeInjectionListener(listener);
	}


	public void resynchronizeSystemModel()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m30);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.resynchronizeSystemModel();
	}


	/**
	 * The display stream is sent by reference, not as a coordinated object.
	 */
	public void showStatus(DisplayStream stream)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m31);
			cm.encodeReference(stream);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.showStatus(stream);
	}


	/**
	 * Gets the messenger and sends one-way in a single expression, since there are neither
	 * arguments nor a reply.
	 */
	public void synchronizeConfiguration() throws java.io.IOException
	{
		if ((coordinationState & 4) != 0)
		{
			getClientMessenger(m32).sendOneWay();
			return;
		}
		super.synchronizeConfiguration();
	}


	/**
	 * Takes the same object passed to lockSuperstructure; only the object is sent, with no flag.
	 */
	public void unlockSuperstructure(CoordinatedObject object)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger cm = getClientMessenger(m33);
			cm.encodeCoordinatedObject(object);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.unlockSuperstructure(object);
	}


	/**
	 * Builds the list of exported calls as alternating entries: a method name, then a JVM
	 * descriptor of its parameter types. Pairs appear in the same order as the ids m6 through m33;
	 * the six 0xc-guarded methods with ids 0 to 5 are not listed.
	 */
	public static String[] getExportDescriptors()
	{
		// 56 slots hold 28 name and descriptor pairs, one for each id from 6 to 33; adding an
		// exported method means enlarging this size by two.
		String[] list = new String[56];
		int k = 0;
		list[k++] = "addInjectionListener";
		list[k++] = "Lcom/solvino/coordinator/systemMgr/IInjectionListener;";
		list[k++] = "addPluginType";
		list[k++] = "Lcom/solvino/coordinator/systemMgr/PluginType;";
		list[k++] = "broadcastNodeStatus";
		list[k++] = "Lcom/solvino/coordinator/systemMgr/Node;Ljava/lang/String;";
		list[k++] = "doLocalJoinStep";
		list[k++] = "Lcom/solvino/coordinator/systemMgr/Node;Lcom/solvino/coordinator/utilities/Sequence;Lcom/solvino/coordinator/systemMgr/Domain;Lcom/solvino/coordinator/systemMgr/DirectoryServer;";
		list[k++] = "doRemovalOperation";
		// In these descriptors L...; names a class type and Z a boolean, so this one reads as a
		// Node followed by a boolean.
		list[k++] = "Lcom/solvino/coordinator/systemMgr/Node;Z";
		list[k++] = "exportPluginClosureContaining";
		list[k++] = "Ljava/lang/String;Lcom/solvino/coordinator/schemaMgr/CodeInjector;";
		list[k++] = "getDirectoryContents";
		// A null descriptor marks a method that takes no parameters.
		list[k++] = null;
		list[k++] = "getPluginTypeIterator";
		list[k++] = null;
		list[k++] = "getPluginTypes";
		list[k++] = null;
		list[k++] = "getReplicas";
		list[k++] = "[I";
		list[k++] = "getSystemModel";
		list[k++] = null;
		list[k++] = "initMutex";
		list[k++] = null;
		list[k++] = "installPluginClosureContaining";
		list[k++] = "Ljava/lang/String;Lcom/solvino/coordinator/systemMgr/Node;";
		list[k++] = "isJoinPending";
		list[k++] = null;
		list[k++] = "joinManagementSetContaining";
		list[k++] = "Lcom/solvino/coordinator/systemMgr/Node;Z";
		list[k++] = "joinManagementSetContaining";
		list[k++] = "Ljava/net/URL;Z";
		list[k++] = "leaveSystem";
		list[k++] = "Lcom/solvino/coordinator/utilities/Sequence;";
		list[k++] = "lockSuperstructure";
		list[k++] = "Lcom/solvino/coordinator/CoordinatedObject;Z";
		list[k++] = "purgeReferencesToNodeAt";
		list[k++] = "I";
		list[k++] = "purgeReferencesToSiblingNodeAt";
		list[k++] = "I";
		list[k++] = "rebuildManagementSet";
		list[k++] = "Lcom/solvino/coordinator/utilities/Sequence;";
		list[k++] = "receiveNodeStatus";
		list[k++] = "Lcom/solvino/coordinator/systemMgr/Node;Ljava/lang/String;";
		list[k++] = "removeFromSystem";
		list[k++] = "Lcom/solvino/coordinator/systemMgr/Node;";
		list[k++] = "removeInjectionListener";
		list[k++] = "Lcom/solvino/coordinator/systemMgr/IInjectionListener;";
		list[k++] = "resynchronizeSystemModel";
		list[k++] = null;
		list[k++] = "showStatus";
		list[k++] = "Lcom/solvino/coordinator/utilities/DisplayStream;";
		list[k++] = "synchronizeConfiguration";
		list[k++] = null;
		list[k++] = "unlockSuperstructure";
		list[k++] = "Lcom/solvino/coordinator/CoordinatedObject;";
		return list;
	}


}
