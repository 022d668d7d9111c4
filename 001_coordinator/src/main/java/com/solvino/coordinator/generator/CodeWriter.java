package com.solvino.coordinator.generator;

import com.solvino.coordinator.eventMgr.EventType;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.schemaMgr.SignatureParser;
import com.solvino.coordinator.schemaMgr.VirtualMachineConstants;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * CodeWriter writes the bytecode for new or replacement methods of a
 * class file.  CodeWriter is a ByteArrayOutputStream: instructions are
 * written through a DataOutputStream wrapped around it, and forward branch
 * offsets are patched directly in the inherited 'buf' array.  Once a method
 * is complete, the code array is extracted into a CodeAttribute and attached
 * to the method.
 *
 * A CodeWriter is reused for every method written into a class file.  To
 * write a method, initialize the CodeWriter with initFor(MethodInfo) and then
 * use the emit, load, store and invoke methods to build the instructions.
 * For example, the statement 'x = y;' for a parameter y would be written as:
 *
 *   codeWriter.initFor(methodInfo);
 *   codeWriter.loadLocal(0);
 *   codeWriter.loadLocal(1);
 *   codeWriter.putField("x");
 *
 * Initialization is followed by loads (loadXxx()) onto the stack, followed
 * by stores (putXxx()) from the stack.  The writer tracks the stack depth as
 * it goes, so that maxStack and maxLocals can be filled in when the method
 * is assembled.
 */
class CodeWriter extends ByteArrayOutputStream implements VirtualMachineConstants {
  private static String[] wrapperClassNameMap;
  protected static boolean transportTracingIsEnabled = false;
  /**
   * Label indexes run from 0 to 9. Only one branch site is recorded per label.
   */
  static final int MAX_LABELS = 10;
  static final int MAX_LOCALS = 16;
  static final byte[] operandTypeMap;
  static final String[] operandDescriptorMap;
  ClassFile file;
  MethodInfo baseMethod;
  MethodInfo newMethod;
  CodeAttribute newCode;
  DataOutputStream out;
  Label[] labels;

  int numArgs;
  int maxLocals;
  int maxStack;
  int sp;

  int[] localVariableTypeCategories;
  String[] argReferenceTypes;

  int returnTypeCategory;
  String returnRefType;
  SignatureParser parser;
  FieldRef fieldRef;
  FieldDescriptor fieldDescriptor;
  int methodKind;

  static {
    /*
     * Initialize the static operand maps.  Each type category is mapped onto
     * the offset that is added to an instruction base (iload, istore, ireturn)
     * to get the instruction for that type.
     */
    byte[] typeMap = new byte[26];

    // Categories left at zero (1 to 5, and 12) select the int form of an instruction, because
    // byte, char, boolean and short are ints on the JVM stack. Long is 1, float 2, double 3, every
    // reference category 4, void 5.
    typeMap[6] = 1;
    typeMap[7] = 2;
    typeMap[8] = 3;
    typeMap[9] = 4;
    typeMap[10] = 4;
    typeMap[11] = 5;
    typeMap[13] = 4;
    typeMap[14] = 4;
    typeMap[15] = 4;
    typeMap[16] = 4;
    typeMap[17] = 4;
    typeMap[18] = 4;
    typeMap[19] = 4;
    typeMap[20] = 4;
    typeMap[21] = 4;
    typeMap[22] = 4;
    typeMap[23] = 4;
    typeMap[24] = 4;
    typeMap[25] = 4;
    operandTypeMap = typeMap;

    /*
     * Initialize the operandDescriptorMap.  This maps a type category to the
     * start of its JVM descriptor in a method declarator.  For primitives, these
     * are single letters.  For class types, this is "L".
     */
    operandDescriptorMap = new String[] {"", "B", "C", "Z", "S", "I", "J", "F", "D", "L", "[", "V", null, "L", "L", "L", "L", "L", "L", "L", "L", "L", "L", "L", "L"};

    // Indexed by primitive category 1 to 8. Index 0 is unused.
    wrapperClassNameMap = new String[9];
    wrapperClassNameMap[1] = "java/lang/Byte".intern();
    wrapperClassNameMap[2] = "java/lang/Character".intern();
    wrapperClassNameMap[3] = "java/lang/Boolean".intern();
    wrapperClassNameMap[4] = "java/lang/Short".intern();
    wrapperClassNameMap[5] = "java/lang/Integer".intern();
    wrapperClassNameMap[6] = "java/lang/Long".intern();
    wrapperClassNameMap[7] = "java/lang/Float".intern();
    wrapperClassNameMap[8] = "java/lang/Double".intern();
  }

  /*
   * Create a CodeWriter object.  A CodeWriter object is reused across all
   * changes that are made to a class file, as such only one is needed per
   * ClassFile.
   */
  CodeWriter(ClassFile file) {
    super();
    this.file = file;
    // These arrays are indexed by slot. 'this', the argument slots and every temporary together
    // must stay below MAX_LOCALS, or an ArrayIndexOutOfBoundsException is thrown.
    this.localVariableTypeCategories = new int[MAX_LOCALS];
    this.argReferenceTypes = new String[MAX_LOCALS];
    this.out = new DataOutputStream(this);
    this.parser = new SignatureParser();
  }

  /**
   * Emit a bitwise AND of the two integers on top of the stack, leaving
   * one integer in their place.  This is useful for testing the
   * coordinationState field.
   */
  void and() {
    // iand (126) takes two ints and leaves one, a net pop of one slot.
    emit((byte)126);
    pop(5);
  }

