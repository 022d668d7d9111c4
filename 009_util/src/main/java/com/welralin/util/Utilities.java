package com.welralin.util;

import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.Dimension;
import java.net.URL;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**  <code>Utilities</code> is a collection of helper functions which may be
  *  used globally throughout the system<br>
*/
public class Utilities {

	/** Constant used for printing indented data */
	public static final String INDENT_LEVEL1 	= "   ";
	
	/** Constant used for printing indented data */
	public static final String INDENT_LEVEL2 	= INDENT_LEVEL1 + INDENT_LEVEL1;
	
	/** Constant used for printing indented data */
	public static final String INDENT_LEVEL3 	= INDENT_LEVEL2 + INDENT_LEVEL1;
	
	/** Constant used for printing indented data */
	public static final String INDENT_LEVEL4 	= INDENT_LEVEL3 + INDENT_LEVEL1;


	/** Convert an object array to a collection */
	public static Collection arrayToCollection(Object[] anArray) {

		// Always returns a Vector, never null; a null array yields an empty one.
		Vector c = new Vector();
		
		if(anArray != null) {
			for(int i=0; i < anArray.length; i++) {
				c.add(anArray[i]);
			}
			return c;
		}

		return c;
	}


	/** Compare two integers */
	public static int compare(int val1, int val2) {
		if (val1 > val2) {
			return 1;
		}
		else if (val1 < val2) {
			return -1;
		}
		else {
			return 0;
		}
	}

	/** Compare two longs. */
	public static long compare(long val1, long val2) {
		// The result is -1, 0 or 1, but typed long, unlike the int overload.
		if (val1 > val2) {
			return 1;
		}
		else if (val1 < val2) {
			return -1;
		}
		else {
			return 0;
		}
	}

	/** Compare two objects. Returns 0 if they are equal, 1 otherwise. */
	public static int compare(Object obj1, Object obj2) {
		// obj1 must not be null, or this throws NullPointerException. This is not an ordering:
		// unequal objects give 1 in either order.
		if (obj1.equals(obj2)) 
			return 0;
		else
			return 1;
	}


	/** Force as full garbage collect as possible. 
	  * Note:  <code>System.gc()</code> is not a guarantee all data is collected
	  * Forcing finalization does not always work either.
	  * This UTIL repeats finalization and garbage collection as long as
	  * free memory keeps growing.
	*/
	public static void fullGC()
	{
		Runtime rt = Runtime.getRuntime();
		long isFree = rt.freeMemory();
		long wasFree;
		// Runs at least once and stops the first time free memory fails to grow between passes.
		do {
			wasFree = isFree;
			rt.runFinalization();
			rt.gc();
			isFree = rt.freeMemory();
			// We've finished once the system isn't collecting any more
		} while (isFree > wasFree);
	}


	/** Convenience Method: loads an icon resource relative to the class
	  * of the given object.
	  *
	  * @param  o         This is usually the class or 'this'
	  * @param  iconPath  The resource path of the icon (like Exit.jpg)
	  * @return Image Icon, or null if it can't be found
	  **/
	static public ImageIcon getImageResource(Object o,String iconPath)
	{
		if (o == null || iconPath == null)
			return null;
		else {
			URL url= null;
			try {
				url = o.getClass().getResource(iconPath);
			}
			catch (NullPointerException ex) {}
			ImageIcon icon= null;
			if (url != null)
			  icon= new ImageIcon(url);
			return icon;
		}
	}

	/** Get a simple object name
	    Take fully qualified class name and just spit out the name.no prefix.
	    @param o object you want the name of
	*/
	public static String getObjectName(Object o) {

		if (o == null)
			return "";

		// Works on toString(), not the class name. It takes the text after the last dot, up to the
		// first comma after that dot. For example, "a.b.Foo,x" gives "Foo". Text with no dot is
		// kept from its start; text with no comma is kept to its end.
		String objectName  = o.toString();
		int startingPos = objectName.lastIndexOf(".") + 1;
		int endingPos   = objectName.indexOf(",", startingPos);

		if (endingPos < 0)
			endingPos = objectName.length();

		return objectName.substring(startingPos, endingPos);
	}


