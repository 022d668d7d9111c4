/*
 * Routes each public Account operation either to a numbered request sent through a ClientMessenger
 * or to the fields and methods inherited from Account, and bits of coordinationState decide which.
 * The first six methods, codes 0 to 5, forward when bit 4 or bit 8 is set (mask 0xc), while every
 * later method forwards only on bit 4. In the local branch, most setters on an object whose
 * localId is non-zero wrap the change in a transaction: update records it, the field changes, then
 * commitStatement closes the statement. encodeState and decodeState move the whole field set
 * through transport streams in one fixed order, and copyFrom copies the same fields from another
 * AccountX. getExportDescriptors lists a method name and JVM parameter descriptor for request
 * codes 26 through 76.
 */
package com.welralin.anyware.authentication;

import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Hashtable;

/**
 * Every override has the same shape: get a messenger for its code, encode the arguments in
 * parameter order, send, decode a reply if the method returns a value, and free the messenger.
 * Codes run from 0 to 76 in declaration order, one per method. Inserting a method or reordering
 * codes changes what each number means.
 */
public class AccountX extends com.welralin.anyware.authentication.Account
{
	/**
	 * Mask 0xc covers bits 4 and 8. With coordinationState 8, (8 & 0xc) = 8 forwards this call,
	 * yet the accessors further down, which test only bit 4, run locally for that same state.
	 */
	public void deleteMaster()
	{
		if ( (this.coordinationState & 0xc) != 0)
		{
			// Code 0 carries no arguments, and no reply value is read.
			ClientMessenger messenger = this.getClientMessenger(0);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.deleteMaster();
	}

	public void disableResourceCommits()
	{
		if ( (this.coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.disableResourceCommits();
	}

	/**
	 * The query string is encoded before the filter, so the two arguments travel in parameter
	 * order.
	 */
	public Sequence performQuery(String queryString, Filter filter)
	{
		if ( (this.coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(2);
			messenger.encodeString(queryString);
			messenger.encodeCoordinatedObject(filter);
			// The reply is cast to Sequence. A reply of any other type throws ClassCastException
			// here, before free runs.
			Sequence rval = (Sequence)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.performQuery(queryString, filter);
	}

	public void purgeMaster()
	{
		if ( (this.coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.purgeMaster();
	}

	/**
	 * The two overloads use distinct codes, 4 here and 5 for the DatabaseConnection form. The
	 * request carries only the code and the encoded arguments, so the overload is told apart by
	 * the code.
	 */
	public boolean storeMaster()
	{
		if ( (this.coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(4);
			boolean rval = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return rval;
		}
		else
			return super.storeMaster();
	}

	public boolean storeMaster(DatabaseConnection databaseConnection)
	{
		if ( (this.coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(5);
			// The connection is sent with encodeCoordinatedObject, the same call used for other
			// framework objects such as the filter in performQuery.
			messenger.encodeCoordinatedObject(databaseConnection);
			boolean rval = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return rval;
		}
		else
			return super.storeMaster(databaseConnection);
	}

	/**
	 * From here on the test is bit 4 alone. For state 4, (4 & 4) = 4 forwards the call; for state
	 * 8 the result is 0, so the inherited name field is returned directly.
	 */
	public String privateGetName()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(6);
			String rval = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.name;
	}

	/**
	 * Setters take one of three branches: forward the new value, record it in a transaction when
	 * the object has a non-zero localId, or just assign it when localId is 0.
	 */
	public void setName(String newName)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(7);
			messenger.encodeString(newName);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			// update runs before the field changes, and commitStatement runs only after the
			// assignment. If the assignment step throws, the recorded statement is never
			// committed.
			AbstractTransaction transaction = this.getTransaction(); 
			// The property string passed to update matches the field being written, and the event
			// string is "objectUpdated" in every transactional setter of this class.
			transaction.update(this, "name", newName, "objectUpdated");
			super.name = newName;
			transaction.commitStatement();
		}
		else
		{
			// With localId 0 only the in-memory field changes and nothing is recorded.
			super.name = newName;
		}
	}

	public String getCaption()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(8);
			String rval = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.caption;
	}

	public String getDescription()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(9);
			String rval = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.description;
	}

	/**
	 * This local branch calls the inherited method instead of reading a field, whereas
	 * getPrimaryFacet and getSuperelement return their fields directly.
	 */
	public ManagedSystemElement getLogicalFacet()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(10);
			ManagedSystemElement rval = (ManagedSystemElement)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.getLogicalFacet();
	}

	public ManagedSystemElement getPhysicalFacet()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(11);
			ManagedSystemElement rval = (ManagedSystemElement)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.getPhysicalFacet();
	}

	public ManagedSystemElement getPrimaryFacet()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(12);
			ManagedSystemElement rval = (ManagedSystemElement)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.primaryFacet;
	}

	public String getStatusDescription()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(13);
			String rval = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.getStatusDescription();
	}

