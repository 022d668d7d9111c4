package com.solvino.coordinator.utilities;

/**
 * Reads an array of command-line style arguments one at a time.
 * 
 */
public class ArgumentStream {
	private String[]	arguments;
	private int			count;
	
public ArgumentStream(String[] arguments) {
	this.arguments = arguments;
	count = 0;
}
public boolean hasMoreElements() {
	return count < arguments.length;
}
/**
 * Return true if str is actually a property name. In our parsing
 * scheme, a property name begins with a dash ("-"). 
 * 
 * @return		true if str is a property name
 */
public boolean isPropertyName(String str) {
	// Null is not a property name. Only the first character is tested.
	return str != null && str.startsWith("-");
}
/**
 * Return the next element in the stream as a String, with any
 * double quotes removed.
 * 
 * @return			a String, or null at the end of the stream
 */
public String next() {
	if (count < arguments.length) {
		String arg = arguments[count++];
		// Every double quote is removed, wherever it appears; for example "a"b" becomes ab.
		if (arg.indexOf('"') >= 0) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < arg.length(); i++) {
				char c = arg.charAt(i);
				if (c != '"') sb.append(c);
			}
			arg = sb.toString();
		}
		return arg;
	} else {
		return null;
	}
}
/**
 * Scan the stream creating property/value bindings for each
 * pair encountered.
 */
public void parseIntoProperties() {
	String arg = next();
	while (arg != null) {
		if (isPropertyName(arg)) {
			String propertyName = arg.substring(1);
			arg = next();
			// A name followed by another name, or by the end, is bound to "true". The continue
			// keeps the following name for the next pass; for example, -v -port 80 gives v=true,
			// port=80.
			if (arg == null || isPropertyName(arg)) {
				System.getProperties().put(propertyName, "true");
				continue;
			}
			System.getProperties().put(propertyName, arg);
		}
		// A value that follows no name is skipped.
		arg = next();
	}
}
}
