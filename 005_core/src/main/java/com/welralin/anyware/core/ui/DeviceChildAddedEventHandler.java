/*
 * Translates child-added events so that adding a Connection to a Bus becomes an association change
 * on the bus's first device interface, shown through DeviceNodeFacet. Every other event goes to
 * the inherited mapping.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.AssociationChangedFacetEvent;
import com.welralin.anyware.common.ui.af.facet.ChildAddedEventHandler;
import com.welralin.anyware.core.Bus;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.DeviceInterface;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.transactionMgr.ChildAddedEvent;

import java.util.Collection;
import java.util.Iterator;

//------------------------------------------------------------------------------

class DeviceChildAddedEventHandler extends ChildAddedEventHandler
{
  /**
   * Cache of the DeviceNodeFacet class, resolved when the first connection event is mapped.
   */
  static Class deviceNodeFacetClass;

  //---------------------------------------------------------------------------
  static Class classForName ( String className )
  {
    try
    {
      return Class.forName ( className );
    }
    catch ( ClassNotFoundException cnf )
    {
      throw new NoClassDefFoundError ( cnf.getMessage () );
    }
  }
  
  //---------------------------------------------------------------------------
  public Object mapEvent ( SystemEvent anEvent ) 
  {
    // The cast assumes every event passed in is a ChildAddedEvent; an event of any other type
    // throws ClassCastException.
    Object child = ( (ChildAddedEvent) anEvent ).getValue ();
    if ( child instanceof Connection == true )
    {
      // For a Connection child, the event subject is cast to Bus.
      Bus bus = (Bus) anEvent.getSubject ();
      Collection deviceInterfaces = bus.getDeviceInterfaces ();
      // A null or empty interface collection falls through to the superclass mapping.
      if ( deviceInterfaces != null && deviceInterfaces.size () > 0 )
      {
        Iterator iter = deviceInterfaces.iterator ();
        // Only the first interface from the iterator is used, so for interfaces A and B the event
        // names A and B gets none; the original timestamp is kept.
        return new AssociationChangedFacetEvent ( (DeviceInterface) iter.next (), deviceNodeFacetClass != null ? deviceNodeFacetClass : (deviceNodeFacetClass = classForName ( "com.welralin.anyware.core.ui.DeviceNodeFacet" )), anEvent.getTimestamp () );
      }
    }

    return super.mapEvent ( anEvent );
  }
}

//------------------------------------------------------------------------------
