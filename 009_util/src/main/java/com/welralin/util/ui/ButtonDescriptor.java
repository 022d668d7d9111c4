/*
 * Holds a button's text, mnemonic and optional icon in public fields; NO_MNEMONIC is the mnemonic
 * field's initial value.
 */
package com.welralin.util.ui;

import javax.swing.Icon;

public class ButtonDescriptor {
	public static final char NO_MNEMONIC=0xFFFF;
	public String text=null;
	public char mnemonic=NO_MNEMONIC;
	public Icon icon=null;

	/**
	 * Leaves the icon null.
	 */
	public ButtonDescriptor(String buttonText,char buttonMnemonic){
		this(buttonText,buttonMnemonic,null);
	}
	public ButtonDescriptor(String buttonText,char buttonMnemonic,Icon icon){

		this.text=buttonText;
		this.mnemonic=buttonMnemonic;
		this.icon=icon;
	}
}
