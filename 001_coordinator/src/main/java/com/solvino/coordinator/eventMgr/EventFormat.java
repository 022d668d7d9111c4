package com.solvino.coordinator.eventMgr;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * Splices token values into the pattern's literal text. Each element keeps the offset in that text
 * where its value goes: "Today is {date,date}." keeps "Today is ." with one element at offset 9.
 */
public class EventFormat extends Format {
	/*
	 * A pattern might include one or more format elements, each having the form
	 * {token,type,modifier} , where "token" specifies the object whose string
	 * image will be inserted in the result string, type specifies the token's
	 * type, and modifier is an optional addition to type that clarifies the
	 * form of formatting that is to be used. For example, the pattern "Today is
	 * {date,date} and time is {time,time}" will replace the {date,date}
	 * token with the source's "date" value formatted as a date and the
	 * {time,time} token with its "time" value formatted as a time.
	 * 
	 * A token may not include unquoted ',', '.', '{' or '}' characters; a '.'
	 * separates the steps of the token's path.
	 */
	private static final String typeList[] = { "", "string", "number", "date",
	"time" };

	private static final String modifierList[] = { "", "currency", "percent",
	"integer" };

	private static final String dateModifierList[] = { "", "short", "medium",
		"long", "full" };

	/**
	 * Shared by all instances; setLocale affects only formats created afterwards, and elements
	 * already parsed keep theirs.
	 */
	private static Locale locale;

	static 
	{
		locale = Locale.getDefault();
	};

	// --- Member variables ---------------------------------------

	private String pattern;
	private EventFormatElement[] elements;
	private ClassDescriptor sourceDescriptor;
	boolean inUse;

	// --- Constructors -------------------------------------------

	public EventFormat(String pattern) {
		applyPattern(pattern);
	}

	// --- Public API ---------------------------------------------

	/**
	 * Applies the specified pattern to this message format. Note that this can
	 * reset any "internal state" associated with the format.
	 * 
	 * @param newPattern
	 *            The pattern for this message format.
	 */
	public void applyPattern(String newPattern) {
		// part selects the segment being filled: 0 literal text, 1 current path step, 2 type, 3
		// modifier.
		int part = 0;
		boolean inQuote = false;

		// assign each of the four string buffers a new, empty StringBuffer
		StringBuffer[] segments = new StringBuffer[4];
		for (int i = 0; i < segments.length; i++) {
			segments[i] = new StringBuffer();
		}
		Sequence formatElements = new Sequence();
		Sequence pathTokens = new Sequence();

		// loop through each character of newPattern
		for (int i = 0; i < newPattern.length(); i++) {
			char ch = newPattern.charAt(i);
			if (part == 0) {
				// Outside a token a doubled quote gives one literal quote, and a lone quote
				// toggles quoting without being copied; while quoted, braces are plain text.
				if (ch == '\'') { // if the character is a single quote
					if (i + 1 < newPattern.length()
							&& newPattern.charAt(i + 1) == '\'') {
						// two single quotes: append one ' to segment[0]
						segments[part].append(ch);
						i++;
					} else { // a lone single quote
						inQuote = !inQuote; // invert inQuote
					}
				} else if (ch == '{' && !inQuote) { // if ch is a left brace
					part = 1;
				} else { // if ch is not a single quote or a left brace, or we're
					// inQuote
					segments[part].append(ch);
				}
			} else if (inQuote) { // if we are inQuote and in a token
				// Inside a token, quotes are kept in the segment text, and quoting ends at the
				// next quote.
				segments[part].append(ch);
				if (ch == '\'') { // and we find a single quote, invert inQuote
					inQuote = false;
				}
			} else {
				switch (ch) { 
				case '\'': { // if ch is a single quote
					inQuote = true; // set inQuote
					segments[part].append(ch);
					break;
				}
				case ',': {
					// Further commas stay in the modifier: {n,number,a,b} has modifier "a,b",
					// which matches no keyword.
					if (part < 3) {
						part += 1;
					} else {
						segments[part].append(ch);
					}
					break;
				}
				case '.': {
					if (part == 1) {
						pathTokens.add(segments[1].toString());
						segments[1].setLength(0);
					} else {
						segments[part].append(ch);
					}
					break;
				}
				case '{': {
					throw new CoordinatorRuntimeException(
					"illegal left brace inside token");
				}
				case '}': {
					// Closing a token adds its last path step and builds the element before the
					// token segments are cleared for the next one. A '}' seen outside a token is
					// plain text.
					part = 0;
					pathTokens.add(segments[1].toString());
					formatElements.add(makeFormat(i, pathTokens, segments));
					segments[1].setLength(0);
					segments[2].setLength(0);
					segments[3].setLength(0);
					pathTokens.clear();
					break;
				}
				default: {
					segments[part].append(ch);
					break;
				}
				} 
			} 
		} 

		// If the pattern ends inside an unclosed token, that token is dropped.
		pattern = segments[0].toString();
		elements = new EventFormatElement[formatElements.size()];
		formatElements.copyInto(elements);
	}

