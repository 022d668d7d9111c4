/*
 * Holds AFChannels and nested AFPanels and runs each panel-wide operation down that tree.
 * applyChanges, errorNotification, readProperties, setTransaction and getDataObjects first recurse
 * into direct child AFPanels and then act on this panel's own channels. The property dialog and
 * apply-state listener are pushed down to children the same way. Components and channels are found
 * by dot-separated name paths: each name picks a child by its component name at the next nesting
 * level. Inserting next to a found component needs that component's panel to be marked editable,
 * and the one-argument setLayout clears that mark.
 */
package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.middleware.TransactionError;
import com.welralin.anyware.middleware.TransactionStatus;
import com.welralin.util.RBundle;

import java.awt.Component;
import java.awt.LayoutManager;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

/**
 *  @beaninfo
 *   bound: true
 * description: A JavaBeans based implementation class. 
 *      	type: com.welralin.anyware.common.ui.af.component.AFPanel
 */
public class AFPanel extends JPanel implements IApplyStateListener
{
  /**
   * Direction codes for addComponent: INSERT_BEFORE places the new component at the found
   * component's index, and any other value places it one index after.
   */
  public static final char INSERT_BEFORE = 'i';
  public static final char APPEND_AFTER = 'a';

  /**
   * Result of a path search: the no-argument form means "not found", and the other form records
   * the match, the panel that directly contains it and its index in that panel.
   */
  private class ComponentLocater
  {
    boolean found;
    Component component;
    AFPanel containingPanel;
    int index;

    public ComponentLocater()
    {
      found = false;
      component = null;
      containingPanel = null;
    }

    public ComponentLocater(Component aComponent, AFPanel aPanel, int anIndex)
    {
      found = true;
      component = aComponent;
      containingPanel = aPanel;
      index = anIndex;
    }

    public boolean foundComponent() { return found; }
    public Component getComponent() { return component; }
    public AFPanel getContainingPanel() { return containingPanel; }
    public int getIndex() { return index; }
  }

  /**
   * Reason codes passed to printErrorMessage to choose the traced message text.
   */
  public static final int UNSUPPORTED_LOM = 1;
  public static final int COMP_NOT_AFPANEL = 2;
  public static final int COMP_NOT_FOUND = 3;

  /**
   * Receives changeApplyState calls; setApplyStateListener makes each nested panel report to its
   * parent panel, so a call is passed up the tree to the listener on the top panel.
   */
  IApplyStateListener applyStateListener;
  Vector channels;
  boolean layoutIsEditable;
  PropertyDialog propertyDialog;

  public AFPanel()
  {
    this(null);
  }

  public AFPanel(String panelName)
  {
    super();
    if(panelName != null)
      this.setName(panelName);

    channels = new Vector();
    // New panels refuse insertion until setIsLayoutEditable or the two-argument setLayout enables
    // it.
    layoutIsEditable = false;
  }

  public void addChannel(AFChannel aChannel)
  {
    channels.addElement(aChannel);
  }

  /**
   * level is the index of the first path name to match in this panel. Example: path "form.zip"
   * with zip at index 2 of panel form gives index 2 for INSERT_BEFORE and 3 otherwise. When the
   * path is not found, findComponent has already traced why and nothing is added.
   */
  public void addComponent( Component newComp, char addDirection, String relCompString, int level )
  {
    ComponentLocater cl = findComponent(relCompString, level);
    if (cl.foundComponent())
    {
      AFPanel componentPanel = cl.getContainingPanel();
      int componentPosition = cl.getIndex();
      if( componentPanel.isEditableLayout() )
      {
        int insertPosition = addDirection == INSERT_BEFORE ? componentPosition : componentPosition +1;
        componentPanel.add(newComp, insertPosition);
      }
      else
        printErrorMessage( relCompString, relCompString, UNSUPPORTED_LOM );
    }
  }

