/*
 * Decides, per call, whether a PluginDescriptor operation runs locally or is sent as a request
 * through a ClientMessenger, based on coordinationState. Master operations forward when either bit
 * of mask 0xc is set, while the name accessors forward only on bit 4. A forwarded call encodes its
 * arguments, sends, decodes any result from the reply, then frees the messenger. encodeState,
 * decodeState and copyFrom move name, className and prerequisite between instances.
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

/** Coordinated variant of PluginDescriptor; calls are forwarded through a
 *  ClientMessenger when the coordination state requires it.
 */

public class PluginDescriptorX extends PluginDescriptor  {

	public void deleteMaster ()
	{
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger msg = getClientMessenger ( 0 );
				// The finally block frees the messenger whether sendRequest returns or throws.
				try {
					msg.sendRequest ();
				} finally {
					msg.free ();
				}
			}
			else
				super.deleteMaster ();
		} catch (Throwable undeclared) {
			throw rethrow ( undeclared );
		}
	}
	public void disableResourceCommits ()
	{
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger msg = getClientMessenger ( 1 );
				msg.sendRequest ();
				msg.free ();
			}
			else
				super.disableResourceCommits ();
		} catch (Throwable undeclared) {
			throw rethrow ( undeclared );
		}
	}
	/**
	 * The query string and the filter are encoded in parameter order before sending, and the
	 * reply's decoded object is cast to Sequence.
	 */
	public Sequence performQuery ( String expr, Filter filter )
	{
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger msg = getClientMessenger ( 2 );
				msg.encodeString ( expr );
				msg.encodeCoordinatedObject ( filter );
				Sequence result = (Sequence) msg.sendRequest ().decodeObject ();
				msg.free ();
				return result;
			}
			else
				return super.performQuery ( expr, filter );
		} catch (Throwable undeclared) {
			throw rethrow ( undeclared );
		}
	}
	public void purgeMaster ()
	{
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger msg = getClientMessenger ( 3 );
				msg.sendRequest ();
				msg.free ();
			}
			else
				super.purgeMaster ();
		} catch (Throwable undeclared) {
			throw rethrow ( undeclared );
		}
	}
	public boolean storeMaster ()
	{
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger msg = getClientMessenger ( 4 );
				boolean result = msg.sendRequest ().decodeBoolean ();
				msg.free ();
				return result;
			}
			else
				return super.storeMaster ();
		} catch (Throwable undeclared) {
			throw rethrow ( undeclared );
		}
	}
	public boolean storeMaster ( DatabaseConnection resourceArg )
	{
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger msg = getClientMessenger ( 5 );
				msg.encodeCoordinatedObject ( resourceArg );
				boolean result = msg.sendRequest ().decodeBoolean ();
				msg.free ();
				return result;
			}
			else
				return super.storeMaster ( resourceArg );
		} catch (Throwable undeclared) {
			throw rethrow ( undeclared );
		}
	}
	/**
	 * Only bit 4 is tested here, so a state of 8 forwards master calls yet returns the local name
	 * field.
	 */
	public String privateGetName ()
	{
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger msg = getClientMessenger ( 6 );
				String result = (String) msg.sendRequest ().decodeObject ();
				msg.free ();
				return result;
			}
			else {
				return name;
			}
		} catch (Throwable undeclared) {
			throw rethrow ( undeclared );
		}
	}

	public void setName ( String nameArg )
	{
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger msg = getClientMessenger ( 7 );
				msg.encodeString ( nameArg );
				msg.sendRequest ();
				msg.free ();
			}
			else {
				// A nonzero localId routes the change through the current transaction: update is
				// recorded, the field is assigned, then the statement is committed. With localId 0
				// the field is set directly.
				if ( localId != 0 ) {
					AbstractTransaction transaction = getTransaction ();
					transaction.update ( this, "name", nameArg, "objectUpdated" );
					name = nameArg;
					transaction.commitStatement ();
				}
				else
					name = nameArg;
			}
		} catch (Throwable undeclared) {
			throw rethrow ( undeclared );
		}
	}

	/**
	 * Writes a short followed by name, className and prerequisite, with prerequisite sent as a
	 * coordinated object. decodeState must read them back in this same order.
	 */
	public void encodeState ( TransportOutputStream os )
	{
		os.encodeShort ( coordinationState );
		os.encodeString ( name );
		os.encodeString ( className );
		os.encodeCoordinatedObject ( prerequisite );
	}

	public void decodeState ( TransportInputStream is )
	{
		coordinationState = is.decodeShort ();
		name = ( String ) is.decodeObject ();
		className = ( String ) is.decodeObject ();
		prerequisite = ( PluginDescriptor ) is.decodeObject ();
	}
		
	public boolean isCoordinated ()
	{
		return true;
	}

	/**
	 * Only these three fields are copied, not coordinationState, and prerequisite is shared by
	 * reference. A source that is not a PluginDescriptorX throws ClassCastException.
	 */
	public void copyFrom ( CoordinatedObject coObject )
	{
		name = ((PluginDescriptorX) coObject).name;
		className = ((PluginDescriptorX) coObject).className;
		prerequisite = ((PluginDescriptorX) coObject).prerequisite;
	}

	/**
	 * No exported methods are listed.
	 */
	public static String[] getExportDescriptors ()
	{
		return new String [0];
	}

	// Rethrows checked exceptions from the messaging layer without declaring them
	private static <T extends Throwable> RuntimeException rethrow ( Throwable thrown ) throws T
	{
		// The unchecked cast lets T be inferred as RuntimeException at each call site, so checked
		// exceptions pass out without a throws clause, and throw rethrow tells the compiler the
		// branch ends.
		throw (T) thrown;
	}

}
