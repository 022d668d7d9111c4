package com.welralin.anyware.notification.email;

import com.welralin.anyware.notification.NotifyPrint;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.AbstractCollection;

import java.util.Iterator;

/**
 * Email Process Class.
 * Facade for updating emails and pausing the processing.
 */
public class EmailProcess
{

    // Print class that adds in trace information.
    private NotifyPrint print = new NotifyPrint();

	/**
	 * Get an instance of NotificationPlugin
	 * @return NotificationPlugin NotificationPlugin
	 */
	private NotificationPlugin getNotificationPlugin()
	{
		NotificationPlugin ret = null;
		
		// get this nodes notification plugin
		NotificationPlugin n = NotificationPlugin.getNotifyPlugin();
		print(" NotificationPlugin says " + (n != null ? ((NamedObject)n).getName() : null));
	
		// Search the master node for a notification plugin whose email thread is alive.
		
		print (" Searching for Notifiers....");
		// Only the master node's subelements are searched, not this node's own plugin.
		Node master = ((CoordinatedObject)Node.local()).masterNode();
		if (master != null) {
			ManagedSystemElement managedMaster = ((ManagedSystemElement)master);
			// Iterates only the NotificationPlugin subelements. The class object is resolved once
			// and cached in notificationPluginClass.
			Iterator list = ((AbstractCollection) managedMaster.getSubelements()).iterator(notificationPluginClass != null ? notificationPluginClass :
			    (notificationPluginClass = classForName ("com.welralin.anyware.notification.email.NotificationPlugin")));
		    	
			while (list.hasNext()) {
				NotificationPlugin next = (NotificationPlugin) list.next();
				print ("    Found Plugin - "+ ((NamedObject)next).getName());
				// The thread checked is the static one from NotificationPlugin, not one tied to
				// next. So the first plugin found is returned whenever that thread is alive.
				EmailThread thread = NotificationPlugin.getEmailThread();
				// Only logged: an inactive plugin is still returned if the thread is alive.
				if (next.isActive()) { print("     Plugin is active "+((NamedObject)next).getDisplayString());}
				if (thread != null && thread.isAlive()) {
					print("     THREAD IS ACTIVE "+thread.toString()) ;
				    return next;
				}
			}
			// Null when there are no plugins on the master. The later return covers a missing
			// master node.
			return null;
		}
		else {
			print(" Master Node is NULL ");	    	
		}
		return ret;
	}

	/**
	 * Pause the updating of users
	 * @param pause if Pause or Resume updating Users
	 */
	public void pause(boolean pause)
	{				
		// pause the threads updating of users
		NotificationPlugin ret = getNotificationPlugin();
		if( ret != null ) {			
			// The plugin found only gates this call. The static email thread is what gets
			// suspended or resumed.
			EmailThread thread = NotificationPlugin.getEmailThread();
			if( thread != null ) {
				print("PAUSE: " + pause);
				if( pause ) {
					thread.suspend();
				}
				else {
					thread.resume();
				}
			}
			else {
				print(" Email Thread is NULL");
			}
		}
		else {
			print(" Notification Plugin is NULL");
		}
	}

	/**
	 * Pause the thread updating users
	 */
	public void pauseThread()
	{
		pause(true);
	}
    	
	private void print(String msg) {
		print.print("EMAIL PROCESS",msg);
	}

	/**
	 * Resume the thread updating users
	 */
	public void resumeThread()
	{
		pause(false);
	}

	/**
	 * process the threads alert to update the users
	 */
	public void update()
	{
		print(" UPDATE");
		// Uses this node's plugin directly, without the master-node search that pause performs.
		NotificationPlugin p = NotificationPlugin.getNotifyPlugin();
		if (p != null) {
		    p.updateUsers();
		}
		else {
			print(" Notification Plugin is NULL");
		}
	}

	static Class notificationPluginClass; 

	static Class classForName (String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError (cnfe.getMessage());
		}
	}	
}
