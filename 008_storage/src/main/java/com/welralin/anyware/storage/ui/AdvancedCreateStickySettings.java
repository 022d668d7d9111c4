/*
 * Keeps the advanced create-array dialog's last-used choices in the user account preferences under
 * a fixed key. getStickySettings looks the object up by that key. If nothing is there, it builds
 * one with defaults and registers it. Callers then read and change it through plain getters and
 * setters.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.UserAccountPreferences;

public class AdvancedCreateStickySettings {
	public String arrayName;
	public int arrayType;
	public int stripeSize = 32;
	public String customSize = new String("0");
	public int customSizeUnitsIndex = 3;
	public boolean maxSizeSelected = true;
	public boolean useDefaultsSelected = true;
	/**
	 * Lookup key for UserAccountPreferences; an object of another type stored under it makes the
	 * cast in getStickySettings throw ClassCastException.
	 */
	public static String key = "AdvancedCreateStickySettings";

	public String getArrayName()
	{
		return arrayName;
	}

	public int getArrayType()
	{
		return arrayType;
	}

	public String getCustomSize()
	{
		return customSize;
	}

	public int getCustomSizeUnitsIndex()
	{
		return customSizeUnitsIndex;
	}

	public static AdvancedCreateStickySettings getStickySettings()
	{
		AdvancedCreateStickySettings thing =
			(AdvancedCreateStickySettings)
				UserAccountPreferences.getPreferences(key);

		// A null lookup means nothing is stored yet, so every field is set explicitly, with
		// customSizeUnitsIndex 2 instead of the initializer's 3, and the object goes to
		// addPreferences before it is returned.
		if (thing == null)
		{
			thing = new AdvancedCreateStickySettings();
			thing.arrayName = new String("");
			thing.arrayType = 0;
			thing.stripeSize = 32;
			thing.customSize = new String("0");
			thing.customSizeUnitsIndex = 2;
			thing.maxSizeSelected = true;
			thing.useDefaultsSelected = true;
			UserAccountPreferences.addPreferences(key, thing);
		}

		return thing;
	}

	public int getStripeSize() {return stripeSize;}

	public boolean isMaxSizeSelected() {return maxSizeSelected;}

	public boolean isUseDefaultsSelected() {return useDefaultsSelected;}

	public void setArrayName(String newName) {arrayName = newName;}

	public void setArrayType(int newType) {arrayType = newType;}

	public void setCustomSize(String size) {customSize = size;}

	public void setCustomSizeUnitsIndex(int index) {customSizeUnitsIndex = index;}

	public void setMaxSizeSelected(boolean isSelected) {maxSizeSelected = isSelected;}

	public void setStripeSize(int newSize) {stripeSize = newSize;}

	public void setUseDefaultsSelected(boolean isSelected) {useDefaultsSelected = isSelected;}
}
