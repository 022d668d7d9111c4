/*
 * Dialog that lets the user pick a start date and time for the event log, through a quick choice
 * (today, yesterday or other) plus month, day and year combo boxes and hour, minute and second
 * text fields. The constructor loads the saved defaults and builds the panels. createTimeDatePanel
 * fills the fields from the quick choice or from the saved values, and only then attaches the
 * listeners that keep the fields consistent. Changing the month or year rebuilds the day list, and
 * any manual edit switches the quick choice to "other". OK and Cancel both end in dispose, which
 * writes the current choice back into defaultSettings.
 */
package com.welralin.anyware.logserver.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.common.ui.BasePropertyDialog;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.TextFieldPlus;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.common.ui.af.component.TwoColumnLayout;
import com.welralin.anyware.console.ui.AMCApplication;
import com.welralin.util.RBundle;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

/**
 * This dialog allows the user to specify the time at which to start viewing the event log or to start
 * the event viewer.
 */
public class TimestampFilterDlg extends BasePropertyDialog
{
   private static final String TIME_STAMP_HELP_TOPIC = "Using_the_Time_and_Date_Filter";
   public final static int PORTNUMBER = 2521;
   public final static String  CLIENT_XOS_NAME = "AnyWareServer";

	ButtonGroup buttonGroup; 
	/**
	 * Supplies every label, month name, label size and the startingYear value used by this dialog,
	 * all read from the EventLogRB bundle.
	 */
	RBundle bundle = new RBundle(TimestampFilterDlg.class, "EventLogRB");
	
	ActionListener okAction;


	/**
	 * The combo boxes and time fields stay null until createConnectPanel runs from the
	 * constructor. Every fill and refill method below depends on that having happened.
	 */
	JComboBox genericDayCombo = null;
	JComboBox monthCombo = null;
	JComboBox dayCombo = null;
	TextFieldPlus hourEditField = null;
	TextFieldPlus minEditField = null;
	TextFieldPlus secEditField = null;
	JComboBox yearCombo = null;
	/**
	 * Holds the quick-choice index, date and time that saveDefaults writes on dispose and
	 * createTimeDatePanel reads when the saved choice is "other".
	 */
	private LogBrowserDefaultSettings defaultSettings = null;
    
	SelectOtherListener selOtherListener = new SelectOtherListener(); 			// If the user manually changes
                                                                            // any values, set the 
                                                                            // generic days combo box to 
                                                                            // "Other".
	
