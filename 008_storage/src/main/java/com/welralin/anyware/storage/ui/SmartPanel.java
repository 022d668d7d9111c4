package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.AFChannel;
import com.welralin.anyware.common.ui.af.component.AFCheckBox;
import com.welralin.anyware.common.ui.af.component.AFComboBox;
import com.welralin.anyware.common.ui.af.component.AFControlSet;
import com.welralin.anyware.common.ui.af.component.AFControlSetPanel;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.common.ui.af.component.AFPanel;
import com.welralin.anyware.common.ui.af.component.AFStatusButton;
import com.welralin.anyware.common.ui.af.component.AFTraceObject;
import com.welralin.anyware.common.ui.af.component.ControlSetLayout;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IAFControlEnablerLogic;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.storage.SmartInfo;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * 
 * This class creates the "SmartPanel", which shows the SMART
 * state and parameters of a device and lets the user change them.
 * 
 */

public class SmartPanel extends AFPanel {

	/** resource bundle object */
	RBundle bundle = null;
	
	/** general info which is passed to SmartPanel */
	SmartInfo smInfo = null;
	
	/** icon, which is used if smart is enabled and there are no errors */
	Icon enabledIcon = null;
	
	/** icon, which is used if smart is disabled or its state is unknown */
	Icon disableIcon = null;
	
	/** icon, which is used if smart is enabled and errors were counted */
	Icon errorIcon = null;
	
	/** icon, which is used if there is no smart info */
	Icon noneIcon = null;
	
	/** channel which is used for exceptionControl */
	AFChannel exceptionControlChannel;
	
	/** channel which is used for error count of device */
	AFChannel errorCountChannel;

	/**
	 * Constructor of class SmartPanel, which creates 
	 * smart panel, according to information, which is in
	 * theSmartInfo.
	 * 
	 * @param theSmartInfo general information about smart features 
	 * of device, according to which this panel is constructed
	 */
	public SmartPanel(SmartInfo theSmartInfo) {
			
		/** getting resource bundle object for usage in 
		 *  code of this class
		 */
		bundle = new RBundle(SmartPanel.class, "StorageRB");
		
		/** saving in member variable smInfo general information
		 *  from theSmartInfo
		 */
		smInfo = theSmartInfo;
		
		
		/** loading all used icons */
		loadIcons();
		
		/** setting empty border with top indent of 4 for this panel */
		setBorder(new EmptyBorder(4,0,0,0));
		
		// if SmartInfo is null, then the panel only shows a label with the "none" icon
		if (smInfo == null) {
			/** creating FlowLayout layout */
			FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT, 0, 0);

			/** setting flowLayout layout to this panel */
			setLayout(flowLayout);
			
			/** creating label, that we add to panel */
			AFLabel smartLabel = new AFLabel(bundle.getString("smartNoneIcon.label"), "smartLabel", false);
			
			/** adding icon none to label */
			smartLabel.setIcon(noneIcon);
			
			/** adding label to this panel */
			add(smartLabel);

			// setting empty border, with defined indents
			setBorder(new EmptyBorder(15,10,0,10));
			
			// Returning here leaves both channel fields null. None of the create methods may run
			// without a SmartInfo, since each of them reads one or both of those channels.
			return;
		}
		
		/** aFChannel for exceptionControl from theSmartInfo is created */
		exceptionControlChannel = new AFChannel(smInfo, "exceptionControl", this, "enabledChannel");
		
		/** aFChannel for errorCount from theSmartInfo is created */
		errorCountChannel = new AFChannel(smInfo, "errorCount", this, "errorCountChannel");
		
		// Here we create SmartPanel panel
		
		/** creating OneColumnLayout layout from common utils */
		OneColumnLayout layout = new OneColumnLayout(false);
		
		/** setting insets of panels, placed in smartPanel panel */ 
		layout.setCompInsets(new Insets(8,10,0,10));
		
		/** setting layout "layout" to smartPanel */
		setLayout(layout, true);
		
		/** creating panel, which has label with text and icon
		 *  that depend on smart state
		 */
		AFPanel smartLabelPanel = createSmartLabelPanel();
		
		/** adding smartLabelPanel to smartPanel */
		add(smartLabelPanel);

		/** creating panel, which has parameter fields on it */
		AFPanel parameterPanel = createParameterPanel();
		
