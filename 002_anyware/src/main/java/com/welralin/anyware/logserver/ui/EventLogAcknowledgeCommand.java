package com.welralin.anyware.logserver.ui;

import com.welralin.anyware.common.ui.af.facet.Command;

/**
 * EventLogViewFacet's Acknowledge command.
 */

public class EventLogAcknowledgeCommand extends Command
{

   /**
    * Holds the owning facet until dispose clears it.
    */
   public EventLogAcknowledgeCommand(EventLogViewFacet aFacet)
   {

      facet = aFacet;

   } //EventLogAcknowledgeCommand(EventLogAcknowledgeCommand)


   /*
    * dispose()
    *
    * This method is called to terminate Command processing for this
    * object.
    */

   public synchronized void dispose()
   {

      super.dispose();
      // Called after the superclass dispose; dropping the reference lets the facet be collected.
      facet = null;

   } //dispose(EventLogAcknowledgeCommand)


   /*
    * execute()
    *
    * This method is called to start the Command processing for this
    * command.
    */

   public void execute()
   {
   } //execute(EventLogAcknowledgeCommand)


   private EventLogViewFacet facet = null;

} //EventLogAcknowledgeCommand(Command)