  /*
   * When all of the code has been written into the code buffer, the code
   * can be assembled into an attribute.  This initializes the maxLocals
   * and maxStack values, and then it installs the resulting CodeAttribute
   * into the new method info.
   */
  void assembleMethod() {
    // toByteArray copies only the count bytes written for this method.
    newCode.setCode(toByteArray());
    newCode.maxLocals = (short)maxLocals;
    newCode.maxStack = (short)maxStack;
    // The code is attached to the method, but the method is not added to the class file here.
    newMethod.attributes.addElement(newCode);
  }

  /*
   * Emit a conditional branch instruction to one of the labels.
   *
   * If the label has not already been defined, then it will be created by
   * branch, and this label will then hold the branch address along with the
   * stack pointer value at the branch, so that defineLabel can patch the offset.
   */
  void branch(byte op, int labelIndex) {
    // ifeq and ifne each consume one int.
    pop(5); // Both conditions pop one value

    /*
     * Get the label in the correct place.  Null means it hasn't been
     * defined yet, right now it represents the spot branched from
     * and the stack state at the branch.  If it is not null, then
     * this is the jump to the location specified.
     */
    Label label = labels[labelIndex];
    if (label == null) {
      // No branch has been recorded for this label yet. DataOutputStream writes straight through
      // to this stream, so count is the address of the branch opcode about to be written. sp has
      // already lost the tested value, so that is the depth defineLabel restores on arrival,
      // rather than whatever the code before the label (which ends in a return) left behind.
      labels[labelIndex] = new Label(count, sp);
      emitShort(op, 0);
    } else {
      emitShort(op, label.pc - count);
    }
  }

  /*
   * The checkcast operation ensures that the top object on the stack has
   * the the given type.  This also checks for array types.
   */
  void checkcast(String typeName) {
    // Class names are converted to the internal '/' form before lookup.
    int indexOfClass = file.indexOfClass(typeName.replace('.', '/').intern());
    emitShort((byte)-64, indexOfClass);
  }

  /**
   * Declare a temporary object variable.  This is used in a couple of the
   * method generation operations.  These methods need to allocate a reference
   * variable to hold a particular object and they need it only temporarily
   * during the method.  Each one takes the next slot in the local variable
   * table.
   */
  int declareTemp() {
    // A temporary takes the next slot after the arguments and any earlier temporaries.
    int index = maxLocals;
    localVariableTypeCategories[maxLocals++] = TC_OBJECT;
    return index;
  }

  /*
   * Define a label.  This is bound to an index that ranges from 0 to MAX_LABELS.
   * When the defineLabel() method is called, if no branch to it has been emitted
   * yet, then this records the current address.  Otherwise, this patches the
   * offset of the earlier branch.  The branching instruction must always have a
   * two-byte operand, which is a 16-bit signed integer.  This is tacked on after
   * the jump instruction opcode.
   */
  void defineLabel(int labelIndex) {
    Label label = labels[labelIndex];
    if (label == null) {
      labels[labelIndex] = new Label(count, -1);
    } else {
      int branchPc = label.branchPc;
      // The JVM measures a branch offset from the address of the branch opcode, which branch()
      // saved as branchPc. For a branch at 10 and a label defined at 30 the offset is 20, written
      // big-endian as 0x00 0x14 into the two placeholder bytes after the opcode. The distance must
      // fit in a signed 16-bit value.
      int offset = count - branchPc;
      buf[++branchPc] = (byte)(offset >> 8);
      buf[++branchPc] = (byte)(offset & 0xFF);
      label.branchPc = count;

      /*
       * If the label has recorded the stack pointer at the branch, then
       * restore it, since that is the stack state on arrival here.
       */
      if (label.sp != -1)
        sp = label.sp;
    }
  }

  /*
   * Duplicate the single-slot value on top of the stack, so that it can be
   * consumed by two operations.
   */
  void dup() {
    // dup (89) copies a single slot only.
    emit((byte)89);
    push(5);
  }

  /*
   * Emits the given instruction opcode into the output stream.
   */
  void emit(byte op) {
    try {
      // Writing to a ByteArrayOutputStream does not fail. The catch exists only for
      // DataOutputStream's declared IOException.
      out.writeByte(op);
    } catch (IOException e) {
    	e.printStackTrace();
    }
  }

  /*
   * Emit a byte expression, which corresponds to registerIndex on most occasions.
   */
  void emitByte(byte op, int registerIndex) {
    try {
      out.writeByte(op);
      out.writeByte((byte)registerIndex);
    } catch (IOException e) {
    	e.printStackTrace();
    }
  }

  /*
   * Emits a new instruction and pushes on the given class to the stack.
   * This is just a helper method for making some code simpler.
   */
  void emitNew(String typeName) {
    emitShort((byte)-69, file.indexOfClass(typeName));
    push(9);
  }

  /*
   * The anewarray operation creates a new single-dimension array of the
   * given reference type, taking the length from the stack.
   */
  void emitNewArray(String typeName) {
    emitShort((byte)-67, file.indexOfClass(typeName));
    push(9);
  }

  /*
   * Emits the return instruction according to the encoded return type
   * that had been set when the method had been initialized.  This has to
   * be called within the body of a method just before the end.
   */
  void emitReturn() {
    // -84 is ireturn (172). Adding the operand type selects lreturn, freturn, dreturn or areturn.
    // Void (category 11, offset 5) gives return (177).
    emit((byte)(-84 + operandTypeMap[returnTypeCategory]));
  }

