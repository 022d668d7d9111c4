package com.solvino.coordinator.systemMgr;

import java.util.Iterator;

/**
* The class representing one of the standard Ensemble domains. A Domain is the root of a hierarchy of objects that represent the local Ensemble configuration.
*/
public class Domain extends LogicalElement
{
	/**
	 * Cache filled on first use by getSystemsIterator. Two threads may both do the lookup, and
	 * both store the same Class.
	 */
	static Class hostSystemClass;
	/**
	* Construct a <code>Domain</code> object, marked as in use.
	*/
	public Domain()
	{
		// A Domain counts as in use from the moment it is constructed.
		inUse = true;
	}
	
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Converts the checked exception into an Error, so a missing class fails callers
			// without forcing a throws clause on them.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	/**
	* Return an iterator of systems. Uses the subelements of the local node's root domain if there is one, otherwise the local container of <code>HostSystem</code> objects.
	* @return an iterator of systems
	*/
	public static Iterator getSystemsIterator()
	{
		Node n = Node.local();
		Domain d = n.getRootDomain();
		// With a root domain, the subelements' stableIterator is used. Otherwise the iterator
		// comes from the local HostSystem container.
		return (d != null) ? d.getSubelements().stableIterator() :
			(Node.getLocalContainerFor(hostSystemClass != null ? hostSystemClass : 
				(hostSystemClass = classForName("com.solvino.coordinator.systemMgr.HostSystem")))).iterator();
	}
	
	/**
	* Initialize the object. Sets the local id to 4 and the name to the local node's name followed by <code>".domain"</code>.
	* @see com.solvino.coordinator.systemMgr.BaseElement#init
	*/
	public void init()
	{
		super.init();
		// Assigned after super.init so this value replaces anything the superclass set.
		localId = DOMAIN_ID;
		// For a node named "alpha" the name becomes "alpha.domain". A null node name gives
		// "null.domain".
		name = (new StringBuffer(String.valueOf(Node.local().getName()))).append(".domain").toString();
	}
	
	/**
	* Return true; the <code>Domain</code> class is a model element.
	*/
	public boolean isSystemModelElement()
	{
		Pragma_neverForward();
		return true;
	}

	/**
	* Does nothing.
	*/
	public void postFetchInit()
	{
	}
}