	/** Gets the package name from the class.
	  * @param c the class you want the package name on.
	*/
	public static String getPackageName(Class c) {

		if (c == null)
			return "";
		
		String className = c.getName();
		int lastDot = className.lastIndexOf(".");
		// classes in the default package have no package name
		if (lastDot < 0)
			return "";
		return className.substring(0, lastDot);
	}


	/** Convert <code>IdentitySet</code> to a collection (Vector).
	  * 
	  * The identity set is walked via its iterator.
	*/
	public static Collection identitySetToCollection(IdentitySet s) {

		Vector c = new Vector();
		// s must not be null, or iterator() throws NullPointerException. identitySetToList returns
		// null instead.
		Iterator iter = s.iterator();

		while (iter.hasNext())
			c.add(iter.next());

		return c;
	}

	/** Convert <code>IdentitySet</code> to a List (Vector).
	  * 
	  * The identity set is walked via its iterator.
	*/
	public static List identitySetToList(IdentitySet s) {

		if(s == null) {
			return null;
		}
	
		Vector c = new Vector();
		Iterator iter = s.iterator();
	
		while (iter.hasNext())
			c.add(iter.next());
	
		return c;
	}


	/**	Merge two zero based integer arrays - does not allow duplicates 	
	  * 
	  * @param array1 array 1
	  * @param array2 array 2
	  * @return the combination of array1 and array2
	*/
   public static int[] mergeArray(int[] array1, int[] array2){

		// Null is returned only when both arrays are null; a single null array counts as empty.
		if (array1 == null && array2 == null) {
			return null;
		}
		
		//
		// We'll end up with an array of the same size as the sum of the two
		// less the number of duplicates.
		// 
		// We use a hashset as it doesn't allow duplicates.
		//
		HashSet h = new HashSet();
	
		if(array1 != null) {
			for (int i = 0; i < array1.length; i++) {
				Integer value = new Integer(array1[i]);
				h.add(value);
			}
		}

		if (array2 != null) {
			for (int i = 0; i < array2.length; i++) {
				Integer value = new Integer(array2[i]);
				h.add(value);
			}
		}

		// The size is the number of distinct values: {1,2} and {2,3} give 3. The element order
		// follows the HashSet, not the input order.
		int[] newArray = new int[h.size()];

		int index = 0;
		Iterator iter = h.iterator();
		while (iter.hasNext()) {
			newArray[index++] = ((Integer) iter.next()).intValue();
		}

		return newArray;
   }


	/**
	 * Resizes the widths/heights of the array of components to that of
	 *    the widest/tallest member.
	 * @param components JComponent Array
	 */	
	public static void resizeComponents(JComponent[] components) { 
		// find maximum preferredSize

		int maxWidth  = 0;
		int maxHeight = 0;
		// The array and every element must be non-null. An empty array leaves nothing to resize.
		for (int i = 0; i < components.length; i++) {
			Dimension preferredSize = components[i].getPreferredSize();
			maxWidth = Math.max(maxWidth, preferredSize.width);
			maxHeight = Math.max(maxHeight, preferredSize.height);
		}
		
		// now set each component to the maximum preferred size

		final Dimension maxPreferredSize = new Dimension(maxWidth, maxHeight);
		// Every component gets the same Dimension instance, not a copy each.
		for (int i = 0; i < components.length; i++)
			components[i].setPreferredSize(maxPreferredSize);
	}


	/** Convert <code>Sequence</code> to a list (Vector).
	  * 
	  * The sequence is walked via its iterator.
	*/
	public static List sequenceToList(Sequence s) {

		if(s == null)
			return null;
	
		Vector c = new Vector();
		Iterator iter = s.iterator();
	
		while (iter.hasNext())
			c.add(iter.next());
	
		return c;
	}


}
