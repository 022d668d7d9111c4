/*
 * Holds constants from the JVM class-file vocabulary: constant-pool tags, access flags and
 * opcodes. It also holds two groups of small sequential codes. Any type that implements this
 * interface inherits all of them, together with those of CoordinatorConstants.
 */
package com.solvino.coordinator.schemaMgr;

import com.solvino.coordinator.CoordinatorConstants;

/**
 * These constants define some of the value types  used in the Coordinator's implementation.
 * @exclude from public documentation.
 */
public interface VirtualMachineConstants extends CoordinatorConstants {

	/**
	 * These are constant-pool tag values. Tag 2 is unused in the class-file format, so the list
	 * jumps from 1 to 3.
	 */
	byte CONSTANT_Utf8 = 1;
	byte CONSTANT_Integer = 3;
	byte CONSTANT_Float = 4;
	byte CONSTANT_Long = 5;
	byte CONSTANT_Double = 6;
	byte CONSTANT_Class = 7;
	byte CONSTANT_String = 8;
	byte CONSTANT_FieldRef = 9;
	byte CONSTANT_MethodRef = 10;
	byte CONSTANT_InterfaceMethodRef = 11;
	byte CONSTANT_NameAndType = 12;

	/**
	 * These are flag bits that combine with bitwise OR, for example ACC_PUBLIC | ACC_STATIC gives
	 * 0x0009.
	 */
	short ACC_PUBLIC = 0x0001;
	short ACC_STATIC = 0x0008;
	short ACC_FINAL = 0x0010;
	short ACC_NATIVE = 0x0100;
	short ACC_ABSTRACT = 0x0400;

	int MK_UNKNOWN = 0;
	int MK_NONE = 1;
	int MK_GETTER = 2;
	int MK_FORWARDER = 3;
	int MK_ONE_WAY = 4;
	int MK_SIMPLE_SETTER = 5;
	int MK_COMPLEX_SETTER = 6;

	/**
	 * Opcodes above 127 do not fit a signed byte, so they are written as value minus 256: getfield
	 * is 0xB4, which is 180, stored as -76.
	 */
	byte OP_AASTORE = 83;
	byte OP_ALOAD_0 = 42;
	byte OP_ALOAD_1 = 44;
	byte OP_ALOAD_2 = 45;
	byte OP_ALOAD_3 = 46;
	byte OP_ANEWARRAY = -67;
	byte OP_BIPUSH = 16;
	byte OP_CHECKCAST = -64;
	byte OP_DUP = 89;
	byte OP_GETFIELD = -76;
	byte OP_GETSTATIC = -78;
	byte OP_GOTO = -89;
	byte OP_ICONST_M1 = 2;
	byte OP_ICONST_0 = 3;
	byte OP_ICONST_5 = 8;
	byte OP_IFEQ = -103;
	byte OP_IAND = 126;
	byte OP_IFNE = -102;
	byte OP_ILOAD = 21;
	byte OP_ILOAD_0 = 26;
	byte OP_INVOKEVIRTUAL = -74;
	byte OP_INVOKESPECIAL = -73;
	byte OP_IRETURN = -84;
	byte OP_ISTORE = 54;
	byte OP_ISTORE_0 = 59;
	byte OP_LCONST_0 = 9;
	byte OP_LCMP = -108;
	byte OP_LDC = 18;
	byte OP_LDC_W = 19;
	byte OP_NEW = -69;
	byte OP_POP = 87;
	byte OP_PUTFIELD = -75;
	byte OP_RETURN = -79;
	byte OP_SIPUSH = 17;

	byte OPTP_INTEGER = 0;
	byte OPTP_LONG = 1;
	byte OPTP_FLOAT = 2;
	byte OPTP_DOUBLE = 3;
	byte OPTP_OBJECT = 4;
	byte OPTP_VOID = 5;

}
