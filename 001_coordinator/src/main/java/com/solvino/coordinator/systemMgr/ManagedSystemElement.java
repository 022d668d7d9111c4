package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;
import com.solvino.coordinator.transactionMgr.RemoteTransaction;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

/**
 * Base class of the resource meta-model.
 */
public class ManagedSystemElement extends NamedObject {

	/**
	 * The description of this system element.
	 */
	public String description;
	
	/**
	 * Brief caption of this system element.
	 */
	public String caption;
	
	/**
	 * Indicates whether this system element is installed yet or not.
	 */
	public boolean installed;
	
	/**
	 * The superelement of this system element.
	 */
	public ManagedSystemElement superelement;
	
	/**
	 * The subelements of this system element.
	 */
	public IdentitySet subelements;
	
	/**
	 * The primary facet of this system element.
	 */
	public ManagedSystemElement primaryFacet;
	
	/**
	 * The facets of this system element.
	 */
	public IdentitySet subfacets;

	static Class managedSystemElementClass;
	
	static Class classForName(String className) {
	    try {
	        return Class.forName(className);
	    } catch (ClassNotFoundException e) {
	        throw new NoClassDefFoundError(e.getMessage());
	    }
	}
	
	static {
		// The Class lookup is cached in a static field. A missing class surfaces as
		// NoClassDefFoundError rather than a checked exception.
		Class myClass = managedSystemElementClass != null ? managedSystemElementClass : (managedSystemElementClass = classForName("com.solvino.coordinator.systemMgr.ManagedSystemElement"));
		ClassDescriptor cd = ClassDescriptor.forClass(myClass);
		// Pairs each parent field with its collection: superelement with subelements, and
		// primaryFacet with subfacets.
		cd.declareAssociation("superelement", myClass, "subelements");
		cd.declareAssociation("primaryFacet", myClass, "subfacets");
	}
	
	public void doDeleteAction() {
		Pragma_neverForward();
		// The element detaches from its superelement before the inherited delete runs, so it is no
		// longer a subelement of its parent when deleted.
		setSuperelement((ManagedSystemElement)null);
		super.doDeleteAction();
	}
	
	/**
	 * Action invoked when this element is refreshed.  Override to update
	 * the Java object to match a real-world entity.
	 */
	public void doRefreshAction() {
		Pragma_neverForward();
	}
	
	/**
	 * Returns the description of this system element.
	 * @return The description of this system element.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Returns the caption of this system element.
	 * @return The caption of this system element.
	 */
	public String getCaption() {
		return caption;
	}
	
	/**
	 * Returns an IManagedSystemElementStatus for this system element.
	 * @return The element status for this system element, or null if none is provided.
	 */
	public IManagedSystemElementStatus getElementStatus() {
		Pragma_neverForward();
		return null;
	}

	/**
	 * Returns the primary facet of this element.
	 * @return The ManagedSystemElement which is the primary facet of this element.
	 */
	public ManagedSystemElement getPrimaryFacet() {
		return primaryFacet;
	}
	
	/**
	 * Returns the logical facet of this element, that is the first subfacet
	 * which is part of the logical model.
	 * @return The logical facet of this element, or null if there is none.
	 */
	public ManagedSystemElement getLogicalFacet() {
		// Reads the field directly rather than through getSubfacets, so a query never allocates an
		// empty set. Returns the first match in set iteration order. The base isLogical is always
		// false, so only subclasses that override it can match.
		if (subfacets == null) {
			return null;
		}
		for (Iterator f = subfacets.iterator(); f.hasNext();) {
			ManagedSystemElement e = (ManagedSystemElement)f.next();
			if (e.isLogical()) {
				return e;
			}
		}
		return null;
	}
	
	/**
	 * Returns the physical facet of this element, that is the first subfacet
	 * which is part of the physical model.
	 * @return The physical facet of this element, or null if there is none.
	 */
	public ManagedSystemElement getPhysicalFacet() {
		if (subfacets == null) {
			return null;
		}
		for (Iterator f = subfacets.iterator(); f.hasNext();) {
			ManagedSystemElement e = (ManagedSystemElement)f.next();
			if (e.isPhysical()) {
				return e;
			}
		}
		return null;
	}
	
	/**
	 * Returns the status description of this element.  The value in the string is a user-presentable
	 * textual description of this element's availability.
	 * @return The current status.
	 */
	public String getStatusDescription() {
		// The event is built only to produce display text for the current availability.
		// getAvailability is a virtual call, so an override may forward it.
		SystemEvent e = new ObjectUpdatedEvent(this, "availability", new Integer(this.getAvailability()), 
									getField("availability").getUpdateEventType(getClass()));
		return e.getDisplayString();
	}
	
	/**
	 * Returns the set of subelements of this system element.
	 * @return All subelements.
	 */
	public synchronized IdentitySet getSubelements() {
		// Lazily created under the instance lock, so callers never receive null.
		if (subelements == null) {
			subelements = new IdentitySet();
		}
		return subelements;
	}

