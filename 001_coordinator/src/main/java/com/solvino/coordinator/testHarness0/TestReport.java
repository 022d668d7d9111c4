package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.SequenceMap;

import java.util.Hashtable;
import java.util.Properties;

/**
 * Instance of this class represents the test report document.
 * 
 */
public class TestReport extends CoordinatedObject
{
	
  /**
   * Metaphor: test report properties.
   */
  public Hashtable properties;
  /**
   * Metaphor: test report data.
   */
  public SequenceMap map = new SequenceMap();
  /**
   * Metaphor: timestamp recording the moment that report has been created. 
   */
	public TestTimestamp timestamp;

	/**
   * Adds a new report item.
	 *	
	 * @param   key The object specifying the name of the report item.
   * @param   value The object representing the value of the report item.
	 * @returns Object
	 */
	public synchronized Object add (String key, Object value)
	{
		Pragma_alwaysForward();
		// Returns whatever map.put returns for this key.
		return map.put (key, value);
	}

	/**
	 *	
	 * @param   key The object specifying the name of the report item.
	 * @returns Object The object representing the value of the report item.
	 */
	public synchronized Object get (String key)
	{
		Pragma_alwaysForward();
		return map.get (key);
	}

	/**
	 *	
	 * @returns Sequence
	 */
	public Sequence getKeys ()
	{
		Pragma_alwaysForward();
		return map.getKeys();
	}

	/**
	 *	
	 * @returns Hashtable
	 */
	public Hashtable getProperties ()
	{
		Pragma_alwaysForward();
		return properties;
	}

	/**
	 *	
	 * @returns TestTimestamp
	 */
	public TestTimestamp getTimestamp ()
	{
		Pragma_alwaysForward();
		return timestamp;
	}

	/**
	 * The property snapshot and the creation timestamp are both fixed here, when the report is
	 * created.
	 */
	public void init ()
	{
		super.init ();
		// Stores the JVM's system Properties object by reference; it is not copied.
		setProperties (java.lang.System.getProperties());
		// Taken at init, so it records when the report was created.
		timestamp = TestTimestamp.newInstance (this);
	}

	public void setProperties (Properties properties)
	{
		Pragma_alwaysForward();
		this.properties = properties;
	}

}
