/*
 * Wraps LogServer operations so that each call either runs on this object or is forwarded through
 * a ClientMessenger, chosen at call time by bits of the inherited coordinationState field. A
 * forwarding branch obtains a messenger for a fixed integer code, encodes the arguments in
 * parameter order, calls sendRequest, decodes the reply for non-void methods, and then frees the
 * messenger. A local branch reads a field, calls the LogServer implementation, calls
 * updateParentField, or, for plain setters on an object with a nonzero localId, records the change
 * in the current transaction before assigning the field and committing. encodeState and
 * decodeState move the full field set in one fixed order, and copyFrom copies the same fields
 * between instances. getExportDescriptors lists the eleven methods that use codes 41 to 51.
 */
package com.welralin.anyware.logserver;

import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

/**
 * Every operation override here has the same shape: test a mask against coordinationState, forward
 * the call if any masked bit is set, and otherwise fall back to local behaviour.
 */
public class LogServerX extends com.welralin.anyware.logserver.LogServer
{
	// Operations ===================================================================

	public  void  deleteMaster()
	{
		// 0xc covers the bits worth 4 and 8, so this branch forwards when either bit is set. A
		// state of 8 gives 8 & 0xc = 8 and forwards here, while the getters that test only 4
		// compute 8 & 4 = 0 and answer locally.
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger _proxyMessenger;
			// The integer code tells this request apart from the others the class sends, since no
			// arguments are encoded. All methods in this class use different codes.
			_proxyMessenger = getClientMessenger(0);
			// The reply from sendRequest is ignored because deleteMaster returns nothing, but the
			// call is still needed to send the request.
			_proxyMessenger.sendRequest();
			// free comes after sendRequest has returned, so the messenger is released once per
			// call and is not touched again.
			_proxyMessenger.free();
		}
		else
		{
			// With neither masked bit set, the LogServer implementation runs on this instance.
			super.deleteMaster();
		}
	}


	public  void  disableResourceCommits()
	{
		// This uses the same 0xc mask as deleteMaster, so it forwards in more states than the
		// methods further down that test bit 4 alone.
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger _proxyMessenger;
			_proxyMessenger = getClientMessenger(1);
			_proxyMessenger.sendRequest();
			_proxyMessenger.free();
		}
		else
		{
			super.disableResourceCommits();
		}
	}


	public  com.solvino.coordinator.utilities.Sequence  performQuery(java.lang.String queryString, com.solvino.coordinator.queryMgr.Filter filter)
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger _proxyMessenger;
			com.solvino.coordinator.utilities.Sequence  _result;

			_proxyMessenger = getClientMessenger(2);
			// The query string is encoded before the filter, matching the parameter order.
			// Swapping these two lines changes the order of the values in the request.
			_proxyMessenger.encodeString(queryString);
			_proxyMessenger.encodeCoordinatedObject(filter);
			// sendRequest returns the reply, and decodeObject reads one object from it that is
			// cast to Sequence. A null reply passes the cast and is returned as null, while an
			// object of another type raises ClassCastException.
			_result = (com.solvino.coordinator.utilities.Sequence)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			// The result is held in a local so that the messenger can be freed before returning.
			return(_result);
		}
		else
		{
			return(super.performQuery(queryString, filter));
		}
	}


	public  void  purgeMaster()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger _proxyMessenger;
			// Code 3 follows the same no-argument pattern as deleteMaster.
			_proxyMessenger = getClientMessenger(3);
			_proxyMessenger.sendRequest();
			_proxyMessenger.free();
		}
		else
		{
			super.purgeMaster();
		}
	}


	public  boolean  storeMaster()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger _proxyMessenger;
			boolean  _result;

			_proxyMessenger = getClientMessenger(4);
			// decodeBoolean reads the reply as a primitive, so no cast is needed here, unlike the
			// methods that return objects.
			_result = _proxyMessenger.sendRequest().decodeBoolean();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(super.storeMaster());
		}
	}


	public  boolean  storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection _connection)
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger _proxyMessenger;
			boolean  _result;

			// This overload uses code 5 while storeMaster() uses code 4, so the code alone
			// separates the two overloads.
			_proxyMessenger = getClientMessenger(5);
			// The connection is sent with encodeCoordinatedObject, the same call used below for
			// element and type arguments.
			_proxyMessenger.encodeCoordinatedObject(_connection);
			_result = _proxyMessenger.sendRequest().decodeBoolean();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(super.storeMaster(_connection));
		}
	}


	public  java.lang.String  privateGetName()
	{
		// Only bit 4 is tested here, so with a state of 8 the name is read locally even though the
		// master operations above forward.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			java.lang.String  _result;

			_proxyMessenger = getClientMessenger(6);
			_result = (java.lang.String)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			// The local branch returns the field directly and makes no call to super.
			return(name);
		}
	}


	public  void  setName(java.lang.String _name)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			_proxyMessenger = getClientMessenger(7);
			_proxyMessenger.encodeString(_name);
			_proxyMessenger.sendRequest();
			_proxyMessenger.free();
		}
		else
		{
			// A localId of zero skips the transaction and only assigns the field. Any nonzero id
			// routes the change through getTransaction.
			if (localId != 0)
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction;
				_transaction = getTransaction();
				// update is given this object, the field name as a string, the new value and the
				// event name "objectUpdated", before the field itself changes.
				_transaction.update(this, "name", _name, "objectUpdated");
				name = _name;
				// commitStatement runs after the assignment, so the statement is committed once
				// the object already holds the new name.
				_transaction.commitStatement();
			}
			else
			{
				// Without a localId the value is assigned with no transaction step.
				name = _name;
			}
		}
	}


	public  java.lang.String  getCaption()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			java.lang.String  _result;

			// The decoded object is cast to String, so a null reply returns null.
			_proxyMessenger = getClientMessenger(8);
			_result = (java.lang.String)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(caption);
		}
	}


	public  java.lang.String  getDescription()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			java.lang.String  _result;

			// getDescription mirrors getCaption and differs only in its code and the field it
			// reads locally.
			_proxyMessenger = getClientMessenger(9);
			_result = (java.lang.String)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(description);
		}
	}


	public  com.solvino.coordinator.systemMgr.ManagedSystemElement  getPhysicalFacet()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			com.solvino.coordinator.systemMgr.ManagedSystemElement  _result;

			// The local branch of getPhysicalFacet calls super, unlike getPrimaryFacet below,
			// which reads its field directly.
			_proxyMessenger = getClientMessenger(11);
			_result = (com.solvino.coordinator.systemMgr.ManagedSystemElement)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(super.getPhysicalFacet());
		}
	}


	public  com.solvino.coordinator.systemMgr.ManagedSystemElement  getPrimaryFacet()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			com.solvino.coordinator.systemMgr.ManagedSystemElement  _result;

			_proxyMessenger = getClientMessenger(12);
			_result = (com.solvino.coordinator.systemMgr.ManagedSystemElement)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			// primaryFacet is the same field that setPrimaryFacet changes through
			// updateParentField.
			return(primaryFacet);
		}
	}


	public  java.lang.String  getStatusDescription()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			java.lang.String  _result;

			_proxyMessenger = getClientMessenger(13);
			_result = (java.lang.String)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(super.getStatusDescription());
		}
	}


	public  com.solvino.coordinator.utilities.IdentitySet  getSubelements()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			com.solvino.coordinator.utilities.IdentitySet  _result;

			_proxyMessenger = getClientMessenger(14);
			// The reply is cast to IdentitySet, the same type the subelements field holds in
			// decodeState.
			_result = (com.solvino.coordinator.utilities.IdentitySet)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(super.getSubelements());
		}
	}


	public  com.solvino.coordinator.utilities.Sequence  getSubelements(java.lang.Class _elementClass)
	{
		// This overload uses code 15 while the no-argument getSubelements uses 14, and it returns
		// a Sequence instead of an IdentitySet.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			com.solvino.coordinator.utilities.Sequence  _result;

			_proxyMessenger = getClientMessenger(15);
			// encodeClass sends the element class as the only argument.
			_proxyMessenger.encodeClass(_elementClass);
			_result = (com.solvino.coordinator.utilities.Sequence)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(super.getSubelements(_elementClass));
		}
	}


	public  com.solvino.coordinator.utilities.IdentitySet  getSubfacets()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			com.solvino.coordinator.utilities.IdentitySet  _result;

			_proxyMessenger = getClientMessenger(16);
			// getSubfacets follows the same pattern as getSubelements, with code 16 and a cast to
			// IdentitySet.
			_result = (com.solvino.coordinator.utilities.IdentitySet)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(super.getSubfacets());
		}
	}


	public  com.solvino.coordinator.systemMgr.ManagedSystemElement  getSuperelement()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			com.solvino.coordinator.systemMgr.ManagedSystemElement  _result;

			_proxyMessenger = getClientMessenger(17);
			_result = (com.solvino.coordinator.systemMgr.ManagedSystemElement)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			// The local branch returns the superelement field that setSuperelement changes through
			// updateParentField.
			return(superelement);
		}
	}


	public  boolean  isInstalled()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			boolean  _result;

			_proxyMessenger = getClientMessenger(18);
			// The installed flag is decoded as a primitive boolean, which matches the field that
			// the local branch returns.
			_result = _proxyMessenger.sendRequest().decodeBoolean();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(installed);
		}
	}


	public  com.solvino.coordinator.transactionMgr.TransactionEvent  refreshMaster()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			com.solvino.coordinator.transactionMgr.TransactionEvent  _result;

			_proxyMessenger = getClientMessenger(19);
			// The forwarded reply is cast to TransactionEvent, while the local branch returns
			// whatever the LogServer implementation produces.
			_result = (com.solvino.coordinator.transactionMgr.TransactionEvent)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(super.refreshMaster());
		}
	}


	public  boolean  representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement _otherElement)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			boolean  _result;

			_proxyMessenger = getClientMessenger(20);
			// The other element is encoded with encodeCoordinatedObject before the request, and
			// the boolean answer is read from the reply.
			_proxyMessenger.encodeCoordinatedObject(_otherElement);
			_result = _proxyMessenger.sendRequest().decodeBoolean();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(super.representsSameThingAs(_otherElement));
		}
	}


	public  void  setCaption(java.lang.String _caption)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			_proxyMessenger = getClientMessenger(21);
			_proxyMessenger.encodeString(_caption);
			_proxyMessenger.sendRequest();
			_proxyMessenger.free();
		}
		else
		{
			if (localId != 0)
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction;
				_transaction = getTransaction();
				// This is the same update, assign and commit sequence as setName, with "caption"
				// as the field name.
				_transaction.update(this, "caption", _caption, "objectUpdated");
				caption = _caption;
				_transaction.commitStatement();
			}
			else
			{
				caption = _caption;
			}
		}
	}


	public  void  setDescription(java.lang.String _description)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			_proxyMessenger = getClientMessenger(22);
			_proxyMessenger.encodeString(_description);
			_proxyMessenger.sendRequest();
			_proxyMessenger.free();
		}
		else
		{
			if (localId != 0)
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction;
				_transaction = getTransaction();
				// The field name passed to update is "description", matching the field assigned on
				// the next line.
				_transaction.update(this, "description", _description, "objectUpdated");
				description = _description;
				_transaction.commitStatement();
			}
			else
			{
				description = _description;
			}
		}
	}


	public  void  setInstalled(boolean _installed)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			_proxyMessenger = getClientMessenger(23);
			_proxyMessenger.encodeBoolean(_installed);
			_proxyMessenger.sendRequest();
			_proxyMessenger.free();
		}
		else
		{
			if (localId != 0)
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction;
				_transaction = getTransaction();
				// The primitive is boxed with new Boolean so that update receives an object, while
				// the field itself stays a primitive.
				_transaction.update(this, "installed", new Boolean(_installed), "objectUpdated");
				installed = _installed;
				_transaction.commitStatement();
			}
			else
			{
				installed = _installed;
			}
		}
	}


	public  void  setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement _primaryFacet)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			_proxyMessenger = getClientMessenger(24);
			_proxyMessenger.encodeCoordinatedObject(_primaryFacet);
			_proxyMessenger.sendRequest();
			_proxyMessenger.free();
		}
		else
		{
			// The local branch calls updateParentField with the field name instead of using the
			// localId and transaction sequence of the plain setters.
			updateParentField("primaryFacet", _primaryFacet);
		}
	}


	public  void  setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement _superelement)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			_proxyMessenger = getClientMessenger(25);
			_proxyMessenger.encodeCoordinatedObject(_superelement);
			_proxyMessenger.sendRequest();
			_proxyMessenger.free();
		}
		else
		{
			// This uses the same updateParentField route as setPrimaryFacet, here for the
			// superelement field.
			updateParentField("superelement", _superelement);
		}
	}


	public  int  getAvailability()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			int  _result;

			_proxyMessenger = getClientMessenger(26);
			// decodeInteger reads the availability as a primitive int.
			_result = _proxyMessenger.sendRequest().decodeInteger();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(availability);
		}
	}


	public  com.solvino.coordinator.utilities.IdentitySet  getTasks()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			com.solvino.coordinator.utilities.IdentitySet  _result;

			_proxyMessenger = getClientMessenger(27);
			_result = (com.solvino.coordinator.utilities.IdentitySet)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(super.getTasks());
		}
	}


	public  boolean  isInUse()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			boolean  _result;

			_proxyMessenger = getClientMessenger(28);
			_result = _proxyMessenger.sendRequest().decodeBoolean();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(inUse);
		}
	}


	public  void  setAvailability(int _availability)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			_proxyMessenger = getClientMessenger(29);
			_proxyMessenger.encodeInteger(_availability);
			_proxyMessenger.sendRequest();
			_proxyMessenger.free();
		}
		else
		{
			if (localId != 0)
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction;
				_transaction = getTransaction();
				// The int is boxed with new Integer for update, in the same way that booleans are
				// boxed elsewhere.
				_transaction.update(this, "availability", new Integer(_availability), "objectUpdated");
				availability = _availability;
				_transaction.commitStatement();
			}
			else
			{
				availability = _availability;
			}
		}
	}


	public  void  setInUse(boolean _inUse)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			_proxyMessenger = getClientMessenger(30);
			_proxyMessenger.encodeBoolean(_inUse);
			_proxyMessenger.sendRequest();
			_proxyMessenger.free();
		}
		else
		{
			if (localId != 0)
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction;
				_transaction = getTransaction();
				// This follows the same sequence as setInstalled, with "inUse" as the field name.
				_transaction.update(this, "inUse", new Boolean(_inUse), "objectUpdated");
				inUse = _inUse;
				_transaction.commitStatement();
			}
			else
			{
				inUse = _inUse;
			}
		}
	}


	public  java.lang.String[]  getConfigurableAttributes()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			java.lang.String[]  _result;

			_proxyMessenger = getClientMessenger(31);
			// The reply is cast to String[], so a reply that is not a string array raises
			// ClassCastException.
			_result = (java.lang.String[])_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(super.getConfigurableAttributes());
		}
	}


	public  com.solvino.coordinator.systemMgr.PluginType  getType()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			com.solvino.coordinator.systemMgr.PluginType  _result;

			_proxyMessenger = getClientMessenger(32);
			// The reply is cast to PluginType, the type that setType stores.
			_result = (com.solvino.coordinator.systemMgr.PluginType)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(type);
		}
	}


	public  boolean  isEnabled()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			boolean  _result;

			_proxyMessenger = getClientMessenger(33);
			_result = _proxyMessenger.sendRequest().decodeBoolean();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(enabled);
		}
	}


	public  java.lang.String  open()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			java.lang.String  _result;

			_proxyMessenger = getClientMessenger(34);
			// open, prepare, shutdown and startup all return a String, decoded through
			// decodeObject and a cast.
			_result = (java.lang.String)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(super.open());
		}
	}


	public  java.lang.String  prepare()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			java.lang.String  _result;

			_proxyMessenger = getClientMessenger(35);
			_result = (java.lang.String)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(super.prepare());
		}
	}


	public  void  setActive(boolean _active)
	{
		// This is the only setter in the class tested against 0xc. Its local branch delegates to
		// super instead of assigning a field.
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger _proxyMessenger;
			_proxyMessenger = getClientMessenger(36);
			_proxyMessenger.encodeBoolean(_active);
			_proxyMessenger.sendRequest();
			_proxyMessenger.free();
		}
		else
		{
			super.setActive(_active);
		}
	}


	public  void  setEnabled(boolean _enabled)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			_proxyMessenger = getClientMessenger(37);
			_proxyMessenger.encodeBoolean(_enabled);
			_proxyMessenger.sendRequest();
			_proxyMessenger.free();
		}
		else
		{
			if (localId != 0)
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction;
				_transaction = getTransaction();
				// This follows the same boxing and transaction sequence as setInstalled, with
				// "enabled" as the field name.
				_transaction.update(this, "enabled", new Boolean(_enabled), "objectUpdated");
				enabled = _enabled;
				_transaction.commitStatement();
			}
			else
			{
				enabled = _enabled;
			}
		}
	}


	public  void  setType(com.solvino.coordinator.systemMgr.PluginType _type)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			_proxyMessenger = getClientMessenger(38);
			_proxyMessenger.encodeCoordinatedObject(_type);
			_proxyMessenger.sendRequest();
			_proxyMessenger.free();
		}
		else
		{
			if (localId != 0)
			{
				com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction;
				_transaction = getTransaction();
				// PluginType is already an object, so it goes to update without boxing.
				_transaction.update(this, "type", _type, "objectUpdated");
				type = _type;
				_transaction.commitStatement();
			}
			else
			{
				type = _type;
			}
		}
	}


	public  java.lang.String  shutdown()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			java.lang.String  _result;

			_proxyMessenger = getClientMessenger(39);
			_result = (java.lang.String)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(super.shutdown());
		}
	}


	public  java.lang.String  startup()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			java.lang.String  _result;

			_proxyMessenger = getClientMessenger(40);
			_result = (java.lang.String)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(super.startup());
		}
	}


	public  void  connectEventListener()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			// Code 41 is the first of eleven consecutive codes, up to 51, used by the methods
			// listed in getExportDescriptors, in the same order.
			_proxyMessenger = getClientMessenger(41);
			_proxyMessenger.sendRequest();
			_proxyMessenger.free();
		}
		else
		{
			super.connectEventListener();
		}
	}


	public  LogServerClientConnection  connectToDatabase()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			LogServerClientConnection  _result;

			_proxyMessenger = getClientMessenger(42);
			// The reply is cast to LogServerClientConnection.
			_result = (LogServerClientConnection)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(super.connectToDatabase());
		}
	}


	public  void  disconnectEventListener()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			_proxyMessenger = getClientMessenger(43);
			_proxyMessenger.sendRequest();
			_proxyMessenger.free();
		}
		else
		{
			super.disconnectEventListener();
		}
	}


	public  void  doPrepareAction()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			// doPrepareAction, doShutdownAction and doStartupAction send no arguments and use
			// consecutive codes 44 to 46.
			_proxyMessenger = getClientMessenger(44);
			_proxyMessenger.sendRequest();
			_proxyMessenger.free();
		}
		else
		{
			super.doPrepareAction();
		}
	}


	public  void  doShutdownAction()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			_proxyMessenger = getClientMessenger(45);
			_proxyMessenger.sendRequest();
			_proxyMessenger.free();
		}
		else
		{
			super.doShutdownAction();
		}
	}


	public  void  doStartupAction()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			_proxyMessenger = getClientMessenger(46);
			_proxyMessenger.sendRequest();
			_proxyMessenger.free();
		}
		else
		{
			super.doStartupAction();
		}
	}


	public  com.solvino.coordinator.utilities.Sequence  getAllEvents()
	{
		// Among the exported methods, only getAllEvents and processEvent test 0xc; the rest test
		// bit 4 alone.
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger _proxyMessenger;
			com.solvino.coordinator.utilities.Sequence  _result;

			_proxyMessenger = getClientMessenger(47);
			_result = (com.solvino.coordinator.utilities.Sequence)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(super.getAllEvents());
		}
	}


	public  void  processEvent(com.solvino.coordinator.eventMgr.SystemEvent event)
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger _proxyMessenger;
			_proxyMessenger = getClientMessenger(48);
			// The event is sent with encodeReference, not encodeCoordinatedObject as used for
			// element arguments.
			_proxyMessenger.encodeReference(event);
			_proxyMessenger.sendRequest();
			_proxyMessenger.free();
		}
		else
		{
			super.processEvent(event);
		}
	}


	public  void  rejectedEvent(com.solvino.coordinator.eventMgr.SystemEvent event)
	{
		// rejectedEvent tests only bit 4, so with a state of 8 it runs locally while processEvent
		// forwards.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			_proxyMessenger = getClientMessenger(49);
			_proxyMessenger.encodeReference(event);
			_proxyMessenger.sendRequest();
			_proxyMessenger.free();
		}
		else
		{
			super.rejectedEvent(event);
		}
	}


	public  com.solvino.coordinator.utilities.Sequence  sortLogRecords(java.lang.String _attributeClass)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			com.solvino.coordinator.utilities.Sequence  _result;

			_proxyMessenger = getClientMessenger(50);
			// The attribute class is sent as a string, and the sorted result comes back as a
			// Sequence.
			_proxyMessenger.encodeString(_attributeClass);
			_result = (com.solvino.coordinator.utilities.Sequence)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(super.sortLogRecords(_attributeClass));
		}
	}


	public  com.solvino.coordinator.utilities.Sequence  sortOnTypeOfEvent(java.lang.String _attributeClass)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger _proxyMessenger;
			com.solvino.coordinator.utilities.Sequence  _result;

			_proxyMessenger = getClientMessenger(51);
			// sortOnTypeOfEvent has the same signature and wire shape as sortLogRecords, differing
			// only in code 51.
			_proxyMessenger.encodeString(_attributeClass);
			_result = (com.solvino.coordinator.utilities.Sequence)_proxyMessenger.sendRequest().decodeObject();
			_proxyMessenger.free();
			return(_result);
		}
		else
		{
			return(super.sortOnTypeOfEvent(_attributeClass));
		}
	}


	// Coordination -----------------------------------------------------------------

	public  void  encodeState(TransportOutputStream _stream)
	{
		// coordinationState is written first as a short. decodeState reads it back first, and the
		// order of every later value must match decodeState field for field.
		_stream.encodeShort(coordinationState);
		_stream.encodeString(name);
		_stream.encodeString(description);
		_stream.encodeString(caption);
		_stream.encodeBoolean(installed);
		_stream.encodeCoordinatedObject(superelement);
		// subelements, subfacets and tasks are written with encodeCollection and read back through
		// decodeObject with a cast to IdentitySet.
		_stream.encodeCollection(subelements);
		_stream.encodeCoordinatedObject(primaryFacet);
		_stream.encodeCollection(subfacets);
		_stream.encodeInteger(availability);
		_stream.encodeBoolean(inUse);
		_stream.encodeCollection(tasks);
		_stream.encodeBoolean(enabled);
		_stream.encodeCoordinatedObject(type);
		_stream.encodeCoordinatedObject(database);
		// logRecordFileSize is written last as a long, so it must stay the last value that
		// decodeState reads.
		_stream.encodeLong(logRecordFileSize);
	}


	public  void  decodeState(TransportInputStream _stream)
	{
		// Decoding overwrites coordinationState, so after this the masks in every method follow
		// the state the sender had.
		coordinationState = _stream.decodeShort();
		name = (java.lang.String)_stream.decodeObject();
		description = (java.lang.String)_stream.decodeObject();
		caption = (java.lang.String)_stream.decodeObject();
		installed = _stream.decodeBoolean();
		superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement)_stream.decodeObject();
		subelements = (com.solvino.coordinator.utilities.IdentitySet)_stream.decodeObject();
		primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement)_stream.decodeObject();
		subfacets = (com.solvino.coordinator.utilities.IdentitySet)_stream.decodeObject();
		availability = _stream.decodeInteger();
		inUse = _stream.decodeBoolean();
		tasks = (com.solvino.coordinator.utilities.IdentitySet)_stream.decodeObject();
		enabled = _stream.decodeBoolean();
		type = (com.solvino.coordinator.systemMgr.PluginType)_stream.decodeObject();
		// The database is cast to LogServerDatabase; any other type raises ClassCastException
		// while the remaining state is still being decoded.
		database = (LogServerDatabase)_stream.decodeObject();
		logRecordFileSize = _stream.decodeLong();
	}


	public  boolean  isCoordinated()
	{
		// This always returns true for this class.
		return(true);
	}


	public  void  copyFrom(com.solvino.coordinator.CoordinatedObject _source)
	{
		// The source is cast to LogServerX for every field, so a source of another class raises
		// ClassCastException on this first line, before anything is copied.
		name = ((LogServerX)_source).name;
		description = ((LogServerX)_source).description;
		caption = ((LogServerX)_source).caption;
		installed = ((LogServerX)_source).installed;
		superelement = ((LogServerX)_source).superelement;
		// The fields are assigned by reference, so after copying, both objects share the same
		// IdentitySet instances for subelements, subfacets and tasks. coordinationState is not
		// copied, so this instance keeps its own forwarding behaviour.
		subelements = ((LogServerX)_source).subelements;
		primaryFacet = ((LogServerX)_source).primaryFacet;
		subfacets = ((LogServerX)_source).subfacets;
		availability = ((LogServerX)_source).availability;
		inUse = ((LogServerX)_source).inUse;
		tasks = ((LogServerX)_source).tasks;
		enabled = ((LogServerX)_source).enabled;
		type = ((LogServerX)_source).type;
		database = ((LogServerX)_source).database;
		logRecordFileSize = ((LogServerX)_source).logRecordFileSize;
	}


	public  static java.lang.String[]  getExportDescriptors()
	{
		java.lang.String[]  _exportDescriptors;
		// 22 slots hold 11 name and descriptor pairs, so adding an exported method means raising
		// the length by two, or the index runs past the end.
		_exportDescriptors = new java.lang.String[22];
		int _index = 0;
		// Pairs of method name and parameter descriptor; null when the method takes no parameters
		_exportDescriptors[_index++] = "connectEventListener";
		_exportDescriptors[_index++] = null;
		_exportDescriptors[_index++] = "connectToDatabase";
		_exportDescriptors[_index++] = null;
		_exportDescriptors[_index++] = "disconnectEventListener";
		_exportDescriptors[_index++] = null;
		_exportDescriptors[_index++] = "doPrepareAction";
		_exportDescriptors[_index++] = null;
		_exportDescriptors[_index++] = "doShutdownAction";
		_exportDescriptors[_index++] = null;
		_exportDescriptors[_index++] = "doStartupAction";
		_exportDescriptors[_index++] = null;
		_exportDescriptors[_index++] = "getAllEvents";
		_exportDescriptors[_index++] = null;
		_exportDescriptors[_index++] = "processEvent";
		// The descriptor uses JVM type descriptor syntax: L, the class name with slashes, and a
		// closing semicolon.
		_exportDescriptors[_index++] = "Lcom/solvino/coordinator/eventMgr/SystemEvent;";
		_exportDescriptors[_index++] = "rejectedEvent";
		_exportDescriptors[_index++] = "Lcom/solvino/coordinator/eventMgr/SystemEvent;";
		_exportDescriptors[_index++] = "sortLogRecords";
		_exportDescriptors[_index++] = "Ljava/lang/String;";
		_exportDescriptors[_index++] = "sortOnTypeOfEvent";
		_exportDescriptors[_index++] = "Ljava/lang/String;";
		// A new array is built on each call, so a caller can change the result without affecting
		// other callers.
		return(_exportDescriptors);
	}
}
