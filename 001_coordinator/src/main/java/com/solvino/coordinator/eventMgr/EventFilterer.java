package com.solvino.coordinator.eventMgr;

import com.solvino.coordinator.queryMgr.Filter;

/**
 *  Event source that only distributes received events accepted by its subject filter
 * and its event filter.
 */
public abstract class EventFilterer extends EventSource
{
	/**
	 * Constructor for EventFilterer.
	 */
	public EventFilterer()
	{
		super();
	}

	
	/**
	 *  Filters the received event and distributes it if <em>acceptsEvent</em> returns <em>true</em> .
	 * Therefore subclasses should override <em>acceptsEvent!</em> 
	 */
	
	public void acceptEvent(SystemEvent e)
	{
		// An event that fails either filter is dropped with no notice to the caller.
		if(this.acceptsEvent(e))
		{
			this.distributeEvent(e);
		}
	}
	
	
	/**
	 *  This is the method for event filtering. If <em>acceptsEvent</em> returns <em>true</em> then the event is distributed using
	 * <em>distributeEvent</em> .
	 * @return true if the event passes both the subject filter and the event filter
	 */
	
	protected boolean acceptsEvent(SystemEvent e)
	{
	
		Pragma_neverForward();
		
		// The subject filter is checked first, against e.subject. A null filter accepts
		// everything, so with both filters null every event passes.
		if(subjectFilter != null && !subjectFilter.accepts(e.subject)) return false;
		return (eventFilter == null || eventFilter.accepts(e));
	}
	
	
	/**
	 *  Returns the Filter used for filtering events.
	 */
	
	public Filter getEventFilter()
	{
		return this.eventFilter;
	}
	
	
	/**
	 *  Returns the Filter used for filtering the subject of events. For more information see also
	 * <em>setSubjectFilter</em>  
	 */
	
	public Filter getSubjectFilter()
	{
		return this.subjectFilter;
	}
	
	
	/**
	 *  Sets the Filter used for filtering events. 
	 */
	
	public void setEventFilter(Filter f)
	{
		// Plain assignment. EventFiltererX overrides both setters to forward the call or record it
		// in a transaction.
		this.eventFilter = f;
	}
	
	
	/**
	 *  Sets the Filter used for filtering the subject of events. The subject of events may hold any object and is filtered separately from the event
	 * itself.
	 */
	
	public void setSubjectFilter(Filter f)
	{
		this.subjectFilter = f;
	}
	
	public Filter eventFilter;
	public Filter subjectFilter;
}
