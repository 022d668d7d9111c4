package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

/** <code>AttributeQuerier</code> is a type of <code>AttributeAccessor</code>
  * that may be used by a coordinator to return a restricted range of
  * objects when traversing a relationship.
  */
public class AttributeQuerier extends AttributeAccessor {

/** A <code>Filter</code> that has been constructed by the application. This
  * will be used to select objects in a queried attribute. */
	public Filter filter;
	public AttributeQuerier () {}
/** This constructor sets up a querier using a method selection, an object type, and
  * a filter.
  */
	public AttributeQuerier (Class initType, String selector, Filter filter) {
		// The base constructor fixes subject type and selector before the filter is attached.
		super (initType, selector);
		this.setFilter (filter);
	}
/** Returns an iterator used to traverse the range of objects filtered
  * by the querier.
*/
	public Iterator elementsFor (Object container) {
		Object member = null;
		try {
		  member = get (container);
		} catch (ConnectionFailureException ex) {throw ex;}
		IQuerySource resolved;
		if (member != null) {
			// A value that is already a query source is filtered directly. Any other single value
			// becomes a one-element Sequence, so the filter applies to it alone.
			if (member instanceof IQuerySource)
				resolved = (IQuerySource)member;
			else {
				Sequence temp = new Sequence ();
				temp.add (member);
				resolved = temp;
			}
		}
		else
			resolved = new Sequence ();
		return resolved.iterator (filter);
	}
/** Returns the <code>Filter</code> used by this <code>AttributeQuerier</code>. */
	public Filter getFilter () {return filter;}
/**	Printing an <code>AttributeQuerier</code> uses the
	<code>DisplayStream</code> and displays the following fields:
	<ul>
	  <li><i>selector</i>
	  <li><i>filter</i>
	</ul>
	@param stream the <code>DisplayStream</code> to print to.
*/
	public boolean printState (DisplayStream stream) {
		if (!super.printState (stream)) return false;
		stream.printAttribute ("filter", this);
		return true;
	}
/** Use the setter method to inject a filtering object into a querier. */
	public void setFilter (Filter newValue) {
		filter = newValue;
	}

}
