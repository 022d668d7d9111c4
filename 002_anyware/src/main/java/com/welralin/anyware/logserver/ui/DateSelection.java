/*
 * Builds a Swing panel for picking one end of an event range. Two grouped radio buttons choose
 * either the first or last event, or a moment set with a date control and a time control. The two
 * controls are enabled only while the second button is selected. getDateTime joins the date
 * control's day with the time control's change from the construction instant. Labels and spacing
 * come from the EventLogRB bundle, which is looked up against this class.
 */
package com.welralin.anyware.logserver.ui;

import com.welralin.util.RBundle;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class DateSelection extends JPanel implements ActionListener {
    public int attribute;
    private transient int attribute2;

    /**
     * One day in milliseconds (86,400,000), the same unit as Date.getTime.
     */
    private static final long DAY_IN_SEC = 1000*60*60*24;
    /**
     * Instant captured once in initControls; both controls start from it, and getDateTime measures
     * the time control's change against it.
     */
    private transient Date now;
    private transient DateTimeControl date;
    private transient DateTimeControl time;
    private transient JRadioButton firstLastEvent;
    private transient JRadioButton eventsOn;
    private transient RBundle bundle = null;
    private transient boolean viewFrom;
    
	/**
	 * viewFrom picks the "from" or "through" labels. initControls must run before setDefaults,
	 * because setDefaults uses the buttons and controls it creates.
	 */
	public DateSelection(boolean viewFrom) {
    	this.viewFrom = viewFrom;
		bundle = new RBundle(
			dateSelectionClass != null ? dateSelectionClass : (dateSelectionClass = classForName("com.welralin.anyware.logserver.ui.DateSelection")),
			"EventLogRB");
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		initControls();
		initBorder();
		setDefaults();
    }

    public void actionPerformed(ActionEvent e) {
    	String cmd = e.getActionCommand();
		if (cmd.equals(firstLastEvent.getActionCommand()))
	    	enableDateTime(false);
		else if (cmd.equals(eventsOn.getActionCommand()))
			enableDateTime(true);
    }

    private void enableDateTime(boolean enable) {
		date.setEnabled(enable);
		time.setEnabled(enable);
    }
    
    /**
     * Returns null when the first/last option is selected, so callers must handle null as an open
     * end of the range.
     */
    public Date getDateTime() {
		if (firstLastEvent.isSelected())
	    	return null;
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy.MM.dd G 'at' hh:mm:ss z");
		// The time control steps in minutes from now, so this difference is the user's time
		// adjustment. For example, 1500 minutes up gives 90,000,000 ms, and the loop below reduces
		// that to 3,600,000 (one hour).
		long timeDiff = time.getDateTime().getTime() - now.getTime();

		// Reduce the time offset to less than one day
		while (Math.abs(timeDiff) > DAY_IN_SEC) {
	    	if (timeDiff > 0)
				timeDiff -= DAY_IN_SEC;
	    	else
				timeDiff += DAY_IN_SEC;
		}
		
		// The date control starts at now's time of day and moves in whole days. Two days forward
		// plus a 30-minute time change therefore gives now + 2 days + 30 min.
		return new Date(date.getDateTime().getTime() + timeDiff);
    }
    
    private void initBorder() {
		String txt = viewFrom ? bundle.getString("View_From") : bundle.getString("View_Through");
		LineBorder lineBdr = (LineBorder) BorderFactory.createLineBorder(Color.black);
		TitledBorder titled = BorderFactory.createTitledBorder(lineBdr, txt);
		titled.setTitlePosition(TitledBorder.TOP);
		titled.setTitleJustification(TitledBorder.LEFT);
		this.setBorder(titled);
    }

	private void initControls() {
		String txt = viewFrom ? bundle.getString("First_Event") : bundle.getString("Last_Event");
		firstLastEvent = new JRadioButton(txt);
		eventsOn = new JRadioButton(bundle.getString("Events_On"));

		now = new Date();
		date = new DateTimeControl(DateTimeControl.DATE, now.getTime());
		time = new DateTimeControl(DateTimeControl.TIME, now.getTime());
		
		firstLastEvent.addActionListener(this);
		eventsOn.addActionListener(this);
		
		// The group makes the two radio buttons mutually exclusive, so exactly one choice drives
		// getDateTime.
		ButtonGroup group = new ButtonGroup();
		group.add(firstLastEvent);
		group.add(eventsOn);

		this.add(firstLastEvent);

		// Spacer sized by the bundle's "boxSize" entry.
		this.add(Box.createRigidArea(bundle.getDimension("boxSize")));

		this.add(eventsOn);
		
		this.add(Box.createRigidArea(bundle.getDimension("boxSize")));
		this.add(date);

		this.add(Box.createRigidArea(bundle.getDimension("boxSize")));
		this.add(time);
    }

	public boolean isDefaultSelected() {
		return firstLastEvent.isSelected();
	}
	
    /**
     * setSelected does not fire an ActionEvent, so the controls are disabled explicitly here to
     * match the default choice.
     */
    private void setDefaults() {
		firstLastEvent.setSelected(true);
		enableDateTime(false);
    }
    
    static Class dateSelectionClass;
    static public String fileVersion = "$Revision$";

    /**
     * Converts the checked ClassNotFoundException into an unchecked error, so the lookup can sit
     * inside the constructor's expression.
     */
    static Class classForName(String className) {
    	try {
        	return Class.forName(className);
        } catch (ClassNotFoundException e) {
        	throw new NoClassDefFoundError(e.getMessage());
        }
    }
	public static final int CONSTANT_VALUE_MIN = 0;

} // DateSelection