  /**
   * Emit an instruction plus a short, which is typically an index into
   * one of the constant pools.
   */
  void emitShort(byte op, int index) {
    try {
      out.writeByte(op);
      // DataOutputStream writes big-endian, as class files require. Only the low 16 bits of index
      // are kept.
      out.writeShort((short)index);
    } catch (IOException e) {
    	e.printStackTrace();
    }
  }

  /*
   * Load a field onto the stack.  The name of the field is given,
   * and the object reference (presumed to be a 'this' object) must
   * be on the stack.  This pops the reference and pushes on the
   * field type.
   */
  void getField(String fieldName) {
    // getfield pops the object reference and pushes the field's value, one or two slots by
    // category.
    pop(9);

    /*
     * Now get the field type, which will appear on the stack when this
     * completed, and emit the load field instruction.
     */
    FieldRef field = file.getFieldRef(fieldName);
    push(field.nameAndType.getTypeCategory());
    emitShort((byte)-76, field.constantTableIndex);
  }

  /*
   * Emit a static load, which is an instruction that indicates a GETSTATIC
   * instruction using the given field name.  These can represent constants
   * in interfaces, finals of various kinds, classes, and other things.
   */
  void getStaticField(String fieldName) {
    FieldRef field = file.getFieldRef(fieldName);
    push(field.nameAndType.getTypeCategory());
    emitShort((byte)-78, file.indexOfConstant(fieldName));
  }

  /*
   * Branch on integer not equal zero.
   */
  void ifne(int index) {
    branch((byte)-102, index);
  }

  /**
   * The incrementSp() method is the only method that changes the
   * sp field in the CodeWriter object.  It is private to this class
   * because this class should be the only one that worries about
   * the relationship between calculating the stack utilization
   * and generating the code.  It also records the deepest stack
   * use in maxStack.
   */
  private void incrementSp(int delta) {
    // maxStack is the high-water mark. For example, a depth of 1 followed by a long push (2 slots)
    // records 3.
    if ((sp += delta) > maxStack) {
      maxStack = sp;
    }
  }

  /*
   * Initialize the CodeWriter so that it can be used to generate new
   * code for a method in the same class.
   *
   * Note that the MethodInfo argument has to be completely constructed,
   * as this performs the parse on the signature, which in turn sets the
   * the registers up.
   */
  public void initFor(MethodInfo method) {
    // reset() sets count back to zero and reuses the buffer, so each method's code starts at
    // address 0 and branch addresses are method-relative.
    this.reset(); // reset the buffer
    this.newMethod = method;
    this.newCode = new CodeAttribute(file);
    this.maxLocals = 0;
    this.sp = 0;
    this.maxStack = 0;
    this.numArgs = 0;
    this.returnRefType = null;
    // Fresh labels per method, so label state from the previous method is never seen.
    this.labels = new Label[MAX_LABELS];

    int category;
    String refType = null;

    /*
     * Parse the signature.  This also examines each parm to get
     * the args put into the register mapping.  The last type read
     * before the end of the signature is the return type.
     */
    localVariableTypeCategories[maxLocals++] = TC_OBJECT; // 'this' object
    parser.parse(newMethod.descriptor);
    category = parser.nextType();
    refType = parser.lastReferenceType;
    for (;;) {
      String nextRefType;
      int nextCategory;
      nextCategory = parser.nextType();
      nextRefType = parser.lastReferenceType;

      /*
       * If we just read the return argument, then stop at this point since
       * there are no more arguments.
       */
      if (nextCategory == TC_EOS)
        break;

      /*
       * This is another argument.  Set it's type and bump register.
       */
      numArgs++;
      localVariableTypeCategories[maxLocals] = category;
      argReferenceTypes[maxLocals] = refType;
      // Long and double take two slots, so the next argument's slot skips one.
      maxLocals += SignatureParser.slots(category);
      refType = nextRefType;
      category = nextCategory;
    }
    returnTypeCategory = category;
    returnRefType = refType;
  }

  /*
   * Emit the call that decodes a value of the given type category from the
   * TransportInputStream on the stack.
   */
  private void invokeDecodingMethod(int typeCategory) {
    String methodName = null;
    String methodSignature = null;
    switch (typeCategory) {
      case TC_BYTE :
        methodName = "decodeByte";
        methodSignature = "()B";
        break;
      case TC_CHAR :
        methodName = "decodeChar";
        methodSignature = "()C";
        break;
      case TC_BOOLEAN :
        methodName = "decodeBoolean";
        methodSignature = "()Z";
        break;
      case TC_SHORT :
        methodName = "decodeShort";
        methodSignature = "()S";
        break;
      case TC_INT :
        methodName = "decodeInteger";
        methodSignature = "()I";
        break;
      case TC_LONG :
        methodName = "decodeLong";
        methodSignature = "()J";
        break;
      case TC_FLOAT :
        methodName = "decodeFloat";
        methodSignature = "()F";
        break;
      case TC_DOUBLE :
        methodName = "decodeDouble";
        methodSignature = "()D";
        break;
      case TC_OBJECT :
      case TC_ARRAY :
      case TC_STRING :
      case TC_VECTOR :
      case TC_HASHTABLE :
      case TC_HASHMAP :
      case TC_CLASS :
      case TC_TYPE :
      case TC_METHOD :
      case TC_FIELD_REFERENCE :
      case TC_COORDINATED :
      case TC_COLLECTION :
      case TC_NODE :
      case TC_NODE_DESCRIPTOR :
        methodName = "decodeObject";
        methodSignature = "()Ljava/lang/Object;";
        break;
      case TC_VOID :
        return;
    }
    invokeVirtual("com/solvino/coordinator/transporter/TransportInputStream",
                  methodName,
                  methodSignature);
  }