		/** setting name for this panel */
		parameterPanel.setName("parameterPanel");
		
		/** adding this panel to smartPanel */
		add(parameterPanel);

		/** creating panel, which has "error count" label
		 *  and field, which shows error count value, of device
		 *  smart feature. 
		 *  Also has reset button on this panel.
		 */
		AFPanel bottomPanel = createBottomPanel();
		
		/** adding bottomPanel to smartPanel */
		add(bottomPanel);
	}
	
	
	/**
	 * Creates panel, which has "error count" label
	 *  and field, which shows error count value, of device
	 *  smart feature. 
	 *  Also has reset button on this panel.
	 *   
	 * @return created panel
	 */
	private AFPanel createBottomPanel() {
		/** creating control set panel */
		AFControlSetPanel textPanel = new AFControlSetPanel(false);
		
		/** getting layout of textPanel, it is ControlSet layout already */
		ControlSetLayout layout = (ControlSetLayout)textPanel.getLayout();
		
		/** setting insets for all controls, placed in this panel */
		layout.setCSInsets(new Insets(5,2,0,0));
		
		/** setting right inset for all panel */
		textPanel.setBorder(new EmptyBorder(0,0,0,20));
		
		/** setting name to textPanel */
		textPanel.setName("errorCountDataPanel");
		
		/** creating error count label */
		AFLabel errorCountLabel = new AFLabel(bundle.getString("smartErrorCount.label"), "errorCountLabel");
		
		/** setting font and foreground color from common UI constants.
		 *  Used to make font of this field bold
		 */
		errorCountLabel.setFont(UIConstants.PROPERTY_LABEL_BOLD_FONT);
		// These two calls repeat the styling ComboBoxPanel gives its labels, so the error count
		// label matches the combo box labels above it.
		errorCountLabel.setForeground(UIConstants.PRIMARY1_COLOR);

		
		/** creating field with error count number, taken from device */
		AFLabel errorCountValue = new AFLabel("", "errorCountValue", false); 
		
		/** setting left and right indents for errorCountValue field */
		errorCountValue.setBorder(new EmptyBorder(0,5,0,5));
		
		/** creating status button, placed next to errorCountValue */
		AFStatusButton errorCountButton = new AFStatusButton("errorCountButton");
		
		// Bind S/F, error count channel, and label value
		AFControlSet.connect(errorCountChannel, errorCountLabel, errorCountValue, errorCountButton);
		
		// add all controls to panel
		textPanel.add(errorCountLabel);
		textPanel.add(errorCountValue);
		textPanel.add(errorCountButton);
		
		/** Creating reset button on the right, which is used to reset smart */
		JButton resetButton = new JButton(bundle.getString("smartReset.button"));
		
		/** setting name to this button */
		resetButton.setName("resetButton");
		
		/** setting mnemonic from resource bundle to resetButton */
		resetButton.setMnemonic(((Character)bundle.getObject("smartReset.button.accel")).charValue());

		// Add the action listener for the reset button
		resetButton.addActionListener(new ActionListener() {
			// This runs on the event dispatch thread and calls reset synchronously, so the window
			// is blocked until reset returns. Only a primary status of 2 brings up a dialog; any
			// other status returns with no message.
			public void actionPerformed(ActionEvent event) {
				// after pushing reset button, we send the smart reset command
				Status results = smInfo.reset();
				
				// Handle the results of the reset operation
				if (results.getPrimaryStatus() == Status.STS_FAILURE) {
					// if reset fails, we need to create error message
					String resetFailText = results.getDisplayString();
					
					// creating the title of this error window
					String resetDialogTitle = bundle.getString("smartResetFail.title");
					
					// showing the error message
					MessageBoxPlus.showMessageDialog(SmartPanel.this, resetFailText, resetDialogTitle, MessageBoxPlus.ERROR_MESSAGE);
				}
			}
		});
		
		// Place the text area and reset button side-by-side on panel.
		LeftRightPanel panel = new LeftRightPanel(this, textPanel, resetButton);
		
		// The reset button goes in the right-hand cell of LeftRightPanel, which places it directly
		// after the text panel rather than at the far edge.
		return panel;
	}
	
	/**
	 * This method is helper for creating parameter panels.
	 *
	 * @param checkBox check box placed on the panel
	 * @param button status button placed next to the check box
	 * @return created panel
	 */
	private AFPanel createCBPanel(AFCheckBox checkBox, AFStatusButton button) {
		/** creating panel itself */
		AFPanel panel = new AFPanel();
		
		/** creating layout for this panel */
		panel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		
		/** adding checkbox to panel */
		panel.add(checkBox);
		
		/** adding button to panel */
		panel.add(button);
		
		/** setting empty border */
		panel.setBorder(new EmptyBorder(0,0,0,0));
		
		/** return the panel after creating it */
		return panel;
	}
	
	/**
	 * This method creates parameter panel of smart panel,  
	 * which has all fields on it: the "enable smart" check box,
	 * the ComboHintPanel with the combo boxes, and the error log
	 * and performance check boxes.
	 * Each field is enabled only when its "change" channel is true.
	 *
	 * @return AFPanel 
	 */
	private AFPanel createParameterPanel() {
		String	key = null;
		AFLabel methodTypeLabel = null;
	
		/** creating panel itself */		
		AFPanel panel = new AFPanel();
		
		/** creating layout of panel */
		OneColumnLayout layout = new OneColumnLayout(false);
		
		/** setting insets for all components, which are placed on this panel */
		layout.setCompInsets(new Insets(0,0,0,0));
		
		/** setting layout to panel */
		panel.setLayout(layout, true);
		
		/** creating enable smart check box */
		AFCheckBox enableCB = new AFCheckBox(bundle.getString("smartEnable.label"), "enableCheckBox");
		
		/** creating status button for enable smart check box */
		AFStatusButton btn = new AFStatusButton("Param Pnl");
		
		/** binding exceptionControl channel to enableCB */
		AFControlSet.connect(exceptionControlChannel, null, enableCB, btn);
		
		/** enableCB is enabled only when "changeExceptionControl" is true */
		AFChannel changeExceptionChannel = new AFChannel(smInfo, "changeExceptionControl", this, "changeExceptionChannel");
		// The change channel is both given to setEnablerLogic and read by BooleanEnabler. The
		// check box is therefore editable only while changeExceptionControl holds Boolean true,
		// and stays disabled while that channel has no data.
		enableCB.getControlSet().setEnablerLogic(changeExceptionChannel, new BooleanEnabler(changeExceptionChannel));
		
		/** creating smartEnable panel according to what we get before */
		AFPanel enableSmartPanel = createCBPanel(enableCB, btn);
		
		/** adding smartEnable panel to parameter panel */
		panel.add(enableSmartPanel);

		// Create combo panel with hints
		ComboHintPanel comboPanel = new ComboHintPanel(this);
		
		/** adding comboPanel panel to parameter panel */
		panel.add(comboPanel);

		// The error log check box follows the same pattern: value channel logErrorsControl,
		// editable only through changeLogErrorsControl.
		AFCheckBox errorLogCB = new AFCheckBox(bundle.getString("smartErrorLog.label"), "errorLogCheckBox");
		
		/** creating aFChannel for "logErrorsControl", named "errorLogChannel".
		 *  We are doing the same as we did for previous check box.
		 */
		AFChannel logChannel = new AFChannel(smInfo, "logErrorsControl", this, "errorLogChannel");
		
		// Each check box gets its own status button, which createCBPanel places right after the
		// box with a 5-pixel gap.
		AFStatusButton logBtn = new AFStatusButton("Error log Button");
		
		AFControlSet.connect(logChannel, null, errorLogCB, logBtn);

		AFChannel changeLogErrorsChannel = new AFChannel(smInfo, "changeLogErrorsControl", this, "changeLogErrorsChannel");
		// While changeLogErrorsControl has no data, BooleanEnabler returns false, so the box is
		// shown disabled rather than editable.
		errorLogCB.getControlSet().setEnablerLogic(changeLogErrorsChannel, new BooleanEnabler(changeLogErrorsChannel));
		
		/** creating check box panel according to what we have already */
		AFPanel errorLogPanel = createCBPanel(errorLogCB, logBtn);
		
		/** adding errorLogPanel panel to parameter panel */
		panel.add(errorLogPanel);

		/** procedure all the same as we did before for previous field */
		AFCheckBox perfCB = new AFCheckBox(bundle.getString("smartPerformance.label"), "perfCheckBox");
		
		/** procedure all the same as we did before for previous field */
		AFChannel perfChannel = new AFChannel(smInfo, "performance", this, "perfChannel");
		
		/** creating button for performance */
		AFStatusButton perfBtn = new AFStatusButton("Performance Button");
		
		/** setting aFChannel channel to perfCB created before */
		AFControlSet.connect(perfChannel, null, perfCB, perfBtn);

		/** perfCB is enabled only when "changePerformance" is true */
		AFChannel changePerformanceChannel = new AFChannel(smInfo, "changePerformance", this, "ChangePerformanceChannel");
		// This uses the same rule as the other check boxes: perfCB can be changed only while
		// changePerformance holds Boolean true.
		perfCB.getControlSet().setEnablerLogic(changePerformanceChannel, new BooleanEnabler(changePerformanceChannel));
		
		/** creating panel for performance check box */
		AFPanel performPanel = createCBPanel(perfCB, perfBtn);
		
		/** adding perfPanel to parameter panel */
		panel.add(performPanel);

		/** setting compound border with parameter title with lines around it on parameter panel */
		panel.setBorder(
				new CompoundBorder(
						new TitledBorder(
								new LineBorder(Color.darkGray),  
								bundle.getString("parameter.title")), 
								new EmptyBorder(0,5,0,5)));
		
		// The titled border is set after the children are added. Its inner EmptyBorder puts 5
		// pixels between the line and the fields on the left and right.
		return panel;

	}

	
	/**
	* This method creates panel, which has label with
	* text, corresponding with smart state and an icon 
	* to it
	*/
	private AFPanel createSmartLabelPanel() {
		/** creating panel itself */
		AFPanel panel = new AFPanel("smartLabelPanel");
		
		/** creating FlowLayout layout for panel */
		FlowLayout layout = new FlowLayout(FlowLayout.LEFT, 0,0);
		
		/** setting layout to panel */
		panel.setLayout(layout);
		
		/** creating label, whose text and icon
		 *  are set later by the converter
		 */
		AFLabel smartLabel	= new AFLabel("", "smartLabel", false);
		
		/** setting data to string converter to "smartLabel" 
		 *  which is AFLabel. This converter will give us corresponding string
		 *  and icon according to information which is storing inside SmartInfo
		 */
		smartLabel.setData2StringConverter(new SmartLabelConverter(smartLabel));
		
		/** creating status button, placed next to smartLabel */
		AFStatusButton smartButton = new AFStatusButton("smartLabelButton");
		
		/** creating array of the two channels */
		AFChannel [] channels = {exceptionControlChannel, errorCountChannel};
		
		/** binding channel array created before to smartLabel AFLabel, 
		 *  so the label depends on exception control state and error count
		 */
		AFControlSet.connect(channels, null, smartLabel, smartButton);
		
		/** adding smartLabel field created earlier to panel */
		panel.add(smartLabel);
		
		/** adding smartButton button created earlier to panel */
		panel.add(smartButton);
		
		// The label has no text until the converter runs. It is connected to both channels because
		// its text and icon depend on the exception control state and the error count together.
		return panel;
	}
	


	/** 
	* This method loads all icons which are used 
	* in smart panel display.
	*/
	private void loadIcons () {
		/** getting instance of image resource manager */
		ImageResourceManager im = ImageResourceManager.getInstance();
		
		// The icon fields must be loaded before any panel is built, because the converter and the
		// no-info label read them. This is why the constructor calls loadIcons before anything
		// else uses the icons.
		enabledIcon = im.getIcon(SmartPanel.class,
								IconSpec.getObjectIconName("SmartEnabled",
								IconSpec.LARGE));
		disableIcon	= im.getIcon(SmartPanel.class,
								IconSpec.getObjectIconName("SmartDisabled",
								IconSpec.LARGE));
		errorIcon 	= im.getIcon(SmartPanel.class,
								IconSpec.getObjectIconName("SmartError",
								IconSpec.LARGE));
		noneIcon 	= im.getIcon(SmartPanel.class,
								IconSpec.getObjectIconName("SmartNone",
								IconSpec.LARGE));
	}
	

	/** 
	 * Converter which gives the smart label its text and icon
	 * according to the exception control and error count channels.
	 */
	private class SmartLabelConverter implements IData2StringConverter {		

		/**
		 * The converter keeps the label so convert2String can set its icon as a side effect, while
		 * only the returned text goes back to the caller.
		 */
		AFLabel smartLabel;

		/** 
		 * Constructor of class SmartLabelConverter.
		 * 
		 * @param label - field for panel "smartLabel" string and icon
		 */
		public SmartLabelConverter(AFLabel label) {
			smartLabel = label;
		}


		/**
		 * @return display string, which depend on channels state and value
		 */
		public String convert2String(IAFChangeDispatcher dispatcher) {
			// what is enable smart state?
			Boolean enableSmart = (Boolean)exceptionControlChannel.getData();
			// what is error count?
			Integer errorCount	= (Integer)errorCountChannel.getData();
			
			/** we want to set disable icon in situation, when one of channels
			 *  has null value
			 */
			if ((enableSmart==null) || (errorCount==null)) {
				// If either channel lacks data, the unknown text is shown with the disabled icon.
				// The icon alone therefore cannot tell disabled from unknown.
				smartLabel.setIcon(disableIcon);
				return bundle.getString("smartUnknownIcon.label");
			}
			// Working variable definition
			Icon icon;
			String textKey;
			// Deciding about icon by smart state and error count.
			if (enableSmart.booleanValue()) {
				// depending on error count some more things can happen
				if (errorCount.intValue() > 0) {
					// Errors matter only while SMART is enabled. A count of 1 shows the error
					// icon; a count of 0, or a negative count, shows the enabled icon.
					icon 	= errorIcon;
					textKey = "smartErrorIcon.label";
				} 
				else {
					icon	= enabledIcon;
					textKey = "smartEnabledIcon.label";
				}
			} 
			else {
					// When SMART is disabled, the error count is ignored; a count of 5 still shows
					// the disabled icon.
					icon 	= disableIcon;
					textKey = "smartDisabledIcon.label";
			}
				
			// make the icon visible  
			smartLabel.setIcon(icon);		         
			
			// The icon is set before the text is returned, so within one call the icon and text
			// always come from the same pair of channel values.
			return bundle.getString(textKey);
		}
	}

	/**
	 * Creates a panel containing the reporting method, interval
	 * and report count combo boxes.
	 */
	private static class ComboHintPanel extends AFPanel {
		private final SmartPanel smartPanel;

		/**
		 * @param smartPanel owning smart panel
		 */
		public ComboHintPanel(SmartPanel smartPanel) {
			this.smartPanel = smartPanel;
			
			/** reporting method strings */
			String reportingMethodsStrings[] = {
				smartPanel.bundle.getString("smartMRIE0.label"),
				smartPanel.bundle.getString("smartMRIE3.label"),
				smartPanel.bundle.getString("smartMRIE4.label"),
				smartPanel.bundle.getString("smartMRIE5.label"),
				smartPanel.bundle.getString("smartMRIE6.label")
			};
			/** reporting method values */
			Integer reportingMethodsValues[] = {
				new Integer(0),
				new Integer(3),
				new Integer(4),
				new Integer(5),
				new Integer(6)
			};

			/** interval values and strings */
			Integer[] intervalArrayValues = {
				new Integer(0),
				new Integer(30),
				new Integer(60),
				new Integer(120),
				new Integer(180)
			};
			// Each strings array is paired with its values array by index, so the two must keep
			// equal length and the same order. For example, index 2 shows smartInterval60.text and
			// stores 60.
			String[] intervalArrayStrings = {
				smartPanel.bundle.getString("smartIntervalVS.text"),
				smartPanel.bundle.getString("smartInterval30.text"),
				smartPanel.bundle.getString("smartInterval60.text"),
				smartPanel.bundle.getString("smartInterval120.text"),
				smartPanel.bundle.getString("smartInterval180.text")
			};
			
			// Create combo box strings & values
			
			/** report count strings */
			String[] reportArrayStrings = {
				smartPanel.bundle.getString("smartReport1.text"),
				smartPanel.bundle.getString("smartReport2.text"),
				smartPanel.bundle.getString("smartReport3.text"),
				smartPanel.bundle.getString("smartReport10.text") 
			};
			/** report count values */
			Integer[] reportArrayValues = {
				new Integer(1),
				new Integer(2),
				new Integer(3),
				new Integer(10)
			};
			
			// A 7-pixel top inset separates each of the three ComboBoxPanels.
			OneColumnLayout layout = new OneColumnLayout(false);
			
			layout.setCompInsets(new Insets(7,0,0,0));
			
			setLayout(layout);
			
			// The 5-pixel bottom inset keeps the last combo box off the error log check box that
			// follows this panel.
			setBorder(new EmptyBorder(0,5,5,0)); 

			AFLabel methodsLabel = new AFLabel(smartPanel.bundle.getString("smartMethod.label"), "smartMethodLabel");
			// The selection index and the stored value differ here: the second entry, index 1,
			// stores 3. Code must therefore use the value, not the index.
			AFComboBox methodsCB = new AFComboBox(reportingMethodsStrings, reportingMethodsValues, "reportingMethodsCB");
			
			AFChannel methodsChannel = new AFChannel(smartPanel.smInfo, "methodOfReporting", this, "reportMethodChannel");
			AFStatusButton methodsButton = new AFStatusButton("methodsButton");
			AFControlSet.connect(methodsChannel, methodsLabel, methodsCB, methodsButton);  
			
			// Set up disabler logic
			AFChannel changeReportingMethodChannel = new AFChannel(smartPanel.smInfo, "changeMethodOfReporting", this, "changeRepMethodChannel");
			// BooleanEnabler is an inner class of SmartPanel and this class is static, so the
			// enabler has to be created through the outer instance with smartPanel.new.
			methodsCB.getControlSet().setEnablerLogic(changeReportingMethodChannel, smartPanel.new BooleanEnabler(changeReportingMethodChannel)); 
			
			// ComboBoxPanel restyles the label it is given, replacing the font and color the
			// AFLabel had.
			add(new ComboBoxPanel(smartPanel, methodsLabel, methodsCB,  methodsButton)); 
			
			AFLabel intervalLabel = new AFLabel(smartPanel.bundle.getString("smartInterval.label"), "smartIntervalLabel");
			AFComboBox intervalBox = new AFComboBox(intervalArrayStrings, intervalArrayValues, "intervalBox");

			
			AFChannel intervalChannel = new AFChannel(smartPanel.smInfo, "intervalTimer", this, "intervalChannel");
			// Bind S/F, interval timer channel, and combo box value
			AFStatusButton intervalBtn = new AFStatusButton("Interval Button");
			AFControlSet.connect(intervalChannel, intervalLabel, intervalBox, intervalBtn);
			
			// Set up disabler logic
			AFChannel changeIntervalTimerChannel = new AFChannel(smartPanel.smInfo, "changeIntervalTimer", this, "changeIntervalTimerChannel");
			intervalBox.getControlSet().setEnablerLogic(changeIntervalTimerChannel, smartPanel.new BooleanEnabler(changeIntervalTimerChannel));
			
			add(new ComboBoxPanel(smartPanel, intervalLabel, intervalBox, intervalBtn));
			
			// Create combo box label and combo box
			AFLabel reportLabel = new AFLabel(smartPanel.bundle.getString("smartReport.label"), "smartReportLabel");
			// Index and value also differ for the last entry: index 3 stores a report count of 10.
			AFComboBox reportBox = new AFComboBox(reportArrayStrings, reportArrayValues, "reportBox"); 
			
			int reportIndex = Arrays.asList(reportArrayValues).indexOf(Integer.valueOf(smartPanel.smInfo.getReportCount()));
			if (reportIndex >= 0) {
				reportBox.setSelectedIndex(reportIndex);
			}
			
			// Bind S/F, report count channel, and combo box value
			AFChannel reportChannel = new AFChannel(smartPanel.smInfo, "reportCount", this, "reportChannel");
			AFStatusButton reportBtn = new AFStatusButton("Report Button");
			AFControlSet.connect(reportChannel, reportLabel, reportBox, reportBtn);            
			
			// Set up disabler logic
			AFChannel changeReportCountChannel = new AFChannel(smartPanel.smInfo, "changeReportCount", this, "changeReportCountChannel");
			reportBox.getControlSet().setEnablerLogic(changeReportCountChannel, smartPanel.new BooleanEnabler(changeReportCountChannel));
			
			add(new ComboBoxPanel(smartPanel, reportLabel, reportBox, reportBtn));
		}
		
	}
	
	/**
	 * ComboBoxPanel. This panel is organized from 2 panels -
 	 * ·       Small internal with comboBox and status button.
	 * ·       External big with label.
	 */
	private static class ComboBoxPanel extends AFPanel {
		private final SmartPanel smartPanel;
		
		public ComboBoxPanel(SmartPanel smartPanel, JLabel label, JComponent value, AFStatusButton button) {
			this.smartPanel = smartPanel;
			
			// Every label passed in is forced to the bold property font and the primary color,
			// overriding whatever it had before.
			label.setFont(UIConstants.PROPERTY_LABEL_BOLD_FONT);
			label.setForeground(UIConstants.PRIMARY1_COLOR);
			label.setBorder(new EmptyBorder(0,2,0,0));
			
			this.setLayout (new BorderLayout());
			// The label goes on top and the control row below it. NORTH and SOUTH take only their
			// preferred height, and the CENTER area stays empty.
			add(label, BorderLayout.NORTH);
			
			AFPanel innerPanel = new AFPanel();
			// The 2-pixel horizontal gap separates the combo box from its status button. CENTER
			// lets the combo box take all the width the button leaves.
			innerPanel.setLayout (new BorderLayout (2, 0));
			innerPanel.add(value, BorderLayout.CENTER);
			innerPanel.add(button, BorderLayout.EAST);
			
			add(innerPanel, BorderLayout.SOUTH);
		}
		
	}
	
	/**
	 * Helper panel to place something on left and right side of the panel
	 */
	private static class LeftRightPanel extends AFPanel {
		private final SmartPanel smartPanel;

		public LeftRightPanel(SmartPanel smartPanel, JComponent leftComp, JComponent rightComp) {
			this.smartPanel = smartPanel;
			
			GridBagLayout layout = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			
			this.setLayout(layout);

			// Put the left text field in its place
			c.anchor 	= GridBagConstraints.WEST;
			c.fill 		= GridBagConstraints.NONE;
			c.gridx 	= 0;
			c.gridy 	= 0;
			c.gridwidth = 1;
			// REMAINDER makes the text panel the last cell in its column, so it spans the full
			// height of the panel.
			c.gridheight= GridBagConstraints.REMAINDER;
			c.insets 	= new Insets(0,0,0,0);
			// A weightx of 0 keeps the left cell at its preferred width, so all extra width goes
			// to the right cell.
			c.weightx	= 0;
			c.weighty	= 1;  
			
			layout.setConstraints(leftComp, c);
			add(leftComp);

			// Place the reset button in its place
			c.anchor 	= GridBagConstraints.NORTHWEST;
			// Reusing c is fine, because setConstraints keeps its own copy and every field is
			// assigned again, so nothing carries over from the left cell.
			c.fill 		= GridBagConstraints.NONE;
			c.gridx 	= 1;
			c.gridy 	= 0;
			c.gridwidth = GridBagConstraints.REMAINDER;
			c.gridheight= GridBagConstraints.REMAINDER;
			c.insets 	= new Insets(0,0,0,0);
			// With weightx 1 the right cell takes all spare width, but the NORTHWEST anchor keeps
			// the button at the cell's top-left, right after the text panel.
			c.weightx	= 1;
			c.weighty	= 1;  
			
			layout.setConstraints(rightComp, c);
			add(rightComp);
			
			// Add an empty border to the panel
			this.setBorder(new EmptyBorder(0,0,10,0));      
		}


	}
	
	/** 
	 * Enabler logic used to make a field enabled only when the
	 * channel's data is true. Otherwise the field is disabled.
	 */
	private class BooleanEnabler implements IAFControlEnablerLogic {
		AFChannel boolChannel = null;

		public BooleanEnabler(AFChannel theChannel) {
			boolChannel = theChannel;
		}

		/**
		 * This returns false for null data as well as for false, so a field stays disabled until
		 * its change channel reports Boolean true.
		 */
		public boolean calculateEnableStatus() {
			Boolean oBooleanData = (Boolean)boolChannel.getData();
			
			if ( oBooleanData == null) {
				// Only a trace line is written; the user just sees a disabled field.
				AFTraceObject.getInstance().trace("Cannot evaluate enabler because " + boolChannel.getName() + " is in " + boolChannel.getStateInfo().getState());
				return false;
			}
			
			return oBooleanData.booleanValue();
		}
	}
}