	/**
	 * Returns a sequence of the subelements of this system element which are
	 * selected by the specified class.
	 * @param elementClass The class of desired subelements.
	 * @return The subelements of this element which are instances of the specified class.
	 */
	public Sequence getSubelements(Class elementClass) {
		return getSubelements().select(elementClass);
	}
	
	/**
	 * Returns the set of subfacets of this system element.
	 * @return All subfacets.
	 */
	public synchronized IdentitySet getSubfacets() {
		if (subfacets == null) {
			subfacets = new IdentitySet();
		}
		return subfacets;
	}

	/**
	 * Returns the superelement of this system element.
	 * @return The superelement of this element.
	 */
	public ManagedSystemElement getSuperelement() {
		return superelement;
	}
	
	/**
	 * Initializes a newly allocated instance.
	 */
	public void init() {
		super.init();		
		installed = false;
	}
	
	/**
	 * Returns whether this system element is installed or not.
	 * @return If true, this system element is installed.
	 */
	public boolean isInstalled() {
		return installed;
	}

	/**
	 * Returns whether this system element is part of the logical model.
	 * @return If true, this element is part of the logical model.
	 */
	public boolean isLogical() {
		Pragma_neverForward();
		return false;
	}

	/**
	 * Returns whether this system element is part of the physical model.
	 * @return If true, this element is part of the physical model.
	 */
	public boolean isPhysical() {
		Pragma_neverForward();
		return false;
	}
	
	/**
	 * Refreshes the state of the system element to match the real-world entity.
	 */
	public void refresh() {
		Pragma_neverForward();
		// A master runs the action in the current transaction, or in a new one if none exists. A
		// proxy inside a transaction is rejected. A proxy outside a transaction asks the master to
		// refresh, then replays the returned event locally. A null event means nothing changed and
		// nothing is replayed. A transaction begun here is rolled back when the action throws.
		if (this.isMaster()) {
			AbstractTransaction outer = Transaction.current();
			AbstractTransaction t = Transaction.getOrCreateCurrent();
			try {
				this.doRefreshAction();
			} catch (RuntimeException ex) {
				if (t != outer) t.rollback();
				throw ex;
			}
			t.commitStatement();
		} else if (Transaction.current() != null) {
			throw new CoordinatorRuntimeException("attempting to refresh remote proxy inside transaction");
		} else {
			TransactionEvent e = this.refreshMaster();
			if (e != null) {
				new RemoteTransaction().replayTransaction(e);
			}
		}
	}
	
	/**
	 * Runs the refresh action in a new transaction.
	 * @return The resulting transaction event, or null if it contains no events.
	 */
	public TransactionEvent refreshMaster() {
		// The action always runs in its own new transaction, independent of any current one.
		Transaction t = new Transaction();
		t.begin();
		try {
			this.doRefreshAction();
		} catch (RuntimeException ex) {
			t.rollback();
			throw ex;
		}
		t.commit();
		TransactionEvent e = t.getTransactionEvent();
		// A result with no events is reported as null so callers can skip replay.
		return e.events.isEmpty() ? null : e;
	}
	
	/**
	 * Returns whether this system element represents the same thing in
	 * the real world as the passed system element.  Comparison is by
	 * name and class.
	 * @param element The element to which the system element is to be compared.
	 * @return If true, this system element represents the same physical
	 * or logical entity as the passed element.
	 */
	public boolean representsSameThingAs(ManagedSystemElement element) {
		String myName = this.getName();
		String elementName = element.getName();
		// Classes must match exactly, so a subclass instance never represents the same thing. Two
		// null names count as equal. A null element throws NullPointerException.
		return this.getClass() == element.getClass() &&
				(myName == null ? elementName == null : myName.equals(elementName));
	}
	
	/**
	 * Sets the caption of this system element.
	 * @param newCaption The new caption.
	 */
	public void setCaption(String newCaption) {
		this.caption = newCaption;
	}
	
	/**
	 * Sets the description of this system element.
	 * @param newDescription The new description.
	 */
	public void setDescription(String newDescription) {
		this.description = newDescription;
	}

	/**
	 * Sets the flag which indicates that this system element is installed.
	 * @param newInstalled The new value for the installed flag.
	 */
	public void setInstalled(boolean newInstalled) {
		this.installed = newInstalled;
	}

	/**
	 * Sets the primary facet of this system element.
	 * @param newPrimaryFacet The new primary facet.
	 */
	public void setPrimaryFacet(ManagedSystemElement newPrimaryFacet) {
		this.primaryFacet = newPrimaryFacet;
	}
	/**
	 * Sets the superelement of this system element.
	 * @param newSuperelement The new superelement.
	 */
	public void setSuperelement(ManagedSystemElement newSuperelement) {
		this.superelement = newSuperelement;
	}

	/**
	 * Returns the availability of this system element.
	 * @return The availability of this system element.
	 */
	public int getAvailability() {
		Pragma_neverForward();
		// The base returns the constant 2 for every element, whatever its state.
		return LogicalElement.UNKNOWN;
	}
}