  /*
   * Emit the call that encodes a value of the given type category into the
   * TransportOutputStream below it on the stack.
   */
  private void invokeEncodingMethod(int typeCategory) {
    String methodName = null;
    String methodSignature = null;
    switch (typeCategory) {
      case TC_BYTE :
        methodName = "encodeByte";
        methodSignature = "(I)V";
        break;
      case TC_CHAR :
        methodName = "encodeCharacter";
        methodSignature = "(I)V";
        break;
      case TC_BOOLEAN :
        methodName = "encodeBoolean";
        methodSignature = "(Z)V";
        break;
      case TC_SHORT :
        methodName = "encodeShort";
        methodSignature = "(I)V";
        break;
      case TC_INT :
        methodName = "encodeInteger";
        methodSignature = "(I)V";
        break;
      case TC_LONG :
        methodName = "encodeLong";
        methodSignature = "(J)V";
        break;
      case TC_FLOAT :
        methodName = "encodeFloat";
        methodSignature = "(F)V";
        break;
      case TC_DOUBLE :
        methodName = "encodeDouble";
        methodSignature = "(D)V";
        break;
      case TC_OBJECT :
        methodName = "encodeReference";
        methodSignature = "(Ljava/lang/Object;)V";
        break;
      case TC_ARRAY :
        methodName = "encodeArray";
        methodSignature = "(Ljava/lang/Object;)V";
        break;
      case TC_STRING :
        methodName = "encodeString";
        methodSignature = "(Ljava/lang/String;)V";
        break;
      case TC_VECTOR :
        methodName = "encodeVector";
        methodSignature = "(Ljava/util/Vector;)V";
        break;
      case TC_HASHTABLE :
        methodName = "encodeHashtable";
        methodSignature = "(Ljava/util/Hashtable;)V";
        break;
      case TC_HASHMAP :
        methodName = "encodeHashMap";
        methodSignature = "(Ljava/util/HashMap;)V";
        break;
      case TC_CLASS :
        methodName = "encodeClass";
        methodSignature = "(Ljava/lang/Class;)V";
        break;
      case TC_TYPE :
        methodName = "encodeClassDescriptor";
        methodSignature = "(Lcom/solvino/coordinator/schemaMgr/ClassDescriptor;)V";
        break;
      case TC_METHOD :
        methodName = "encodeMethod";
        methodSignature = "(Ljava/lang/reflect/Method;)V";
        break;
      case TC_FIELD_REFERENCE :
        methodName = "encodeFieldDescriptor";
        methodSignature = "(Lcom/solvino/coordinator/schemaMgr/FieldDescriptor;)V";
        break;
      case TC_COORDINATED :
        methodName = "encodeCoordinatedObject";
        methodSignature = "(Lcom/solvino/coordinator/CoordinatedObject;)V";
        break;
      case TC_COLLECTION :
        methodName = "encodeCollection";
        methodSignature = "(Lcom/solvino/coordinator/utilities/BasicCollection;)V";
        break;
      case TC_NODE :
        methodName = "encodeNode";
        methodSignature = "(Lcom/solvino/coordinator/systemMgr/Node;)V";
        break;
    }
    invokeVirtual("com/solvino/coordinator/transporter/TransportOutputStream",
                  methodName,
                  methodSignature);
  }

  /*
   * Invoke a special method.  These methods are invoked with no other
   * constraints than explicitly being an instance method, which
   * means that the named class must match the defined class.
   * This is used for example to invoke the <init> in super classes.
   */
  void invokeSpecial(String className, String methodName, String signature) {
    emitShort((byte)-73, methodIndex(className, methodName, signature));
  }

  /*
   * Invoke the base method's own implementation non-virtually on the
   * 'this' object.
   */
  void invokeSuper() {
    emitShort((byte)-73, methodIndex(baseMethod.file.className,
                                     baseMethod.name,
                                     baseMethod.descriptor));
  }

  private void invokeTrace(String tracePoint) {
    if (transportTracingIsEnabled) {
      loadLocal(0); // Load THIS
      loadConstant(tracePoint);
      invokeVirtual("com/solvino/coordinator/BasicObject", "say", "(Ljava/lang/String;)V");
    }
  }

  /*
   * Invoke a virtual method of the named class.
   */
  void invokeVirtual(String className, String methodName, String signature) {
    emitShort((byte)-74, methodIndex(className, methodName, signature));
  }

  /*
   * Load a reference to a string constant onto the stack.  If the
   * constant pool index fits in one byte, then the shorter ldc
   * instruction is used; otherwise ldc_w is used.
   */
  void loadConstant(String str) {
    short index = file.getStringInfo(str).constantTableIndex;
    // ldc takes a one-byte unsigned index. Larger indexes need ldc_w, which takes two bytes.
    if (index <= 255) {
      emitByte((byte)18, index);
    } else {
      emitShort((byte)19, index);
    }
    push(13);
  }

