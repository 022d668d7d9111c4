package com.solvino.coordinator.utilities;

import com.solvino.coordinator.BasicObject;

/**
 * The class manages character buffers into which strings
 * are printed for diagnostic purposes.
 * 
 */
public class DisplayStream {
/**
 * printAttribute prefixes names only when detailLevel > 1, that is, at BASIC and DETAILED.
 */
public static final int NAME = 0;	// just output the printName
public static final int TERSE = 1;	// most objects generate no output
public static final int BASIC = 2;	// most objects generate some output
public static final int DETAILED = 3;	// all state is output
private static String lineSeparator = System.getProperty("line.separator");

protected char[] buf;
protected int count = 0;
public int indentation;
public int column;
public int detailLevel;
private int tokenCount;
/**
 * Create a display stream with the terse detail level.
 */
public DisplayStream() {
	this(TERSE);
}
/**
 * Create a display stream with a given detail level.
 * 
 * @param	level	the detail level
 */
public DisplayStream(int level) {
	super();
	buf = new char[100];
	detailLevel = level;
	indentation = 0;
	column = 0;
}
/**
 * Compute any additional space needed in the buffer.
 * @param	bytesNeeded	the number of additional bytes
 */
protected void allocSpace(int bytesNeeded) {
	// Keeps two spare slots beyond what is needed.
	int totalNeeded = count + bytesNeeded + 2;
	if (totalNeeded > buf.length) {
		// Grows to the larger of double size or need plus 1024. For example, length 100, count 95,
		// need 10: total 107, new length 1131.
		char newbuf[] = new char[Math.max(buf.length << 1, totalNeeded + 1024)];
		System.arraycopy(buf, 0, newbuf, 0, count);
		buf = newbuf;
	}
}
/**
 * Reset the token count at the end of an object.
 */
public void endObject() {
	tokenCount = 0;
}
public void enter() {
	indentation++;
}
public int getCount() {
	return count;
}
/**
 * Answer the current detail level.
 * 
 * @return	the detail level
 */
public int getDetailLevel() {
	return detailLevel;
}
/**
 * Write the indentation tabs when at the start of a line.
 */
protected void indent() {
	// Tabs go out only at column 0, which newLine restores; otherwise nothing is written.
	if (column == 0) {
		for (int i = indentation; i > 0; i--) put('\t');
	}
}
public void leave() {
	indentation--;
}
public void newLine() {
	put(lineSeparator);
	// put() advanced column over the separator, so it is reset after writing.
	column = 0;
}
public void print(char c) {
	indent();
	put(c);
}
public void print(double d) {
	print(String.valueOf(d));
}
public void print(float f) {
	print(String.valueOf(f));
}
public void print(int i) {
	print(String.valueOf(i));
}
public void print(long l) {
	print(String.valueOf(l));
}
public void print(Object obj) {
	// A BasicObject gets a comma separator from startToken and prints itself. Any other object
	// prints via String.valueOf, so null shows as "null".
	if (obj instanceof BasicObject) {
		startToken();
		indent();
		((BasicObject) obj).print(this);
	} else {
		print(String.valueOf(obj));
	}
}
/**
 * Print a string.
 * @param	A String
 */
public void print(String str) {
	// A null string prints as "null".
	if (str == null) {
		str = String.valueOf(str);
	}
	indent();
	put(str);
}
public void print(boolean b) {
	print(b ? "true" : "false");
}
/**
 * Print a string enclosed in double quotes.
 * 
 * @param	str		a string
 */
public void printAsStringLiteral(String str) {
	print("\"");
	print(str);
	print("\"");
}
/**
 * Print an attribute value.
 * 
 * @param	attributeName		a primal attribute name
 */
public void printAttribute(String attributeName, BasicObject subject) {
	startToken();
	if (detailLevel > TERSE) {
		print(attributeName);
		print(": ");
	}
	print(subject.getAttribute(attributeName));
}
/**
 * Print a given attribute value.
 * 
 * @param	attributeName		an attribute name
 * @param	value				the value to print
 */
public void printAttribute(String attributeName, String value) {
	startToken();
	if (detailLevel > TERSE) {
		print(attributeName);
		print(": ");
	}
	print(value);
}
/**
 * Print a pattern, replacing {n} with the n-th argument; single
 * quotes delimit literal text.
 */
public void printFormatted(String pattern, Object[] arguments) {
	int		index = 0;
	boolean	inBrace = false, inQuote = false;
	for (int i = 0; i < pattern.length(); ++i) {
	  char ch = pattern.charAt(i);
	  if (inBrace) {
		if (Character.isDigit(ch)) {
			// Builds the index digit by digit; for example, "{12}" selects arguments[12].
			index *= 10;
			index += Character.digit(ch, 10);
		} else
			if (ch == '}') {
				// An index out of range, or null arguments, prints nothing.
				if (arguments != null && index < arguments.length) print(arguments[index]);
				index = 0;
				inBrace = false;
		} else {
				// Any non-digit other than the closing brace inside braces is rejected.
				throw new CoordinatorRuntimeException("Illegal index in format: " + pattern);
		}
	  } else
		if (ch == '\'') {
			// Two single quotes write one quote. A lone quote toggles literal mode, so "'{0}' is
			// {0}" with ["x"] gives "{0} is x".
			if (i + 1 < pattern.length() &&
				pattern.charAt(i + 1) == '\'') {
				put(ch);
				i++;
			} else {
				inQuote = !inQuote;
			}
		} else
		   if (inQuote) {
				put(ch);
				if (ch == '\'') inQuote = false;
		   } else
			   if (ch == '{') {
					inBrace = true;
			 } else {
				 put(ch);
			 }
	}    
}
/**
 * Send a non-null attributeValue to the stream along with the
 * attributeName prefix string if necessary. An attribute value
 * may be non-null if it is a string value, or an object
 * reference that has been resolved.
 * 
 * @param	attributeName		a primal attribute name
 */
public void printNonNullAttribute(String printName, BasicObject subject) {
	Object attributeValue = subject.getAttribute(printName);
	if (attributeValue != null) {
		startToken();
		if (detailLevel > TERSE) {
			print(printName);
			print(": ");
		}
		print(attributeValue);
	}
}
public void println() {
	newLine();
}
public void println(char x) {
	print(x);
	newLine();
}
public void println(double x) {
	print(x);
	newLine();
}
public void println(float x) {
	print(x);
	newLine();
}
public void println(int x) {
	print(x);
	newLine();
}
public void println(long x) {
	print(x);
	newLine();
}
public void println(java.lang.Object x) {
	print(x);
	newLine();
}
public void println(java.lang.String x) {
	print(x);
	newLine();
}
public void println(boolean x) {
	print(x);
	newLine();
}
public void println(char x[]) {
	print(x == null ? null : new String(x));
	newLine();
}
/**
 * Put one character into the stream.
 * @param	A character
 */
protected void put(char c) {
	allocSpace(1);
	buf[count++] = c;
	column++;
}
/**
 * Put a string into the stream.
 * @param	A String
 */
protected void put(String str) {
	int len = str.length();
	allocSpace(len);
	str.getChars(0, len, buf, count);
	count += len;
	column += len;
}
public void setDetailLevel(int detailLevel) {
	this.detailLevel = detailLevel;
}
/**
 * Send the separator that may appear between adjacent objects
 * serving as values for the same field.
 */
public void space() {
	put(' ');
}
/**
 * Reset the token count at the start of an object.
 */
public void startObject() {
	tokenCount = 0;
}
/**
 * Write the separator that precedes an attribute value.
 */
public void startToken() {
	// The first token after startObject or endObject gets no leading comma.
	if (tokenCount > 0) {
		print(", ");
	}
	tokenCount++;
}
/**
 * Return the contents of the buffer as raw data.
 * 
 * @return	a byte array
 */
public byte[] toData() {	
	byte data[] = new byte[count];
	for (int i = 0; i < count; i++) {
		// Each char keeps only its low 8 bits.
		data[i] = (byte) buf[i];
	}
	return data;
}
/**
 * Return the contents of the buffer as a String.
 * 
 * @return	a String
 */
public String toString() {
	return new String(buf, 0, count);
}
}
