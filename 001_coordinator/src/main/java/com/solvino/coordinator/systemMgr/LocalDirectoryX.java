/*
 * Wraps a local directory so that each public operation either runs locally through the superclass
 * or is sent as a request through a ClientMessenger, depending on bits in coordinationState. Every
 * forwarding method follows the same sequence: obtain a messenger with an integer code, encode the
 * arguments in parameter order, call sendRequest, decode the reply from the stream it returns when
 * there is a result, then free the messenger. Directory-level methods test mask 12, while the
 * name, event and collection methods test mask 4 alone, so a state with only bit 8 set forwards
 * the first group and runs the second locally. encodeState and decodeState move the same four
 * fields in the same order, and copyFrom copies three of them between instances. Every forwarding
 * method catches any throwable and passes it on unchanged through rethrow.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

/**
 * Each override reads coordinationState on every call to pick its route, so one instance changes
 * between local and forwarded behaviour whenever that field changes. In this class the field is
 * written only in decodeState.
 */
public class LocalDirectoryX extends com.solvino.coordinator.systemMgr.LocalDirectory {

	/**
	 * With a forwarded state the directory is not touched locally; the superclass method runs only
	 * when neither bit 4 nor bit 8 is set.
	 */
	public void deleteMaster() {
		try {
			// Mask 12 covers bits 4 and 8. For example, a state of 8 gives 8 & 12 = 8, which is
			// nonzero, so the call is forwarded, while a state of 1 gives 1 & 12 = 0 and the
			// superclass runs.
			if ((this.coordinationState & 12) != 0) {
				// Code 0 identifies this operation, and each method in this class passes a
				// different integer to getClientMessenger.
				ClientMessenger clientMessenger = this.getClientMessenger(0);
				// No arguments are encoded, and the stream returned by sendRequest is ignored
				// because the method has no result; free is reached only after sendRequest
				// returns.
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.deleteMaster();
			}
		}
		catch (Throwable e) {
			// T is inferred as RuntimeException, so checked exceptions from the messenger or the
			// superclass leave without a throws clause. The throw in front lets the compiler treat
			// this branch as ending.
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public void disableResourceCommits() {
		try {
			// Uses the same mask 12 as deleteMaster, so for a given state the two always take the
			// same route.
			if ((this.coordinationState & 12) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(1);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.disableResourceCommits();
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public com.solvino.coordinator.utilities.Sequence performQuery(java.lang.String query, com.solvino.coordinator.queryMgr.Filter filter) {
		try {
			// The query method is grouped with the directory-level operations by its mask, not
			// with select and iterator, which test bit 4 only.
			if ((this.coordinationState & 12) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(2);
				// Arguments are encoded in parameter order, query before filter, before sendRequest
				// is called. Reordering these calls changes the layout of the request.
				clientMessenger.encodeString(query);
				// The filter goes through encodeCoordinatedObject, the encoding this class also
				// uses for filters in iterator and select.
				clientMessenger.encodeCoordinatedObject(filter);
				// The reply is decoded as an object and cast to Sequence. A reply of another type
				// raises ClassCastException, which the catch below passes on unchanged.
				com.solvino.coordinator.utilities.Sequence returnValue = ((com.solvino.coordinator.utilities.Sequence)clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.performQuery(query, filter);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	/**
	 * Same shape as deleteMaster with code 3: no arguments and no result read back.
	 */
	public void purgeMaster() {
		try {
			if ((this.coordinationState & 12) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(3);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.purgeMaster();
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public boolean storeMaster() {
		try {
			if ((this.coordinationState & 12) != 0) {
				// The two storeMaster overloads use separate codes, 4 and 5, and only the second
				// encodes an argument.
				ClientMessenger clientMessenger = this.getClientMessenger(4);
				// The boolean is read from the stream returned by sendRequest before free is
				// called, so the value is already held when the messenger is released.
				boolean returnValue = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.storeMaster();
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection conn) {
		try {
			if ((this.coordinationState & 12) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(5);
				// The connection is written with encodeCoordinatedObject rather than
				// encodeReference, the encoding used for event and collection arguments.
				clientMessenger.encodeCoordinatedObject(conn);
				boolean returnValue = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.storeMaster(conn);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public java.lang.String privateGetName() {
		try {
			// Only bit 4 is tested here. With a state of 8, 8 & 4 = 0, so the name is read from
			// the local field even though storeMaster would forward for that same state.
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(6);
				java.lang.String returnValue = ((java.lang.String)clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				// The local branch reads the field directly instead of calling the superclass.
				return name;
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public void setName(java.lang.String name) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(7);
				// The parameter shadows the field, so the value sent is the new name, not the
				// current one.
				clientMessenger.encodeString(name);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				// A nonzero localId sends the change through the transaction. When localId is 0,
				// the field is assigned with no transaction call at all.
				if (this.localId != 0) {
					AbstractTransaction transaction = this.getTransaction();
					// update is called while the field still holds the old value, with the
					// property name "name" and the tag "objectUpdated". The assignment follows,
					// and commitStatement runs only after it, so the statement closes with the
					// field already changed.
					transaction.update(this, "name", name, "objectUpdated");
					this.name = name;
					transaction.commitStatement();
				}
				else this.name = name;
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public void acceptEvent(com.solvino.coordinator.eventMgr.SystemEvent newEvent) {
		try {
			if ((this.coordinationState & 4) != 0) {
				// Codes do not follow declaration order: acceptEvent uses 39, while connect,
				// declared next, uses 9.
				ClientMessenger clientMessenger = this.getClientMessenger(39);
				// The event is sent with encodeReference, as are listeners, consumers, plain
				// objects and the Collection and Iterator arguments further down.
				clientMessenger.encodeReference(newEvent);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.acceptEvent(newEvent);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public void connect(com.solvino.coordinator.eventMgr.IEventListener listener) {
		try {
			if ((this.coordinationState & 4) != 0) {
				// connect and disconnect send the same kind of argument and differ only by code, 9
				// against 11.
				ClientMessenger clientMessenger = this.getClientMessenger(9);
				clientMessenger.encodeReference(listener);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.connect(listener);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public com.solvino.coordinator.eventMgr.EventAdapter connectConsumer(java.lang.Object consumer) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(10);
				clientMessenger.encodeReference(consumer);
				// The forwarded result is cast to EventAdapter; a mismatched reply surfaces as
				// ClassCastException through rethrow.
				com.solvino.coordinator.eventMgr.EventAdapter returnValue = ((com.solvino.coordinator.eventMgr.EventAdapter)clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.connectConsumer(consumer);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public void disconnect(com.solvino.coordinator.eventMgr.IEventListener listener) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(11);
				clientMessenger.encodeReference(listener);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.disconnect(listener);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public com.solvino.coordinator.eventMgr.EventAdapter newAdapterFor(java.lang.Object consumer) {
		try {
			if ((this.coordinationState & 4) != 0) {
				// Same argument and result types as connectConsumer, distinguished only by code 12
				// instead of 10.
				ClientMessenger clientMessenger = this.getClientMessenger(12);
				clientMessenger.encodeReference(consumer);
				com.solvino.coordinator.eventMgr.EventAdapter returnValue = ((com.solvino.coordinator.eventMgr.EventAdapter)clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.newAdapterFor(consumer);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public com.solvino.coordinator.eventMgr.EventChannel newSubchannel() {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(13);
				// With no arguments, the request consists of the code alone, and the channel comes
				// back as the decoded object.
				com.solvino.coordinator.eventMgr.EventChannel returnValue = ((com.solvino.coordinator.eventMgr.EventChannel)clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.newSubchannel();
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public boolean addAll(java.util.Collection c) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(14);
				// The collection is sent with encodeReference, whereas addToSnapshot and restore
				// send their Sequence with encodeCollection.
				clientMessenger.encodeReference(c);
				boolean returnValue = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.addAll(c);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public void addAll(java.util.Iterator iter) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(15);
				// Unlike the Collection overload, this one reads nothing back, since the method
				// returns void.
				clientMessenger.encodeReference(iter);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.addAll(iter);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public void basicAdd(java.lang.Object obj) {
		try {
			if ((this.coordinationState & 4) != 0) {
				// basicAdd and basicRemove use codes 40 and 41, separate from add and remove,
				// which use 42 and 48.
				ClientMessenger clientMessenger = this.getClientMessenger(40);
				clientMessenger.encodeReference(obj);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.basicAdd(obj);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public void basicRemove(java.lang.Object obj) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(41);
				clientMessenger.encodeReference(obj);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.basicRemove(obj);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public boolean containsAll(java.util.Collection c) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(18);
				clientMessenger.encodeReference(c);
				boolean returnValue = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.containsAll(c);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public java.lang.Object first() {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(19);
				// The decoded reply is returned as is, with no cast, because the declared result
				// is Object.
				java.lang.Object returnValue = clientMessenger.sendRequest().decodeObject();
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.first();
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public boolean isEmpty() {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(20);
				// Read with decodeBoolean, so the reply must carry a boolean in the position the
				// decoder expects.
				boolean returnValue = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.isEmpty();
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public java.util.Iterator iterator(com.solvino.coordinator.queryMgr.Filter filter) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(21);
				// Both iterator overloads that take an argument use their own codes, 21 and 22,
				// and the no-argument iterator uses 47.
				clientMessenger.encodeCoordinatedObject(filter);
				java.util.Iterator returnValue = ((java.util.Iterator)clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.iterator(filter);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public java.util.Iterator iterator(java.lang.Class clss) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(22);
				// A Class argument has its own encoding; every overload here that takes a Class
				// uses encodeClass.
				clientMessenger.encodeClass(clss);
				java.util.Iterator returnValue = ((java.util.Iterator)clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.iterator(clss);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public boolean removeAll(java.util.Collection c) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(23);
				clientMessenger.encodeReference(c);
				boolean returnValue = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.removeAll(c);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public boolean retainAll(java.util.Collection c) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(24);
				clientMessenger.encodeReference(c);
				boolean returnValue = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.retainAll(c);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public com.solvino.coordinator.utilities.Sequence select() {
		try {
			if ((this.coordinationState & 4) != 0) {
				// The three select overloads use consecutive codes 25, 26 and 27, for no argument,
				// a filter and a class.
				ClientMessenger clientMessenger = this.getClientMessenger(25);
				com.solvino.coordinator.utilities.Sequence returnValue = ((com.solvino.coordinator.utilities.Sequence)clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.select();
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public com.solvino.coordinator.utilities.Sequence select(com.solvino.coordinator.queryMgr.Filter filter) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(26);
				clientMessenger.encodeCoordinatedObject(filter);
				com.solvino.coordinator.utilities.Sequence returnValue = ((com.solvino.coordinator.utilities.Sequence)clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.select(filter);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public com.solvino.coordinator.utilities.Sequence select(java.lang.Class clss) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(27);
				clientMessenger.encodeClass(clss);
				com.solvino.coordinator.utilities.Sequence returnValue = ((com.solvino.coordinator.utilities.Sequence)clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.select(clss);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public java.util.Iterator stableIterator() {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(28);
				// Forwarded like iterator(): the returned iterator is whatever object the reply
				// decodes to, cast to Iterator.
				java.util.Iterator returnValue = ((java.util.Iterator)clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.stableIterator();
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public java.lang.Object[] toArray() {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(29);
				// The reply must decode to an Object[] or the cast fails.
				java.lang.Object[] returnValue = ((java.lang.Object[])clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.toArray();
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public java.lang.Object[] toArray(java.lang.Object[] array) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(30);
				// The caller's array is only encoded here. On the forwarded path the returned
				// array is the decoded reply, not the argument.
				clientMessenger.encodeArray(array);
				java.lang.Object[] returnValue = ((java.lang.Object[])clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.toArray(array);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public com.solvino.coordinator.utilities.IdentitySet toIdentitySet() {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(31);
				// Cast to IdentitySet; getContents, below, returns the same type but uses code 46
				// instead of 31.
				com.solvino.coordinator.utilities.IdentitySet returnValue = ((com.solvino.coordinator.utilities.IdentitySet)clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.toIdentitySet();
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public com.solvino.coordinator.utilities.Sequence toSequence() {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(32);
				// Cast to Sequence, the same result type as select() but under code 32.
				com.solvino.coordinator.utilities.Sequence returnValue = ((com.solvino.coordinator.utilities.Sequence)clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.toSequence();
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public com.solvino.coordinator.utilities.Sequence allAt(java.lang.Class clss, java.lang.String key) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(33);
				// The class is encoded before the key, matching parameter order.
				clientMessenger.encodeClass(clss);
				clientMessenger.encodeString(key);
				com.solvino.coordinator.utilities.Sequence returnValue = ((com.solvino.coordinator.utilities.Sequence)clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.allAt(clss, key);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public com.solvino.coordinator.utilities.Sequence allAt(java.lang.Class clss, java.lang.String namePattern, int replicationDepth) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(34);
				clientMessenger.encodeClass(clss);
				clientMessenger.encodeString(namePattern);
				// replicationDepth is the only int argument in the class and goes through
				// encodeInteger after the class and the pattern.
				clientMessenger.encodeInteger(replicationDepth);
				com.solvino.coordinator.utilities.Sequence returnValue = ((com.solvino.coordinator.utilities.Sequence)clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.allAt(clss, namePattern, replicationDepth);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public com.solvino.coordinator.utilities.Sequence allAt(java.lang.String name) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(35);
				// The single-string overload sends only the name under code 35, with no class.
				clientMessenger.encodeString(name);
				com.solvino.coordinator.utilities.Sequence returnValue = ((com.solvino.coordinator.utilities.Sequence)clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.allAt(name);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public com.solvino.coordinator.NamedObject at(java.lang.Class clss, java.lang.String name) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(36);
				// The class and name are written in parameter order, as in the two-argument allAt,
				// but under code 36.
				clientMessenger.encodeClass(clss);
				clientMessenger.encodeString(name);
				com.solvino.coordinator.NamedObject returnValue = ((com.solvino.coordinator.NamedObject)clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.at(clss, name);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public com.solvino.coordinator.NamedObject at(java.lang.String name) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(37);
				clientMessenger.encodeString(name);
				com.solvino.coordinator.NamedObject returnValue = ((com.solvino.coordinator.NamedObject)clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.at(name);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public int getReplicationPolicy() {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(38);
				// The policy comes back through decodeInteger, as size does.
				int returnValue = clientMessenger.sendRequest().decodeInteger();
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.getReplicationPolicy();
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public boolean add(java.lang.Object obj) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(42);
				// The object is sent by reference and the boolean result is read back, while
				// basicAdd returns nothing.
				clientMessenger.encodeReference(obj);
				boolean returnValue = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.add(obj);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public void addToSnapshot(com.solvino.coordinator.utilities.Sequence snapShot) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(43);
				// The snapshot is written with encodeCollection, the form restore also uses for
				// its Sequence.
				clientMessenger.encodeCollection(snapShot);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.addToSnapshot(snapShot);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public void clear() {
		try {
			if ((this.coordinationState & 4) != 0) {
				// No argument and no result: the request is only code 44.
				ClientMessenger clientMessenger = this.getClientMessenger(44);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.clear();
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public boolean contains(java.lang.Object obj) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(45);
				// Membership is decided on whichever side the route selects, and only the boolean
				// is returned.
				clientMessenger.encodeReference(obj);
				boolean returnValue = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.contains(obj);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public com.solvino.coordinator.utilities.IdentitySet getContents() {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(46);
				com.solvino.coordinator.utilities.IdentitySet returnValue = ((com.solvino.coordinator.utilities.IdentitySet)clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				// The local branch returns the contents field itself, the same object that
				// encodeState writes and copyFrom shares.
				return contents;
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public java.util.Iterator iterator() {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(47);
				java.util.Iterator returnValue = ((java.util.Iterator)clientMessenger.sendRequest().decodeObject());
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.iterator();
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public boolean remove(java.lang.Object obj) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(48);
				clientMessenger.encodeReference(obj);
				// Returns the decoded boolean, as add does for the opposite operation.
				boolean returnValue = clientMessenger.sendRequest().decodeBoolean();
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.remove(obj);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public void restore(com.solvino.coordinator.utilities.Sequence snapshot) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(49);
				// The same encoding as addToSnapshot, under code 49.
				clientMessenger.encodeCollection(snapshot);
				clientMessenger.sendRequest();
				clientMessenger.free();
			}
			else {
				super.restore(snapshot);
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}

	public int size() {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = this.getClientMessenger(50);
				// The count is read with decodeInteger before the messenger is freed.
				int returnValue = clientMessenger.sendRequest().decodeInteger();
				clientMessenger.free();
				return returnValue;
			}
			else {
				return super.size();
			}
		}
		catch (Throwable e) {
			throw LocalDirectoryX.<RuntimeException> rethrow(e);
		}
	}





	/**
	 * Writes four values in a fixed order: state, name, listeners, contents. decodeState reads
	 * them back in the same order, so adding or reordering a field means changing both methods
	 * together.
	 */
	public void encodeState(TransportOutputStream encoder) {
		encoder.encodeShort(coordinationState);
		encoder.encodeString(name);
		encoder.encodeCollection(listeners);
		encoder.encodeCollection(contents);
	}

	public void decodeState(TransportInputStream decoder) {
		// coordinationState is restored first, so after decoding, the masks in the methods above
		// act on the transmitted state.
		coordinationState = decoder.decodeShort();
		// The name and both collections are read with decodeObject and cast. A value that is not a
		// String, WeakSequence or IdentitySet raises ClassCastException, which propagates directly
		// because this method has no catch.
		name = (java.lang.String)decoder.decodeObject();
		listeners = (com.solvino.coordinator.utilities.WeakSequence)decoder.decodeObject();
		contents = (com.solvino.coordinator.utilities.IdentitySet)decoder.decodeObject();
	}

	public boolean isCoordinated() {
		// Returns true for every instance, unconditionally.
		return true;
	}
	
	public void copyFrom(CoordinatedObject fromObject) {
		// fromObject must be a LocalDirectoryX or the cast throws ClassCastException. The fields
		// are assigned by reference, so afterwards both objects share the same listeners and
		// contents objects. coordinationState is not copied.
		name = ((LocalDirectoryX)fromObject).name;
		listeners = ((LocalDirectoryX)fromObject).listeners;
		contents = ((LocalDirectoryX)fromObject).contents;
	}

	public static String[] getExportDescriptors() {
		// Twenty-four slots hold twelve pairs: each even index names a method, and the next odd
		// index holds its argument type in JVM descriptor form. The argument-free methods clear,
		// getContents, iterator and size leave their odd slot null, for example index 11 after
		// clear. The pairs appear in the same order as the request codes 39 through 50 used by
		// those methods.
		String[] descriptors = new String[24];
		descriptors[0] = "acceptEvent";
		descriptors[1] = "Lcom/solvino/coordinator/eventMgr/SystemEvent;";
		descriptors[2] = "basicAdd";
		descriptors[3] = "Ljava/lang/Object;";
		descriptors[4] = "basicRemove";
		descriptors[5] = "Ljava/lang/Object;";
		descriptors[6] = "add";
		descriptors[7] = "Ljava/lang/Object;";
		descriptors[8] = "addToSnapshot";
		descriptors[9] = "Lcom/solvino/coordinator/utilities/Sequence;";
		descriptors[10] = "clear";
		descriptors[12] = "contains";
		descriptors[13] = "Ljava/lang/Object;";
		descriptors[14] = "getContents";
		descriptors[16] = "iterator";
		descriptors[18] = "remove";
		descriptors[19] = "Ljava/lang/Object;";
		descriptors[20] = "restore";
		descriptors[21] = "Lcom/solvino/coordinator/utilities/Sequence;";
		descriptors[22] = "size";
		return descriptors;
	}

	// Throws any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
		// The cast to T is unchecked and erased, so no ClassCastException occurs, and e itself is
		// thrown with its original type and stack trace.
		throw (T)e;
	}


}
