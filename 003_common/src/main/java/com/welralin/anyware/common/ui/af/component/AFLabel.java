package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.util.RBundle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;

public class AFLabel extends JLabel implements IAFComponentWrapper {
    private static final String RESOURCE_FILE = "com.welralin.anyware.ui.af.lang.DefaultRB";

	AFControlSet controlSet;
    IData2StringConverter converter = null;
	int minColumns = 0;
/**
 * Constructor that lets you set the text and the component name.
 * @param text the text to display
 * @param aName the name of the component
 */
public AFLabel(String text, String aName) {
	this(text,aName,false,0);		// no enclosing border by default
}

public AFLabel(String text, String aName, boolean useBorder) {
	this(text,aName,useBorder,0);	// no minColumn requirement by default
}

public AFLabel(String text, String aName, boolean useBorder, int aMinColumns) {
	super(text);
	setName(aName);
	setFont(UIConstants.PROPERTY_LABEL_FONT);
	setForeground(Color.black);
	minColumns = aMinColumns;

	if (useBorder == true) {
		// An etched edge with 4px of padding inside on the left and right.
		setBorder(new CompoundBorder(new EtchedBorder(), BorderFactory.createEmptyBorder(0, 4, 0, 4))); // top 0px, left 4px, bottom 0px, right 4px
	}
} 

public AFControlSet getControlSet() {
	return controlSet;
}

public int getMinColumns() {
	return minColumns;
}

public Dimension getPreferredSize() {
	Dimension d = super.getPreferredSize();
	FontMetrics metrics = getFontMetrics(getFont());
	// 0 disables the width minimum. E.g. 10 columns with an 'm' 8px wide gives at least 80px.
	if (minColumns != 0) {
		int minWidth = minColumns * metrics.charWidth('m');
		d.width = Math.max(d.width, minWidth);
	}
	Insets insets = getInsets();
	// Height is at least one font line plus border insets, so blank or empty text does not shrink
	// the label.
	int fontHeight = (metrics.getHeight() + insets.top + insets.bottom);
	d.height = Math.max(d.height, fontHeight);
	return d;
}

public void setControlSet(AFControlSet theControlSet) {
	this.controlSet = theControlSet;
}

public void setData2StringConverter(IData2StringConverter aConverter) {
    converter = aConverter;
}

public void setMinColumns(int numColumns) {
	minColumns = numColumns;
}

public void stateChanged(ChangeEvent e) {
    IAFChangeDispatcher dispatcher = (IAFChangeDispatcher) e.getSource();

    AFStateInfo stateInfo = dispatcher.getStateInfo();
    // Not-supported states show the "notAvailable" resource text instead of data.
    if (stateInfo.getState() instanceof AFStateNotSupported) {
        RBundle bundle = new RBundle(this);
        setText(bundle.getString("notAvailable"));
    } else {
        String dataString = null;
        if (converter == null) {
            // the default behavior is to use the value of the StateChange's
            // data object's toString() method.
            Object dataValue = dispatcher.getData();
            if (dataValue == null) {
                // Null data is shown as a single space.
                dataString = new String(" ");
            } else {
                dataString = dataValue.toString();
            }
        } else {
            // The converter gets the whole dispatcher, not just the data.
            dataString = converter.convert2String(dispatcher);
        }
        setText(dataString);
    }
}
}
