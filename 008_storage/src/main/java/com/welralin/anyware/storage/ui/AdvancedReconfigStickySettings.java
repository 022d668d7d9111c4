/*
 * Keeps the advanced reconfigure-array dialog's last-used choices in the user account preferences
 * under its own key. It uses the same lookup-or-create pattern as the create-dialog settings.
 * Unlike them, it records the size choice as one of three int codes in sizeSelected rather than a
 * boolean.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.UserAccountPreferences;

public class AdvancedReconfigStickySettings {
	public String arrayName;
	public int arrayType;
	public int stripeSize = 32;
	public String customSize = new String("0");
	public int customSizeUnitsIndex = 3;
	/**
	 * This initializer can use MAX_SIZE_SELECTED, declared below, because static fields are set
	 * when the class initializes, before any instance exists.
	 */
	public int sizeSelected = AdvancedReconfigStickySettings.MAX_SIZE_SELECTED;
	public boolean useDefaultsSelected = true;
	public static String key = "AdvancedReconfigStickySettings";

	/**
	 * The three codes sizeSelected takes through setSizeSelected and reports through
	 * getSizeSelected; a fresh object starts at MAX_SIZE_SELECTED (2).
	 */
	public static int CUSTOM_SIZE_SELECTED = 1;
	public static int MAX_SIZE_SELECTED = 2;
	public static int CURRENT_SIZE_SELECTED = 3;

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

	public int getSizeSelected() {return sizeSelected;}

	public static AdvancedReconfigStickySettings getStickySettings()
	{
		AdvancedReconfigStickySettings thing =
			(AdvancedReconfigStickySettings)
				UserAccountPreferences.getPreferences(key);

		// With nothing stored under key, the new object gets explicit defaults, units index 2 and
		// sizeSelected MAX_SIZE_SELECTED, and goes to addPreferences before return; a stored
		// object of another type makes the cast throw ClassCastException.
		if (thing == null)
		{
			thing = new AdvancedReconfigStickySettings();
			thing.arrayName = new String("");
			thing.arrayType = 0;
			thing.stripeSize = 32;
			thing.customSize = new String("0");
			thing.customSizeUnitsIndex = 2;
			thing.sizeSelected = MAX_SIZE_SELECTED;
			thing.useDefaultsSelected = true;
			UserAccountPreferences.addPreferences(key, thing);
		}

		return thing;
	}

	public int getStripeSize() {return stripeSize;}

	public boolean isUseDefaultsSelected() {return useDefaultsSelected;}

	public void setArrayName(String newName) {arrayName = newName;}

	public void setArrayType(int newType) {arrayType = newType;}

	public void setCustomSize(String size) {customSize = size;}

	public void setCustomSizeUnitsIndex(int index) {customSizeUnitsIndex = index;}

	public void setSizeSelected(int newSizeSelected) {sizeSelected = newSizeSelected;}

	public void setStripeSize(int newSize) {stripeSize = newSize;}

	public void setUseDefaultsSelected(boolean isSelected) {useDefaultsSelected = isSelected;}
}
