/*
 * A compact spinner-style panel that shows a date or time in the locale's SHORT format in a text
 * field, with up and down arrow buttons. Each click replaces the held Date with one shifted by a
 * day (DATE) or a minute (TIME), then refreshes the text. getDateTime hands back the held Date.
 */
package com.welralin.anyware.logserver.ui;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicArrowButton;

public class DateTimeControl extends JPanel implements ActionListener {
    public int attribute;
    private transient int attribute2;

    private static final String UP = "Up";
    private static final String DOWN = "Down";
    /**
     * Step sizes in milliseconds: a minute is 60,000 and a day is 86,400,000.
     */
    public static final long MIN = 1000*60;
    public static final long DAY = 1000*60*60*24;
    public static final int DATE = 1;
    public static final int TIME = 2;
    
    private transient JTextField textField;
    private transient JButton upBtn;
    private transient JButton downBtn;

    private transient boolean viewFrom;
    private transient int type;
	private transient Date date;
	private transient SimpleDateFormat dateFormat;
	
	public DateTimeControl() {
		this(DateTimeControl.DATE, (new Date()).getTime());
	}


	/**
	 * type selects both the display format and the step size. Any other value keeps a default
	 * SimpleDateFormat and a step of zero.
	 */
	public DateTimeControl(int type, long time) {
		this.type = type;
		date = new Date(time);
		DateFormat df = new SimpleDateFormat();
		switch (type) {
			case DATE: 
				df = DateFormat.getDateInstance(DateFormat.SHORT); break;
			case TIME:
		    	df = DateFormat.getTimeInstance(DateFormat.SHORT); break;
		    default:
		    	break;
		}
		
		dateFormat = (SimpleDateFormat) df;
		
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		initControls(); 
	}

    public void actionPerformed(ActionEvent e) {
    	String cmd = e.getActionCommand();
    	if (cmd.equals(UP))
			addTime(1);
    	else if (cmd.equals(DOWN))
			addTime(-1);
    }

	/**
	 * dir is +1 or -1. For example, a TIME control at 10:59 moved up becomes 11:00.
	 */
	private void addTime(int dir) {
		long inc = 0;
		switch (type) {
			case DATE: inc = DAY; break;
			case TIME: inc = MIN; break;
		}
		date = new Date(date.getTime() + inc*dir);
		String s = new String(dateFormat.format(date));
		textField.setText(s);
	} 
		
	public void initNow() {
	}
	
    /**
     * The action command set here is how actionPerformed tells the up button from the down button.
     */
    private JButton createDirectionBtn(String cmd, int direction) { 
		JButton btn = new BasicArrowButton(direction);
		btn.setMargin(new Insets(0, 0, 0, 0));
		btn.setBorder(BorderFactory.createLineBorder(Color.black));
		btn.addActionListener(this);
		btn.setActionCommand(cmd);
		return btn;
    }

	/**
	 * Each step replaces the Date rather than changing it, so a reference returned earlier keeps
	 * its old value.
	 */
	public Date getDateTime() {
		return date;
	} 
	
	private JPanel initButtons() {
		JPanel panel = new JPanel();
		
		panel.setLayout(new GridLayout(2, 1));
		
		upBtn = createDirectionBtn(UP, BasicArrowButton.NORTH);
		downBtn = createDirectionBtn(DOWN, BasicArrowButton.SOUTH);
		
		panel.add(upBtn);
		panel.add(downBtn);
		
		return panel;
	}
	
    private void initControls() {
		// Uses dateFormat, so it must run after the constructor assigns that field.
		textField = new JTextField(dateFormat.format(date));
		
		this.add(textField);
		this.add(initButtons());
		
		textField.setHorizontalAlignment(JTextField.CENTER);
    }
    
 
	/**
	 * Disabling a JPanel does not disable its children, so the text field and both buttons are
	 * switched here as well.
	 */
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		textField.setEnabled(b);
		upBtn.setEnabled(b);
		downBtn.setEnabled(b);
	}
	
	static public String fileVersion = "$Revision$";

} // DateTimeControl
