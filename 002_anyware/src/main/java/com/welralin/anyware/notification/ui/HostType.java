/*
 * Wraps a HostSystem as a selectable entry that shows the host's name, tracking a selected flag
 * and an online flag that starts true. The constructor copies the host's Node subelements into a
 * Vector once, logging each name. getNodes returns that snapshot, while getNodeIterator asks the
 * host again on each call.
 */
package com.welralin.anyware.notification.ui;

import com.welralin.anyware.notification.NotifyPrint;
import com.solvino.coordinator.systemMgr.HostSystem;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.AbstractCollection;

import java.util.Iterator;
import java.util.Vector;

public class HostType
{
	private String text;
	private boolean selected;
	private boolean online = true;
	private Vector nodes = new Vector();
	private HostSystem host;
	private NotifyPrint print = new NotifyPrint();
	
	/**
	 * Cached Node class, filled by loadClass on first use in the constructor or getNodeIterator.
	 */
	static Class nodeClass;

	public HostType( HostSystem aHost )
	{
		host = aHost;

		// The host's subelements are cast to AbstractCollection and iterated with the Node class
		// as argument, and each element is then cast to Node.
		java.util.Iterator qIter = (( AbstractCollection )host.getSubelements()).iterator(nodeClass != null ? nodeClass :
		                                                          (nodeClass = loadClass("com.solvino.coordinator.systemMgr.Node")));

		for (; qIter.hasNext();)
		{
			Node node = (Node)qIter.next();
			print( new String( "     Children: " + node.getName() ) );
			nodes.addElement( node );
		}
	}
	
	static Class loadClass( String aClassname )
    {
        try
        {
            return Class.forName( aClassname );
        }
        catch ( java.lang.ClassNotFoundException x )
        {
            throw new java.lang.NoClassDefFoundError( x.getMessage() );
        }
    }

	public java.util.Iterator getNodeIterator()
	{
		return (( AbstractCollection )host.getSubelements()).iterator(nodeClass != null ? nodeClass :
		                                      (nodeClass = loadClass("com.solvino.coordinator.systemMgr.Node")));
	}


	/**
	 * Returns the field itself, so changes made by the caller alter this object's list.
	 */
	public Vector getNodes()
			{
		return nodes;
	}

	/**
	 * Returns the host name.
	 * 
	 * @return String
	 */
	public String getText()
			{
				// The name is read from host on each call; toString returns the same value.
				return host.getName();
	}

	/**
	 * Returns the online.
	 * 
	 * @return boolean
	 */
	public boolean isOnline()
			{
		return online;
	}

	/**
	 * Returns the selected.
	 * 
	 * @return boolean
	 */
	public boolean isSelected()
			{
		return selected;
	}

	private void print( String aData )
	{
		print.print( "HOST TYPE: ", aData );
	}

	/**
	 * Toggles the selection.
	 */
	public void select()
	{
		// Each call flips the flag: false becomes true, and a second call makes it false again.
		setSelected( !selected );
	}

	/**
	 * Sets the online.
	 * 
	 * @param online
	 *           The online to set
	 */
	public void setOnline( boolean online )
	{
		this.online = online;
	}

	/**
	 * Sets the selected.
	 * 
	 * @param selected
	 *           The selected to set
	 */
	public void setSelected( boolean selected )
	{
		this.selected = selected;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return host.getName();
	}

}
