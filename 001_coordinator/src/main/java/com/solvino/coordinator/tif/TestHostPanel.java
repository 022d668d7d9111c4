package com.solvino.coordinator.tif;

import com.solvino.coordinator.uif.SubjectChannel;
import com.solvino.coordinator.uif.TextChannel;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Panel for editing a TestHost, adding a platform address field to the
 * element panel.
 */
public class TestHostPanel extends TestElementPanel {

	/** The JComponent for the Platform Address property of the subject. */
	private JTextField platformAddressTextField = new JTextField();

	//
	// Constructor and Initialization
	//

	/**
	 * Creates a new TestHostPanel and sets the focus loop for the
	 * JComponents to implement the default focus traversal order.
	 */
	public TestHostPanel() {
		super();
		// List order gives the Tab order: the two top-row fields, then platform address below
		// them, then the three buttons.
		setFocusLoop(new JComponent[] {
			nameTextField, 
			descriptionTextField,
			platformAddressTextField,
			okButton, 
			cancelButton, 
			applyButton}, 
			nameTextField);
	}

	/**
	 * Overriding initLayout with the arrangement of the components
	 * on its panel.
	 */
	protected void initLayout() {
		super.initLayout();
		// super.initLayout runs first. The description field (174 + 171) and apply button (245 +
		// 100) both end at 345, inside the width of 369.
		setSize(369, 195);

		// Name label and text field
		addComponent(new JLabel("Name:"), 15, 12, 100, 12);
		addComponent(nameTextField, 15, 24, 144, 24);

		// Description label and text field
		addComponent(new JLabel("Description:"), 174, 12, 100, 12);
		addComponent(descriptionTextField, 174, 24, 171, 24);
		
		// Platform address label and text field
		addComponent(new JLabel("Platform Address:"), 15, 63, 100, 12);
		addComponent(platformAddressTextField, 15, 76, 144, 24);

		// buttons
		addComponent(okButton, 15, 135, 100, 25);
		addComponent(cancelButton, 130, 135, 100, 25);
		addComponent(applyButton, 245, 135, 100, 25);
	}

	//
	// Session
	//

	/**
	 * Overriding setSubjectChannel to add support for additional attributes,
	 * in this case the <tt>platformAddress</tt> property.
	 * 
	 * @param newSubjectChannel the SubjectChannel to provide access to the subject of editing
	 */
	protected void setSubjectChannel(SubjectChannel newSubjectChannel) {
		super.setSubjectChannel(newSubjectChannel);
		// super runs first, and the new channel attaches to the subjectChannel field, not the
		// argument. "platformAddress" names the property behind TestHost's getPlatformAddress and
		// setPlatformAddress.
		new TextChannel("platformAddress").connectAsAttributeChannelOf(subjectChannel).connectControl(platformAddressTextField);
	}
}
