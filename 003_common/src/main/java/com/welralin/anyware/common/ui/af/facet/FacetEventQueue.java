/*
 * Fixed-capacity circular buffer of facet events, shared between producers calling put and a
 * consumer draining it with get or getAll, all synchronized on the queue. putPtr and getPtr wrap
 * modulo the capacity and usedSlots counts stored events; put blocks while the queue is full, and
 * the first removal from a full queue wakes it.
 */
package com.welralin.anyware.common.ui.af.facet;

import java.util.ArrayList;
import java.util.List;

public class FacetEventQueue
{

    protected IFacetEvent[] q;

    protected int putPtr = 0;
    protected int getPtr = 0;
    protected int usedSlots = 0;

    public FacetEventQueue(int aCapacity)
    {
        // Zero or negative capacity is rejected because the modulo arithmetic needs at least one
        // slot.
        if (aCapacity <= 0)
        {
            throw new RuntimeException("FacetEventQueue - bad capacity value");
        }
        q = new FacetEvent[aCapacity];
    }

    public int capacity()
    {
        return q.length;
    }

	public synchronized IFacetEvent get()
    {
        if (usedSlots != 0)
        {
            IFacetEvent e = q[getPtr];
            // Clearing the slot drops the queue's reference to the removed event.
            q[getPtr] = null;
            getPtr = (getPtr + 1) % q.length;
            // The post-decrement compares the count before removal: with capacity 4 and 4 used, 4
            // == 4 triggers notifyAll and usedSlots becomes 3.
            if (usedSlots-- == q.length)
            {
                notifyAll();
            }
            return e;
        }
        else
            return null;
    }

	public synchronized List getAll()
	{
		if (usedSlots != 0)
		{
			List eventList = new ArrayList();
			while (usedSlots > 0)
			{
				IFacetEvent e = q[getPtr];
				q[getPtr] = null;
				getPtr = (getPtr+1) % q.length;
				if (usedSlots-- == q.length)
				{
					notifyAll();
				}
				eventList.add(e);
			}
			// An empty queue returns null rather than an empty list.
			return eventList;
		}
		else
			return null;
	}

    public synchronized void put(IFacetEvent aFacetEvent)
    throws InterruptedException
    {
        while (usedSlots == q.length)
        {
            wait();
        }
        q[putPtr] = aFacetEvent;
        putPtr = (putPtr + 1) % q.length;
        usedSlots++;
    }

    public synchronized int size()
    {
        return usedSlots;
    }
}