  public void appendComponent( Component newComp, String relCompString )
  {
    addComponent( newComp, APPEND_AFTER, relCompString, 0 );
  }

  /**
   * Because of the short-circuit &&, once a nested panel or channel returns false, no later panel
   * or channel has applyChanges called. For example, if the first child panel fails, this panel's
   * own channels are never applied and the result is false.
   */
  public boolean applyChanges()
  {
    boolean readyToCommit = true;

    int numOfComponents = getComponentCount();
    for(int i = 0; i < numOfComponents; i++)
    {
      Component comp = getComponent(i);
      if (comp instanceof AFPanel)
      {
        AFPanel panel = (AFPanel)comp;
        readyToCommit = readyToCommit && panel.applyChanges();
      }
    }

    Enumeration e = channels.elements();
    while(e.hasMoreElements())
    {
      AFChannel channel = (AFChannel) e.nextElement();
      readyToCommit = readyToCommit && channel.applyChanges();
    }

    return readyToCommit;
  }

  /**
   * Forwarded only when a listener is set; otherwise the notice is dropped.
   */
  public void changeApplyState( AFChannel theSource )
  {
    if (applyStateListener != null)
      applyStateListener.changeApplyState( theSource );
  }

  static  Class classForName(String  className ){
    try{
      return Class.forName(className);
    }catch(ClassNotFoundException ex){
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * Nested panels are notified first, then the channels of this panel are notified according to
   * the transaction status.
   */
  public void errorNotification( TransactionStatus tStatus )
  {
    // The AFPanel resource bundle class is looked up once and cached in the static afPanelClass.
    RBundle bundle = new RBundle(afPanelClass != null ? afPanelClass : (afPanelClass = classForName("com.welralin.anyware.common.ui.af.component.AFPanel")));

    // First, notify all nested AFPanel components
    int numberOfComponents = getComponentCount();
    for (int i = 0; i < numberOfComponents; i++)
    {
      Component comp = getComponent(i);
      if (comp instanceof AFPanel)
      {
        AFPanel panel = (AFPanel) comp;
        panel.errorNotification(tStatus);
      }
    }

    int errorType;
    Collection errors;
    Iterator errorIt;
    Enumeration channelEnum;
    AFChannel channel;
    switch ( tStatus.getStatus() )
    {
      // A commit failure only sets the error type; it then reaches the shared loop below, which
      // notifies the channels matching each error.
      case TransactionStatus.COMMIT_FAILURE:
        errorType = AFChannel.COMMIT_FAILURE;
        break;
      // After this loop breaks out, the shared loop below runs over the same errors, so each
      // matching channel is notified twice: once with the bundle's conflict text and once with the
      // error's detailed message.
      case TransactionStatus.UPDATE_CONFLICT:
        // Flag the channels representing each conflicting field
        errorType = AFChannel.UPDATE_CONFLICT;
        String statusMsg = bundle.getString("updateConflict.msg");
        errors = tStatus.getErrors();
        errorIt = errors.iterator();
        while(errorIt.hasNext())
        {
          Object er = errorIt.next();
          System.out.println(("UPDATE CONFLICT:  error type is "+ er.getClass()));
          // Each entry of getErrors must be a TransactionError; any other type throws
          // ClassCastException at this cast.
          TransactionError error = (TransactionError)er;
          Object errorObject = error.getSubject();
          String errorFieldname = error.getFieldName();
          channelEnum = channels.elements();
          while (channelEnum.hasMoreElements())
          {
            channel = (AFChannel) channelEnum.nextElement();
            if( channel.represents( errorObject, errorFieldname ) )
              channel.errorNotification( errorType, statusMsg);
          } // end of while (channelEnum.hasMoreElements())
        } // end of while(errorIt.hasNext())
        break;
      // Returns early, so the per-error loop below is skipped and every channel of this panel gets
      // only the bundle's connection-failure text.
      case TransactionStatus.CONNECTION_FAILURE:
        // Connection failure: every attached channel is notified
        errorType = AFChannel.CONNECTION_FAILURE;
        channelEnum = channels.elements();
        while (channelEnum.hasMoreElements())
        {
          channel = (AFChannel) channelEnum.nextElement();
          channel.errorNotification( errorType, bundle.getString("connectionFailure.msg"));
        } // end of while (channelEnum.hasMoreElements())
        return;
      // An unknown status is traced and then reported through the shared loop as an internal
      // error.
      default:
        AFTraceObject.getInstance().trace("AFPanel.errorNotification, invalid error code = " + tStatus.getStatus());
        errorType = AFChannel.INTERNAL_ERROR;
    }

    // Notify the channels matching the subject and field of each transaction
    // error with that error's detailed message.
    errors = tStatus.getErrors();
    errorIt = errors.iterator();
    while(errorIt.hasNext())
    {
      TransactionError error = (TransactionError)errorIt.next();
      // Only this panel's own channels are searched; channels of nested panels were handled by the
      // recursive call at the start.
      Vector matchingChannels = getChannels(error.getSubject(),error.getFieldName());
      if (!matchingChannels.isEmpty())
      {
        Enumeration matchingEnum = matchingChannels.elements();
        while (matchingEnum.hasMoreElements())
        {
          channel = (AFChannel) matchingEnum.nextElement();
          channel.errorNotification(errorType, error.getDetailedMsg());
        } // end of while (matchingEnum.hasMoreElements())
      } // end of if (!matchingChannels.isEmpty())
    } // end of while(errorIt.hasNext())
  }

  static Class afPanelClass;

  private ComponentLocater findComponent( String thePathName, int theLevel )
  {
    Vector pathNames = parseComponentNames( thePathName );
    return findComponent( thePathName, pathNames, theLevel );
  }

  /**
   * Example: for path "form.address.zip" at level 0, a child named form must be an AFPanel; it
   * searches for address at level 1, and at level 2 zip is returned with its panel and index. The
   * first child whose name matches is used. A level past the end of the path throws from
   * elementAt.
   */
  private ComponentLocater findComponent( String thePathName, Vector thePathNames, int theLevel )
  {
    int compCount = this.getComponentCount();
    String compName = (String)thePathNames.elementAt(theLevel);
    // The last path name is the target itself; any earlier name must lead into a nested AFPanel.
    boolean isComponent = theLevel == thePathNames.size()-1 ? true : false;
    for( int i = 0; i < compCount; i++)
    {
      Component comp = getComponent(i);
      if (compName.equals(comp.getName()))
      {
        if( isComponent )
          return new ComponentLocater( comp, this, i );
        else if( comp instanceof AFPanel )
        {
          return ((AFPanel)comp).findComponent( thePathName, thePathNames, theLevel+1 );
        }
        else
        {
          printErrorMessage( thePathName, compName, COMP_NOT_AFPANEL );
          return new ComponentLocater();
        }
      }
    }

    printErrorMessage( thePathName, compName, COMP_NOT_FOUND );
    return new ComponentLocater();
  }

  public AFChannel getChannel( String fullPathName )
  {
    return getChannel( fullPathName, 0 );
  }

  /**
   * All path names but the last are matched against child component names. The last is matched
   * against the channel names of the panel reached, so "form.amount" finds channel amount inside
   * child panel form.
   */
  public AFChannel getChannel( String fullPathName, int level )
  {
    Vector names = parseComponentNames( fullPathName );
    String partialPathName = (String)names.elementAt(level);
    boolean isChannel = (level == names.size() - 1);
    if( isChannel )
    {
      Enumeration e = channels.elements();
      while(e.hasMoreElements())
      {
        AFChannel channel = (AFChannel) e.nextElement();
        if( channel.getName().equals(partialPathName))
          return channel;
      }
    }
    else
    {
      int compCount = this.getComponentCount();
      for( int i = 0; i < compCount; i++)
      {
        Component comp = getComponent(i);
        if (partialPathName.equals(comp.getName()))
        {
          if (comp instanceof AFPanel )
            return ((AFPanel)comp).getChannel( fullPathName, level+1 );

          // A name match that is not an AFPanel ends the search with null instead of trying later
          // children with the same name.
          return null;
        }
      }
    }

    return null;
  }

    /**
     * Collects, in list order, every channel of this panel whose represents check accepts the
     * object and field name, and returns an empty Vector when none match.
     */
    public Vector getChannels(Object theObject, String theFieldname)
    {
        Vector matchingChannels = new Vector();
        Enumeration e = channels.elements();
        while(e.hasMoreElements())
        {
            AFChannel channel = (AFChannel) e.nextElement();
            if(channel.represents(theObject,theFieldname))
            {
                matchingChannels.add(channel);
            }
        }
        return matchingChannels;
    }

  /**
   * Returns null when the path does not resolve; the reason has been traced by findComponent.
   */
  public Component getControl( String fullCompName, int level )
  {
    ComponentLocater cl = findComponent( fullCompName, level );
    if (cl.foundComponent())
      return cl.getComponent();
    else
      return null;
  }

  /**
   * This method is to be used to determine, by the caller, the list
   * of objects participating with which Channels and subsequently TransActions
   * can be created.
   */

  public void getDataObjects(Vector objectSet)
  {
    // Nested panels add their objects first; contains uses equals, so an object that two channels
    // share is added only once.
    int numberOfComponents = getComponentCount();
    for (int i = 0; i < numberOfComponents; i++)
    {
      Component comp = getComponent(i);
      if (comp instanceof AFPanel)
      {
        AFPanel panel = (AFPanel) comp;
        panel.getDataObjects(objectSet);
      }
    }

    Object dataObject;
    Enumeration e = channels.elements();
    while(e.hasMoreElements())
    {
      AFChannel channel = (AFChannel) e.nextElement();

      dataObject = channel.getAttributeObject();
	  if(!objectSet.contains(dataObject))
		objectSet.add(dataObject);
    }
  }

  /**
   * Resolves the full path starting at its first name.
   */
  public Component getNestedComponent( String compName )
  {
    return getControl( compName, 0 );
  }

  public PropertyDialog getPropertyDialog() { return propertyDialog; }

  public void insertComponent( Component newComp, String relCompString )
  {
    addComponent( newComp, INSERT_BEFORE, relCompString, 0 );
  }

  public boolean isEditableLayout()
  {
    return layoutIsEditable;
  }

  /*
   * Splits a component path on '.' into the component names it contains,
   * skipping empty names. For example ".buttonBook.regSave" yields
   * "buttonBook" and "regSave".
   */
  Vector parseComponentNames( String aString )
  {
    Vector names = new Vector();

    char[] fullName = aString.toCharArray();
    int fullNameLength = fullName.length;
    int i, wordStart = 0;
    for(i = 0; i < fullNameLength; i++)
    {
      if (fullName[i] == '.')
      {
        if (wordStart != i)
          names.addElement(new String(fullName,wordStart,i-wordStart));
        wordStart = i+1;
      }
    }
    // Adds the name after the last dot; for "a..b." the empty name between the two dots and the
    // empty tail are both skipped.
    if (i > wordStart)
      names.addElement(new String(fullName,wordStart,i-wordStart));
    return names;
  }

  /**
   * Messages go only to the trace object; COMP_NOT_FOUND and any unknown code use the default
   * "could not find" text.
   */
  private void printErrorMessage( String fullName, String relativeName, int reasonForFailure )
  {
    String errorMsg;
    switch( reasonForFailure )
    {
      case UNSUPPORTED_LOM:
        errorMsg = new String("!!! Layout Manager doesn't support Insertion for component name:  " + fullName );
        break;
      case COMP_NOT_AFPANEL:
        errorMsg = new String("!!! Cannot proceed with nested search because component <" + relativeName +
                              "> specified in path <" + fullName + "> is not an AFPanel.");
        break;
      default:
        errorMsg = new String("!!! Could not find component <" + relativeName +
                              "> specified in path <" + fullName  +  ">" );
        break;
    }
    AFTraceObject.getInstance().trace(errorMsg);
  }

  /**
   * Nested panels reread first, then each channel of this panel rereads its property.
   */
  public void readProperties()
  {
    int numberOfComponents = getComponentCount();
    for (int i = 0; i < numberOfComponents; i++)
    {
      Component comp = getComponent(i);
      if (comp instanceof AFPanel)
      {
        AFPanel panel = (AFPanel) comp;
        panel.readProperties();
      }
    }

    Enumeration e = channels.elements();
    while(e.hasMoreElements())
    {
      AFChannel channel = (AFChannel) e.nextElement();
      channel.readProperty();
    }
  }

  public void removeChannel( AFChannel aChannel )
  {
    channels.removeElement( aChannel );
  }

  public void removeComponent( String compName )
  {
    removeComponent( compName, 0 );
  }

  /**
   * The component is removed from its direct containing panel, whether or not that panel's layout
   * is marked editable.
   */
  public void removeComponent( String fullCompName, int level )
  {
    ComponentLocater cl = findComponent( fullCompName, level );
    if (cl.foundComponent())
    {
      AFPanel containingPanel = cl.getContainingPanel();
      containingPanel.remove( cl.getComponent() );
    }
  }

  /**
   * Only child panels present now are wired; an AFPanel added later has no listener until this is
   * called again.
   */
  public void setApplyStateListener(IApplyStateListener aListener)
  {
    applyStateListener = aListener;

    int numberOfComponents = getComponentCount();
    for(int i = 0; i < numberOfComponents; i++)
    {
      Component comp = getComponent(i);
      if (comp instanceof AFPanel)
      {
        AFPanel panel = (AFPanel)comp;
        panel.setApplyStateListener(this);
      }
    }
  }

  public void setIsLayoutEditable( boolean isInsertable )
  {
    layoutIsEditable = isInsertable;
  }

  /**
   * Any layout set this way is treated as not supporting insertion, because the manager's
   * abilities are unknown.
   */
  public void setLayout(LayoutManager aLom)
  {
    super.setLayout(aLom);
    layoutIsEditable = false;
  }

  /**
   * The caller states whether the new layout manager accepts components at a given index.
   */
  public void setLayout(LayoutManager aLom, boolean supportsInsertion)
  {
    super.setLayout(aLom);
    layoutIsEditable = supportsInsertion;
  }

  /**
   * The same dialog is given to this panel and all nested AFPanels present at call time.
   */
  public void setPropertyDialog( PropertyDialog dialog )
  {
    propertyDialog = dialog;

    int numberOfComponents = getComponentCount();
    for(int i = 0; i < numberOfComponents; i++)
    {
      Component comp = getComponent(i);
      if (comp instanceof AFPanel)
      {
        AFPanel panel = (AFPanel)comp;
        panel.setPropertyDialog( dialog );
      }
    }
  }

  /**
   * Traverse through the child components and set their transaction object.
   */

  public void setTransaction( Object aTransaction )
  {
    // Nested panels get the transaction before this panel's channels.
    int numberOfComponents = getComponentCount();
    for(int i = 0; i < numberOfComponents; i++)
    {
      Component comp = getComponent(i);
      if (comp instanceof AFPanel)
      {
        AFPanel panel = (AFPanel)comp;
        panel.setTransaction( aTransaction );
      }
    }

    Enumeration e = channels.elements();
    while(e.hasMoreElements())
    {
      AFChannel channel = (AFChannel) e.nextElement();
      channel.setTransaction( aTransaction );
    }
  }
}
