package com.solvino.coordinator.generator;

import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.schemaMgr.SignatureStream;
import com.solvino.coordinator.schemaMgr.VirtualMachineConstants;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * MethodAnalyzer analyzes the bytecodes of a method to determine
 * what kind of method it is.
 */

public class MethodAnalyzer implements VirtualMachineConstants
{
	MethodInfo method;

	byte op;			// bytecode currently being examined
	
	DataInputStream codeStream; // stream to be advanced
	boolean replicasForwardCalls; // whether replicas should service calls
	int argumentReplicationLevels[];  // how many replicas of each arg

	int integerConstant;
	String stringConstant;
	String fieldName;

	FieldRef fieldRef;
	FieldDescriptor fieldDescriptor;

	int methodKind;
	ClassFile file;

	int argIndex;

	// advance to next bytecode
	byte advance() throws IOException
	{
		op = codeStream.readByte();
		return op;
	}

	// analyze a method to determine what kind of method it is
	int analyze(MethodInfo m)
	{
		argumentReplicationLevels = null;
		
		method = m;
		String name = method.name;
		short accessFlags = method.accessFlags;
		fieldRef = null;

		// Names are compared by identity, so this matches only when the name is the same String
		// instance as the literal.
		if (  name == "<init>" ||
																				name == "init" ||
																				name == "clinit" ||
																				name == "<clinit>" ||
														    name == "postFetchInit" ) {
			return 1;
		}
		// abstract, native or static
		if ((accessFlags & 0x508) > 0) {
			return 1;
		}
		// not public
		if ((accessFlags & 1) == 0) {
			return 1;
		}

		file = method.file;

		replicasForwardCalls = false;

		/*
		scan the leading bytecodes for pragma invocations and for
		methods that just load or store a field of this class and return
		*/
		codeStream = method.codeStream();
		// 0 means not yet classified; the scan and the switch below refine it.
		methodKind = 0;
		try {
			advance();
			// Every recognised pattern starts with aload_0; any other opcode ends the scan.
			while (opIs((byte) 42)) {			// aload_0
				if (opIs((byte) -74)) {			// invokevirtual
					parseInvocation();
				} else if (isLoad(1)) {
					if (opIs((byte) -75)) {		// putfield
						fieldRef = (FieldRef) nextReference();
						// Only a store into a field of this very class followed by a return makes
						// a plain setter; class names compare by identity.
						if (fieldRef.className == file.className &&
								isReturn()) {
							fieldDescriptor = fieldRef.getFieldDescriptor();
							methodKind = fieldDescriptor.notesUpdates()? 
								5 : 1;
						}
						break;
					}
				} else if (opIs((byte) -76)) {		// getfield
					fieldRef = (FieldRef) nextReference();
					if (fieldRef.className == file.className &&
							isReturn()) {
						methodKind = 2;
						fieldDescriptor = fieldRef.getFieldDescriptor();
						if (fieldDescriptor.isTransient() && !replicasForwardCalls) {
							methodKind = 1;
						}
					}
					break;
				} else if (isPushIntegerConstant()) {
					// The first pushed constant is the argument index; the second, left in
					// integerConstant, is the level used by parseInvocation.
					argIndex = integerConstant;
					if (isPushIntegerConstant() && opIs((byte) -74)) {
						parseInvocation();
					}
				} else if (isPushStringConstant()) {
					fieldName = stringConstant;
					if (opIs((byte) -74)) {
						parseInvocation();
					}
				}
			}
		} catch (IOException e) {
		}

		String prefix = null;
		boolean isBoolean = false;
		switch (methodKind) {
		case 5:
			fieldName = fieldRef.name;
			isBoolean = fieldDescriptor.getType() == Boolean.TYPE;
			prefix = "set";
			break;
		case 2:
			fieldName = fieldRef.name;
			isBoolean = fieldDescriptor.getType() == Boolean.TYPE;
			prefix = isBoolean? "is" : "get";
			break;
		case 0:
			// a method named set<Field> taking the field's type may be a setter
			int length = name.length() - 3;
			if (length > 0 && name.startsWith("set")) {
				// E.g. "setFoo" gives "Foo"; chars[1] is lower case, so the field name is "foo".
				// "setURL" keeps "URL".
				char[] chars = new char[length];
				name.getChars(3, 3+length, chars, 0);
				if (length < 2 || !Character.isUpperCase(chars[1]))
					chars[0] = Character.toLowerCase(chars[0]);
				fieldName = new String(chars);
				fieldDescriptor = method.file.classDescriptor.getField(fieldName);
				if (fieldDescriptor != null) {
					if (fieldDescriptor.notesUpdates()) {
						SignatureStream sigStream = new SignatureStream();
						sigStream.append("(");
						sigStream.append(fieldDescriptor);
						sigStream.append(")V");
						// Kind 6 only when the descriptor is exactly "(" + the field's type +
						// ")V".
						if (method.descriptor.equals(sigStream.toString()))
							methodKind = 6;
					} else
						methodKind = 1;         
				}
			}
		}
		// Still unclassified: kind 1 for CoordinatedObject itself, 3 for any other class. The
		// Class is looked up once and cached in the static field.
		if (methodKind == 0) {
			methodKind =
					file.classDescriptor.describedClass
						== (coordinatedObjectClass != null ? coordinatedObjectClass :
							(coordinatedObjectClass =
								classForName("com.solvino.coordinator.CoordinatedObject")))
							? 1 : 3;
		}
		// warn when an accessor's name does not match its field's name
		if (prefix != null && prefix.length() > 0) {
			int prefixlen = prefix.length();
			int namelen = fieldName.length();
			// For a boolean field "isOpen" the "is" is dropped and the rest lowercased, so the
			// expected name is "isOpen", not "isIsOpen". An int field "count" expects "getCount".
			if (fieldName.startsWith("is") && isBoolean) {
				fieldName = fieldName.substring(2);
				namelen -= 2;
				char[] buf = new char[namelen];
				fieldName.getChars(0, namelen, buf, 0);
				buf[0] = Character.toLowerCase(fieldName.charAt(0));
				fieldName = new String(buf);
			}
			char[] buf = new char[namelen + prefixlen];
			prefix.getChars(0, prefixlen, buf, 0);
			buf[prefixlen] = Character.toUpperCase(fieldName.charAt(0));
			fieldName.getChars(1, namelen, buf, prefixlen + 1);
			String nominalName = new String (buf);
			// Methods whose names start with "private" are never reported.
			if (!method.name.equals(nominalName) && !method.name.startsWith("private")) {
				System.out.println(file.classDescriptor.describedClass.getName() + "::" +
					method.name + " should be named " + nominalName);
			}
		}
		// final
		if (methodKind != 1 && (accessFlags & 0x10) > 0) {
			// Only methods not left as kind 1 trigger this warning.
			file.classDescriptor.warn("cannot augment final method: " +
				file.classDescriptor.getName() + "::" +
				method.name);
		}

		// Results are stored on the MethodInfo as well as returned.
		method.fieldDescriptor = fieldDescriptor;
		method.methodKind = methodKind;
		method.replicasForwardCalls = replicasForwardCalls;
		method.argumentReplicationLevels = argumentReplicationLevels;
		return methodKind;
	}

