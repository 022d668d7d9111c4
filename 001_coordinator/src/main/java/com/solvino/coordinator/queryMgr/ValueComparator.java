package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

/**
 * Value comparators compare a value to a specified value or pattern.
 * There is a specialized subclass of ValueComparator for each supported
 * value type; the abstract superclass cannot be instantiated.
 */
public abstract class ValueComparator implements com.solvino.coordinator.CoordinatorConstants {
	/**
	 * These codes are what translate passes to the translator. comparisonCodes maps each operator
	 * string to one of them.
	 */
	public static final int EQUALS = 0;
	public static final int NOT_EQUALS = 1;
	public static final int IDENTICAL = 2;
	public static final int NOT_IDENTICAL = 3;
	public static final int LT = 4;
	public static final int LE = 5;
	public static final int GT = 6;
	public static final int GE = 7;
	public static final int IS_LIKE = 8;

protected static java.util.Hashtable comparisonCodes = new java.util.Hashtable(10);

static {
	comparisonCodes.put("equals",new Integer(EQUALS));
	comparisonCodes.put("!equals",new Integer(NOT_EQUALS));
	comparisonCodes.put("==",new Integer(IDENTICAL));
	comparisonCodes.put("!=",new Integer(NOT_IDENTICAL));
	comparisonCodes.put("<",new Integer(LT));
	comparisonCodes.put("<=",new Integer(LE));
	comparisonCodes.put(">",new Integer(GT));
	comparisonCodes.put(">=",new Integer(GE));
	comparisonCodes.put("isLike",new Integer(IS_LIKE));
}

protected static java.util.Hashtable comparatorClasses;

/**
 * Answer the class for the specified name.
 */
static Class classForName(String name) {
	try {
		return Class.forName(name);
	} catch (ClassNotFoundException e) {
		// Inside the static initializer this Error propagates as is, so a missing comparator class
		// makes ValueComparator itself fail to initialize.
		throw new NoClassDefFoundError(e.getMessage());
	}
}
/**
 * Each class is looked up by name once and cached here.
 */
static Class stringComparatorClass, integerComparatorClass, longComparatorClass;
static {
	// Keyed by ClassDescriptor type category. Only these three categories have a comparator.
	comparatorClasses = new java.util.Hashtable(3);
	
	// keyed by the value's type category
	comparatorClasses.put(
		new Integer(TC_STRING),
		stringComparatorClass != null ?
			stringComparatorClass :
			(stringComparatorClass = classForName("com.solvino.coordinator.queryMgr.StringComparator")));
	
	comparatorClasses.put(
		new Integer(TC_INT),
		integerComparatorClass != null ?
			integerComparatorClass :
			(integerComparatorClass = classForName("com.solvino.coordinator.queryMgr.IntegerComparator")));
	
	comparatorClasses.put(
		new Integer(TC_LONG),
		longComparatorClass != null ?
			longComparatorClass :
			(longComparatorClass = classForName("com.solvino.coordinator.queryMgr.LongComparator")));
}
/**
 * Answer a new ValueComparator of the correct class
 * to compare elements of valueClass.
 */
public static ValueComparator comparatorFor(Class valueClass) {
	com.solvino.coordinator.schemaMgr.ClassDescriptor valueDescriptor =
		com.solvino.coordinator.schemaMgr.ClassDescriptor.forClass(valueClass);
	Class comparatorClass = (Class)comparatorClasses.get(new Integer(valueDescriptor.getTypeCategory()));
	// Any other category throws, naming the value type.
	if (comparatorClass == null)
		throw new com.solvino.coordinator.utilities.CoordinatorRuntimeException(
			"unrecognized value type: " + valueDescriptor.getName());
	try {
		// Each comparator class needs a public no-argument constructor. Failures are wrapped in
		// CoordinatorRuntimeException.
		return (ValueComparator)comparatorClass.newInstance();
	} catch (Exception ex) {
		throw new com.solvino.coordinator.utilities.CoordinatorRuntimeException(ex);
	}
}

	/**
 * The string form of the operation that causes the receiver to evaluate
 * to true, e.g. "equals".
 */
public String comparison;
/**
 * When the receiver is translated, the translator will receive this
 * integer representing the comparison operation.
 */
public int comparisonCode;
public ValueComparator() {
	super();
}
/**
 * Create a ValueComparator instance for the specified comparison.
 */
public ValueComparator(String comparison) {
	super();
	// Throws for an unknown comparison string, so construction fails too.
	setComparison(comparison);
}
/**
 * Answer whether expectedValue matches visitedValue according to the
 * receiver's comparison-type, which can be specialized for different data types.
 */
public abstract boolean compare(Object expectedValue, Object visitedValue);
/**
 * Answer the comparison-type.
 */
public String getComparison() {
	return comparison;
}
/**
 * In-place quicksort over the inclusive range low..high. Elements for which compare(element,
 * pivot) holds end up before the pivot, so the comparison chosen defines the order. Equal elements
 * may be reordered.
 */
private void quicksort(Object[] objects, int low, int high) {
	int i, j;
	
	// Covers empty and single-element ranges. Sorting an empty Sequence passes high = -1.
	if (low >= high)
		return;
	i = low;
	j = (low + high)/2;
	// The middle element becomes the pivot, parked at low.
	swap(objects, i, j);
	// j is the last slot holding an element that satisfied compare.
	j = low;
	for (i = low+1; i <= high; i++)
		if (this.compare(objects[i], objects[low]))
			swap(objects, ++j, i);
	// Moves the pivot to its final position j. Neither recursive call touches it again.
	swap(objects, low, j);
	quicksort(objects, low, j-1);
	quicksort(objects, j+1, high);
}
/**
 * Set the comparison and look up its integer code in advance.
 */
public void setComparison(String comp) {
	Integer code;
	// comparison is assigned before the lookup, so an unknown string still replaces it while
	// comparisonCode keeps its earlier value.
	comparison = comp;
	code = (Integer)comparisonCodes.get(comparison);
	if (code == null)
		throw new CoordinatorRuntimeException("unrecognized comparison: " + comparison);
	comparisonCode = code.intValue();
}
/**
 * Sort the contents of the specified Sequence.
 */
public void sort(com.solvino.coordinator.utilities.Sequence objects) {
	// Sorts only the first size() entries of privateTable(), in place.
	quicksort(objects.privateTable(), 0, objects.size()-1);
}
/**
 * Sort the contents of the specified iterator, answering an iterator
 * over the sorted elements.
 */
public java.util.Iterator sort(java.util.Iterator members) {
	com.solvino.coordinator.utilities.Sequence objects =
		new com.solvino.coordinator.utilities.Sequence();
	// The elements are copied into a new Sequence, so the iterator is consumed and its source is
	// not reordered.
	objects.addAll(members);
	quicksort(objects.privateTable(), 0, objects.size()-1);
	return objects.iterator();
}
private void swap(Object[] objects, int i, int j) {
	Object tmp = objects[i];
	objects[i] = objects[j];
	objects[j] = tmp;
}
public void translate(IQueryTranslator translator) {
	translator.compare(comparisonCode);
}
}
