package com.solvino.coordinator.uif;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.IEventListener;
import com.solvino.coordinator.eventMgr.IEventSource;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Iterator;

/********************************************************************/
/** A ControlChannel is a node in a hierarchy of dependencies between objects and controls on the screen.
 *
 * <p>Subclasses of ControlChannel inherit the following state:
 * <pre>
 *    superchannel			the superior channel of this channel
 *    subchannels			the subordinate channels of this channel
 *    controls			the controls associated with this channel
 *    primaryControl		the first control connected to the channel
 *    name			the name of the channel
 * </pre>
 */
public class ControlChannel extends BasicObject  implements IEventListener
  {   
   protected 			ControlChannel superchannel;
   protected			Sequence subchannels;
   protected			Sequence controls;
   protected			Object primaryControl;
   protected			String name;
   protected static		TraceSwitch traceSwitch;
   /**
    * One shared empty iterator, returned for every channel with no subchannels, so callers never
    * have to check for null.
    */
   protected static		Iterator nullIterator = new Sequence().iterator();


/********************************************************************/
/**	Static initializer
 */
  static
  {traceSwitch = new TraceSwitch();
  }


/********************************************************************/
/**	Constructor
 */
  public ControlChannel(String name)
   {super();
    this.name = name;
   }


/********************************************************************/
/**	Pass the event on to the subchannels.
 */
  public void acceptEvent(SystemEvent event)
   {Iterator subchannels = subchannelIterator();
    while (subchannels.hasNext())
      ((ControlChannel)subchannels.next()).acceptEvent(event);
   }


/********************************************************************/
/**	Create a new command channel with this channel as the superchannel.
 */
  public CommandChannel addCommandChannel(String selector, Object controlObject)
   {CommandChannel newChannel = new CommandChannel(selector);
    newChannel.connectSuperchannel(this);
    newChannel.connectControl(controlObject);
    return newChannel;
   }


/********************************************************************/
/**	Apply updates to the subject based on data in the control objects.
 *
 * The updates are passed on to all subchannels.
 */
  public void applyUpdates()
   {Iterator subchannels = subchannelIterator();
    ControlChannel subchannel;
    while (subchannels.hasNext())
      {subchannel = (ControlChannel)subchannels.next();
       if (subchannel.name == null)
         System.out.println("halt");
       subchannel.applyUpdates();
      }
   }


/********************************************************************/
/**	Cancel updates to the subject based on data in the control objects.
 *
 * The cancellation is passed on to all subchannels.
 */
  public void cancelUpdates()
   {Iterator subchannels = subchannelIterator();
    while (subchannels.hasNext())
      ((ControlChannel)subchannels.next()).cancelUpdates();
   }


/********************************************************************/
/**	Associate a control.
 */
  public ControlChannel connectControl(Object control)
   {if (controls == null)
      {controls = new Sequence();
       primaryControl = control;
      }
    controls.add(control);
    trace(traceSwitch, new StringBuffer("connected to ").append(control).toString());
    return this;
   }


/********************************************************************/
/**	Associate a subchannel.
 *
 */
  public void connectSubchannel(ControlChannel subchannel)
   {if (subchannels == null)
      subchannels = new Sequence();
    subchannels.add(subchannel);
   }


/********************************************************************/
/**	Attach this channel to a superior channel.
 */
  public ControlChannel connectSuperchannel(ControlChannel superior)
   {superchannel = superior;
    superior.connectSubchannel(this);
    return this;
   }


/********************************************************************/
/**	Get notifications when connected to a source                                             
  */
  public void connected(IEventSource registeredTo)
   {
   }


/********************************************************************/
/**	Remove this channel from the subchannels of its superchannel.
 */
  public ControlChannel disconnectSuperchannel()
   {if (superchannel != null)
      superchannel.subchannels.remove(this);
    superchannel = null;
    return this;
   }


/********************************************************************/
/**	Get notified when some source deregistered the listener (local node, remote, etc.)                                        
  */
  public void disconnected(IEventSource disconnectedFrom)
   {
   }


/********************************************************************/
/**	Return the manager for this channel, taken from the superchannel.
 */
  public UifManager getManager()
   {return (superchannel == null ? null : superchannel.getManager());
   }


/********************************************************************/
/**	Return the name of the channel.
 */
  public String getName()
   {return name;
   }


/********************************************************************/
/**	Return the database for this channel.
 */
  public DatabaseConnection getStorage()
   {return (superchannel == null ? null : superchannel.getStorage());
   }


/********************************************************************/
/**	Get the superchannel.
 */
  public ControlChannel getSuperchannel()
   {return superchannel;
   }


/********************************************************************/
/**	Get the switch used for trace output.
 */
  public static TraceSwitch getTraceSwitch()
   {return traceSwitch;
   }


/********************************************************************/
/**	Get the transaction channel
 */
  public TransactionChannel getTransactionChannel()
   {return (superchannel == null ? null : superchannel.getTransactionChannel());
   }


/********************************************************************/
/**	Is this channel or any superior channel editing an object?
 */
  public boolean isEditing()
   {return (superchannel != null && superchannel.isEditing());
   }


/********************************************************************/
/**	Is this channel a subject channel?
 */
  public boolean isSubjectChannel()
   {return false;
   }


/********************************************************************/
/**	Print the state of this channel.
 */
  public boolean printState(DisplayStream out)
   {if (name != null)
      if (out.detailLevel == DisplayStream.TERSE)
        {out.startToken();
         out.print(name);
        }
      else out.printAttribute("name", this);
    return true;
   }


/********************************************************************/
/**	Set the name of a channel.
 */
  public void setName(String newName)
   {name = newName;
   }


/********************************************************************/
/**	Start editing
 */
  public void startEditing()
   {if (superchannel != null)
      superchannel.startEditing();
   }


/********************************************************************/
/**	Return their subordinate channels (in the form of an iterator). */
public Iterator subchannelIterator()
  {return (subchannels != null ? subchannels.iterator() : nullIterator);
  }


/********************************************************************/
/**	Return their subordinate channels. */
public Sequence subchannels()
  {return subchannels;
  }


/*	The subject is changing.  Should be redefined by subclasses who do something with this information.
 */
  protected void subjectHasChanged(Object newSubject, boolean typeHasChanged)
   {}


}
