/*
 * Holds one value of each primitive type plus a String, each of which its setter can set only to
 * one of two fixed table entries chosen by index 0 or 1. getState reports whether all nine fields
 * currently match row 0, row 1 or neither. setState writes every field from one row, and getState
 * reads every field back through its getter, so a subclass that overrides those getters and
 * setters changes how both work. caption is outside this scheme and appears only in toString.
 */
package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.CoordinatedObject;

public class TransactionProbe extends CoordinatedObject {
	public int intField;
    /**
     * Each two-entry table gives the value for index 0 and for index 1, so a setter index other
     * than 0 or 1 throws ArrayIndexOutOfBoundsException.
     */
    static transient private int[] intValues = {0, 1};
    public double doubleField;
    static transient private double[] doubleValues = {0.1, 0.2};
    public short shortField;
    static transient private short[] shortValues = {2, 3};
    public char charField;
    static transient private char[] charValues = {'a', 'b'};
    public byte byteField;
    static transient private byte[] byteValues = {4, 5};
    public long longField;
    static transient private long[] longValues = {6, 7};
    public float floatField;
    static transient private float[] floatValues = {0.4f, 0.5f};
    public boolean booleanField;
    static transient private boolean[] booleanValues = {true, false};
    public String stringField;
    static transient private String[] stringValues = {"zero", "one"};
    public String caption;


public byte getByteField() {
	return this.byteField;
}

public char getCharField() {
	return this.charField;
}

public double getDoubleField() {
	return this.doubleField;
}

public float getFloatField() {
	return this.floatField;
}
public int getIntField() {
	return this.intField;
}

public long getLongField() {
	return this.longField;
}

public short getShortField() {
	return this.shortField;
}

int getState() {
	// Exact == on the double and float fields works because the setters only assign entries from
	// these same tables. Example: after setState(1), int 1, byte 5, double 0.2, short 3, float
	// 0.5f, char 'b', long 7, false and "one" all match row 1, so this returns 1, and a following
	// setInt(0) makes the int match neither row, giving -1. With default values the byte 0 matches
	// neither 4 nor 5, giving -1. If the other eight fields match a row while stringField is null,
	// the equals call throws NullPointerException.
	if (this.getIntField() == TransactionProbe.intValues[0] && 
		this.getByteField() == TransactionProbe.byteValues[0] &&
		this.getDoubleField() == TransactionProbe.doubleValues[0] &&
		this.getShortField() == TransactionProbe.shortValues[0] &&
		this.getFloatField() == TransactionProbe.floatValues[0] &&
		this.getCharField() == TransactionProbe.charValues[0] &&
		this.getLongField() == TransactionProbe.longValues[0] &&
		this.isBooleanField() == TransactionProbe.booleanValues[0] &&
		this.getStringField().equals(TransactionProbe.stringValues[0])) {
			return 0;
	} else if (this.getIntField() == TransactionProbe.intValues[1] && 
			this.getByteField() == TransactionProbe.byteValues[1] &&
			this.getDoubleField() == TransactionProbe.doubleValues[1] &&
			this.getShortField() == TransactionProbe.shortValues[1] &&
			this.getFloatField() == TransactionProbe.floatValues[1] &&
			this.getCharField() == TransactionProbe.charValues[1] &&
			this.getLongField() == TransactionProbe.longValues[1] &&
			this.isBooleanField() == TransactionProbe.booleanValues[1] &&
			this.getStringField().equals(TransactionProbe.stringValues[1])) {
				return 1; 
	} else {
		return -1;
	}
}

public String getStringField() {
	return this.stringField;
}

public boolean isBooleanField() {
	return this.booleanField;
}

public void setBoolean(int v) {
	this.booleanField = TransactionProbe.booleanValues[v];
}

public void setByte(int v) {
	this.byteField = TransactionProbe.byteValues[v];
}

void setCaption(String s) {
	this.caption = s;
}

public void setChar(int v) {
	this.charField = TransactionProbe.charValues[v];
}

public void setDouble(int v) {
	this.doubleField = TransactionProbe.doubleValues[v];
}

public void setFloat(int v) {
	this.floatField = TransactionProbe.floatValues[v];
}

public void setInt(int v) {
	this.intField = TransactionProbe.intValues[v];
}

public void setLong(int v) {
	this.longField = TransactionProbe.longValues[v];
}

public void setShort(int v) {
	this.shortField = TransactionProbe.shortValues[v];
}

void setState(int value) {
	// Each step calls through this, so an overriding setter in a subclass runs for every field,
	// nine calls in this order.
	this.setInt(value);
	this.setDouble(value);
	this.setShort(value);
	this.setByte(value);
	this.setFloat(value);
	this.setChar(value);
	this.setString(value);
	this.setLong(value);
	this.setBoolean(value);
}

public void setString(int v) {
	this.stringField = TransactionProbe.stringValues[v];
}

public String toString() {
	// getState is computed at call time, so the text shows 0, 1 or -1 for the fields as they are
	// now.
	return super.toString() + " [caption = " + this.caption + ", state = " + this.getState() + "]";
}

}
