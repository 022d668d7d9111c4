package com.solvino.coordinator.schemaMgr;

import com.solvino.coordinator.utilities.Set;

import java.lang.reflect.Method;

/**
 * hash set of MethodDescriptors for the methods one class declares; a lookup that misses falls
 * back to the parent map.
 */
public class MethodMap extends Set
{
	public MethodMap parent;
	public Class declaringClass;
	public int nextIndex;

public MethodMap(int size, Class aClass)
{
	super(size);
	declaringClass = aClass;
}

public void addMethod(Method aMethod)
{
	add(new MethodDescriptor(aMethod));
}

public static MethodMap forClass(Class aClass, MethodMap before)
{
	// declared methods only; inherited ones are reached through the before map. Fewer parameters
	// are added first, so a lookup with no signature finds the no-argument overload of a name.
	Method methodList[] = aClass.getDeclaredMethods();
	java.util.Arrays.sort(methodList, new java.util.Comparator() {
		public int compare(Object a, Object b) { return ((Method)a).getParameterTypes().length - ((Method)b).getParameterTypes().length; }});
	MethodMap aMethodMap;
	// capacity is 1.4 times the method count, truncated: 10 methods give 14 slots, 7 give 9.
	aMethodMap = new MethodMap((int)((double)methodList.length * 1.4), aClass);
	aMethodMap.setParent(before);
	for (int i = 0; i < methodList.length ; i++)
	{
		aMethodMap.addMethod(methodList[i]);
	}
	return aMethodMap;
}

public MethodDescriptor getEntryMatching(MethodDescriptor anEntry)
{
	// a hit in this class wins over the parent chain, so an override shadows the inherited entry;
	// the result is null when no map in the chain holds it.
	MethodDescriptor foundEntry = (MethodDescriptor)table[findIndex(anEntry)];
	if ((foundEntry == null) && (parent != null))
		return parent.getEntryMatching(anEntry);
	else
		return foundEntry;
}

private void setParent(MethodMap aMethodMap)
{
	parent = aMethodMap;
}
}