  /*
   * Load the given integer constant to a stack, using an iconst bytecode,
   * bipush, or sipush, if possible.
   */
  void loadInteger(int value) {
    if (value >= -1 && value <= 5) {
      // iconst_m1 is 2, so 3 + value covers -1 to 5.
      emit((byte)(3 + value));
    } else {
      if (value <= Byte.MAX_VALUE && value >= Byte.MIN_VALUE) {
        emitByte((byte)16, value);
      } else {
        // sipush takes a 16-bit operand.
        emitShort((byte)17, value);
      }
    }
    push(5);
  }

  /*
   * Load a local variable on the stack.  This means load the
   * register given by 'registerIndex' and push that on the stack.
   * The registerIndex must be a number between 0 and 255.
   */
  void loadLocal(int registerIndex) {
    int category = localVariableTypeCategories[registerIndex];
    int operandType = operandTypeMap[category];
    if (registerIndex > 3) {
      emitByte((byte)(21 + operandType), registerIndex);
    } else {
      // Each type has four short forms starting at iload_0 (26), so the opcode is 26 + index + 4 *
      // type. For example, aload_1 is 26 + 1 + 16 = 43. Registers above 3 use iload (21) plus the
      // type, with a one-byte index.
      emit((byte)(26 + registerIndex + operandType * 4));
    }
    push(category);
  }

  /*
   * Load the given register as an object type, wrapping if needed.  If the
   * type is a primitive, then load a new object instance
   */
  void loadLocalObject(int registerIndex) {
    int category = localVariableTypeCategories[registerIndex];

    /*
     * For objects, just load as usual.  Otherwise, wrap up the
     * primitive.
     */
    if (category > TC_MAXPRIM) {
      loadLocal(registerIndex);
    } else {
      // For an int in slot 1 this emits: new java/lang/Integer, dup, iload_1, invokespecial
      // Integer.<init>(I)V. One reference is left on the stack.
      String wrapperName = wrapperClassNameMap[category];
      emitNew(wrapperName);
      dup();
      loadLocal(registerIndex);
      String signature = "(" + operandDescriptorMap[category]
              + ")V";
      invokeSpecial(wrapperName, "<init>", signature);
    }
  }

  /*
   * Look up the constant pool index of a method reference, and account for
   * the stack slots that calling it pops.
   */
  short methodIndex(String className, String methodName, String signature) {
    MethodRef method = file.getMethodRef(className, methodName, signature);
    // sp is adjusted by the slot count that the method reference reports as popped.
    incrementSp(-method.nameAndType.getSlotsPopped());
    return method.constantTableIndex;
  }

  /*
   * Pop one single-slotted value from the stack.
   */
  void pop() {
    emit((byte)87);
    pop(5);
  }

  /**
   * Pop a number of slots from the stack on the basis of the given
   * type category.
   */
  private void pop(int typeCat) {
    incrementSp(-SignatureParser.slots(typeCat));
  }

  /**
   * Push a number of slots onto the stack given the type category of
   * the object.
   */
  private void push(int typeCat) {
    incrementSp(SignatureParser.slots(typeCat));
  }

  /*
   * Assign an instance field.
   */
  void putField(String fieldName) {
    // putfield consumes the object reference and the value, in that order below it.
    pop(9);

    /*
     * Now get the field type and emit the store field instruction.
     */
    FieldRef field = file.getFieldRef(fieldName);
    pop(field.nameAndType.getTypeCategory());
    emitShort((byte)-75, field.constantTableIndex);
  }

  /**
   * Store the reference on top of the stack into an object array, given
   * the array reference and the index already pushed below it.
   */
  void storeArray() {
    pop(5); // value
    pop(5); // index
    pop(5); // array ref
    emit((byte)83);
  }

  /*
   * Store a local variable, using the type recorded for that register.
   */
  void storeLocal(int registerIndex) {
    int category = localVariableTypeCategories[registerIndex];
    int operandType = operandTypeMap[category];
    if (registerIndex > 3) {
      emitByte((byte)(54 + operandType), registerIndex);
    } else {
      // Same layout as loadLocal, based at istore_0 (59). For example, astore_2 is 59 + 2 + 16 =
      // 77.
      emit((byte)(59 + registerIndex + operandType * 4));
    }
    pop(5);
  }

