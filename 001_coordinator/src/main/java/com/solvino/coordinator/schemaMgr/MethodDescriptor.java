/*
 * Keys a method by name and interned parameter signature for hash lookup; a null signature on the
 * probe side matches any overload of that name.
 */
package com.solvino.coordinator.schemaMgr;

import java.lang.reflect.Method;

public class MethodDescriptor
{
	public Method method;
	public String selector;
	public String signature;
	public int index;
	public int hashCode;

public MethodDescriptor(String name)
{
	selector = name;
	hashCode = selector.hashCode();
}

public MethodDescriptor(String aName, String aSignature)
{
	selector = aName;
	if (aSignature != null)
		signature = aSignature.intern();
	hashCode = selector.hashCode();
}

public MethodDescriptor(Method aMethod)
{
	method = aMethod;
	selector = method.getName();
	new SignatureStream();
	signature = SignatureStream.parameterSignatureFor(aMethod).intern();
	hashCode = selector.hashCode();
}

public boolean equals(Object obj)
{
	MethodDescriptor ref;
	if (obj instanceof MethodDescriptor)
	{
		ref = (MethodDescriptor)obj;
		// Signatures are interned, so == compares their contents. The hash uses only the selector,
		// so all overloads of a name share one.
		if ((selector.equals(ref.selector)) && ((ref.signature == null) || (signature == ref.signature)))
			return true;
	}
	return false;
}

public int hashCode()
{
	return hashCode;
}

}
