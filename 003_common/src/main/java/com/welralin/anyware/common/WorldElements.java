/*
 * Static helpers that query the coordinator's view of the local node and what surrounds it:
 * configured plugin types, the global and local directories, the host systems under the root
 * domain, and host or subject names taken from system events. Each call starts from Node.local()
 * or from an event's subject and keeps no state of its own. Errors in the event and directory
 * lookups are caught and passed to print, whose body is empty. These lookups then fall back to a
 * default string or to null instead of propagating the error.
 */
package com.welralin.anyware.common;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.DirectoryServiceInaccessibleException;
import com.solvino.coordinator.systemMgr.Domain;
import com.solvino.coordinator.systemMgr.GlobalDirectory;
import com.solvino.coordinator.systemMgr.HostSystem;
import com.solvino.coordinator.systemMgr.LocalDirectory;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.utilities.AbstractCollection;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DynamicCollection;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;
import java.util.Vector;

public class WorldElements
{
    /**
     * Compares lookingFor by identity against the plugin class and each superclass, stopping
     * before any class whose superclass is null, so Object is never matched and interfaces are not
     * considered.
     */
    private static boolean findInstanceOf(PluginType plugin, Class lookingFor)
    {
        // we get the class for the Plugin
        Class c = plugin.getPluginClass();

        // then we walk up its class hierarchy
        // looking for the requested class
        while (c.getSuperclass() != null)
        {
            if (c == lookingFor)
            {
                return true;
            }
            c = c.getSuperclass();
        }
        return false;
    }


    /**
     * Checks each plugin type configured for the local node and returns true at the first one
     * whose class chain contains lookingFor.
     */
    public static boolean findPlugin(Class lookingFor)
    {
        Node node = Node.local();
        NodeSpec spec = node.getSpec();
        Iterator plugins = spec.getConfiguredPluginTypes().iterator();

        while (plugins.hasNext())
        {
            PluginType plugin = (PluginType) plugins.next();

            if (findInstanceOf(plugin, lookingFor))
            {
                print(" Found Plugin ");
                return true;
            }
        }

        return false;
    }

    public static GlobalDirectory getGlobalDirectory()
    {
        Node dsNode = Node.local();
        return dsNode.getGlobalDirectory();
    }

	/** Get Host System IP Address
	 * @param ensemblEvent : Ensemble System Event Object
	 * @param defaultName : Default String to return if no name found
	 * @return String IP Address of System owner of object that generated the event
	 */
    public static String getHostIpAddress(SystemEvent ensemblEvent,String defaultName)
    {
        String retVal = null;

		CoordinatedObject ensObject = ensemblEvent.getSubject();

		try
		{
        	if (ensObject != null)
			{
	            Node node = ensObject.masterNode;
				if (node != null)
				{
					// The node's superelement is taken to be its HostSystem; any other type throws
					// ClassCastException, which the generic catch absorbs.
					HostSystem hostSystem = (HostSystem) ((ManagedSystemElement) node).superelement;

					if (hostSystem != null)
					{
						retVal = hostSystem.getIpAddress();
					}
				}
			}
		}
	    catch (ConnectionFailureException cfe)
		{
			print("EXCEPTION: Connection Failure Exception: " + cfe);
		}
	    catch (Exception e)
		{
			print("EXCEPTION: Getting Host name: " + e);
		}

        // Values shorter than two characters are replaced, so null, "" and "x" all yield
        // defaultName.
        if ( retVal == null || retVal.length() < 2 )
		{	   			
        	retVal = defaultName;
		}

        return retVal;
    }

	/** Get Host System Name
	 * @param ensemblEvent : Ensemble System Event Object
	 * @param defaultName : Default String to return if no name found
	 * @return String Host Name of System owner of object that generated the event
	 */
    public static String getHostName ( SystemEvent ensemblEvent, String defaultName )
    {
        String hostName = null;

		CoordinatedObject ensSubject = ensemblEvent.getSubject ();

		try
		{
        	if (ensSubject != null)
			{
        		Node objectSourceNode = ensSubject.masterNode;

        		if (objectSourceNode != null)
        		{
        			// This follows the same path as getHostIpAddress but reads the host's name
        			// field instead of its address.
        			HostSystem hostSystem = (HostSystem) ((ManagedSystemElement) objectSourceNode).superelement;

        			if (hostSystem != null)
        			{
						hostName = ((NamedObject) hostSystem).name;
					}
        		}
        	}
		}
	    catch (ConnectionFailureException cfe)
		{
		    print ( "EXCEPTION: Connection Failure Exception: " + cfe );
		}
	    catch ( Exception e )
		{
		    print ( "EXCEPTION: Getting Host name: " + e );
		}

        // Same two-character minimum as the address lookup: a one-letter host name falls back to
        // defaultName.
        if ( hostName == null || hostName.length() < 2 )
		{
			hostName = defaultName;
		}

        return hostName;
    }

