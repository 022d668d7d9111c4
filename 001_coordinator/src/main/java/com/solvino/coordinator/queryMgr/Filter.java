package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DisplayStream;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <p>
 * A filter represents a selection operation - an operation that filters the
 * elements in a sequence, returning those that match some criteria.
 **/
public class Filter extends ManagedSystemElement
{

	public Class scopeClass;
	public Filter source;
	public int replicationDepth = 1;

	//=============================================================
	// Constructors

	public Filter()
	{
		super();
	}

	public Filter(Class scopeClass)
	{
		this();
		this.setScopeClass(scopeClass);
	}

	//=============================================================
	// Instance Methods

	/**
	 * Returns true if the object passed should be accepted by the filter
	 **/
	public boolean accepts(Object object) 
	{
		// isInstance is false for null, so null objects are never accepted. scopeClass must be
		// non-null; init sets it to Object.
		return scopeClass.isInstance(object);
	}
	
	/**
	 * Returns a filter that accepts only those objects that are accepted by both of the receiver
	 * and the parameter.
	 **/
	public Filter and(Filter aFilter)
	{
		// A null argument adds no condition, and the receiver itself is returned rather than a new
		// AndFilter.
		if (aFilter == null) return this;
		
		// The combined filter takes the receiver's replicationDepth, and aFilter's depth is
		// ignored.
		AndFilter and = (AndFilter)CoordinatedObject.newInstance(AndFilter.class);
		and.replicationDepth = replicationDepth;
		and.and(this);
		and.and(aFilter);
		return and;
	}
	
	/**
	 * Returns an iterator selecting from the iterator passed in
	 **/
	public Iterator elementsFrom(Iterator enumerator)
	{
		// The source chain is applied first, so this filter sees only the elements its source
		// already accepted.
		return new FilteredIterator(this, source == null ? enumerator : source.elementsFrom(enumerator));
	}
	
	/**
	 * Returns the replicationDepth attribute.
	 **/
	public int getReplicationDepth()
	{
		return replicationDepth;
	}
	
	/**
	 *  Returns the scopeClass attribute.
	 **/
	public Class getScopeClass()
	{
		return scopeClass;
	}
	
	/**
	 * Returns the Filter from which the receiver is constructed by refinement.
	 **/
	public Filter getSource()
	{
		return source;
	}
	
	/**
	 * Initializes the receiver.
	 **/
	public void init()
	{
		super.init();
		scopeClass = Object.class;
	}
	
	
	/**
	 *  Returns an iterator returning elements permitted by the filter from the 
	 *  iterator passed in.
	 **/
	public Iterator iterateOver(Iterator enumerator) 
	{
		return new FilteredIterator(this, source == null ? enumerator : source.iterateOver(enumerator));
	}
	
	
	/** 
	 * Prints a summary of the state as interesting or different from a newly
	 * created value.  The method returns false if no information is provided.
	 **/
	public boolean printState(DisplayStream stream)
	{
		Pragma_neverForward();
		boolean printed = super.printState(stream);
		// scopeClass is added only when the superclass printed something, so a false result still
		// means nothing was printed.
		if (printed)
		{
            stream.printAttribute("scopeClass",ClassDescriptor.forClass(scopeClass).getName());
		}
    	return printed;
	}
	
	/**
	 * Designates the filter to filter its input from the parameter.
	 **/
	public Filter selectFrom(Filter aFilter)
	{
		source = aFilter;
		return this;
	}
	
	/**
	 * Sets the replicationDepth attribute.
	 **/
	public void setReplicationDepth(int replicationDepth)
	{
		this.replicationDepth = replicationDepth;
	}
	
	/**
	 * Sets the scopeClass attribute.
	 **/
	public void setScopeClass(Class scopeClass)
	{
		this.scopeClass = scopeClass;
	}
	
	/** 
	 * Tells the translator to select from the scope class.
	 **/
	public void translate(IQueryTranslator translator) 
	{
		translator.selectFromClass(scopeClass);
	}
	
	//===============================================================
	// Local Class
	
	/**
	 *  Use an iterator to filter out elements which do not match the filter
	 **/
	class FilteredIterator implements Iterator
	{
		Iterator source;
		Filter filter;
		Object buffer;
		
		FilteredIterator (Filter f, Iterator s)
		{
			this.source = s;
			this.filter = f;
			
			// Prefetch the first element
			while(this.source.hasNext()) 
			{
				// Construction already consumes source elements up to the first accepted one, or
				// all of them if none is accepted.
				this.buffer = this.source.next();
				if (this.filter.accepts(this.buffer)) return;
			}
			this.buffer = null;
		}

		public boolean hasNext()
		{
			// A null buffer marks the end, so an element that is null but accepted would end
			// iteration early.
			return buffer != null;
		}
		
		public Object next() 
		{
			if (this.buffer == null) throw new NoSuchElementException("FilterEnumerator");
			
			Object value = this.buffer;
			
			// Prefetch the next element
			while(source.hasNext()) 
			{					
				// Before returning the current value, next advances the underlying iterator to the
				// following accepted element.
				this.buffer = this.source.next();
				if (this.filter.accepts(this.buffer)) return value;
			}
			this.buffer = null;
			
			return value;
		}
		
		public void remove()
		{
			throw new CoordinatorRuntimeException("unsupported operation"); 
		}
	}

}