	static Class coordinatedObjectClass;
	
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	// advance to next bytecode if current bytecode is a load opcode
	//  indexed by "index" argument
	boolean isLoad(int index) throws IOException
	{
		// Matches the one-byte load forms whose slot is index; e.g. aload_1 is 43, and (43 - 26) %
		// 4 = 1.
		if (op >= 26 && op <= 46 && (op - 26) % 4 == index) {
			advance();
			return true;
		}
		return false;
	}

	// advance to next bytecode if current bytecode is a push of integer constant
	boolean isPushIntegerConstant() throws IOException
	{
		// iconst_m1 .. iconst_5
		if (op >= 2 && op <= 8) {
			// iconst_m1 is 2, so op 2 gives -1 and op 8 (iconst_5) gives 5.
			integerConstant = (op - 2) - 1;
			advance();
			return true;
		}
		if (opIs((byte) 16)) {		// bipush
			// After opIs advanced, op holds the signed operand byte.
			integerConstant = op;
			advance();
			return true;
		}
		if (opIs((byte) 17)) {		// sipush
			integerConstant = (int) nextShort();
			return true;
		}
		return false;
	}

	// advance to next bytecode if current bytecode is a push of string constant
	boolean isPushStringConstant() throws IOException
	{
		if (opIs((byte) 18)) {		// ldc
			// The ldc operand is a one-byte unsigned pool index. Only a string entry is taken; a
			// class (a class literal) or a number ends the scan.
			Object constant = file.constantAt((short) (op & 0xff));
			if (!(constant instanceof StringInfo)) throw new IOException();
			stringConstant = ((StringInfo) constant).name;
			advance();
			return true;
		}
		return false;
	}

	// return true if current bytecode is a return opcode
	boolean isReturn()
	{
		// Bytes are signed: ireturn (172) is -84 and return (177) is -79.
		return op >= -84 && op <= -79;	// ireturn .. return
	}

	// advance past the next two-byte constant reference
	RefInfo nextReference() throws IOException
	{
		return (RefInfo) file.constantAt(nextShort());
	}

	// advance past the next two-byte short value
	short nextShort() throws IOException
	{
		// Big-endian: op is the high byte and the next the low byte, e.g. 0x01, 0x02 gives 258. op
		// is left on the byte after them.
		short s = (short) (op & 0xff);
		s <<= 8;
		s += (short) (advance() & 0xff);
		advance();
		return s;
	}

	// if current bytecode is the one supplied as the argument,
	//  then advance to next bytecode
	boolean opIs(byte opcode) throws IOException
	{
		if (op == opcode) {
			advance();
			return true;
		} else
			return false;
	}

/*
look for pseudo-invocation with "Pragma_" prefix
*/
	void parseInvocation() throws IOException
	{
		stringConstant =
			((MethodRef) nextReference()).name;
		if (stringConstant == "Pragma_neverForward") {
			methodKind = 1;
			throw new IOException();
		} else if (stringConstant == "Pragma_alwaysForward") {
			if (methodKind == 0)
				methodKind = 3;
			replicasForwardCalls = true;
			throw new IOException();
		} else if (stringConstant == "Pragma_replicateArgument") {
			if (argumentReplicationLevels == null)
				argumentReplicationLevels = new int[10];
			argumentReplicationLevels[argIndex] = integerConstant;
		} else if (stringConstant == "Pragma_setter") {
			methodKind = 6;
			fieldRef = file.getFieldRef(fieldName);
			fieldDescriptor = fieldRef.getFieldDescriptor();
			throw new IOException();
		} else if (stringConstant == "Pragma_oneWay") {
			methodKind = 4;
			throw new IOException();
		}
	}
}