    /**
     * Unlike the event-based overload, this one has no fallback name and catches nothing.
     */
    public static String getHostName(Node node)
    {
        HostSystem hostSystem = node.getSystem();

        return ((NamedObject) hostSystem).name;
    }

    /**
     * Collects getName() of each host from getHosts, in iteration order.
     */
    public static Vector getHostNames()
    {
        Vector hostVector = new Vector ();
        Iterator it = getHosts();
        while ( it.hasNext() )
        {
            HostSystem host = (HostSystem) it.next();
            String name = host.getName();
            hostVector.addElement(name);
        }
        return hostVector;
    }

    public static Vector getHostVector()
    {
        // Copy the hosts into a Vector so the caller gets
        // a collection that outlives the iterator.

		Vector hostVector = new Vector ();

        Iterator hostIterator = WorldElements.getHosts();
        while (hostIterator.hasNext())
        {
            hostVector.addElement(hostIterator.next());
        }

        return hostVector;

    }

    public static Iterator getHosts()
    {
        Node node = Node.local();

        Domain rootDomain = node.getRootDomain();

        IdentitySet subElements;

        // Without a root domain, a single-element set holding the local node's own system takes
        // the place of the domain's hosts.
        if (rootDomain != null)
        {
            // The root domain's subelements are returned as they are, without filtering for
            // HostSystem, and getHostNames casts each of them to HostSystem.
            subElements = ((ManagedSystemElement) rootDomain).getSubelements();
        }
        else
        {
            subElements = new IdentitySet ();
            subElements.add(node.getSystem());
        }

        return subElements.iterator();
    }

    public static LocalDirectory getLocalDirectory()
    {
        Node dsNode = Node.local();
        return dsNode.getLocalDirectory();
    }

    /**
     * Returns the global directory's objects of classType, or null when the directory is missing,
     * when the selection is empty or when one of the two caught exceptions is raised; callers
     * cannot tell these cases apart from the result.
     */
    public static Sequence getObjectsOnDirectory(Class classType)
    {
        DynamicCollection globalDirectory = getGlobalDirectory();

        if (globalDirectory != null)
        {
            try
            {
                Sequence objectsOnGlobalDirectory = globalDirectory.select(classType);

                if (!((AbstractCollection) objectsOnGlobalDirectory).isEmpty())
                {
                	return objectsOnGlobalDirectory;
                }
                else
                {
                    print("No objects found in sequence");
                }
            }
            catch (DirectoryServiceInaccessibleException e)
            {
                print("Directory Service not accessable ");
            }
            catch (CoordinatorRuntimeException e)
            {
                print("Exception getting objects from Directory");
            }
        }
        else
        {
            print("Could not get Directory Server");
        }
        return null;
    }

    public static Iterator getObjectsOnDirectoryServer(Class classType)
    {
        // Delegates entirely to CoordinatorPersistence.
        return CoordinatorPersistence.getObjectsOnDirectoryServer(classType);
    }

	/** Get Subject Name
	 * @param ensemblEvent : Ensemble System Event Object
	 * @param defaultName : Default String to return if no name found
	 * @return String Subject Name  of object that generated the event
	 */
    public static String getSubjectName(SystemEvent ensemblEvent,String defaultName)
    {
        String retVal = defaultName;

        // A null subject fails the instanceof test, so it also yields defaultName.
        if ( ensemblEvent.getSubject() instanceof ManagedSystemElement )
		{
		    ManagedSystemElement subj = (ManagedSystemElement)ensemblEvent.getSubject();
		    retVal = subj.getDisplayString();
		}

        // Only null or empty display strings are replaced here, a lower threshold than the host
        // lookups use.
        if ( retVal == null || retVal.length() < 1 )
		{
			retVal = defaultName;
		}

	    return retVal;
    }

    /**
     * Discards its argument, so every diagnostic passed here is dropped.
     */
    private static void print(String text)
    {
    }

    public WorldElements()
    {
        super();
    }


}
