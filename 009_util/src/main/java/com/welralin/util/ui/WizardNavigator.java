/*
 * Builds the bottom button bar of a wizard and drives page changes in a DeckPanel. Button labels,
 * mnemonics and the common button size come from the "DefaultRB" bundle, and icons come from
 * ImageResourceManager. Back and Next ask the deck for a page name and pass it to setPanel.
 * setPanel shows that page, takes the enabled state of the buttons from the page when it is an
 * IWizardValidator, and relabels Finish as the create button on the last page. stateChanged reruns
 * the same checks for the current page.
 */
package com.welralin.util.ui;

import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class WizardNavigator extends JPanel implements ActionListener,
		ChangeListener {
	JButton finish;

	JButton back;

	JButton next;

	JButton help;

	JButton cancel;

	Icon backIcon;

	Icon nextIcon;

	DeckPanel deck;

	protected RBundle bundle = null;

	/**
	 * Runs only while the last page is shown. setPanel adds it to Finish on that page and removes
	 * it when another page is shown.
	 */
	ActionListener createButtonMethod = null;

	public WizardNavigator(DeckPanel deck) {
		bundle = new RBundle(WizardNavigator.class, "DefaultRB");
		ImageResourceManager im = ImageResourceManager.getInstance();
		backIcon = im.getIcon(this, IconSpec.getCmdIconName("Back", IconSpec.SMALL));
		nextIcon = im.getIcon(this, IconSpec.getCmdIconName("Next", IconSpec.SMALL));
		Dimension buttonSize = bundle.getDimension("button.preferredSize");
		this.deck = deck;
		setOpaque(true);
		setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 10));
		EdgeBorder border = new EdgeBorder(SwingConstants.NORTH);

		setBorder(border);
		// Back and Next share this inner panel, in West and East, so the outer FlowLayout keeps
		// them together as one unit and its 10-pixel gap falls only between the other buttons.
		JPanel nav = new JPanel();
		nav.setLayout(new BorderLayout());
		nav.add("West", back = new JButton(bundle.getString("back.button"),
				backIcon));
		back.setMargin(new Insets(1, 5, 1, 10));

		back.setPreferredSize(buttonSize);

		Character accel;
		Character c;

		// Each accel entry must be stored as a Character. Any other type fails the cast with a
		// ClassCastException, and a null entry fails at charValue.
		accel = (Character) bundle.getObject("back.button.accel");

		c = accel;

		back.setMnemonic(c.charValue());
		back.addActionListener(this);

		nav.add("East", next = new JButton(bundle.getString("next.button"),
				nextIcon));
		// Puts Next's text left of its icon, so the icon sits on the outer edge, as Back's does.
		next.setHorizontalTextPosition(SwingConstants.LEFT);
		next.setMargin(new Insets(1, 5, 1, 1));

		next.setPreferredSize(buttonSize);
		accel = (Character) bundle.getObject("next.button.accel");

		c = accel;

		next.setMnemonic(c.charValue());
		next.addActionListener(this);

		add(nav);

		add(
				finish = new JButton(bundle.getString("finish.button"), im
						.getIcon(this, IconSpec.getCmdIconName("OK", IconSpec.SMALL))));
		finish.setPreferredSize(buttonSize);
		accel = (Character) bundle.getObject("finish.button.accel");
		c = accel;
		finish.setMnemonic(c.charValue());

		finish.addActionListener(this);
		add(
				cancel = new JButton(bundle.getString("cancel.button"), im
						.getIcon(this, IconSpec.getCmdIconName("Cancel", IconSpec.SMALL))));

		cancel.setPreferredSize(buttonSize);
		cancel.addActionListener(this);
		accel = (Character) bundle.getObject("cancel.button.accel");
		c = accel;
		cancel.setMnemonic(c.charValue());

		// Help is not given this listener, so actionPerformed never handles it. getHelpButton
		// hands it out so callers can attach their own action.
		add(
				help = new JButton(bundle.getString("help.button"), im.getIcon(
						this, IconSpec.getCmdIconName("Help", IconSpec.SMALL))));
		accel = (Character) bundle.getObject("help.button.accel");
		c = accel;
		help.setMnemonic(c.charValue());
		help.setPreferredSize(buttonSize);
	}

	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();

		if (source == back) {
			setPanel(deck.getPrevious());
		}
		if (source == next) {
			setPanel(deck.getNext());
		}

		if (source == cancel) {
			getTopLevelAncestor().setVisible(false);
		}

		// The button label is the only state that tells the last page apart here. On the last page
		// Finish has both this listener and createButtonMethod.
		if (source == finish) {
			// Jumps to the last page only when the label reads the bundle's finish text. Any other
			// label, such as the create text shown on the last page, hides the window.
			if (finish.getText().equals(bundle.getString("finish.button"))) {
				setPanel(deck.getLast());
			} else {
				getTopLevelAncestor().setVisible(false);
			}
		}
	}

	/**
	 * Pages that are not IWizardValidator leave all three buttons as they were. paintAll on the
	 * current Graphics redraws the bar at once, without waiting for a queued repaint.
	 */
	public void checkValidation(String name) {
		if (deck.getComponent(name) instanceof IWizardValidator) {
			IWizardValidator validator = (IWizardValidator) deck
					.getComponent(name);
			next.setEnabled(validator.canMoveForward());
			finish.setEnabled(validator.canGoFinish());
			back.setEnabled(validator.canMoveBackward());
			paintAll(this.getGraphics());
		}
	}

	public JButton getHelpButton() {
		return help;
	}

	public void setCreateButtonActionListener(ActionListener method) {
		createButtonMethod = method;
	}

	public void setPanel(String name) {
		deck.setPanel(name);
		// Back is disabled only on the deck's first page. checkValidation runs afterwards, so a
		// validator can still change Back's state.
		back.setEnabled(!deck.getFirst().equals(name));
		checkValidation(name);
		// Next is disabled after validation, so no validator can enable it on the last page. The
		// label set here decides what actionPerformed does when Finish is pressed.
		if (deck.isLast(name)) {
			finish.setText(bundle.getString("create.button"));
			if (createButtonMethod != null)
				finish.addActionListener(createButtonMethod);
			next.setEnabled(false);
		} else {
			finish.setText(bundle.getString("finish.button"));
			if (createButtonMethod != null)
				finish.removeActionListener(createButtonMethod);
		}
		paintAll(this.getGraphics());
	}

	public void stateChanged(ChangeEvent event) {
		String current = deck.getCurrent();
		checkValidation(current);
		// checkValidation may have enabled Next from the validator, so the last page turns it off
		// again.
		if (deck.isLast(current)) {
			next.setEnabled(false);
		}
	}

}