	private final static int findKeyword(String s, String[] list) 
	{
		// Matching ignores case and surrounding blanks; an empty word matches index 0 and an
		// unknown one returns -1.
		s = s.trim().toLowerCase();
		for (int i = 0; i < list.length; ++i) 
		{
			if (s.equals(list[i])) 
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Uses values gathered earlier by getTokenValues instead of reading the source; tokenValues
	 * needs one entry per element, in element order.
	 */
	public StringBuffer format(Object source, Sequence tokenValues) {
		int lastOffset = 0;

		StringBuffer result = new StringBuffer();
		sourceDescriptor = ClassDescriptor.forObject(source);

		/* Add the pattern text before each token, then the token's value */
		for (int i = 0; i < elements.length; i++) {
			EventFormatElement element = elements[i];
			// Offsets never decrease, as each is the literal length when its token closed, so
			// these substrings are in order.
			result.append(pattern.substring(lastOffset, element.offset));
			lastOffset = element.offset;

			result.append(element.evaluate(tokenValues.at(i)));
		}

		result.append(pattern.substring(lastOffset, pattern.length()));

		return result;
	}

	public StringBuffer format(Object source, StringBuffer result,
			FieldPosition ignore) {
		int lastOffset = 0;

		// Elements read this descriptor through eventFormat during evaluateSource, so it must be
		// set first.
		sourceDescriptor = ClassDescriptor.forObject(source);

		/* Add the pattern text before each token, then the token's value */
		for (int i = 0; i < elements.length; i++) {
			EventFormatElement element = elements[i];
			result.append(pattern.substring(lastOffset, element.offset));
			lastOffset = element.offset;
			result.append(element.evaluateSource(source));
		}

		result.append(pattern.substring(lastOffset, pattern.length()));

		return result;
	}

	public StringBuffer format(Object[] source, StringBuffer result,
			FieldPosition ignore) {

		// The cast picks the single-object overload, so the array itself becomes the source
		// instead of recursing.
		return format((Object) source, result, ignore);
	}

	public void free() {
		inUse = false;
	}

	private NumberFormat getIntegerFormat(Locale locale) {
		NumberFormat numberFormat = NumberFormat.getInstance(locale);
		if (numberFormat instanceof DecimalFormat) {
			DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
			decimalFormat.setMaximumFractionDigits(0);
			decimalFormat.setDecimalSeparatorAlwaysShown(false);
			decimalFormat.setParseIntegerOnly(true);
		}
		return numberFormat;
	}

	public Locale getLocale() {
		return locale;
	}

	/**
	 * Collects each element's tokenValue as left by evaluation: the raw Number or Date, the String
	 * as given, toString() for other types, or "<null>" when a path step met null.
	 */
	public Sequence getTokenValues(Object source) {
		Sequence tokenValues = new Sequence();
		sourceDescriptor = ClassDescriptor.forObject(source);

		for (int i = 0; i < elements.length; i++) {
			EventFormatElement element = elements[i];
			element.evaluateSource(source);
			tokenValues.add(element.tokenValue);
		}

		return tokenValues;
	}

	public Sequence getTokens() {
		Sequence tokens = new Sequence();
		for (int i = 0; i < elements.length; i++) {
			EventFormatElement element = elements[i];
			tokens.add(element.token);
		}
		return tokens;
	}

	private EventFormatElement makeFormat(int position, Sequence pathTokens,
			StringBuffer[] segments) {
		EventFormatElement element = new EventFormatElement(this);

		element.offset = segments[0].length();
		element.setPath(pathTokens);

		Format newFormat = null;

		// With no type or "string", format stays null and evaluate installs a default for Number
		// or Date values. An unknown type rejects the whole pattern.
		switch (findKeyword(segments[2].toString(), typeList)) {
		case 0:
		case 1: {
			break;
		}
		case 2: { // number
			// Any other modifier, including none, gives the plain number format.
			switch (findKeyword(segments[3].toString(), modifierList)) {
			case 1: { // currency
				newFormat = NumberFormat.getCurrencyInstance(locale);
				break;
			}
			case 2: { // percent
				newFormat = NumberFormat.getPercentInstance(locale);
				break;
			}
			case 3: {
				newFormat = getIntegerFormat(locale);
				break;
			}
			default: {
				newFormat = NumberFormat.getInstance(locale);
				break;
			}
			}
			break;
		}
		case 3: { // date
			switch (findKeyword(segments[3].toString(), dateModifierList)) {
			case 1: { // short
				newFormat = DateFormat.getDateInstance(DateFormat.SHORT,
						locale);
				break;
			}
			case 2: { // medium
				newFormat = DateFormat.getDateInstance(
						DateFormat.DEFAULT, locale);
				break;
			}
			case 3: { // long
				newFormat = DateFormat.getDateInstance(DateFormat.LONG,
						locale);
				break;
			}
			case 4: { // full
				newFormat = DateFormat.getDateInstance(DateFormat.FULL,
						locale);
				break;
			}
			default: {
				newFormat = DateFormat.getDateInstance(DateFormat.DEFAULT,
						locale);
				break;
			}
			}
			break;
		}
		case 4: { // time
			switch (findKeyword(segments[3].toString(), dateModifierList)) {
			case 1: { // short
				newFormat = DateFormat.getTimeInstance(DateFormat.SHORT,
						locale);
				break;
			}
			case 2: { // medium
				newFormat = DateFormat.getTimeInstance(DateFormat.DEFAULT,
						locale);
				break;
			}
			case 3: { // long
				newFormat = DateFormat.getTimeInstance(DateFormat.LONG,
						locale);
				break;
			}
			case 4: { // full
				newFormat = DateFormat.getTimeInstance(DateFormat.FULL,
						locale);
				break;
			}
			default: {
				newFormat = DateFormat.getTimeInstance(DateFormat.DEFAULT,
						locale);
				break;
			}
			}
			break;
		}
		default: {
			throw new IllegalArgumentException("unknown format type at ");
		}
		}
		element.format = newFormat;
		return element;
	}

	public Object parseObject(String text, ParsePosition status) {

		return null;
	}

	public void setLocale(Locale theLocale) {
		locale = theLocale;
	}

	private void setTokenValues(Sequence tokenValues) 
	{
		for (int j = 0; j < tokenValues.size(); j++) 
		{
			Object value = tokenValues.at(j);
			EventFormatElement element = elements[j];
			element.tokenValue = value;
		}
	}

	// --- EventFormatElement -------------------------------------

	class EventFormatElement {
		public int offset;
		String eventFieldName;
		public Command[] commands;
		public Format format;
		public EventFormat eventFormat;
		public String token;
		public Object tokenValue;

		public EventFormatElement(EventFormat f) {
			super();

			eventFormat = f;
			tokenValue = null;
		}

		public Object evaluate(Object value) {
			tokenValue = value;
			// A String is returned unformatted even when a format is set.
			if (value instanceof String) {
				// no format applied to string
				return value;
			} else if (value == null) {
				return "null";
			} else {
				if (value instanceof Number) {
					// if numerical value, the default format
					// is the default number format; if there
					// is no number format, install one.
					if (!(format instanceof NumberFormat))
						format = NumberFormat.getInstance(locale);
					return format.format(value);
				} else if (value instanceof Date) {
					// if date value, the default format is
					// short date and time; if there
					// is no date format, install one.
					if (!(format instanceof DateFormat))
						format = DateFormat.getDateTimeInstance(DateFormat.SHORT,
								DateFormat.SHORT, locale);
					return format.format(value);
				} else {
					// some other type
					tokenValue = value.toString();
					return tokenValue;
				}
			}
		}

		public Object evaluateSource(Object source) {
			Object value;

			if ("this".equals(eventFieldName)) {

				value = source;
			} else {
				// read the first path element as a field of the source;
				// the remaining path elements are applied as commands below
				value = eventFormat.sourceDescriptor
				.getField(eventFieldName).get(source);
			}

			for (int i = 0; i < commands.length; i++) {
				// A null before a remaining step stops the path and yields "<null>" unformatted; a
				// null with no steps left reaches evaluate and prints "null".
				if (value == null) {
					value = "<null>";
					tokenValue = value;
					return value;
				}
				Command c = commands[i];
				c.setTarget(value);
				value = c.invoke();
			}

			return evaluate(value);
		}

		public void setPath(Sequence pathTokens) {
			// Never negative, since the closing brace always adds one step. For "event.name.size",
			// eventFieldName is "event", two commands follow and token is rebuilt as
			// "event.name.size".
			commands = new Command[pathTokens.size() - 1];

			Iterator tokens = pathTokens.iterator();
			// set the eventFieldName to the first token
			eventFieldName = (String) tokens.next();
			token = eventFieldName;
			// add each remaining token to the command list
			int i = 0;
			while (tokens.hasNext()) {
				Command c = new Command();
				c.setSelector((String) tokens.next());
				commands[i++] = c;
				token = token.concat(new StringBuffer(".")
				.append(c.getSelector()).toString());
			}
		}
	}
}
