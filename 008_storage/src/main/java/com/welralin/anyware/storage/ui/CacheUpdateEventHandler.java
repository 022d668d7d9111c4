/*
 * Turns an update on a Cache into an ObjectUpdatedFacetEvent reported on the cache's container.
 * The field name is prefixed with "cache.".
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.facet.IEventHandler;
import com.welralin.anyware.common.ui.af.facet.ObjectUpdatedFacetEvent;
import com.welralin.anyware.storage.Cache;
import com.welralin.anyware.storage.Container;
import com.welralin.util.Assert;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;

class CacheUpdateEventHandler implements IEventHandler {

	private static final String CACHE_FIELD_PREFIX = "cache."; //$NON-NLS-1$
	/**
	 * @see com.welralin.anyware.common.ui.af.facet.IEventHandler#mapEvent(SystemEvent)
	 */
	public Object mapEvent(SystemEvent anEvent) {
		Assert.assert_( anEvent instanceof ObjectUpdatedEvent);
		Assert.assert_( anEvent.getSubject() instanceof Cache);
		ObjectUpdatedEvent updateEvent = (ObjectUpdatedEvent)anEvent;
		Cache cache = ((Cache)(updateEvent.getSubject()));
		Container subject = cache.getContainer();		
		// The value and timestamp pass through unchanged. For example, a change to field "size"
		// arrives as "cache.size" on the container.
		return new ObjectUpdatedFacetEvent(
								subject,
								new StringBuffer(CACHE_FIELD_PREFIX).append(updateEvent.getFieldName()).toString(),
								updateEvent.getValue(),
								updateEvent.getTimestamp());		
	}

}