  /*
   * Write an augmented method.  These are methods that include client stubs.
   * It is more complex than a regular method, because it changes the behavior
   * such that it is both a client and a server.
   */
  MethodInfo writeAugmentedMethod(MethodInfo signature) {

    /*
     * Get the signature's MethodInfo and initialize to copy it.
     */
    this.baseMethod = signature;
    initFor(new MethodInfo(file, baseMethod));
    methodKind = baseMethod.methodKind;
    fieldDescriptor = baseMethod.fieldDescriptor;

    /*
     * See if the 'this' object is in a state that needs the client call.
     * If not, then branch to the local body below.
     */
    loadLocal(0);
    getField("coordinationState");
    // The coordinationState mask is 12 when replicas forward calls and 4 otherwise. A zero result
    // takes the ifeq to label 0, so only the local body runs. Any bit set in the mask takes the
    // remote path below.
    loadInteger((baseMethod.replicasForwardCalls) ? 12 : 4);
    and();
    branch((byte)-103, 0); // ifeq
    loadLocal(0); // Load 'this' object parm

    /*
     * Get the ClientMessenger for the exported method index, then encode
     * each of the arguments into it.
     */
    loadInteger(file.classDescriptor.exportMethodFor(baseMethod));
    invokeVirtual("com/solvino/coordinator/CoordinatedObject",
                  "getClientMessenger",
                  "(I)Lcom/solvino/coordinator/transporter/ClientMessenger;");
    int argumentIndex = 1;
    int lastArgumentIndex = 0;
    int typeCategory;
    for (int count = 1; count <= numArgs; count++) {
      int replicationLevel = baseMethod.argReplicationLevel(count);

      /*
       * If the replication level of an argument is greater than zero, then bump
       * the replication level on the outgoing messenger while encoding and writing the
       * argument.  Once the argument is encoded, we then decrement the replication
       * level.
       */
      if (replicationLevel > 0) {
        // incrementReplicationLevel consumes this copy, leaving the original messenger in place.
        dup(); // dup so we can restore messenger
        loadInteger(replicationLevel);
        invokeVirtual("com/solvino/coordinator/transporter/TransportOutputStream",
                      "incrementReplicationLevel",
                      "(I)V");
      }
      // The messenger stays on the stack for the whole loop. Each encode call consumes only the
      // duplicated copy and the argument value.
      dup();
      loadLocal(argumentIndex); // put on the stack
      lastArgumentIndex = argumentIndex;
      typeCategory = localVariableTypeCategories[argumentIndex];
      // Long (6) and double (8) arguments occupy two slots.
      argumentIndex += (typeCategory == TC_LONG || typeCategory == TC_DOUBLE) ? 2 : 1;
      invokeEncodingMethod(typeCategory);

      /*
       * Now restore the replication level to its prior state.
       */
      if (replicationLevel > 0) {
        dup();
        loadInteger(replicationLevel);
        invokeVirtual("com/solvino/coordinator/transporter/TransportOutputStream",
                      "decrementReplicationLevel",
                      "(I)V");
      }
    }

    /*
     * If the last argument type is a ServerMessenger, then send the request
     * as a streaming request.
     */
    String lastArgument = null;
    if (numArgs > 0) {
      lastArgument = argReferenceTypes[lastArgumentIndex];
    }
    if ("com/solvino/coordinator/transporter/ServerMessenger".equals(lastArgument)) {
      invokeVirtual("com/solvino/coordinator/transporter/ClientMessenger",
                    "sendStreamingRequest",
                    "()Lcom/solvino/coordinator/transporter/MessengerInputStream;");
    } else if (methodKind == 4) { // Just send the message one way
      invokeVirtual("com/solvino/coordinator/transporter/ClientMessenger",
                    "sendOneWay",
                    "()[B");
    } else {

      /*
       * Send the request and wait for a reply.  Notice that we save the
       * messenger in a temporary for freeing after decoding the return value.
       */
      int tempVariable = declareTemp();
      dup();
      storeLocal(tempVariable);
      invokeVirtual("com/solvino/coordinator/transporter/ClientMessenger",
                    "sendRequest",
                    "()Lcom/solvino/coordinator/transporter/MessengerInputStream;");
      // For a void return (category 11) no decode call is emitted.
      invokeDecodingMethod(returnTypeCategory);
      loadLocal(tempVariable);
      invokeVirtual("com/solvino/coordinator/transporter/ClientMessenger",
                    "free",
                    "()V");
    }
    // decodeObject returns Object, so a reference return needs a checkcast to the declared type
    // before areturn.
    if (this.returnRefType != null) {
      checkcast(this.returnRefType);
    }

    /*
     * Update methods discard the returned value.  When replicas forward calls,
     * the local body is also run if bit 8 of the coordination state is set.
     */
    if (methodKind == 5 || methodKind == 6) {
      this.pop(); // pop out unused return value
      if (baseMethod.replicasForwardCalls) {
        loadLocal(0); // Load 'this' object
        getField("coordinationState");
        loadInteger(8);
        and();
        // When bit 8 is set, control goes to label 1 and the local body runs as well. Otherwise
        // the method returns after the remote call.
        branch((byte)-102, 1); // ifne
      }
    }
    emitReturn();

    /*
     * Both branches above land on the local body written below.
     */
    defineLabel(0);
    defineLabel(1);

    /*
     * Now write the local body for the method's kind.
     */
    switch (methodKind) {
      case 2 :
        loadLocal(0);
        getField(fieldDescriptor.name);
        emitReturn();
        break;
      case 3 :
      case 4 :
        /*
         * The generated code here should look something like this:
         * void exportedMethod(<parms>) {
         *   super.exportedMethod(<parms>);
         * }
         */
        loadLocal(0); // Load 'this' object
        argumentIndex = 1;
        for (int count = 1; count <= numArgs; count++) {
          loadLocal(argumentIndex);
          typeCategory = localVariableTypeCategories[argumentIndex];
          argumentIndex += (typeCategory == TC_LONG || typeCategory == TC_DOUBLE) ? 2 : 1;
        }
        // invokespecial on the base method's class runs the original implementation without
        // dispatching back into this generated method.
        invokeSuper();
        emitReturn();
        break;
      case 5 :
      case 6 :
        writeMutatorBody();
        break;
    }

    /*
     * Now install the single code attribute into the method, and we are done.
     */
    assembleMethod();
    // 1 is ACC_PUBLIC. This assignment replaces any flags the new MethodInfo carried.
    newMethod.accessFlags = 1;
    return newMethod;
  }

