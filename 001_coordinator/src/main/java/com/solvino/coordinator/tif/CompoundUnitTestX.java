/*
 * Routes each public operation of CompoundUnitTest either to its local implementation or out as a
 * request through a ClientMessenger, chosen by bits in coordinationState. Master-level operations
 * forward when either bit of mask 0xc is set, while the accessors, setters, createExecution and
 * setupIn forward only when bit 4 is set. A forwarded call obtains a messenger with a distinct
 * integer per method, encodes its arguments in order, sends, decodes any result from the reply and
 * frees the messenger. encodeState, decodeState and copyFrom carry name, description,
 * nodeLifecyclePolicy and members.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/** Coordinated variant of CompoundUnitTest; calls are forwarded through a
 *  ClientMessenger when the coordination state requires it.
 */
 
public class CompoundUnitTestX extends CompoundUnitTest  {

	/**
	 * The mask 0xc tests two bits: with coordinationState 8, 8 & 0xc = 8, so the request is sent,
	 * while 8 & 4 = 0 leaves getMembers and the other accessors local.
	 */
	public void deleteMaster ()
	{
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger msg = getClientMessenger ( 0 );
				msg.sendRequest ();
				msg.free ();
			}
			else
				super.deleteMaster ();
		} catch (Throwable undeclared) {
			// rethrow always throws, and putting throw in front lets the compiler treat the catch
			// block as ending the method, so the original Throwable, checked or not, propagates
			// unchanged.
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
	public Sequence performQuery ( String expr, Filter filter )
	{
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger msg = getClientMessenger ( 2 );
				msg.encodeString ( expr );
				msg.encodeCoordinatedObject ( filter );
				// The result is decoded from the object returned by sendRequest and cast, and the
				// messenger is freed only after decoding.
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
				// The boolean is read from the reply with decodeBoolean, matching the local
				// storeMaster's return type.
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
	public String privateGetName ()
	{
		try {
			// When bit 4 is clear, this reads the name field directly rather than going through
			// any getter.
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
				// With localId 0 the field is simply assigned. Otherwise update records the new
				// value under the label objectUpdated, the field is assigned, and commitStatement
				// runs only after the field holds the new value.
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
	public String getDescription ()
	{
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger msg = getClientMessenger ( 8 );
				String result = (String) msg.sendRequest ().decodeObject ();
				msg.free ();
				return result;
			}
			else {
				return description;
			}
		} catch (Throwable undeclared) {
			throw rethrow ( undeclared );
		}
	}
	public String getTypeLabel ()
	{
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger msg = getClientMessenger ( 9 );
				String result = (String) msg.sendRequest ().decodeObject ();
				msg.free ();
				return result;
			}
			else {
				// Unlike name and description, the type label has no field here and comes from the
				// superclass.
				return super.getTypeLabel ();
			}
		} catch (Throwable undeclared) {
			throw rethrow ( undeclared );
		}
	}

	public void setDescription ( String descriptionArg )
	{
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger msg = getClientMessenger ( 10 );
				msg.encodeString ( descriptionArg );
				msg.sendRequest ();
				msg.free ();
			}
			else {
				if ( localId != 0 ) {
					AbstractTransaction transaction = getTransaction ();
					transaction.update ( this, "description", descriptionArg, "objectUpdated" );
					description = descriptionArg;
					transaction.commitStatement ();
				}
				else
					description = descriptionArg;
			}
		} catch (Throwable undeclared) {
			throw rethrow ( undeclared );
		}
	}
	public String getNodeLifecyclePolicy ()
	{
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger msg = getClientMessenger ( 11 );
				String result = (String) msg.sendRequest ().decodeObject ();
				msg.free ();
				return result;
			}
			else {
				return nodeLifecyclePolicy;
			}
		} catch (Throwable undeclared) {
			throw rethrow ( undeclared );
		}
	}

	public void setNodeLifecyclePolicy ( String nodeLifecyclePolicyArg )
	{
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger msg = getClientMessenger ( 12 );
				msg.encodeString ( nodeLifecyclePolicyArg );
				msg.sendRequest ();
				msg.free ();
			}
			else {
				if ( localId != 0 ) {
					AbstractTransaction transaction = getTransaction ();
					transaction.update ( this, "nodeLifecyclePolicy", nodeLifecyclePolicyArg, "objectUpdated" );
					nodeLifecyclePolicy = nodeLifecyclePolicyArg;
					transaction.commitStatement ();
				}
				else
					nodeLifecyclePolicy = nodeLifecyclePolicyArg;
			}
		} catch (Throwable undeclared) {
			throw rethrow ( undeclared );
		}
	}
	public TestRun createExecution ()
	{
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger msg = getClientMessenger ( 13 );
				TestRun result = (TestRun) msg.sendRequest ().decodeObject ();
				msg.free ();
				return result;
			}
			else {
				return super.createExecution ();
			}
		} catch (Throwable undeclared) {
			throw rethrow ( undeclared );
		}
	}
	/**
	 * Locally this returns the members field itself, so callers share the set the object holds.
	 */
	public IdentitySet getMembers ()
	{
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger msg = getClientMessenger ( 14 );
				IdentitySet result = (IdentitySet) msg.sendRequest ().decodeObject ();
				msg.free ();
				return result;
			}
			else {
				return members;
			}
		} catch (Throwable undeclared) {
			throw rethrow ( undeclared );
		}
	}

	public void setMembers ( IdentitySet membersArg )
	{
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger msg = getClientMessenger ( 15 );
				// The set is sent with encodeCollection, the same encoding encodeState uses for
				// members.
				msg.encodeCollection ( membersArg );
				msg.sendRequest ();
				msg.free ();
			}
			else {
				if ( localId != 0 ) {
					AbstractTransaction transaction = getTransaction ();
					// update receives the new set reference before members is reassigned, the same
					// order used for name, description and nodeLifecyclePolicy.
					transaction.update ( this, "members", membersArg, "objectUpdated" );
					members = membersArg;
					transaction.commitStatement ();
				}
				else
					members = membersArg;
			}
		} catch (Throwable undeclared) {
			throw rethrow ( undeclared );
		}
	}
	public void setupIn ( TestController controller )
	{
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger msg = getClientMessenger ( 16 );
				msg.encodeCoordinatedObject ( controller );
				msg.sendRequest ();
				msg.free ();
			}
			else {
				// The local path iterates members and casts each one to SimpleUnitTest, so a
				// member of another type raises ClassCastException.
				super.setupIn ( controller );
			}
		} catch (Throwable undeclared) {
			throw rethrow ( undeclared );
		}
	}

	/**
	 * The field order is the wire format: a short for coordinationState, then the three strings,
	 * then members. decodeState reads them back in exactly this order, so a change to one must be
	 * mirrored in the other.
	 */
	public void encodeState ( TransportOutputStream os )
	{
		os.encodeShort ( coordinationState );
		os.encodeString ( name );
		os.encodeString ( description );
		os.encodeString ( nodeLifecyclePolicy );
		os.encodeCollection ( members );
	}

	public void decodeState ( TransportInputStream is )
	{
		// Strings written with encodeString are read back through decodeObject and cast.
		coordinationState = is.decodeShort ();
		name = ( String ) is.decodeObject ();
		description = ( String ) is.decodeObject ();
		nodeLifecyclePolicy = ( String ) is.decodeObject ();
		members =  ( IdentitySet ) is.decodeObject ();
	}
		
	public boolean isCoordinated ()
	{
		return true;
	}

	/**
	 * coordinationState is not copied, and members becomes the same IdentitySet reference as the
	 * source's. A source that is not a CompoundUnitTestX throws ClassCastException.
	 */
	public void copyFrom ( CoordinatedObject coObject )
	{
		name = ((CompoundUnitTestX) coObject).name;
		description = ((CompoundUnitTestX) coObject).description;
		nodeLifecyclePolicy = ((CompoundUnitTestX) coObject).nodeLifecyclePolicy;
		members = ((CompoundUnitTestX) coObject).members;
	}

	/**
	 * Lists exported method names, with setMembers and setupIn each followed by the JVM type
	 * descriptor of their single parameter.
	 */
	public static String[] getExportDescriptors ()
	{
		String[] methodList = new String [6+0];

		methodList [0] = "getMembers";
		methodList [2] = "setMembers";
		methodList [3] = "Lcom/solvino/coordinator/utilities/IdentitySet;";
		methodList [4] = "setupIn";
		methodList [5] = "Lcom/solvino/coordinator/tif/TestController;";
		return methodList;
	}

	// Rethrows checked exceptions from the messaging layer without declaring them
	private static <T extends Throwable> RuntimeException rethrow ( Throwable thrown ) throws T
	{
		// The unchecked cast to T, inferred as RuntimeException at each call, throws the original
		// Throwable without needing a throws clause for checked exceptions.
		throw (T) thrown;
	}

}
