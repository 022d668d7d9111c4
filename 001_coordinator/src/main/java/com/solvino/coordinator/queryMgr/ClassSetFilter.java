/*
 * Filters objects by class membership: an object passes if it is an instance of any class held in
 * the classes identity set.
 */
package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.utilities.IdentitySet;

import java.util.Collection;
import java.util.Iterator;

public class ClassSetFilter
	extends Filter
{
		public IdentitySet classes;

	public ClassSetFilter()
	{
		super();
	}
	public ClassSetFilter(
		IdentitySet classes)
	{
		super();

		this.classes=classes;
	}
		public
	boolean accepts(
		Object obj)
	{
		// Classes are checked in iterator order and the loop stops at the first match; with an
		// empty set or a null object the result is false.
		Iterator classIterator=classes.iterator();
		while(classIterator.hasNext())
		{
			Class currentClass=(Class)classIterator.next();

			if(currentClass.isInstance(obj))
				return(true);
		}

		return(false);
	}
		public
	void addClass(
		Class currentClass)
	{
		classes.add(currentClass);
	}
		public
	void addClasses(
		Collection classCollection)
	{
		Iterator collectionIterator=classCollection.iterator();
		while(collectionIterator.hasNext())
			classes.add(collectionIterator.next());
	}
		public
	IdentitySet getClasses()
	{
		// The live set is returned, so changes made by the caller change what this filter accepts.
		return(classes);
	}
		public
	void init()
	{
		super.init();

		// init replaces any existing set with a new empty IdentitySet.
		classes=new IdentitySet();
	}
		public
	void setClasses(
		IdentitySet classes)
	{
		this.classes=classes;
	}
}
