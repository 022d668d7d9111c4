package com.welralin.anyware.common.ui.af.component;

/**
 * Converts data to string with a pair of true- and false- strings
 */
public class BooleanConverter implements IData2StringConverter
{
	/**
	 * Either string may be null and is stored as given.
	 */
	String trueString, falseString;
	/*
	 * @param aTrueString the string to display for a boolean true. If null or empty,  no label will be displayed for true
	 * @param aFalseString the string to display for a boolean false. If null or empty, no label will be displayed for false
	 */
	public BooleanConverter(String aTrueString, String aFalseString)
	{
		trueString = aTrueString;
		falseString = aFalseString;
	}

	/**
	 * Converts the data of a model to a string representation based on true or false
	 * 
	 * @param dispatcher the change dispatcher which holds the model and its data
	 * @return the string representation of the data, null to indicate no change in the display
	 * @throws ClassCastException if the data can not be converted to required type
	 */	
	public String convert2String(IAFChangeDispatcher dispatcher)
	{
		// Throws ClassCastException unless the data is a Boolean. Null data gives an empty string,
		// which clears the display. A null trueString or falseString is returned as is.
		Boolean value = (Boolean)dispatcher.getData();

		// empty for null data
		if (value == null)
			return new String();

		// return the display string based on the data
		return value.booleanValue() ? trueString : falseString;
	}

}