	public IdentitySet getSubelements()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(14);
			IdentitySet rval = (IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.getSubelements();
	}

	/**
	 * The class argument goes out through encodeClass. The reply is cast to Sequence, while the
	 * no-argument overload, code 14, decodes an IdentitySet.
	 */
	public Sequence getSubelements(Class subclass)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(15);
			messenger.encodeClass(subclass);
			Sequence rval = (Sequence)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.getSubelements(subclass);
	}

	public IdentitySet getSubfacets()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(16);
			IdentitySet rval = (IdentitySet)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.getSubfacets();
	}

	public ManagedSystemElement getSuperelement()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(17);
			ManagedSystemElement rval = (ManagedSystemElement)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.superelement;
	}

	public boolean isInstalled()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(18);
			boolean rval = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return rval;
		}
		else
			return super.installed;
	}

	/**
	 * Unlike storeMaster and purgeMaster, this forwards only on bit 4, so state 8 alone refreshes
	 * locally.
	 */
	public TransactionEvent refreshMaster()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(19);
			TransactionEvent rval = (TransactionEvent)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.refreshMaster();
	}

	/**
	 * The other element is sent as a coordinated object, and the answer comes back through
	 * decodeBoolean.
	 */
	public boolean representsSameThingAs(ManagedSystemElement managedSystemElement)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(20);
			messenger.encodeCoordinatedObject(managedSystemElement);
			boolean rval = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return rval;
		}
		else
			return super.representsSameThingAs(managedSystemElement);
	}

	/**
	 * Follows the same three-way pattern as setName, writing the caption field.
	 */
	public void setCaption(String newCaption)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(21);
			messenger.encodeString(newCaption);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "caption", newCaption, "objectUpdated");
			super.caption = newCaption;
			transaction.commitStatement();
		}
		else
		{
			super.caption = newCaption;
		}
	}

	public void setDescription(String newDescription)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(22);
			messenger.encodeString(newDescription);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "description", newDescription, "objectUpdated");
			super.description = newDescription;
			transaction.commitStatement();
		}
		else
		{
			super.description = newDescription;
		}
	}

	public void setInstalled(boolean newInstalled)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(23);
			messenger.encodeBoolean(newInstalled);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			// update receives both Strings and boxed values across these setters, so primitives
			// are wrapped in Boolean, Long or Integer before the call.
			transaction.update(this, "installed", new Boolean(newInstalled), "objectUpdated");
			super.installed = newInstalled;
			transaction.commitStatement();
		}
		else
		{
			super.installed = newInstalled;
		}
	}

	/**
	 * The local branch delegates to updateParentField with the field name and has no localId test
	 * here, unlike the transactional setters.
	 */
	public void setPrimaryFacet(ManagedSystemElement newPrimaryFacet)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(24);
			messenger.encodeCoordinatedObject(newPrimaryFacet);
			messenger.sendRequest();
			messenger.free();
		}
		else
			this.updateParentField("primaryFacet", newPrimaryFacet);
	}

	/**
	 * Same shape as setPrimaryFacet: code 25 when forwarded, updateParentField with "superelement"
	 * when local.
	 */
	public void setSuperelement(ManagedSystemElement newSuperelement)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(25);
			messenger.encodeCoordinatedObject(newSuperelement);
			messenger.sendRequest();
			messenger.free();
		}
		else
			this.updateParentField("superelement", newSuperelement);
	}

	/**
	 * The key is written with encodeString and the value with encodeReference, in that order. The
	 * local branch adds no transaction record here.
	 */
	public void addPreferences(String hashkey, Object object)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(26);
			messenger.encodeString(hashkey);
			messenger.encodeReference(object);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.addPreferences(hashkey, object);
	}

	public void addServer(String hashkey, Object object)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(27);
			messenger.encodeString(hashkey);
			messenger.encodeReference(object);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.addServer(hashkey, object);
	}

	/**
	 * The source account is sent as a coordinated object. Locally, super.copyParams does the work
	 * with no transaction wrapper.
	 */
	public void copyParams(Account account)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(28);
			messenger.encodeCoordinatedObject(account);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.copyParams(account);
	}

	public void createID()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(29);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.createID();
	}

	/**
	 * With bit 4 set, equality is whatever request 30 answers for the encoded argument, not a
	 * comparison made in this process.
	 */
	public boolean equals(Object object)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(30);
			messenger.encodeReference(object);
			boolean rval = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return rval;
		}
		else
			return super.equals(object);
	}

	public String getCompany()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(31);
			String rval = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.company;
	}

	/**
	 * Long values cross with decodeLong. Locally the created field is returned as stored.
	 */
	public long getCreated()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(32);
			long rval = messenger.sendRequest().decodeLong();
			messenger.free();
			return rval;
		}
		else
			return super.created;
	}

	public String getEmail()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(33);
			String rval = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.email;
	}

	public int getEmailMinSeverity()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(34);
			int rval = messenger.sendRequest().decodeInteger();
			messenger.free();
			return rval;
		}
		else
			return super.emailMinSeverity;
	}

	public String getFirstName()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(35);
			String rval = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.firstName;
	}

	/**
	 * Locally the full name comes from the inherited method rather than a single field.
	 */
	public String getFullName()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(36);
			String rval = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.getFullName();
	}

	public long getId()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(37);
			long rval = messenger.sendRequest().decodeLong();
			messenger.free();
			return rval;
		}
		else
			return super.id;
	}

	public String getLastName()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(38);
			String rval = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.lastName;
	}

	public String getMiddleName()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(39);
			String rval = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.middleName;
	}

	public long getModified()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(40);
			long rval = messenger.sendRequest().decodeLong();
			messenger.free();
			return rval;
		}
		else
			return super.modified;
	}

	public String getNickname()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(41);
			String rval = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.nickname;
	}

	public String getPagerEmail()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(42);
			String rval = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.pagerEmail;
	}

	public int getPagerMinSeverity()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(43);
			int rval = messenger.sendRequest().decodeInteger();
			messenger.free();
			return rval;
		}
		else
			return super.pagerMinSeverity;
	}

	/**
	 * The reply is cast to Block. Locally the passwordDigest field itself is returned.
	 */
	public Block getPasswordDigest()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(44);
			Block rval = (Block)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.passwordDigest;
	}

	/**
	 * Locally this calls super.getPasswordText rather than reading a field.
	 */
	public String getPasswordText()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(45);
			String rval = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.getPasswordText();
	}

	public String getPhone()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(46);
			String rval = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.phone;
	}

	/**
	 * Only the key is sent. The decoded reply is returned as a plain Object with no cast, so
	 * callers cast it themselves.
	 */
	public Object getPreferences(String hashkey)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(47);
			messenger.encodeString(hashkey);
			Object rval = messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.getPreferences(hashkey);
	}

	/**
	 * Locally the inherited servers Hashtable itself is returned, so changes a caller makes to it
	 * also show up in this account's field.
	 */
	public Hashtable getServers()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(48);
			Hashtable rval = (Hashtable)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.servers;
	}

	public String getUserName()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(49);
			String rval = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return rval;
		}
		else
			return super.userName;
	}

	/**
	 * The privilege number is sent with encodeInteger, and the boolean answer comes back with
	 * decodeBoolean.
	 */
	public boolean hasPrivilege(int privilege)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(50);
			messenger.encodeInteger(privilege);
			boolean rval = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return rval;
		}
		else
			return super.hasPrivilege(privilege);
	}

	public boolean isGlobal()
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(51);
			boolean rval = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return rval;
		}
		else
			return super.global;
	}

	/**
	 * Only the key is sent. Locally super.removeServer runs without a transaction record.
	 */
	public void removeServer(String hashkey)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(52);
			messenger.encodeString(hashkey);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.removeServer(hashkey);
	}

	/**
	 * The three strings are encoded in parameter order: first name, last name, company. Locally
	 * super.set handles all three in one call.
	 */
	public void set(String firstName, String lastName, String company)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(53);
			messenger.encodeString(firstName);
			messenger.encodeString(lastName);
			messenger.encodeString(company);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.set(firstName, lastName, company);
	}

	/**
	 * This local branch calls super.setCompany inside the transaction instead of assigning the
	 * field, so whatever that setter does runs between update and commitStatement.
	 */
	public void setCompany(String newCompany)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(54);
			messenger.encodeString(newCompany);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "company", newCompany, "objectUpdated");
			super.setCompany(newCompany);
			transaction.commitStatement();
		}
		else
		{
			super.setCompany(newCompany);
		}
	}

	/**
	 * Unlike setCompany, this assigns the created field directly between update and
	 * commitStatement; the new value is recorded boxed as a Long.
	 */
	public void setCreated(long newCreated)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(55);
			messenger.encodeLong(newCreated);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "created", new Long(newCreated), "objectUpdated");
			super.created = newCreated;
			transaction.commitStatement();
		}
		else
		{
			super.created = newCreated;
		}
	}

	public void setEmail(String newEmail)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(56);
			messenger.encodeString(newEmail);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "email", newEmail, "objectUpdated");
			super.setEmail(newEmail);
			transaction.commitStatement();
		}
		else
		{
			super.setEmail(newEmail);
		}
	}

	public void setEmailMinSeverity(int newEmailMinSeverity)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(57);
			messenger.encodeInteger(newEmailMinSeverity);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "emailMinSeverity", new Integer(newEmailMinSeverity), "objectUpdated");
			super.emailMinSeverity = newEmailMinSeverity;
			transaction.commitStatement();
		}
		else
		{
			super.emailMinSeverity = newEmailMinSeverity;
		}
	}

	public void setFirstName(String newFirstName)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(58);
			messenger.encodeString(newFirstName);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "firstName", newFirstName, "objectUpdated");
			super.setFirstName(newFirstName);
			transaction.commitStatement();
		}
		else
		{
			super.setFirstName(newFirstName);
		}
	}

	public void setGlobal(boolean newGlobal)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(59);
			messenger.encodeBoolean(newGlobal);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "global", new Boolean(newGlobal), "objectUpdated");
			super.global = newGlobal;
			transaction.commitStatement();
		}
		else
		{
			super.global = newGlobal;
		}
	}

	/**
	 * The id change is recorded with update like any other field, and then id is assigned
	 * directly.
	 */
	public void setId(long newId)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(60);
			messenger.encodeLong(newId);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "id", new Long(newId), "objectUpdated");
			super.id = newId;
			transaction.commitStatement();
		}
		else
		{
			super.id = newId;
		}
	}

	public void setLastName(String newLastName)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(61);
			messenger.encodeString(newLastName);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "lastName", newLastName, "objectUpdated");
			super.setLastName(newLastName);
			transaction.commitStatement();
		}
		else
		{
			super.setLastName(newLastName);
		}
	}

	public void setMiddleName(String newMiddleName)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(62);
			messenger.encodeString(newMiddleName);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "middleName", newMiddleName, "objectUpdated");
			super.setMiddleName(newMiddleName);
			transaction.commitStatement();
		}
		else
		{
			super.setMiddleName(newMiddleName);
		}
	}

	public void setModified(long newModified)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(63);
			messenger.encodeLong(newModified);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "modified", new Long(newModified), "objectUpdated");
			super.modified = newModified;
			transaction.commitStatement();
		}
		else
		{
			super.modified = newModified;
		}
	}

	public void setNickname(String newNickname)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(64);
			messenger.encodeString(newNickname);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "nickname", newNickname, "objectUpdated");
			super.setNickname(newNickname);
			transaction.commitStatement();
		}
		else
		{
			super.setNickname(newNickname);
		}
	}

	/**
	 * The local branches call super.setNotifyViaEmail, both inside the transaction and when
	 * localId is 0.
	 */
	public void setNotifyViaEmail(boolean newNotifyViaEmail)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(65);
			messenger.encodeBoolean(newNotifyViaEmail);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "notifyViaEmail", new Boolean(newNotifyViaEmail), "objectUpdated");
			super.setNotifyViaEmail(newNotifyViaEmail);
			transaction.commitStatement();
		}
		else
		{
			super.setNotifyViaEmail(newNotifyViaEmail);
		}
	}

	public void setNotifyViaPager(boolean newNotifyViaPager)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(66);
			messenger.encodeBoolean(newNotifyViaPager);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "notifyViaPager", new Boolean(newNotifyViaPager), "objectUpdated");
			super.setNotifyViaPager(newNotifyViaPager);
			transaction.commitStatement();
		}
		else
		{
			super.setNotifyViaPager(newNotifyViaPager);
		}
	}

	public void setPagerEmail(String newPagerEmail)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(67);
			messenger.encodeString(newPagerEmail);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "pagerEmail", newPagerEmail, "objectUpdated");
			super.setPagerEmail(newPagerEmail);
			transaction.commitStatement();
		}
		else
		{
			super.setPagerEmail(newPagerEmail);
		}
	}

	public void setPagerMinSeverity(int newPagerMinSeverity)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(68);
			messenger.encodeInteger(newPagerMinSeverity);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "pagerMinSeverity", new Integer(newPagerMinSeverity), "objectUpdated");
			super.pagerMinSeverity = newPagerMinSeverity;
			transaction.commitStatement();
		}
		else
		{
			super.pagerMinSeverity = newPagerMinSeverity;
		}
	}

	/**
	 * Code 69 sends the text as given. Locally super.setPassword runs without a transaction
	 * record, unlike setPasswordDigest.
	 */
	public void setPassword(String passwordText)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(69);
			messenger.encodeString(passwordText);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.setPassword(passwordText);
	}

	/**
	 * The digest is sent with encodeReference. In the transactional branch, the same Block
	 * reference is both recorded by update and assigned to the field.
	 */
	public void setPasswordDigest(Block newPasswordDigest)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(70);
			messenger.encodeReference(newPasswordDigest);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "passwordDigest", newPasswordDigest, "objectUpdated");
			super.passwordDigest = newPasswordDigest;
			transaction.commitStatement();
		}
		else
		{
			super.passwordDigest = newPasswordDigest;
		}
	}

	public void setPhone(String newPhone)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(71);
			messenger.encodeString(newPhone);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "phone", newPhone, "objectUpdated");
			super.setPhone(newPhone);
			transaction.commitStatement();
		}
		else
		{
			super.setPhone(newPhone);
		}
	}

	/**
	 * The privilege number is encoded before the flag. Locally super.setPrivilege runs with no
	 * transaction, whereas setPrivileges records the whole int value.
	 */
	public void setPrivilege(int privilege, boolean value)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(72);
			messenger.encodeInteger(privilege);
			messenger.encodeBoolean(value);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.setPrivilege(privilege, value);
	}

	public void setPrivileges(int newPrivileges)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(73);
			messenger.encodeInteger(newPrivileges);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "privileges", new Integer(newPrivileges), "objectUpdated");
			super.privileges = newPrivileges;
			transaction.commitStatement();
		}
		else
		{
			super.privileges = newPrivileges;
		}
	}

	/**
	 * The table is sent with encodeHashtable. In the transactional branch, update records the same
	 * Hashtable reference that super.setServers then receives.
	 */
	public void setServers(Hashtable newServers)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(74);
			messenger.encodeHashtable(newServers);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "servers", newServers, "objectUpdated");
			super.setServers(newServers);
			transaction.commitStatement();
		}
		else
		{
			super.setServers(newServers);
		}
	}

	public void setUserName(String newUserName)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(75);
			messenger.encodeString(newUserName);
			messenger.sendRequest();
			messenger.free();
		}
		else if (this.localId != 0)
		{
			AbstractTransaction transaction = this.getTransaction(); 
			transaction.update(this, "userName", newUserName, "objectUpdated");
			super.setUserName(newUserName);
			transaction.commitStatement();
		}
		else
		{
			super.setUserName(newUserName);
		}
	}

	/**
	 * The overwrite flag is the only argument. Locally super.store runs without a transaction
	 * wrapper.
	 */
	public void store(boolean overwrite)
	{
		if ( (this.coordinationState & 4) != 0)
		{
			ClientMessenger messenger = this.getClientMessenger(76);
			messenger.encodeBoolean(overwrite);
			messenger.sendRequest();
			messenger.free();
		}
		else
			super.store(overwrite);
	}

	/**
	 * The write order here is the wire layout. decodeState reads the same fields in the same
	 * order, so any field added, removed or moved must change both methods together.
	 */
	public void encodeState(TransportOutputStream out)
	{
		// coordinationState is written first, as a short, so the receiver restores the routing
		// bits before any field.
		out.encodeShort(this.coordinationState);
		out.encodeString(super.name);
		out.encodeString(super.description);
		out.encodeString(super.caption);
		out.encodeBoolean(super.installed);
		out.encodeCoordinatedObject(super.superelement);
		// Collections use encodeCollection on the way out, but decodeState reads them back with
		// decodeObject and a cast to IdentitySet.
		out.encodeCollection(super.subelements);
		out.encodeCoordinatedObject(super.primaryFacet);
		out.encodeCollection(super.subfacets);
		out.encodeString(super.userName);
		out.encodeReference(super.passwordDigest);
		out.encodeString(super.email);
		out.encodeString(super.pagerEmail);
		out.encodeString(super.firstName);
		out.encodeString(super.middleName);
		out.encodeString(super.lastName);
		out.encodeString(super.nickname);
		out.encodeString(super.phone);
		out.encodeString(super.company);
		out.encodeBoolean(super.notifyViaEmail);
		out.encodeBoolean(super.notifyViaPager);
		out.encodeInteger(super.emailMinSeverity);
		out.encodeInteger(super.pagerMinSeverity);
		// servers and preferences are the two Hashtable fields; preferences comes last in the
		// layout.
		out.encodeHashtable(super.servers);
		out.encodeLong(super.created);
		out.encodeLong(super.modified);
		out.encodeLong(super.id);
		out.encodeInteger(super.privileges);
		out.encodeBoolean(super.global);
		out.encodeHashtable(super.preferences);
	}

	/**
	 * Reads each value in the exact order encodeState writes it. Object-valued fields come back
	 * through decodeObject plus a cast, and primitives through the typed decode calls.
	 */
	public void decodeState(TransportInputStream in)
	{
		// Replacing coordinationState here changes which branch every later method call takes on
		// this object.
		this.coordinationState = in.decodeShort();
		super.name = (String)in.decodeObject();
		super.description = (String)in.decodeObject();
		super.caption = (String)in.decodeObject();
		super.installed = in.decodeBoolean();
		super.superelement = (ManagedSystemElement)in.decodeObject();
		super.subelements = (IdentitySet)in.decodeObject();
		super.primaryFacet = (ManagedSystemElement)in.decodeObject();
		super.subfacets = (IdentitySet)in.decodeObject();
		super.userName = (String)in.decodeObject();
		// The cast names Block by its full package path, and it must match the passwordDigest type
		// that encodeState wrote with encodeReference.
		super.passwordDigest = (com.welralin.anyware.authentication.Block)in.decodeObject();
		super.email = (String)in.decodeObject();
		super.pagerEmail = (String)in.decodeObject();
		super.firstName = (String)in.decodeObject();
		super.middleName = (String)in.decodeObject();
		super.lastName = (String)in.decodeObject();
		super.nickname = (String)in.decodeObject();
		super.phone = (String)in.decodeObject();
		super.company = (String)in.decodeObject();
		super.notifyViaEmail = in.decodeBoolean();
		super.notifyViaPager = in.decodeBoolean();
		super.emailMinSeverity = in.decodeInteger();
		super.pagerMinSeverity = in.decodeInteger();
		super.servers = (Hashtable)in.decodeObject();
		super.created = in.decodeLong();
		super.modified = in.decodeLong();
		super.id = in.decodeLong();
		super.privileges = in.decodeInteger();
		super.global = in.decodeBoolean();
		super.preferences = (Hashtable)in.decodeObject();
	}

	/**
	 * Always true for this class, whatever the coordinationState bits are.
	 */
	public boolean isCoordinated()
	{
		return true;
	}

	/**
	 * Copies the same fields encodeState writes, except coordinationState, which keeps its current
	 * value. The argument must be an AccountX, or each cast throws ClassCastException.
	 */
	public void copyFrom(com.solvino.coordinator.CoordinatedObject object)
	{
		// Plain assignment, so collection and Hashtable fields end up as the same objects shared
		// by both accounts, not copies.
		super.name = ((AccountX)object).name;
		super.description = ((AccountX)object).description;
		super.caption = ((AccountX)object).caption;
		super.installed = ((AccountX)object).installed;
		super.superelement = ((AccountX)object).superelement;
		super.subelements = ((AccountX)object).subelements;
		super.primaryFacet = ((AccountX)object).primaryFacet;
		super.subfacets = ((AccountX)object).subfacets;
		super.userName = ((AccountX)object).userName;
		super.passwordDigest = ((AccountX)object).passwordDigest;
		super.email = ((AccountX)object).email;
		super.pagerEmail = ((AccountX)object).pagerEmail;
		super.firstName = ((AccountX)object).firstName;
		super.middleName = ((AccountX)object).middleName;
		super.lastName = ((AccountX)object).lastName;
		super.nickname = ((AccountX)object).nickname;
		super.phone = ((AccountX)object).phone;
		super.company = ((AccountX)object).company;
		super.notifyViaEmail = ((AccountX)object).notifyViaEmail;
		super.notifyViaPager = ((AccountX)object).notifyViaPager;
		super.emailMinSeverity = ((AccountX)object).emailMinSeverity;
		super.pagerMinSeverity = ((AccountX)object).pagerMinSeverity;
		super.servers = ((AccountX)object).servers;
		super.created = ((AccountX)object).created;
		super.modified = ((AccountX)object).modified;
		super.id = ((AccountX)object).id;
		super.privileges = ((AccountX)object).privileges;
		super.global = ((AccountX)object).global;
		super.preferences = ((AccountX)object).preferences;
	}

	/**
	 * Builds name and descriptor pairs: slot 2k holds a method name and slot 2k+1 its parameter
	 * descriptor in JVM notation. Pair k matches the method that sends request code 26 + k; for
	 * example, pair 4 is equals, code 30.
	 */
	public static String[] getExportDescriptors()
	{
		// 102 slots hold 51 pairs, one for each code from 26 to 76. Codes 0 to 25 have no entry
		// here.
		String[] rval = new String[  102];
		rval[0] = "addPreferences";
		rval[1] = "Ljava/lang/String;Ljava/lang/Object;";
		rval[2] = "addServer";
		rval[3] = "Ljava/lang/String;Ljava/lang/Object;";
		rval[4] = "copyParams";
		rval[5] = "Lcom/welralin/anyware/authentication/Account;";
		// Methods without parameters leave their descriptor slot unset, so rval[7] and similar
		// slots stay null.
		rval[6] = "createID";
		rval[8] = "equals";
		rval[9] = "Ljava/lang/Object;";
		rval[10] = "getCompany";
		rval[12] = "getCreated";
		rval[14] = "getEmail";
		rval[16] = "getEmailMinSeverity";
		rval[18] = "getFirstName";
		rval[20] = "getFullName";
		rval[22] = "getId";
		rval[24] = "getLastName";
		rval[26] = "getMiddleName";
		rval[28] = "getModified";
		rval[30] = "getNickname";
		rval[32] = "getPagerEmail";
		rval[34] = "getPagerMinSeverity";
		rval[36] = "getPasswordDigest";
		rval[38] = "getPasswordText";
		rval[40] = "getPhone";
		rval[42] = "getPreferences";
		rval[43] = "Ljava/lang/String;";
		rval[44] = "getServers";
		rval[46] = "getUserName";
		rval[48] = "hasPrivilege";
		rval[49] = "I";
		rval[50] = "isGlobal";
		rval[52] = "removeServer";
		rval[53] = "Ljava/lang/String;";
		rval[54] = "set";
		rval[55] = "Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;";
		rval[56] = "setCompany";
		rval[57] = "Ljava/lang/String;";
		rval[58] = "setCreated";
		rval[59] = "J";
		rval[60] = "setEmail";
		rval[61] = "Ljava/lang/String;";
		rval[62] = "setEmailMinSeverity";
		rval[63] = "I";
		rval[64] = "setFirstName";
		rval[65] = "Ljava/lang/String;";
		rval[66] = "setGlobal";
		rval[67] = "Z";
		rval[68] = "setId";
		rval[69] = "J";
		rval[70] = "setLastName";
		rval[71] = "Ljava/lang/String;";
		rval[72] = "setMiddleName";
		rval[73] = "Ljava/lang/String;";
		rval[74] = "setModified";
		rval[75] = "J";
		rval[76] = "setNickname";
		rval[77] = "Ljava/lang/String;";
		rval[78] = "setNotifyViaEmail";
		rval[79] = "Z";
		rval[80] = "setNotifyViaPager";
		rval[81] = "Z";
		rval[82] = "setPagerEmail";
		rval[83] = "Ljava/lang/String;";
		rval[84] = "setPagerMinSeverity";
		rval[85] = "I";
		rval[86] = "setPassword";
		rval[87] = "Ljava/lang/String;";
		rval[88] = "setPasswordDigest";
		rval[89] = "Lcom/welralin/anyware/authentication/Block;";
		rval[90] = "setPhone";
		rval[91] = "Ljava/lang/String;";
		rval[92] = "setPrivilege";
		// "IZ" lists two parameters in order, an int and then a boolean, matching setPrivilege.
		rval[93] = "IZ";
		rval[94] = "setPrivileges";
		rval[95] = "I";
		rval[96] = "setServers";
		rval[97] = "Ljava/util/Hashtable;";
		rval[98] = "setUserName";
		rval[99] = "Ljava/lang/String;";
		rval[100] = "store";
		rval[101] = "Z";
		// The last pair, slots 100 and 101, is store with one boolean parameter, code 76.
		return rval;
	}
}
