/*
 * Defines a domain event whose subject is the local node and whose type is "eventProbe", the same
 * string as TYPE. The constructor fills fields of every primitive kind, a string and a
 * three-element int array with fixed values. isOriginal compares each field against those same
 * constants, so a receiver can tell whether delivery changed any field.
 */
package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.eventMgr.DomainEvent;
import com.solvino.coordinator.systemMgr.Node;

/**
A sample event carrying fields of various kinds with known values.
*/
public 
class EventProbe
	extends DomainEvent
{
	/**
	Event type.
	*/
	public static final String TYPE = "eventProbe";

				// Variables:
	public int intField;
	public byte byteField;
	public char charField;
	public long longField;
	public float floatField;
	public double doubleField;
	public boolean booleanField;
	public short shortField;
	public String stringField;

	public int[] intArrayField;


	public
	EventProbe()
	{
		// Purpose:
					// Constructs a new event.

					// Supply local node as event subject:
		super(Node.local(), "eventProbe");

		intField = 1;
		byteField = 2;
		charField = 'n';
		longField = 3;
		floatField = 4.0F;
		doubleField = 5.;
		booleanField = true;
		shortField = 6;
		stringField = "idiom";

		intArrayField = new int[3];
		intArrayField[0] = 8;
		intArrayField[1] = 9;
		intArrayField[2] = 10;
	}


	public boolean
	isOriginal()
	{
		// The exact == comparisons hold for 4.0F and 5.0 because both are exactly representable. A
		// null stringField or intArrayField throws NullPointerException here instead of returning
		// false.
		return intField == 1
			&& byteField == 2
			&& charField == 'n'
			&& longField == 3L
			&& floatField == 4.0F
			&& doubleField == 5.
			&& booleanField
			&& shortField == 6
			&& stringField.equals("idiom")
			&& intArrayField.length == 3
			&& intArrayField[0] == 8
			&& intArrayField[1] == 9
			&& intArrayField[2] == 10;
	}
}
