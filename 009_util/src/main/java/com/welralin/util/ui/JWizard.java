/*
 * Assembles a wizard panel with an image or blank panel on the west, a deck of named panels in the
 * center and a navigator bound to that deck in the south. A property data model is installed with
 * the navigator as its change listener, so model changes reach the navigator.
 */
package com.welralin.util.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * This wizard contains an image, a deck of panels and a navigator
 */
public class JWizard extends JPanel{

	DeckPanel deck;
	WizardNavigator nav;
	DataCollectionModel model;
	SequenceManager manager;

	
	public JWizard() {
		this(null);
	}

	public JWizard(ImageIcon icon) {
		setLayout(new BorderLayout());
		// The manager is set first because the deck is given it in its constructor.
		setManager(new WizardSequenceManager());
		if (icon!=null)
			add("West",new WizardImage(icon));
		else
			add("West",new JPanel());
		add("Center",deck=new DeckPanel(manager));
		add("South", nav=new WizardNavigator(deck));
		// This runs after nav exists because setModel registers nav as a listener; calling
		// setModel again does not remove nav from the earlier model.
		setModel(new PropertyDataModel());
	}

	public void addPanel(String name,Component panel) {
		deck.addPanel(name,panel);
	}
	public DeckPanel getDeck(){
		return deck;
	}

	public SequenceManager getManager() {
		return manager;
	}

	public DataCollectionModel getModel() {
		return model;
	}
	public WizardNavigator getNavigator()  { return nav; }
	/**
	 * Shows the deck's first panel through the navigator.
	 */
	public void setFirst() {
		nav.setPanel(deck.getFirst());
	}

	public void setLast(String name) {
		deck.setLast(name);
	}

	public void setManager(SequenceManager manager) {
		this.manager=manager;
	}

	public void setModel(DataCollectionModel model) {
		this.model=model;
		model.addChangeListener(nav);
	}
}
