/*
 * Base for pooled transport streams. It holds the byte buffer `buf` and the position `count` that
 * subclasses read or write, a shared scratch `ClassDescriptor`, and the object registry taken from
 * the node given to `setNode`. `prepare` resets the position for reuse, and `seek` moves it
 * directly. A static table maps message type numbers to readable names.
 */
package com.solvino.coordinator.transporter;

import com.solvino.coordinator.CoordinatorConstants;
import com.solvino.coordinator.CoordinatorPooledResource;
import com.solvino.coordinator.registryMgr.LocalRegistry;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.TraceSwitch;

public class TransportStream extends CoordinatorPooledResource implements TransporterConstants, CoordinatorConstants
{
	//***************************************************************************
	//*	SwitchIDs
	//***************************************************************************

	protected static TraceSwitch traceSwitch;

	//***************************************************************************
	//*	Meta Data
	//***************************************************************************

	static String[] messageTypeNames =
	{
		"NULL",
		"REQUEST",
		"STREAMING_REQUEST",
		"TRANSACTED_REQUEST",
		"ONE_WAY_REQUEST",
		"REPLY",
		"STREAMING_REPLY",
		"TRANSACTED_REPLY",
		"EXCEPTION",
		"CLOSECONNECTION",
		"CONNECT_REQUEST",
		"CONNECT_ACK",
		"NO_SUCH_TARGET",
		"REDUNDANT_CONNECTION",
		"PING_REQUEST",
		"PING_ACK",
	};

	//***************************************************************************
	//*	Fields
	//***************************************************************************

	public LocalRegistry objectRegistry;

	/**
	 * Allocated and grown by subclasses. `getBuffer` returns this array itself, which may be
	 * longer than the data in use.
	 */
	protected byte[] buf;

	/**
	 * Next index to read or write in `buf`; `prepare` resets it to 0.
	 */
	protected int count;

	/**
	 * Scratch descriptor shared across calls by subclasses; it holds whatever class was last
	 * looked up.
	 */
	public ClassDescriptor classDescriptor;

	protected Object targetObject;
	protected Object targetField;

	static
	{
		// The trace switch is fetched once, when the class loads.
		traceSwitch = TransportManager.getTraceSwitch();
	}

	//***************************************************************************
	//*	#getBuffer
	//***************************************************************************

	public byte[] getBuffer()
	{
		return buf;
	}


	//***************************************************************************
	//*	#getMessageTypeName
	//***************************************************************************

	public static String getMessageTypeName(int type)
	{
		// `type` indexes the 16-entry table directly, so values outside 0 to 15 throw
		// `ArrayIndexOutOfBoundsException`.
		return messageTypeNames[type];
	}

	//***************************************************************************
	//*	#getPosition
	//***************************************************************************

	public int getPosition()
	{
		return count;
	}

	//***************************************************************************
	//*	#noteTarget
	//***************************************************************************

	public void noteTarget(Object obj, String fieldName)
	{
		targetObject = obj;
		targetField = fieldName;
		// Prints each field name to standard output on every call.
		System.out.println("transporting field " + fieldName);
	}

	//***************************************************************************
	//*	#prepare
	//***************************************************************************

	public void prepare()
	{
		super.prepare();
		count = 0;
	}

	//***************************************************************************
	//*	#seek
	//***************************************************************************

	public void seek(int newPosition)
	{
		count = newPosition;
	}

	//***************************************************************************
	//*	#setNode
	//***************************************************************************

	public void setNode(Node local)
	{
		super.setNode(local);
		// Caches the `objectRegistry` of `localNode`, reading it after the superclass call.
		objectRegistry = localNode.objectRegistry;
	}

}
