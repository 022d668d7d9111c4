/*
 * Provides the base page of a wizard: a large title over an optional wrapped top text, plus an
 * optional bottom text. Its three flags answer the IWizardValidator queries that WizardNavigator
 * uses to enable Next, Back and Finish. Subclasses set the flags. The get methods reach the
 * enclosing JWizard, which must be the page's grandparent component.
 */
package com.welralin.util.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public abstract class WizardPanel extends JPanel implements IWizardValidator {
	/**
	 * By default a page blocks Next and Finish and allows Back, until a subclass changes these
	 * flags.
	 */
	protected boolean canMoveForward = false;

	protected boolean canMoveBackward = true;

	protected boolean canGoFinish = false;

	protected JTextArea bottomDescription = new JTextArea();

	/**
	 * This area is replaced when a top text is given. Without one it is never added to the layout,
	 * so setExplain and setTopPreferredSize have no visible effect.
	 */
	protected JTextArea explain = new JTextArea();

	public WizardPanel(String name, String topDescription) {
		this(name, topDescription, null);
	}

	/*
	 * Both descriptions are shown in non-editable JTextAreas so that the text
	 * wraps automatically when it exceeds the width of the panel.
	 */

	public WizardPanel(String name, String topDescription,
			String bottomDescription) {
		setLayout(new BorderLayout());
		JPanel north = new JPanel();
		north.setLayout(new BorderLayout());
		JLabel title = new JLabel(name);

		title.setFont(new Font("Helvetica", Font.PLAIN, 18));
		title.setBorder(new EdgeBorder(SwingConstants.SOUTH));
		north.add("North", title);
		if (topDescription != null) {
			explain = new JTextArea(topDescription);
			explain.setFont(new Font("sanserif", Font.PLAIN, 10));
			explain.setBorder(new EmptyBorder(15, 2, 5, 15));

			explain.setWrapStyleWord(true);
			explain.setEditable(false);
			explain.setLineWrap(true);
			explain.setOpaque(false);
			// Fixes the top text area at 300 by 85 whatever the length of its text.
			// setTopPreferredSize can change this size later.
			explain.setPreferredSize(new Dimension(300, 85));

			north.add("Center", explain);
		}
		JPanel south = new JPanel();
		south.setLayout(new BorderLayout());
		// Without a bottom text the area is not added, so later setBottomDescription calls change
		// text that is not shown.
		if (bottomDescription != null) {
			this.bottomDescription.setText(bottomDescription);
			this.bottomDescription.setFont(new Font("sanserif", Font.PLAIN, 10));
			this.bottomDescription.setBorder(new EmptyBorder(15, 2, 5, 15));

			this.bottomDescription.setWrapStyleWord(true);
			this.bottomDescription.setEditable(false);
			this.bottomDescription.setLineWrap(true);
			this.bottomDescription.setOpaque(false);

			south.add("Center", this.bottomDescription);
		}

		add("North", north);
		add("South", south);

	}

	public boolean canGoFinish() {
		return canGoFinish;
	}

	public boolean canMoveBackward() {
		return canMoveBackward;
	}

	public boolean canMoveForward() {
		return canMoveForward;
	}

	public DataCollectionModel getDataModel() {
		// The page must sit in a container inside the JWizard. Otherwise this cast throws a
		// ClassCastException, and a missing parent throws a NullPointerException.
		return ((JWizard) getParent().getParent()).getModel();
	}

	public SequenceManager getSequenceManager() {
		return ((JWizard) getParent().getParent()).getManager();
	}

	public DeckPanel getWizardDeck() {
		return ((JWizard) getParent().getParent()).getDeck();
	}

	public WizardNavigator getWizardNavigator() {
		return ((JWizard) getParent().getParent()).getNavigator();
	}

	/*
	 * Sets the text of the bottom description.
	 */

	public void setBottomDescription(String newDescription) {
		bottomDescription.setText(newDescription);
	}

	/*
	 * Sets the text of the top description.
	 */

	public void setExplain(String newDescription) {
		explain.setText(newDescription);
	}

	public void setTopPreferredSize(Dimension dim) {
		explain.setPreferredSize(dim);
	}

}
