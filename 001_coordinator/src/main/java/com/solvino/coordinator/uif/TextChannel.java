package com.solvino.coordinator.uif;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.CoordinatorConstants;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Format;
import java.text.NumberFormat;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TextChannel extends SubjectChannel
		implements ActionListener, DocumentListener, CoordinatorConstants {
	public Format format;  // Overrides the default format that setType chooses for the subject's type.
	protected boolean updatePending; // Set while the text field holds edits not yet passed to the subject
/**
   Creates a TextChannel on an object of the specified name.
*/
public TextChannel(String nam) {
	super(nam);
}
/**
   Creates a TextChannel on an object of the specified name
   whose type is given by type.
*/
public TextChannel(String nam,Class type) {
	super(nam,type);
}
public void actionPerformed(ActionEvent e) {
	controlUpdated(((JTextField)primaryControl).getText());
}
public void changedUpdate(DocumentEvent e) {
	noteFieldUpdated();
}
static Class classForName(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
public ControlChannel connectControl(Object control) {
	JTextField tf = (JTextField)control;
	tf.addActionListener(this);
	// The document listener marks unsent edits while typing; the action listener commits the text
	// on Enter.
	tf.getDocument().addDocumentListener(this);
	super.connectControl(control);
	// Object subjects can be shown but not typed in.
	if (subjectsAreObjects())
		tf.setEditable(false);
	return this;
}
/**
   Called to accept changes in any control that this channel monitors.
   The text is parsed with the format, if one is set, before being passed on.
*/
protected void controlUpdated(Object newValue) {
		// Interpret newValue as a number if a format is in place.
	updatePending = false;
	// updatePending is cleared before this check, so a refresh from the subject also drops any
	// unsent edit.
	if (updateGoingToControl)  // Ignore changes caused by updating the control itself
		return;
	if (format != null)
		try {
			String str = (String)newValue;
			// An empty field is parsed as zero, not rejected.
			if (str.length() == 0)
				str = "0";
			newValue = format.parseObject(str);  // primitive types are stored as their object counterpart
			switch (type.getTypeCategory()) {
				case TC_SHORT:  // short
					// NumberFormat returns a Long for whole input. Narrowing keeps only the low
					// bits: 70000 becomes 4464 as a short. Input with a fraction parses to a
					// Double and fails this cast.
					newValue = new Short(((Long)newValue).shortValue());
					break;
				case TC_INT:  // int
					newValue = new Integer(((Long)newValue).intValue());
					break;
				case TC_FLOAT:  // float
					// Whole-number input gives a Long and fractional input gives a Double, so both
					// have to be handled.
					newValue = newValue instanceof Long ? new Float(((Long)newValue).floatValue()) :
							new Float(((Double)newValue).floatValue());
					break;
				case TC_DOUBLE: {  // double
					newValue = newValue instanceof Long ? new Double(((Long)newValue).doubleValue()) :
							(Double)newValue;
					break;
					}
			}
		} catch (Exception e) {
			// Any parse or cast failure surfaces as this runtime exception, and the subject keeps
			// its old value.
			throw new CoordinatorRuntimeException(e);
		}
	super.controlUpdated(newValue);
}
public Format getFormat() {
	return format;
}
public void insertUpdate(DocumentEvent e) {
	noteFieldUpdated();
}
public boolean isAlphaNumeric() {
	String s = (String)subject;
	// An empty string counts as alphanumeric. Underscore is allowed along with letters and digits.
	for (int i = 0; i < s.length(); i++) {
		char theChar = s.charAt(i);
		if (!Character.isLetterOrDigit(theChar) && theChar != '_')
			return false;
	}
	return true;
}
protected boolean isCutCopyPasteAllowable() {
	return true;
}
private void noteFieldUpdated() {
	// Document events caused by updateControl calling setText are not treated as user edits.
	if (!updateGoingToControl) {
		startEditing();
		updatePending = true;
	}
}
public void removeUpdate(DocumentEvent e) {
	noteFieldUpdated();
}
/**
   Sets a specialized format for turning the control into numeric data
   or for turning the data into the string representation for the control.
*/
public TextChannel setFormat(Format newFormat) {
	format = newFormat;
	return this;
}
public SubjectChannel setType(Class aType) {
	super.setType(aType);
	// A format set before setType is kept; the defaults below only apply when none is set.
	if (format == null) {
		NumberFormat nf;
		switch (type.getTypeCategory()) {
			case TC_BYTE:
			case TC_SHORT:   // short
			case TC_INT:   // int
			case TC_LONG:
				format = nf = NumberFormat.getInstance();
				// Whole numbers use locale grouping, so 1234567 shows as "1,234,567" where comma
				// is the grouping mark.
				nf.setGroupingUsed(true);
				break;
			case TC_FLOAT:   // float
			case TC_DOUBLE:   // double
				format = nf = NumberFormat.getInstance();
				nf.setGroupingUsed(false);
				// With these limits, 2 shows as "2.0" and 3.14159 shows as "3.1416".
				nf.setMinimumFractionDigits(1);
				nf.setMaximumFractionDigits(4);
				break;
			case TC_OBJECT:  // Dates get the short date format
				if ((dateClass != null ? dateClass :
						(dateClass = classForName("java.util.Date"))).isAssignableFrom(aType))
					format = BasicObject.shortDateFormat;
				else
					throw new CoordinatorRuntimeException("TextChannel on " + name + " doesn't recognize type: " + type.name);
				break;
			case TC_STRING:  // Shown without a format
				// With no format, updateControl casts the subject straight to String.
				format = null;
				break;
			case TC_CLASS:
			case TC_TYPE:
			case TC_COORDINATED:
			case TC_NODE:
				format = new ObjectPrintingFormat();
				break;
			default:
				throw new CoordinatorRuntimeException("TextChannel on " + name + " doesn't recognize type: " + type.name);
		}
	}
	return this;
}
static Class dateClass;
/**
   Shows the subject in the text field, formatted if a format is set.
*/
protected void updateControl(Object control) {
	((JTextField)control).setText(format != null && subject != null ?
		format.format(subject) :
		(String)subject);
	}
/**
   Passes any pending edit of the text field on before updating the subject.
*/
protected void updateSubject() {
	// A typed but unsent edit is passed on first, so the subject gets the field's current text.
	if (updatePending)
		actionPerformed(null);
	super.updateSubject();
	}
}