  /*
   * Write a copyFrom method, which copies data out of the old object.  It is
   * assumed that a check has been made at this point to see if there is
   * actually a type match
   */
  MethodInfo writeCopyFromMethod() {
    initFor(new MethodInfo(file,
                           "copyFrom",
                           "(Lcom/solvino/coordinator/CoordinatedObject;)V"));
    FieldDescriptor[] fields = file.classDescriptor.coordinatedFields;
    String typename = file.className;
    for (int i = 0; i < fields.length; i++) {
      FieldDescriptor field = fields[i];

      /*
       * Copy only the fields that are marked as copyable.
       */
      if (field.isCopyable()) {
        loadLocal(0);
        loadLocal(1);
        // The parameter is declared as CoordinatedObject, so it must be cast to this class before
        // getfield can read the field.
        checkcast(typename);
        getField(field.name);
        putField(field.name);
      }
    }
    emitReturn();

    /*
     * Install the code.
     */
    assembleMethod();
    newMethod.accessFlags = 1;
    return newMethod;
  }

  /*
   * Write a decoding method into the class.  The decoding method reads each
   * of the coordinated fields from the stream, in the order they are defined,
   * and assigns it to the object.
   */
  MethodInfo writeDecodeMethod() {
    initFor(new MethodInfo(file,
                           "decodeState",
                           "(Lcom/solvino/coordinator/transporter/TransportInputStream;)V"));
    FieldDescriptor[] fields = file.classDescriptor.coordinatedFields;
    // The fields are read in coordinatedFields order, which must match the order encodeState
    // writes them, because the stream is read sequentially.
    for (int i = 0, topLevel = fields.length; i < topLevel; i++) {
      FieldDescriptor field = fields[i];

      /*
       * Load 'this' and the stream, then decode the field value.
       */
      loadLocal(0);
      loadLocal(1);
      if (transportTracingIsEnabled) {
        // Tracing code is emitted only if the flag is set when the method is generated. The dup
        // keeps the stream on the stack for the decode call.
        dup();
        loadLocal(0);
        loadConstant(field.name);
        invokeVirtual("com/solvino/coordinator/transporter/TransportStream",
                      "noteTarget",
                      "(Ljava/lang/Object;Ljava/lang/String;)V");
      }
      invokeDecodingMethod(field.getTypeCategory());

      /*
       * If this is not a primitive, then put a checkcast to the class.  Otherwise,
       * the decode<primitive> method already returns the right type.
       */
      if (field.getTypeCategory() > TC_MAXPRIM) {
        // Class files use internal names with '/' separators.
        String typename = field.getType().getName().replace('.', '/').intern();
        checkcast(typename);
      }
      putField(field.name);
    }
    emitReturn();

    /*
     * Install the code.
     */
    assembleMethod();
    newMethod.accessFlags = 1;
    return newMethod;
  }

  /*
   * Write an encoding method into the class.  The encoding method is responsible
   * for serializing an object instance's coordinated fields into a stream, in
   * the order they are defined.
   */
  MethodInfo writeEncodeMethod() {
    initFor(new MethodInfo(file,
                           "encodeState",
                           "(Lcom/solvino/coordinator/transporter/TransportOutputStream;)V"));
    FieldDescriptor[] fields = file.classDescriptor.coordinatedFields;
    // The stream is loaded once. Each field duplicates it, so a copy remains for the next field.
    // One copy is still on the stack at the void return, which the JVM permits.
    loadLocal(1); // Load the stream
    for (int i = 0, topLevel = fields.length; i < topLevel; i++) {
      FieldDescriptor field = fields[i];

      /*
       * TransportOutputStream is loaded, so do a dup and encode the field
       * value into it.
       */
      if (transportTracingIsEnabled) {
        dup();
        loadLocal(0);
        loadConstant(field.name);
        invokeVirtual("com/solvino/coordinator/transporter/TransportStream",
                      "noteTarget",
                      "(Ljava/lang/Object;Ljava/lang/String;)V");
      }
      dup();
      loadLocal(0); // Load 'this' object
      getField(field.name);
      invokeEncodingMethod(field.getTypeCategory());
    }
    emitReturn();

    /*
     * Install the code attribute.  This is complete now, and the method is
     * prepared for its final steps at this point.
     */
    assembleMethod();
    newMethod.accessFlags = 1;
    return newMethod;
  }

  /*
   * Write a static get export descriptors method, which returns a String
   * array holding the entries of the export descriptor vector.
   */
  MethodInfo writeGetExportDescriptorsMethod(Vector exportDescriptors) {
    initFor(new MethodInfo(file, "getExportDescriptors", "()[Ljava/lang/String;"));
    // 8 is ACC_STATIC, OR-ed onto the existing flags.
    newMethod.accessFlags |= 8;
    int length = exportDescriptors.size();
    loadInteger(length);
    emitNewArray("java/lang/String");
    for (int i = 0; i < length; i++) {
      String exportDescriptor = (String)exportDescriptors.elementAt(i);
      // anewarray fills the array with null, so skipped entries stay null.
      if (exportDescriptor != null) {
        dup(); // dup the array reference
        loadInteger(i); // Array index
        loadConstant(exportDescriptor);
        // aastore consumes the array reference, the index and the value, leaving the duplicated
        // array reference for the next entry.
        storeArray();
      }
    }
    emitReturn();

    /*
     * Install the code attribute.
     */
    assembleMethod();
    return newMethod;
  }

  /*
   * Write a no-argument constructor into the class, which simply calls the
   * no-argument constructor of the superclass.
   */
  MethodInfo writeInitMethod() {
    initFor(new MethodInfo(file, "<init>", "()V"));
    loadLocal(0);
    // A constructor must call a superclass constructor on 'this' before returning.
    invokeSpecial(file.superclassName, "<init>", "()V");

    /*
     * Now write the return and move the code into the method.  Note that this
     * does not add the method to the file; that is left to the caller.
     */
    emitReturn();
    assembleMethod();
    return newMethod;
  }