	RefillNumDaysListener refillNumDaysListener = new RefillNumDaysListener(); // If the user changes the 
                                                                               // month or year combo boxes,
                                                                               // refill the days of the month
                                                                               // combo box. 
	
	
   /**
    * Constructor. Creates a TimestampFilterDlg
    * @param parentFrame Frame Hosting the dialog box.
    * @param title dialog title
    */
	public TimestampFilterDlg(Frame parentFrame, String title)
	{
      //Set up the non-modal dialog, and set its subject
		super(parentFrame, title, false, 11);

		// The OK listener only disposes the dialog, so the chosen values survive only through
		// saveDefaults, which dispose calls.
		okAction = new OkAction();

      Account userAccount = AMCApplication.getUserAccount();
      if(userAccount!=null)
      {
         // The account's stored defaults, created and stored on first use. With no logged-in
         // account, the fallback below supplies fresh defaults.
         defaultSettings = LogBrowserDefaultSettings.retrieveLogBrowserDefaultSettings();
      }
      // Reached both when no account is logged in and when retrieval returns null, so
      // defaultSettings is never null after this point.
      if(defaultSettings==null)
      {
         defaultSettings = new LogBrowserDefaultSettings();
      }

      // Must be built after defaultSettings is set, because createQuickPanel and
      // createTimeDatePanel read from it.
      JPanel connectPanel = createConnectPanel();
      JComponent comp = connectPanel;
      comp.setBorder(new EmptyBorder(12,12,12,12));
      this.setSubject(connectPanel);				//Set the subject for the dialog

      // Add any needed subject listeners
      super.okButton.addActionListener(okAction);
		// Cancel also goes through the overridden dispose, so cancelling still saves the current
		// selections as defaults.
		super.cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				dispose();
			}
		});

      // set up the help system
      Help help = Help.getInstance();
      // Binds the help topic to the root pane's help key and to the dialog's help button.
      help.setHelpKeyLink(getRootPane(), TIME_STAMP_HELP_TOPIC);
		help.setHelpLink(super.helpButton, TIME_STAMP_HELP_TOPIC);
      pack();
      setLocationRelativeTo(parentFrame);
	}

	/**
	 * Takes a zero-based Calendar month and returns its day count. February uses Gregorian
	 * leap-year rules, for example 29 in 2000 and 28 in 1900, and every month not listed gets 31.
	 * The calendar object is used only for its isLeapYear test.
	 */
	protected  int GetDays(int nMonth, int nYear)
	{
		GregorianCalendar newcal = new GregorianCalendar(nYear, nMonth, 1);
		int days = 31;
		switch(nMonth)
		{
			case Calendar.FEBRUARY:
			days = newcal.isLeapYear(nYear) ? 29 : 28;
			break;
			
			case Calendar.APRIL:
			days = 30;
			break;
		
			case Calendar.JUNE:
			days = 30;
			break;
		
			case Calendar.SEPTEMBER:
			days = 30;
			break;
		
			case Calendar.NOVEMBER:
			days = 30;
			break;
			
			default:
			days = 31;
		}
		return(days);
	}

	protected void RefillNumDays()
	{
		// Assumes the month combo lists all twelve months in calendar order, so its index equals
		// the Calendar month constant.
		int month = monthCombo.getSelectedIndex(); //MonthCombo indexed starting at
					//	0 for Jan., etc.
		int year = yearCombo.getSelectedIndex() + 1999;  //Year combo indexed starting with 1999.
		int savedSelection = 0;
		// An empty combo reports -1 as its selected index, so the saved index stays 0 until the
		// list has been filled once.
		if(dayCombo.getItemCount() > 0)
		{
         savedSelection = dayCombo.getSelectedIndex();
		}
		int inumdays = GetDays(month, year); 

		// Rebuilds the list from scratch on every call, so the day count always matches the
		// currently selected month and year.
		dayCombo.removeAllItems();  //Empty out combo
		String str = new String();
		for(int i=1; i<=inumdays; i++)
		{
			str = Integer.toString(i);
			dayCombo.addItem(str);
		}
		// Keeps the same day index where the new month still has it. With day 31 (index 30) chosen
		// and April selected, April has only 30 items, so day 1 is selected instead.
		if(savedSelection < dayCombo.getItemCount())  
		{
			dayCombo.setSelectedIndex(savedSelection);
		}
		else
			dayCombo.setSelectedIndex(0);
	}
	/**
	 * selOtherListener marks any manual edit as "other". refillNumDaysListener keeps the day list
	 * in step with month and year, and the day combo gets only the first listener because days do
	 * not change the day count.
	 */
	protected void addMonthDayYearListeners()
	{
		monthCombo.addActionListener(this.selOtherListener);
		dayCombo.addActionListener(this.selOtherListener);
		yearCombo.addActionListener(this.selOtherListener);

		monthCombo.addActionListener(this.refillNumDaysListener);
		yearCombo.addActionListener(this.refillNumDaysListener);
	}

    protected JPanel createConnectPanel()				//Create the content pane for the dialog
	{
      JPanel panel = new JPanel();
      // A single-column wrapper that holds only the time and date panel.
      OneColumnLayout oneColLayout = new OneColumnLayout(false);
      oneColLayout.setCompInsets(new Insets(0, 0, 0, 0));
      panel.setLayout(oneColLayout);
      
      JPanel timeDatePanel = createTimeDatePanel();
      panel.add(timeDatePanel);
      return(panel);
	}

	protected JPanel createDayPanel()
	{
		 TwoColumnLayout twoColLayout = new TwoColumnLayout();
		 JPanel dayRow = new JPanel();
		 dayRow.setLayout(twoColLayout);
		 JLabel dayLabel = new JLabel(bundle.getString("dayLabel"));
		 // Every row label shares the bundle's label size, so the combo boxes and fields line up
		 // in one column.
		 dayLabel.setPreferredSize(bundle.getDimension("timestampFilterDlg.labelSize"));
		 dayRow.add(dayLabel);
		 dayCombo = new JComboBox();
		 dayRow.add(dayCombo);
      return(dayRow);
	}
	protected JPanel createMonthPanel()
	{
		 TwoColumnLayout twoColLayout = new TwoColumnLayout();
		 JPanel monthRow = new JPanel();
		 monthRow.setLayout(twoColLayout);
		 JLabel monthLabel = new JLabel(bundle.getString("monthLabel"));
		 monthLabel.setPreferredSize(bundle.getDimension("timestampFilterDlg.labelSize"));
		 monthRow.add(monthLabel);
		 monthCombo = new JComboBox();
		 monthCombo.addItem(bundle.getString("month1"));
		 monthCombo.addItem(bundle.getString("month2"));
		 monthCombo.addItem(bundle.getString("month3"));
		 monthCombo.addItem(bundle.getString("month4"));
		 monthCombo.addItem(bundle.getString("month5"));
		 monthCombo.addItem(bundle.getString("month6"));
		 monthCombo.addItem(bundle.getString("month7"));
		 monthCombo.addItem(bundle.getString("month8"));
		 monthCombo.addItem(bundle.getString("month9"));
		 monthCombo.addItem(bundle.getString("month10"));
		 monthCombo.addItem(bundle.getString("month11"));
		 monthCombo.addItem(bundle.getString("month12"));
		 monthRow.add(monthCombo);
      return(monthRow);
	}

	protected JPanel createQuickPanel()
	{
		 TwoColumnLayout twoColLayout = new TwoColumnLayout();
		 JPanel firstRow = new JPanel();
		 firstRow.setLayout(twoColLayout);
		 JLabel startLabel = new JLabel(bundle.getString("startLabel"));
		 startLabel.setPreferredSize(bundle.getDimension("timestampFilterDlg.labelSize"));
		 firstRow.add(startLabel);
		 genericDayCombo = new JComboBox();
	    genericDayCombo.addItem(bundle.getString("today"));
		 genericDayCombo.addItem(bundle.getString("yesterday"));
		 genericDayCombo.addItem(bundle.getString("other"));
		 firstRow.add(genericDayCombo); 

	    // Restores the last saved quick choice, an index where 0 is today, 1 is yesterday and 2 is
	    // other. No listener is attached yet, so nothing fires here.
	    genericDayCombo.setSelectedIndex(defaultSettings.getGenericDayCombo());

      return(firstRow);
	}

	protected JPanel createTimeDatePanel()
	{
		JPanel panel = new JPanel();
		OneColumnLayout oneColLayout = new OneColumnLayout(false);
		oneColLayout.setCompInsets(new Insets(0, 0, 0, 0));
		panel.setLayout(oneColLayout);
		JPanel firstRow = createQuickPanel();
      panel.add(firstRow);

		JSeparator separator = new JSeparator();
      panel.add(separator);
		JPanel secondRow = createMonthPanel();
      panel.add(secondRow);

		JPanel thirdRow = createDayPanel();
      panel.add(thirdRow);

		JPanel fourthRow = createTimePanel();
      panel.add(fourthRow);

		JPanel fifthRow = createYearPanel();
      panel.add(fifthRow);

      // Added after createQuickPanel has set the initial index. Because of that, the initial fill
      // below is done by hand rather than through this listener.
      genericDayCombo.addActionListener(new TimestampFilterDlg.DayComboActionListener());

		fillTimeFields(0,0,0);
		// The year and month combos now hold items, so this gives the day combo its first list
		// before fillDateFields selects a day in it.
		RefillNumDays();

		String stritem = genericDayCombo.getSelectedItem().toString();
		new Date();
		Calendar cal;
		cal = new GregorianCalendar();

	// The selection is matched by comparing the display text with the bundle strings, not by
	// index.
	if(stritem.compareTo(bundle.getString("today")) == 0) //Today
	{
		fillDateFields(cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.YEAR));
		fillTimeFields(0,0,0);
	}
	else if(stritem.compareTo(bundle.getString("yesterday")) == 0)  //Yesterday
	{
		cal.add(Calendar.DATE , -1);
		fillDateFields(cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.YEAR));
		fillTimeFields(0,0,0);
	}
	else	//Other
	{
		// For "other", the saved month is zero-based and the saved day and year are as displayed,
		// which is the form saveDefaults stores.
		fillDateFields(defaultSettings.getMonth(),
							defaultSettings.getDay(),
							defaultSettings.getYear());
		fillTimeFields(defaultSettings.getHour(),
							defaultSettings.getMinute(),
							defaultSettings.getSecond());
	}
	// The listeners are attached only after all fills are done. Otherwise the fills above would
	// fire SelectOtherListener and switch the quick choice to "other".
	RefillNumDays();
	addMonthDayYearListeners();
      return(panel);
	}

	protected JPanel createTimePanel()
	{
		 TwoColumnLayout twoColLayout = new TwoColumnLayout();
		 JPanel timeRow = new JPanel();
		 timeRow.setLayout(twoColLayout);
		 JLabel timeLabel = new JLabel(bundle.getString("timeLabel"));
		 timeLabel.setPreferredSize(bundle.getDimension("timestampFilterDlg.labelSize"));
		 timeRow.add(timeLabel);
		 JPanel timeEditPanel = new JPanel();
		 // Each time field is configured as digits-only with a maximum length of 2, and starts
		 // with the bundle's zero-time text until fillTimeFields overwrites it.
		 hourEditField = new TextFieldPlus(2);
		 hourEditField.setDigitsOnly(true);
		 hourEditField.setBorder(new BevelBorder(BevelBorder.LOWERED));
		 hourEditField.setMaximumLength(2);
		 hourEditField.setText(bundle.getString("zeroTime"));
		 timeEditPanel.add(hourEditField);

		 JLabel timesep1 = new JLabel(bundle.getString("timeSeparator"));
		 timeEditPanel.add(timesep1);
		 minEditField = new TextFieldPlus(2);
		 minEditField.setDigitsOnly(true);
		 minEditField.setBorder(new BevelBorder(BevelBorder.LOWERED));
		 minEditField.setMaximumLength(2);
		 minEditField.setText(bundle.getString("zeroTime"));
		 timeEditPanel.add(minEditField);

		 JLabel timesep2 = new JLabel(bundle.getString("timeSeparator"));
		 timeEditPanel.add(timesep2);
		 secEditField = new TextFieldPlus(2);
		 secEditField.setDigitsOnly(true);
		 secEditField.setBorder(new BevelBorder(BevelBorder.LOWERED));
		 secEditField.setMaximumLength(2);
		 secEditField.setText(bundle.getString("zeroTime"));
		 timeEditPanel.add(secEditField);
		timeRow.add(timeEditPanel);


      return(timeRow);
	}

	protected JPanel createYearPanel()
	{
		 TwoColumnLayout twoColLayout = new TwoColumnLayout();
		 JPanel yearRow = new JPanel();
		 yearRow.setLayout(twoColLayout);
		 JLabel yearLabel = new JLabel(bundle.getString("yearLabel"));
		 yearLabel.setPreferredSize(bundle.getDimension("timestampFilterDlg.labelSize"));
		 yearRow.add(yearLabel);
		 yearCombo = new JComboBox();
		 String str = new String();
		 int i;
		 // The range covers 20 years from the bundle's startingYear, for example 1999 gives 1999
		 // through 2018, and reaches at least the current year. A non-numeric value throws
		 // NumberFormatException.
		 Integer starttime = new Integer(bundle.getString("startingYear"));
		 for(i=starttime.intValue(); i<Math.max(starttime.intValue()+20, new GregorianCalendar().get(Calendar.YEAR)+1); i++)
		 {
			str = Integer.toString(i);
			yearCombo.addItem(str);
		 }
		 yearRow.add(yearCombo);

      return(yearRow);
	}

   public void dispose() 
	{
		// Saves before the superclass disposal, while the combo boxes and fields still hold the
		// user's selections.
		saveDefaults();

		super.dispose();	
	}
	/**
	 * Takes a zero-based month, a one-based day and an absolute year. Month and year are selected
	 * first, so that RefillNumDays sizes the day list for them before the day index is chosen. For
	 * example, month 1, day 29 and year 2000 give a list of 29 days and select index 28.
	 */
	protected void fillDateFields(int month, int day, int year)
	{
		monthCombo.setSelectedIndex(month);
		// The year index is counted from 1999, matching the offset used by RefillNumDays and
		// saveDefaults.
		yearCombo.setSelectedIndex(year-1999);
		RefillNumDays();
		dayCombo.setSelectedIndex(day-1);
	}
	protected void fillDateTimeFields(Date fillDate)
	{
		Calendar cal = new GregorianCalendar();
		cal.setTime(fillDate);
		// HOUR_OF_DAY gives the 0 to 23 hour, matching the two-digit 24-hour time fields.
		fillDateFields(cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.YEAR));
		fillTimeFields(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
	}
	protected void fillTimeFields(int hour, int minute, int second)
	{
		// Each value is padded on the left to two characters with the bundle's "0" string, so hour
		// 7 shows as that string followed by "7".
		String str = Integer.toString(hour);
		str = prepadString(str, 2, bundle.getString("0"));
		hourEditField.setText(str);
		str = Integer.toString(minute);
		str = prepadString(str, 2, bundle.getString("0"));
		minEditField.setText(str);
		str = Integer.toString(second);
		str = str = prepadString(str, 2, bundle.getString("0"));
		secEditField.setText(str);
	}
	public String prepadString(String origString, int desiredLen, String padStr)
	{
		// Prepends padStr until the length reaches desiredLen. A string already that long or
		// longer is returned unchanged.
		String newStr = new String(origString);
		while(newStr.length() < desiredLen)
		{
			newStr = padStr + newStr; //pad on front
		}
		return(newStr);
	}

	/**
	 * Undoes addMonthDayYearListeners, so the fields can be filled by code without marking the
	 * choice as "other" or refilling the days twice.
	 */
	protected void removeMonthDayYearListeners()
	{
		monthCombo.removeActionListener(this.selOtherListener);
		dayCombo.removeActionListener(this.selOtherListener);
		yearCombo.removeActionListener(this.selOtherListener);

		monthCombo.removeActionListener(this.refillNumDaysListener);
		yearCombo.removeActionListener(this.refillNumDaysListener);
	}
    
    public void saveDefaults()
	 {
       int genericIndex = genericDayCombo.getSelectedIndex();
       defaultSettings.setGenericDayCombo(genericIndex);
       // Index 2 is "other". Today and yesterday are recomputed from the current date when the
       // dialog opens, so only "other" needs the exact date and time stored.
       if(genericIndex > 1) //Other, so save actual date and time
       {
          defaultSettings.setMonth(monthCombo.getSelectedIndex());
          // The day is stored one-based and the year as an absolute value. fillDateFields turns
          // them back into indexes with day-1 and year-1999.
          defaultSettings.setDay(dayCombo.getSelectedIndex() + 1);
          defaultSettings.setYear(yearCombo.getSelectedIndex() + 1999);
          // An empty time field leaves that field and the ones after it at their saved values.
          try
          {
          Integer hour = new Integer(hourEditField.getText());
          defaultSettings.setHour(hour);
          Integer minute = new Integer(minEditField.getText());
          defaultSettings.setMinute(minute);
          Integer second = new Integer(secEditField.getText());
          defaultSettings.setSecond(second);
          }
          catch(NumberFormatException ex)
          {
          }
       }
	 }
 	 public void setVisible(boolean flag) 
	 {
	 	// Hiding skips the pack, and showing packs first so the window fits its current contents.
	 	if(!flag)
		{
			super.setVisible(flag);
			return;
		}
      //First pack 'er
      pack();
      super.setVisible(flag);
	 }

   public class OkAction implements ActionListener
   {
      public void actionPerformed(ActionEvent e)
      {
         dispose();
      }
   }

    class DayComboActionListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
            // Only today and yesterday are handled. Choosing "other" leaves the fields as they
            // are, and that is also the case when SelectOtherListener sets it.
            String stritem = genericDayCombo.getSelectedItem().toString();
            genericDayCombo.getSelectedIndex();
            Calendar cal;
            cal = new GregorianCalendar();

            if(stritem.compareTo(bundle.getString("today"))==0)
            {
                // Detaching first stops the month, day and year changes made by the fill from
                // firing SelectOtherListener, which would at once switch the quick choice back to
                // "other".
                removeMonthDayYearListeners();
                fillDateFields(cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.YEAR));
					 fillTimeFields(0,0,0);
                addMonthDayYearListeners();
            }
            else if(stritem.compareTo(bundle.getString("yesterday"))==0)
            {
               // Rolling the calendar back one day also moves the month and year when needed, so
               // the first of a month yields the last day of the previous month.
               cal.add(Calendar.DATE , -1);
                removeMonthDayYearListeners();
               fillDateFields(cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.YEAR));
					 fillTimeFields(0,0,0);
                addMonthDayYearListeners();
            }
			}
		}
		class SelectOtherListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
            genericDayCombo.getSelectedIndex();
            genericDayCombo.getItemCount();
				// The last item is "other", added third in createQuickPanel. Selecting it fires
				// DayComboActionListener, which matches neither today nor yesterday and leaves the
				// fields alone.
				genericDayCombo.setSelectedIndex(genericDayCombo.getItemCount()-1);
			}
		}
	   class RefillNumDaysListener implements ActionListener
	   {
		   public void actionPerformed(ActionEvent e)
		   {
			   // Runs after any month or year change, so a day list built for a 31-day month
			   // shrinks to fit the newly selected month.
			   RefillNumDays();
		   }
	   }
}
