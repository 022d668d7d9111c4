package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.EventAdapter;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.eventMgr.IEventListener;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.WeakSequence;

import java.util.Collection;
import java.util.Iterator;

/**
* Subclass of <code>Directory</code> for use when <b>Ensemble<sup>R</sup></b> is configured for distributed use.
* <p>
* A directory maintains a list of elements, which may be accessed by name.
* <p>
* Elements of a directory can be accessed using the following methods:
*
* <ul><li>The <code>at</code> methods each return a single element having a given name.</li>
* <li>The <code>allAt</code> methods each return <code>Sequence</code>s of elements having a given name.</li></ul>
* <p>
* When the receiver is coordinated remotely, each method encodes its arguments, sends the request to the master through a
* <code>ClientMessenger</code> and decodes the result; otherwise the call is handled locally by <code>Directory</code>.
*/
public abstract class DirectoryX extends Directory
{
	/**
	* Remove the receiver's master clone from its coordinating node.
	* @see com.solvino.coordinator.systemMgr.Directory#deleteMaster
	*/
	public void deleteMaster()
	{
		// Requests are forwarded when bit 4 or bit 8 of coordinationState is set. The element
		// accessors further down test only bit 4, so this group also forwards when only bit 8 is
		// set.
		try
		{
			// Each forwarded method in this class passes its own number, 0 through 38, to
			// getClientMessenger. Keep the numbers distinct and unchanged so two requests never
			// share one.
			if ( (coordinationState & 12) != 0 )
			{
				// This method has no arguments, so the request is sent with nothing encoded and
				// nothing is decoded from the reply.
				ClientMessenger messenger = getClientMessenger(0);
				// If sending throws, free is not reached. The throwable leaves the method
				// unchanged through sneakyThrow.
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.deleteMaster();
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Send a message to the receiver's master clone causing it to discontinue commitments to resource elements.
	* @see com.solvino.coordinator.systemMgr.Directory#disableResourceCommits
	*/
	public void disableResourceCommits()
	{
		try
		{
			if ( (coordinationState & 12) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(1);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			// Runs only when neither bit 4 nor bit 8 is set, which means the Directory
			// implementation handles the call locally.
			super.disableResourceCommits();
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Perform a query with the given string and filter.
	* @see com.solvino.coordinator.systemMgr.Directory#performQuery
	*/
	public Sequence performQuery(String string, Filter filter)
	{
		try
		{
			if ( (coordinationState & 12) != 0 )
			{
				// The arguments are encoded in parameter order, string first and filter second.
				// They must be written before sendRequest is called.
				ClientMessenger messenger = getClientMessenger(2);
				messenger.encodeString(string);
				messenger.encodeCoordinatedObject(filter);
				// The result is decoded from the stream returned by sendRequest before the
				// messenger is freed. A reply of another type fails the cast with
				// ClassCastException.
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return (Sequence) r;
			}
			return super.performQuery(string, filter);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Remove the receiver's master clone from its coordinating node.
	* @see com.solvino.coordinator.systemMgr.Directory#purgeMaster
	*/
	public void purgeMaster()
	{
		try
		{
			if ( (coordinationState & 12) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(3);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.purgeMaster();
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Request the receiver's master clone to store itself.
	* @see com.solvino.coordinator.systemMgr.Directory#storeMaster()
	*/
	public boolean storeMaster()
	{
		try
		{
			if ( (coordinationState & 12) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(4);
				// The reply must carry a boolean, because it is read with decodeBoolean rather
				// than decodeObject.
				boolean r = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return r;
			}
			return super.storeMaster();
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Request the receiver's master clone to store itself to the indicated database.
	* @see com.solvino.coordinator.systemMgr.Directory#storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection)
	*/
	public boolean storeMaster(DatabaseConnection databaseConnection)
	{
		try
		{
			if ( (coordinationState & 12) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(5);
				// The connection argument is encoded as a coordinated object, not as a plain
				// reference.
				messenger.encodeCoordinatedObject(databaseConnection);
				boolean r = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return r;
			}
			return super.storeMaster(databaseConnection);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Return the value of the receiver's <code>name</code> instance variable. The name of an object is the identifying string used to distinguish among members of a directory.
	* @return <code>string</code> the value of the <code>name</code> instance variable
	* @see com.solvino.coordinator.systemMgr.Directory#getName()
	*/
	public String privateGetName()
	{
		try
		{
			// The name getter tests only bit 4, so when only bit 8 is set it reads the local
			// field.
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(6);
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return (String) r;
			}
			// Locally this returns the field directly and does not call super.
			return name;
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Assign the name of the receiver. The name of an object is the identifying string used to distinguish among members of a directory.
	* @param name the value to which <code>name</code> shall be set
	* @see com.solvino.coordinator.systemMgr.Directory#setName
	*/
	public void setName(String name)
	{
		try
		{
			// When bit 4 is set, only the remote copy is asked to change. The local name field is
			// not assigned.
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(7);
				messenger.encodeString(name);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			// With a nonzero localId the change is recorded in the current transaction, and the
			// field is assigned between update and commitStatement. With localId 0 the field is
			// simply assigned and nothing is recorded.
			if ( localId != 0 )
			{
				AbstractTransaction t = getTransaction();
				// The update is registered before the field changes, and "objectUpdated" is passed
				// along with the new value.
				t.update(this, "name", name, "objectUpdated");
				this.name = name;
				t.commitStatement();
				return;
			}
			this.name = name;
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Raise an event on behalf of the receiver.
	* @param event a subclass of <code>SystemEvent</code>
	* @see com.solvino.coordinator.systemMgr.Directory#acceptEvent
	*/
	public void acceptEvent(SystemEvent event)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(8);
				// Events, listeners, collections and iterators are sent with encodeReference.
				// Filters use encodeCoordinatedObject and classes use encodeClass.
				messenger.encodeReference(event);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.acceptEvent(event);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Register the listener for receipt of all events.
	* @param listener an {@link com.solvino.coordinator.eventMgr.IEventListener IEventListener}.
	* @see com.solvino.coordinator.systemMgr.Directory#connect(com.solvino.coordinator.eventMgr.IEventListener)
	*/
	public void connect(IEventListener listener)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(9);
				messenger.encodeReference(listener);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.connect(listener);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Associate the argument with an event adapter then register the adapter for receipt of events.
	* @param listener the object to be associated with the adapter
	* @return adapter an <code>EventAdapter</code>
	* @see com.solvino.coordinator.systemMgr.Directory#connectConsumer
	*/
	public EventAdapter connectConsumer(Object listener)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(10);
				messenger.encodeReference(listener);
				// The adapter is created where the request is handled and comes back as the
				// decoded reply object.
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return (EventAdapter) r;
			}
			return super.connectConsumer(listener);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Unregister the listener from receipt of events.
	* @param listener an <code>IEventListener</code> that has been registered for listening.
	* @see com.solvino.coordinator.systemMgr.Directory#disconnect(com.solvino.coordinator.eventMgr.IEventListener)
	*/
	public void disconnect(IEventListener listener)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(11);
				messenger.encodeReference(listener);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.disconnect(listener);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Create and return a new event adapter initialized with the structure.
	* @param structure the <code>EventAdapter</code>'s initialization value
	* @return adapter the <code>EventAdapter</code>
	* @see com.solvino.coordinator.systemMgr.Directory#newAdapterFor
	*/
	public EventAdapter newAdapterFor(Object structure)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(12);
				messenger.encodeReference(structure);
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return (EventAdapter) r;
			}
			return super.newAdapterFor(structure);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Return a new subchannel for event communications bound to the receiver.
	* @return <code>subchannel</code> an <code>EventChannel</code>
	* @see com.solvino.coordinator.systemMgr.Directory#newSubchannel
	*/
	public EventChannel newSubchannel()
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(13);
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return (EventChannel) r;
			}
			return super.newSubchannel();
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Add the objects in the collection to the <code>ObjectSet</code>.
	* @param c a <code>Collection</code> of objects to add to the <code>ObjectSet</code>
	* @return true if any of the objects were added, false if none were added
	* @see com.solvino.coordinator.ObjectSet#addAll
	*/
	public boolean addAll(Collection c)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(14);
				messenger.encodeReference(c);
				boolean r = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return r;
			}
			return super.addAll(c);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Add objects from Iterator to the <code>ObjectSet</code>.
	* @param i an <code>Iterator</code> of objects to add to the <code>ObjectSet</code>
	* @see com.solvino.coordinator.ObjectSet#addAll
	*/
	public void addAll(Iterator i)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(15);
				messenger.encodeReference(i);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.addAll(i);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Base method for adding objects to the <code>ObjectSet</code>.
	* @param obj an object to add
	* @see com.solvino.coordinator.ObjectSet#add
	*/
	public void basicAdd(Object obj)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(16);
				messenger.encodeReference(obj);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.basicAdd(obj);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Base method for removing objects from the <code>ObjectSet</code>.
	* @param obj an object to remove
	* @see com.solvino.coordinator.ObjectSet#remove
	*/
	public void basicRemove(Object obj)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(17);
				messenger.encodeReference(obj);
				messenger.sendRequest();
				messenger.free();
				return;
			}
			super.basicRemove(obj);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Check if the <code>ObjectSet</code> contains all of the given collection of objects, c.
	* @param c collection of objects to check for
	* @return true if all of the objects were found, false if any of the objects were not found.
	* @see com.solvino.coordinator.ObjectSet#containsAll
	*/
	public boolean containsAll(Collection c)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(18);
				messenger.encodeReference(c);
				boolean r = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return r;
			}
			return super.containsAll(c);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Return the first object in the <code>ObjectSet</code>.
	* @return a single object
	* @see com.solvino.coordinator.ObjectSet#first()
	*/
	public Object first()
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(19);
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return r;
			}
			return super.first();
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Check to see if the <code>ObjectSet</code> is empty or not.
	* @return true if empty, false if not
	* @see com.solvino.coordinator.ObjectSet#isEmpty
	*/
	public boolean isEmpty()
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(20);
				boolean r = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return r;
			}
			return super.isEmpty();
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Get the Iterator for this <code>ObjectSet</code> with a filter passed in for object qualification.
	* @param filter the filter objects must pass
	* @see com.solvino.coordinator.ObjectSet#iterator
	*/
	public Iterator iterator(Filter filter)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(21);
				messenger.encodeCoordinatedObject(filter);
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return (Iterator) r;
			}
			return super.iterator(filter);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Get the Iterator for this <code>ObjectSet</code> with a class filter for object qualification.
	* @param classFilter a <code>Class</code> that any objects returned by <code>next()</code> must be an instance of.
	* @see com.solvino.coordinator.ObjectSet#iterator
	*/
	public Iterator iterator(Class classFilter)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(22);
				// The Class argument has its own encoder, encodeClass, in every forwarded method
				// that takes one.
				messenger.encodeClass(classFilter);
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return (Iterator) r;
			}
			return super.iterator(classFilter);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Remove the objects in the collection from the <code>ObjectSet</code>.
	* @param c a <code>Collection</code> of objects to remove from the <code>ObjectSet</code>
	* @return true if any of the objects were removed, false if none were removed.
	* @see com.solvino.coordinator.ObjectSet#removeAll
	*/
	public boolean removeAll(Collection c)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(23);
				messenger.encodeReference(c);
				boolean r = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return r;
			}
			return super.removeAll(c);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Retain only the objects in the given collection, c that are in the <code>ObjectSet</code>.
	* @param c collection of objects to keep
	* @return true if the <code>ObjectSet</code> was changed, false if the set contents remain unchanged.
	* @see com.solvino.coordinator.ObjectSet#retainAll
	*/
	public boolean retainAll(Collection c)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(24);
				messenger.encodeReference(c);
				boolean r = messenger.sendRequest().decodeBoolean();
				messenger.free();
				return r;
			}
			return super.retainAll(c);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Return a <code>Sequence</code> of member elements.
	* @return <code>sequence</code> the elements of the receiver
	* @see com.solvino.coordinator.systemMgr.Directory#select()
	*/
	public Sequence select()
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(25);
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return (Sequence) r;
			}
			return super.select();
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Return a <code>Sequence</code> of member elements that pass the filter.
	* @return <code>sequence</code> the elements of the receiver
	* @see com.solvino.coordinator.systemMgr.Directory#select(com.solvino.coordinator.queryMgr.Filter)
	*/
	public Sequence select(Filter filter)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(26);
				messenger.encodeCoordinatedObject(filter);
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return (Sequence) r;
			}
			return super.select(filter);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Return a <code>Sequence</code> of member elements of the given class.
	* @return <code>sequence</code> the elements of the receiver
	* @see com.solvino.coordinator.systemMgr.Directory#select(java.lang.Class)
	*/
	public Sequence select(Class elementClass)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(27);
				messenger.encodeClass(elementClass);
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return (Sequence) r;
			}
			return super.select(elementClass);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Return a snapshot Iterator for this <code>ObjectSet</code>.
	* @return an <code>Iterator</code>
	* @see com.solvino.coordinator.ObjectSet#stableIterator
	*/
	public Iterator stableIterator()
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(28);
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return (Iterator) r;
			}
			return super.stableIterator();
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Return an array with all of the objects in the <code>ObjectSet</code> store.
	* @return <code>array</code> which is an array of objects
	* @see com.solvino.coordinator.ObjectSet#toArray()
	*/
	public Object[] toArray()
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(29);
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return (Object[]) r;
			}
			return super.toArray();
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Return an array with all of the objects in the <code>ObjectSet</code> store.
	* @param array array of the class/subclass you want
	* @return <code>array</code> which is an array of objects
	* @see com.solvino.coordinator.ObjectSet#toArray(java.lang.Object[])
	*/
	public Object[] toArray(Object[] array)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(30);
				// The caller's array is encoded and sent. The method returns the array decoded
				// from the reply, cast to Object[].
				messenger.encodeArray(array);
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return (Object[]) r;
			}
			return super.toArray(array);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Return an IdentitySet of member elements.
	* @return <code>identitySet</code> the elements of the receiver
	* @see com.solvino.coordinator.systemMgr.Directory#toIdentitySet
	*/
	public IdentitySet toIdentitySet()
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(31);
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return (IdentitySet) r;
			}
			return super.toIdentitySet();
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Return a <code>Sequence</code> of member elements.
	* @return <code>sequence</code> the elements of the receiver
	* @see com.solvino.coordinator.systemMgr.Directory#toSequence
	*/
	public Sequence toSequence()
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(32);
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return (Sequence) r;
			}
			return super.toSequence();
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Return a <code>Sequence</code> of objects with a specific class, with a given name.
	* @param userClass the class in which each returned object must inherit
	* @param name the name an object must have to be returned
	* @return <code>sequence</code> the matching elements of the receiver
	* @see com.solvino.coordinator.systemMgr.Directory#allAt(java.lang.Class,java.lang.String)
	*/
	public Sequence allAt(Class userClass, String name)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(33);
				messenger.encodeClass(userClass);
				messenger.encodeString(name);
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return (Sequence) r;
			}
			return super.allAt(userClass, name);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Return a <code>Sequence</code> of objects inheriting from the given class, with a given name, and that pass the userFilter.
	* @param userClass the class in which each returned object must inherit
	* @param name the name an object must have to be returned
	* @param userFilter the behavior of the userFilter applied to the search
	* @return <code>sequence</code> the matching elements of the receiver
	* @see com.solvino.coordinator.systemMgr.Directory#allAt(java.lang.Class,java.lang.String,int)
	*/
	public Sequence allAt(Class userClass, String name, int userFilter)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				// The three arguments are encoded in order: class, name, then the int filter.
				ClientMessenger messenger = getClientMessenger(34);
				messenger.encodeClass(userClass);
				messenger.encodeString(name);
				messenger.encodeInteger(userFilter);
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return (Sequence) r;
			}
			return super.allAt(userClass, name, userFilter);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Return the <code>Sequence</code> of objects having a given name.
	* @param name the name an object must have to be returned
	* @return <code>sequence</code> the matching elements of the receiver
	* @see com.solvino.coordinator.systemMgr.Directory#allAt(String)
	*/
	public Sequence allAt(String name)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(35);
				messenger.encodeString(name);
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return (Sequence) r;
			}
			return super.allAt(name);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Return the object that inherits from the given class and is named name.
	* @param userClass the class in which the returned object must inherit
	* @param name the name an object must have to be returned
	* @return the matching <code>NamedObject</code>
	* @see com.solvino.coordinator.systemMgr.Directory#at(java.lang.Class,java.lang.String)
	*/
	public NamedObject at(Class userClass, String name)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(36);
				messenger.encodeClass(userClass);
				messenger.encodeString(name);
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return (NamedObject) r;
			}
			return super.at(userClass, name);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Return the object having a given name.
	* @param name the name an object must have to be returned
	* @return the matching <code>NamedObject</code>
	* @see com.solvino.coordinator.systemMgr.Directory#at(String)
	*/
	public NamedObject at(String name)
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(37);
				messenger.encodeString(name);
				Object r = messenger.sendRequest().decodeObject();
				messenger.free();
				return (NamedObject) r;
			}
			return super.at(name);
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Return the replication policy for the receiver.
	* @return <code>policy</code> an <code>int</code> representing the replication policy of the receiver.
	* @see com.solvino.coordinator.NamedObject#getReplicationPolicy
	*/
	public int getReplicationPolicy()
	{
		try
		{
			if ( (coordinationState & 4) != 0 )
			{
				ClientMessenger messenger = getClientMessenger(38);
				// The reply is read as an int with decodeInteger.
				int r = messenger.sendRequest().decodeInteger();
				messenger.free();
				return r;
			}
			return super.getReplicationPolicy();
		}
		catch ( Throwable t ) { throw sneakyThrow(t); }
	}

	/**
	* Encode the coordination state, <code>name</code> and <code>listeners</code> of the receiver in the specified stream.
	* @param stream a <code>TransportOutputStream</code>
	* @see com.solvino.coordinator.systemMgr.Directory#encodeState
	*/
	public void encodeState(TransportOutputStream stream)
	{
		// The order here is coordinationState as a short, then name, then listeners. decodeState
		// reads the values back in this same order, so the two methods must change together.
		stream.encodeShort(coordinationState);
		stream.encodeString(name);
		stream.encodeCollection(listeners);
	}

	/**
	* Decode the coordination state, <code>name</code> and <code>listeners</code> of the object from the specified stream.
	* @param stream a <code>TransportInputStream</code>
	* @see com.solvino.coordinator.systemMgr.Directory#decodeState
	*/
	public void decodeState(TransportInputStream stream)
	{
		// listeners is written by encodeCollection but read back with decodeObject and cast to
		// WeakSequence. Whatever is decoded must therefore be a WeakSequence or null.
		coordinationState = stream.decodeShort();
		name = (String) stream.decodeObject();
		listeners = (WeakSequence) stream.decodeObject();
	}

	/**
	 * Every DirectoryX reports itself as coordinated, whatever bits coordinationState holds.
	 */
	public boolean isCoordinated()
	{
		return true;
	}

	/**
	 * Only name and listeners are taken from the other object; coordinationState is left as it is.
	 * The listeners reference is assigned, so both objects share one listeners object. The
	 * argument must be a DirectoryX or the cast throws ClassCastException.
	 */
	public void copyFrom(CoordinatedObject object)
	{
		name = ((DirectoryX) object).name;
		listeners = ((DirectoryX) object).listeners;
	}

	/**
	 * The entries are pairs: an exported method name followed by its parameter descriptor in JVM
	 * type syntax without parentheses. "I" stands for int.
	 */
	public static String[] getExportDescriptors()
	{
		// The array holds 12 slots for 6 pairs. ary[11], the descriptor for getReplicationPolicy,
		// is never assigned and stays null; that method takes no parameters.
		String ary[] = new String[12];
		ary[0] = "allAt";
		ary[1] = "Ljava/lang/Class;Ljava/lang/String;";
		ary[2] = "allAt";
		ary[3] = "Ljava/lang/Class;Ljava/lang/String;I";
		ary[4] = "allAt";
		ary[5] = "Ljava/lang/String;";
		ary[6] = "at";
		ary[7] = "Ljava/lang/Class;Ljava/lang/String;";
		ary[8] = "at";
		ary[9] = "Ljava/lang/String;";
		ary[10] = "getReplicationPolicy";
		return ary;
	}

	/**
	 * This lets any Throwable, checked ones included, leave methods that declare no checked
	 * exceptions. T is inferred as RuntimeException and the cast is erased, so the original
	 * throwable is thrown as is. The method never returns normally; the "throw" at each call site
	 * exists only to satisfy the compiler.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T{
		throw (T ) t;
	}
}