  /**
   * Write an isCoordinated() method into the class.  This really
   * just does return(1), telling the world that it exists as a coordinated
   * object.
   */
  MethodInfo writeIsCoordinatedMethod() {
    initFor(new MethodInfo(file, "isCoordinated", "()Z"));
    // The boolean return maps to ireturn, so this returns iconst_1.
    loadInteger(1);
    emitReturn();

    /*
     * Move the code into the method.  Note that this does not add the
     * method to the file; that is left to the caller.
     */
    assembleMethod();
    return newMethod;
  }

  /*
   * Write the local body of an update method.  Assumes that local 0 is the
   * 'this' object and that local 1 is the parm to be set.
   */
  void writeMutatorBody() {
    FieldDescriptor inverse = fieldDescriptor.inverse;
    EventType type = fieldDescriptor.getUpdateEventType(file.classDescriptor.describedClass);
    String updateType = null;
    if (type != null)
      updateType = type.getName();
    // Fields with an inverse delegate the whole update to CoordinatedObject and write nothing
    // else.
    if (inverse != null) {

      /*
       * Now generate the new method's body, which simply forwards to one
       * of two alternative methods: updateParentField or updateOneToOneField.
       */
      loadLocal(0);
      loadConstant(fieldDescriptor.name);
      loadLocal(1); // The candidate for the original parm
      /*
       * Pick the method according to whether the field is a parent pointer.
       */
      String methodName = (fieldDescriptor.isParentPointer()) ? "updateParentField" : "updateOneToOneField";
      invokeVirtual("com/solvino/coordinator/CoordinatedObject", methodName, "(Ljava/lang/String;Lcom/solvino/coordinator/CoordinatedObject;)V");

      /*
       * That's all there is to it.  Emit the return and we are done.
       */
      emitReturn();
    } else {

      /*
       * If the field is transient, then do an assignment and note the update
       * if it has an update event type.  Transient fields don't take part in
       * the transaction.
       */
      int transaction = declareTemp();
      if (fieldDescriptor.isTransient()) {
        loadLocal(0); // Load 'this' object
        loadLocal(1); // Load attribute parm, which is primitive or reference
        // For kind 6 the value is passed to the base method instead of being stored with putfield.
        if (methodKind == 6) {
          invokeSuper();
        } else {
          putField(fieldDescriptor.name);
        }

        if (updateType != null) {
          loadLocal(0);
          loadConstant(fieldDescriptor.name);
          // noteUpdate takes an Object, so a primitive parameter is boxed first.
          loadLocalObject(1); // As object, wrapping any primitive
          loadConstant(updateType);
          invokeVirtual("com/solvino/coordinator/CoordinatedObject",
                        "noteUpdate",
                        "(Ljava/lang/String;Ljava/lang/Object;Ljava/lang/String;)V");
        }
        emitReturn();
      } else {

        /*
         * If the local id is zero, then branch below to a plain assignment
         * without a transaction.
         */
        loadLocal(0);
        getField("localId");
        // A zero localId jumps to label 2, the plain assignment with no transaction.
        branch((byte)-103, 2); // ifeq

        /*
         * Record the update in the current transaction, assign the field, and
         * commit the statement.
         */
        loadLocal(0); // Load 'this' object
        invokeVirtual("com/solvino/coordinator/CoordinatedObject",
                      "getTransaction",
                      "()Lcom/solvino/coordinator/transactionMgr/AbstractTransaction;");
        // The transaction is kept in the temporary so that commitStatement can be called after the
        // field is assigned.
        storeLocal(transaction); // Update local transaction
        loadLocal(transaction); // And put a reference to it
        loadLocal(0); // Load 'this' object
        loadConstant(fieldDescriptor.name);
        loadLocalObject(1); // As object, wrapping any primitive
        if (updateType != null) {
          loadConstant(updateType);
        } else {
          emit((byte)1); // aconst_null
          push(13);
        }
        invokeVirtual("com/solvino/coordinator/transactionMgr/AbstractTransaction",
                      "update",
                      "(Lcom/solvino/coordinator/CoordinatedObject;Ljava/lang/String;Ljava/lang/Object;Ljava/lang/String;)V");
        loadLocal(0); // Load 'this' object again before ending
        loadLocal(1); // Load attribute parm, which is primitive or reference
        if (methodKind == 6) {
          invokeSuper();
        } else {
          putField(fieldDescriptor.name);
        }

        /*
         * Now we complete the update.
         */
        loadLocal(transaction);
        invokeVirtual("com/solvino/coordinator/transactionMgr/AbstractTransaction",
                      "commitStatement",
                      "()V");
        // This return ends the transaction path, so the code at label 2 is reached only through
        // the branch.
        emitReturn();

        /*
         * Finally write the plain assignment for the branch above.
         */
        defineLabel(2);
        loadLocal(0); // Load 'this' object
        loadLocal(1); // Load attribute parm, which is primitive or reference
        if (methodKind == 6) {
          invokeSuper();
        } else {
          putField(fieldDescriptor.name);
        }
        emitReturn();
      }
    }
  }

  /**
   * The label class tracks a branch address and the stack pointer at that
   * branch, so that the branch offset can be patched when the label is
   * defined.
   */
  class Label {
    int pc;
    int branchPc;
    int sp;

    Label(int branchPc, int sp) {
      this.branchPc = branchPc;
      this.sp = sp;
    }
  }
}
