package com.welralin.anyware.storage.ui;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultListModel;

/**
 * Keeps DriveCellInformation entries sorted by name. Only addElement is overridden, so other
 * insert methods skip the ordering.
 */
public class SelectionListModel extends DefaultListModel {
	
	//  Add an element, making sure that the name of the added DriveCellInformation
	//  is in alphabetical order in the list
	public void addElement(Object obj) {
		DriveCellInformation newDCI = (DriveCellInformation) obj;
		int index = 0;
		String nameOfCurrent;
		String nameOfNew;
		nameOfNew = new String(newDCI.getName());
		for (index = 0;index < this.size();index++){
			DriveCellInformation dci = (DriveCellInformation) this.getElementAt(index);
			nameOfCurrent = dci.getName();
			// String.compareTo is case-sensitive, so "Z" sorts before "a". A new entry goes before
			// any existing entry with an equal name.
			if (nameOfNew.compareTo(nameOfCurrent) <=0) {
				break;
			}
		}
		if (index >= this.size()) {
			super.addElement(obj);
		}
		else {
			this.insertElementAt(obj, index);
		}
	}

	public void addElements(Collection things) {
		Iterator iter = things.iterator();
		while (iter.hasNext()) {
			DriveCellInformation dci = (DriveCellInformation) iter.next();
			this.addElement(dci);
		}	
		
	}
	/**
	 * Returns the index of the element with the same name as the given
	 * DriveCellInformation, or -1 if there is none.
	 */
	public int indexOf(Object obj) {
		// Matches by name, not by identity. The first entry with that name wins.
		int index = 0;
		DriveCellInformation findDCI = (DriveCellInformation) obj;
		String nameOfCurrent;
		String nameToFind;
		nameToFind = new String(findDCI.getName());
		for (index = 0;index < this.size();index++){
			DriveCellInformation dci = (DriveCellInformation) this.getElementAt(index);
			nameOfCurrent = dci.getName();
			if (nameToFind.equals(nameOfCurrent)) {
				break;
			}
		}
		if (index >= this.size()) {
			return -1;
		}
		else {
			return index;
		}
	}
}
