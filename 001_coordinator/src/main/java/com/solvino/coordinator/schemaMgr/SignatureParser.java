/*
 * Walks a JVM type descriptor such as "(IJ)V" or "Ljava/lang/String;" one type at a time and
 * returns a numeric category for each type. parse, or the one-argument constructor, must run
 * first: it resets the cursor and loads the first character into current. nextType then reads that
 * character and moves past its type. Reference types are resolved by loading the class and asking
 * ClassDescriptor or Type.typeCategoryFor. slotsPopped drives nextType to the end to total the
 * slots.
 */
package com.solvino.coordinator.schemaMgr;

public class SignatureParser implements VirtualMachineConstants

{
	private String signature;
	private int limit, position;
	private char current;
	public String lastReferenceType;
	public String lastReferenceSignature;
	
	public SignatureParser ()
	{}
	
	public SignatureParser (String signature)
	{	parse (signature);
	}

	/**
	 * Returns the next character, or zero once the string is used up. A ')' is skipped, so the
	 * parameters and the return type read as one run.
	 */
	private char advance ()
	{	if (position < limit)
		{	current = signature.charAt (position++);
			if (current == ')')
				current = signature.charAt (position++);
		}
		else
			current = (char) 0;
		return current;
	}
	
  /**
   * Loaded on first use by nextType and kept for later calls.
   */
  static Class coordinatedObjectClass;

  static Class loadClass (String className)
  { try
    { return Class.forName (className);
    }
    catch (ClassNotFoundException exception)
    { throw new NoClassDefFoundError (exception.getMessage ());
    }
  }

	/**
	 * The zero end marker and any unknown character both give -1, which slotsPopped treats as the
	 * end of input.
	 */
	private int lookupType (char tc)
	{	if (tc == (char) 0) return -1;
		if (tc == 'B') return 1;
		if (tc == 'C') return 2;
		if (tc == 'S') return 4;
		if (tc == 'I') return 5;
		if (tc == 'Z') return 3;
		if (tc == 'J') return 6;
		if (tc == 'F') return 7;
		if (tc == 'D') return 8;
		if (tc == 'L') return 9;
		if (tc == '[') return 10;
		if (tc == 'V') return 11;
		return -1;
	}
	
	public int nextType ()
	{	int typeCategory = lookupType (current);
		// Here position already points past the 'L', and the scan stops at ';'. For
		// "Ljava/lang/String;" the type is "java/lang/String", while the signature keeps the L and
		// the ;. If loading fails, the category stays 9.
		if (current == 'L')
		{	int start = position;
			advance ();
			while (current != ';') advance ();
			lastReferenceType = signature.substring (start, position - 1);
			lastReferenceSignature = signature.substring (start - 1, position);
      String referenceClassName = lastReferenceType.replace ('/', '.');
      try
      { Class referenceClass = Class.forName (referenceClassName);
        if (coordinatedObjectClass == null)
          coordinatedObjectClass = loadClass ("com.solvino.coordinator.CoordinatedObject");
        if (coordinatedObjectClass.isAssignableFrom (referenceClass))
          typeCategory = ClassDescriptor.forClass (referenceClass).typeCategory;
        else
          typeCategory = Type.typeCategoryFor (referenceClass);
      }
      catch (Throwable t)
      { System.out.println ("SignatureParser: failure in nextType(): " + referenceClassName);
        t.printStackTrace ();
      }
		}
		else if (current == '[')
		{	int start = position;
			advance ();
			nextType ();
			if (lastReferenceSignature != null)
				lastReferenceSignature = "[" + lastReferenceSignature;
			else
				lastReferenceSignature = signature.substring (start - 1, start + 1);
			lastReferenceType = lastReferenceSignature;
			return 10;
		}
		else
			lastReferenceSignature = lastReferenceType = null;
		// Every non-array branch, including a failed class load, moves past the last consumed
		// character here.
		advance ();
		return typeCategory;
	}
	
	public void parse (String signature)
	{	this.signature = signature;
		limit = signature.length ();
		position = 0;
		// A leading '(' is skipped, so method descriptors and field descriptors are both accepted.
		if (signature.charAt (position) == '(')
			position++;
		lastReferenceSignature = lastReferenceType = null;
		advance ();
	}
	
	public static int slots (int typeCategory)
	{
		switch (typeCategory)
		{	case -1:
			case 11:
				return 0;
			case 8:
			case 6:
				return 2;
			default:
				return 1;
		}
	}
	
	// The last type parsed is the return type; its slots are subtracted, all earlier ones added.
	public int slotsPopped ()
	{	int n = 1;
		// n begins at 1, one slot beyond the parameters counted below.
		int tc = -1;
		int lastSlots = 0;
		for (;;)
		{	tc = nextType ();
			if (tc == -1) return n - lastSlots;
			n += lastSlots;
			// References and arrays count one slot even when typeCategoryFor maps a wrapper such
			// as java.lang.Long to a long category. Trace "(IJ)V": n goes 1, 1, 2, 4, and the void
			// return subtracts 0, giving 4.
			lastSlots = lastReferenceSignature != null ? 1 : slots (tc);
		}
	}
}
