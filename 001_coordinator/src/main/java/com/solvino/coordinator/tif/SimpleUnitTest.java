/*
 * Holds one unit test's place, agent class name and three selector strings. getAgentClass resolves
 * the stored name by reflection. printState appends these settings after the superclass output,
 * and only when that output returns true. setupIn instantiates the place in the controller before
 * asking the controller to create agents for this test.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.utilities.DisplayStream;

public class SimpleUnitTest extends UnitTest
{
	public TestPlace				place;
	public String					agentClassName;
	public String					beginSelector;
	public String					runSelector;
	public String					endSelector;
	
	public Class getAgentClass ()
	{
		// Returns null when no name is set, and also when Class.forName throws for any reason; the
		// exception is dropped.
		if (agentClassName != null)
		{
			try
			{
				return Class.forName (agentClassName);
			}
			catch (Exception e)
			{
			}
		}
		return null;
	}
	public String getAgentClassName ()
	{
		return agentClassName;
	}
	public String getBeginSelector ()
	{
		return beginSelector;
	}
	public String getEndSelector ()
	{
		return endSelector;
	}
	public TestPlace getPlace ()
	{
		return place;
	}
	public String getRunSelector ()
	{
		return runSelector;
	}
	public boolean printState (DisplayStream stream)
	{
		boolean	r;

		Pragma_neverForward ();
		r = super.printState (stream);
		if (r)
		{
			if (agentClassName != null)
				stream.printAttribute ("agentClass", ClassDescriptor.forClass (getAgentClass ()).getName ());
			stream.printAttribute ("beginSelector", this);
			stream.printAttribute ("runSelector", this);
			stream.printAttribute ("endSelector", this);
		}
		return r;
	}
	public void setAgentClassName (String newName)
	{
		agentClassName = newName;
	}
	public void setBeginSelector (String selector)
	{
		beginSelector = selector;
	}
	public void setEndSelector (String selector)
	{
		endSelector = selector;
	}
	public void setPlace (TestPlace newPlace)
	{
		place = newPlace;
	}
	public void setRunSelector (String selector)
	{
		runSelector = selector;
	}
	public void setupIn (TestController controller)
	{
		// Throws NullPointerException if no place has been set.
		place.instantiateIn (controller);
		controller.createAgentsFor (this);
	}
}
