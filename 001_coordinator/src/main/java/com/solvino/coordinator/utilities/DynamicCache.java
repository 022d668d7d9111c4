/*
 * Keeps a live list of objects, taken from one or more query sources, that pass a content filter,
 * and keeps it current from lifecycle events. Each source is queried with the filter when it is
 * added, and removing a source or fetching the cache rebuilds the list from every remaining
 * source. Changes made through add and remove send element events under the name "contents". The
 * filter must be set before addSource or computeContents runs, because both pass it to select.
 */
package com.solvino.coordinator.utilities;

import com.solvino.coordinator.eventMgr.IEventSource;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.queryMgr.IQuerySource;
import com.solvino.coordinator.transactionMgr.ElementAddedEvent;
import com.solvino.coordinator.transactionMgr.ElementRemovedEvent;
import com.solvino.coordinator.transactionMgr.LifecycleEvent;
import com.solvino.coordinator.transactionMgr.ObjectDeletedEvent;
import com.solvino.coordinator.transactionMgr.ObjectStoredEvent;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;

import java.util.Iterator;

public class DynamicCache extends DynamicCollection
{
/**
 * Never saved with the object. It is rebuilt by computeContents, so it only holds what the current
 * sources return.
 */
private transient Sequence contents;
public Filter contentFilter;
public IdentitySet sources;

public DynamicCache()
{
}

public DynamicCache(IQuerySource source, Filter filter)
{
    // The filter must be set first, because addSource queries the new source with it straight
    // away.
    setContentFilter(filter);
    addSource(source);
}

public void acceptEvent(SystemEvent e)
{
    if (e instanceof LifecycleEvent)
    {
        Object subject = e.subject;
        // Deleted objects are removed whether or not they still pass the filter.
        if (e instanceof ObjectDeletedEvent)
        {
            remove(subject);
        }
        else if (contentFilter.accepts(subject))
        {
            if (e instanceof ObjectStoredEvent)
            {
                add(subject);
            }
            else if (e instanceof ObjectUpdatedEvent)
            {
                // Updates are only forwarded for members. A matching object that is not yet in the
                // cache stays out.
                if (contains(subject))
                {
                    distributeEvent(e);
                }
            }
        }
        else if (e instanceof ObjectUpdatedEvent)
        {
            // Members that no longer pass the filter are dropped.
            remove(subject);
        }
    }
}

public boolean add(Object element)
{
    // A duplicate returns false and sends no event, so listeners see each member added once.
    if (contents.contains(element))
    {
        return(false);
    }
    else
    {
        contents.add(element);
        distributeEvent(new ElementAddedEvent(this, "contents", element));
        return(true);
    }
}

public void addSource(IQuerySource source)
{
    sources.add(source);
    if (source instanceof IEventSource)
    {
        ((IEventSource) source).connect(this);
    }
    // The source's matches are appended to contents directly, without ElementAddedEvents.
    contents.addAll(source.select(contentFilter));
}

public void clear()
{
    // Sends no ElementRemovedEvents.
    contents.clear();
}

protected void computeContents()
{
    // Reuses the existing Sequence if there is one. For example, with sources A and B, contents
    // becomes A's matches followed by B's.
    if (contents == null)
    {
        contents = new Sequence();
    }
    else
    {
        contents.clear();
    }
    if (sources != null)
    {
        Iterator sourceStrm = sources.iterator();
        while (sourceStrm.hasNext())
        {
            IQuerySource s = (IQuerySource) sourceStrm.next();
            contents.addAll(s.select(contentFilter));
        }
    }
}

public boolean contains(Object object)
{
    return(contents.contains(object));
}

public Filter getContentFilter()
{
    return(contentFilter);
}

public synchronized int indexOf(Object elem)
{
    return(contents.indexOf(elem));
}

public void init()
{
    super.init();
    contents = new Sequence();
    sources = new IdentitySet();
}

public Iterator iterator()
{
    return(contents.iterator());
}

public Iterator iterator(Filter f)
{
    return(contents.iterator(f));
}

public void postFetchInit()
{
    // contents is transient, so rebuild it from the sources after fetching
    computeContents();
}

public boolean remove(Object element)
{
    if (contents.contains(element))
    {
        contents.remove(element);
        distributeEvent(new ElementRemovedEvent(this, "contents", element));
        return(true);
    }
    else
    {
        return(false);
    }
}

public void removeSource(IQuerySource source)
{
    sources.remove(source);
    if (source instanceof IEventSource)
    {
        ((IEventSource) source).disconnect(this);
    }
    // Rebuilds from all remaining sources instead of removing this source's matches one by one. An
    // object that another source still supplies therefore stays.
    computeContents();
}

public Sequence select()
{
    // Returns the live Sequence, so changes made through it send no events.
    return(contents);
}

public void setContentFilter(Filter f)
{
    contentFilter = f;
}

public int size()
{
    return(contents.size());
}
}
