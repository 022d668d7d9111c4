package com.welralin.anyware.storage.ui;

import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.StorageSpace;
import com.solvino.coordinator.NamedObject;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultListModel;

/**
 * List model that keeps containers sorted by name, capacity and raid type.
 */
public class ArraySelectionListModel extends DefaultListModel {

	/**
	 * Add a single container to the model in alphabetical order 
	 * based on container name + container capacity + raid type.
	 */
	public void addElement(Object obj) {
		// Objects must be Containers that are also StorageSpace and NamedObject; anything else
		// fails the casts.
		Container current = (Container) obj;

		// Compare this array to all array in the list to get the
		// correct alphabetical placement. Break out of the loop
		// as soon as we've found one the current array should come
		// before.
		String currentName = new String(makeName(current));

		// To use the index in the else it needs to be outside the loop.
		int i = 0;

		for (i = 0; i < size(); i++) {
			// Compair these objects
			Container listItem = (Container) getElementAt(i);

			String listItemName = new String(makeName(listItem));

			int result = currentName.compareTo(listItemName);

			// Inserts before the first item whose key is equal or greater, so a duplicate key
			// lands ahead of the existing one. Keys compare as text, so "A 100 R5" sorts before "A
			// 20 R5".
			if (result <= 0)
				break;
		}

		// Either the loop ran past the end of the list or
		// current sorts before an item in the list
		if (i >= size()) {
			// Add to the end of the list.
			super.addElement(obj);
		} else {
			// Insert at index...
			insertElementAt(obj, i);
		}
	}

	/* Add a group of elements */
	public void addElements(Collection things) {
		Iterator iter = things.iterator();

		while (iter.hasNext()) {
			Container thing = (Container)iter.next();
			addElement(thing);
		}
	}

	/* Containers are matched by their composite name rather than
	 * by object identity.
	 */
	public int indexOf(Object obj) {
		// Two distinct containers with the same name, size and type match the same index. The
		// first match is returned.
		Container searchFor = (Container) obj;

		String searchName = new String(makeName(searchFor));

		int i = 0;

		for (i = 0; i < size(); i++) {
			// Compair these objects
			Container listItem = (Container) getElementAt(i);

			String listItemName = new String(makeName(listItem));

			// We found it...
			if (searchName.equals(listItemName))
				break;
		}

		// Return element index or -1;
		if (i >= size())
			return -1;
		else
			return i;
	}

	/**
	 * Builds the sort and lookup key as name, size and type, separated by single spaces.
	 */
	private String makeName(Container c) {
		String typeStr = Container.getTypeString(c.getGeometryType());
		long size = ((StorageSpace)c).getSize();
		String containerName = ((NamedObject) c).getName();

		// More than one container might have the same
		// container name, same size, etc. So, we add the raid
		// type string to tell them apart.
		return new String(containerName + " " + size + " " + typeStr);
	}

}
