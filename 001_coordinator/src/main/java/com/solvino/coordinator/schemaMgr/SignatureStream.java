/*
 * Builds JVM type descriptors from reflection types in the letter code that SignatureParser reads.
 * Every append and signatureFor call adds to one growing buffer, so each signature needs a fresh
 * instance, which the static parameterSignatureFor methods create.
 */
package com.solvino.coordinator.schemaMgr;

import java.lang.reflect.Method;

public class SignatureStream

{
	StringBuffer buf = new StringBuffer ();
	
	public void append (FieldDescriptor field)
	{	append (field.getType ());
	}
	
	/**
	 * Arrays recurse on their component type and classes use the slash form, so String[] becomes
	 * "[Ljava/lang/String;". An unexpected primitive is printed and adds nothing.
	 */
	public void append (Class type)
	{	if (type.isPrimitive ())
		{	if (type == byte.class)
				buf.append ('B');
			else if (type == char.class)
				buf.append ('C');
			else if (type == double.class)
				buf.append ('D');
			else if (type == float.class)
				buf.append ('F');
			else if (type == int.class)
				buf.append ('I');
			else if (type == long.class)
				buf.append ('J');
			else if (type == short.class)
				buf.append ('S');
			else if (type == boolean.class)
				buf.append ('Z');
			else if (type == void.class)
				buf.append ('V');
			else
				System.out.println ("unrecognized type: " + type.getName ());
		}
		else if (type.isArray ())
		{	buf.append ('[');
			append (type.getComponentType ());
		}
		else
		{	buf.append ('L');
			append (type.getName ().replace ('.', '/'));
			buf.append (';');
		}
	}

	public void append (String string)
	{	buf.append (string);
	}
	
	/**
	 * Gives only the joined parameter codes, with no parentheses or return type: (int, long)
	 * yields "IJ".
	 */
	public String paramSignatureFor (Class[] parameterTypes)
	{	for (int i = 0; i < parameterTypes.length; i++)
			append (parameterTypes[i]);
		return buf.toString ();
	}
	
	public static String parameterSignatureFor (Method method)
	{	return parameterSignatureFor (method.getParameterTypes ());		
	}
	
	public static String parameterSignatureFor (Class[] parameterTypes)
	{	return new SignatureStream ().paramSignatureFor (parameterTypes);
	}
	
	public String signatureFor (FieldDescriptor field)
	{
		append (field.getType ());
		return buf.toString ();
	}
	
	
	/**
	 * Wraps the parameters in parentheses and then adds the return code. For example, void m(int,
	 * String) gives "(ILjava/lang/String;)V".
	 */
	public String signatureFor (Method method)
	{
		buf.append ('(');
		Class[] parameterTypes = method.getParameterTypes ();
		for (int i = 0; i < parameterTypes.length; i++)
			append (parameterTypes[i]);
		buf.append (')');
		append (method.getReturnType ());
		return buf.toString ();
	}
	
	public String toString ()
	{	return buf.toString ();
	}

}
