/*
 * Splits characters from a Reader into tokens: numbers, words, quoted strings, brackets and single
 * characters, skipping whitespace and comments. read() pulls each character through advance(),
 * stores it in the current line buffer and sets tokenType to its class from charTypes. getToken()
 * dispatches on that class and then overwrites tokenType with the finished token's type.
 * nextToken() wraps getToken() with a one-token pushback, which peek and testToken use to look
 * ahead, while finished lines and comments go to an optional listener.
 */
package com.solvino.coordinator.utilities;

import java.io.IOException;
import java.io.Reader;

public class Tokenizer implements TokenizerConstants {
    protected Reader in;
    /**
     * Bit flags, one byte per character code below 256; read() classes codes at or above 256 as
     * CT_ALPHA.
     */
    protected byte charTypes[] = new byte[256];
    /**
     * While getToken scans, this holds the class of the last character read; afterwards it holds a
     * TOKEN_ constant, or the character itself for brackets and other single characters.
     */
    public int tokenType = TOKEN_NOTHING;
    protected char lastCh;
    protected int lastChar;
    protected Object pushedbackToken;
    /**
     * TOKEN_NOTHING here means no token is held back.
     */
    protected int pushedbackTokenType;
    public int pushedBackBracketLevel;

    public Object token; // depends on TokenType: Integer, Long, Double, String & Word
    public int lineNumber = 1;
    public String tokenString; // current token accessed as a String - ONLY when tokenType is TOKEN_WORD
    public int bracketLevel = 0;
    /**
     * Zero means no character is pushed back; a nonzero value is returned by advance() before the
     * Reader is read again.
     */
    protected int pushbackChar;
    protected char[] buf = new char[20];
    protected int bufPos = 0;
    protected char[] lineBuf = new char[200];
    protected int linePos = 0;
    protected boolean inComment = false;
    protected boolean finishingComment = false;
    protected boolean commentIsStandalone;
    public TokenizerListener listener;
    public boolean tracing = false;
    
    protected static final byte CT_WHITESPACE = 1;
    protected static final byte CT_DIGIT = 2;
    protected static final byte CT_ALPHA = 4;
    protected static final byte CT_QUOTE = 8;
    protected static final byte CT_OPEN_BRACKET = 16;
    protected static final byte CT_CLOSE_BRACKET = 32;
    
    public Tokenizer(Reader reader) {
	in = reader;
	// Digits, '.' and '-' are flagged CT_DIGIT below, and words continue over CT_ALPHA or
	// CT_DIGIT, so "a1", "a.b" and "a-b" each scan as one word.
	wordChars('a', 'z');
	wordChars('A', 'Z');
	wordChars(160, 255);
	// Control codes up to and including space become whitespace; this assigns rather than ORs the
	// flag.
	whitespaceChars(0, ' ');
	charTypes['"'] = CT_QUOTE;
	charTypes['\''] = CT_QUOTE;
	wordChars('_', '_');
	charTypes['['] = CT_OPEN_BRACKET;
	charTypes['('] = CT_OPEN_BRACKET;
	charTypes['{'] = CT_OPEN_BRACKET;
	charTypes['}'] = CT_CLOSE_BRACKET;
	charTypes[')'] = CT_CLOSE_BRACKET;
	charTypes[']'] = CT_CLOSE_BRACKET;
	for (int i = '0'; i <= '9'; i++) {
	    charTypes[i] |= CT_DIGIT;
	}
	charTypes['.'] |= CT_DIGIT;
	charTypes['-'] |= CT_DIGIT;
	pushedbackTokenType = TOKEN_NOTHING;
    }

    /**
     * Buffer for the current word or string, doubled when full, e.g. the 21st character grows it
     * from 20 to 40.
     */
    protected void accumulateChar (int ch) {
	if (bufPos >= buf.length) {
	    char[] nb = new char[buf.length * 2];
	    System.arraycopy(buf, 0, nb, 0, buf.length);
	    buf = nb;
	}
	buf[bufPos++] = (char)ch;
    }

    protected void advance() {
	if (pushbackChar != 0) {
	    lastChar = pushbackChar;
	    pushbackChar = 0;
	} else {
	    try {
		lastChar = in.read();
		if (lastChar < 0) {
		    // The last, unterminated line or comment is reported before end of input is signalled.
		    endOfLine();
		    throw new EndOfStreamException();
		}
	    } catch (IOException e) {
		throw new CoordinatorRuntimeException(e);
	    }
	}
	lastCh = (char) lastChar;
    }

    public void close() throws IOException {
	in.close();
    }

    /**
     * Reads and discards tokens up to and including the first of type tokType; if none arrives,
     * EndOfStreamException from advance ends the loop.
     */
    public void consume(int tokType) { 
	do {
	    nextToken();
	} while (tokenType != tokType);
    }

    protected void endOfLine() {
	// A line that ends inside a comment goes to the listener only as a comment, not also through
	// lineRead.
	if (inComment) {
	    finishComment();
	} else if (listener != null) {
	    listener.lineRead(String.copyValueOf(lineBuf, 0, linePos));
	}
	linePos = 0;
	lineNumber++;
    }

    protected void finishComment() {
	if (listener != null) {
	    listener.commentRead(String.copyValueOf(lineBuf, 0, linePos), commentIsStandalone);
	}
	// Clearing this flag is how getToken's comment loops learn that the comment's line has ended
	// and been reported.
	finishingComment = false;
    }

    protected int getToken() {
        double floatVal;
        long integerVal;
        boolean isFloat, isNeg;
        int decexp, i;

        read();
        while ((tokenType & CT_WHITESPACE) != 0) {
            read();
        }
        if ((tokenType & CT_DIGIT) != 0) {
            isFloat = false;
            isNeg = false;
            floatVal = 0;
            integerVal = 0;
            decexp = 0;
            // '-' is a sign only when a digit or '.' follows; otherwise that character is pushed
            // back and '-' becomes a single-character token.
            if (lastChar == '-') {
                isNeg = true;
                read();
                if (lastChar == '.' || (lastChar >= '0' && lastChar <= '9')) {
                    ; // continue with number
                } else {
                    pushbackChar();
                    tokenType = '-'; // well... at least it has been parsed! (as does getToken)
                    return tokenType;
                }
            }
            // The loop stops at the first character that is neither a digit nor '.', pushing it
            // back. A second '.' is ignored, e.g. "1.2.3" collects floatVal 123 with decexp 2,
            // giving 1.23.
            for(;;lastChar = read()) {
                if (lastChar == '.') {
                    if (!isFloat) {
                        isFloat = true;
                        floatVal = integerVal;
                    }
                } else if (lastChar >= '0' && lastChar <= '9') {
                    if (isFloat) {
                        floatVal = (floatVal *10) + (lastChar - '0');
                        decexp++;
                    } else {
                        integerVal = (integerVal *10) + (lastChar - '0');
                    }
                } else {
                    pushbackChar();
                    break;
                }
            }
            // Digits after the point are collected as a whole number and scaled back: "-12.5"
            // gives floatVal 125 with decexp 1, divided by 10 to 12.5, then negated.
            if (decexp != 0) {
                double denom = 10;
                for (decexp--; decexp > 0; decexp--) {
                    denom *= 10;
                }
                floatVal /= denom;
            }
            if (isFloat) {
                token = new Double(isNeg ? -floatVal : floatVal);
            } else if (isNeg) {
                // Negative values stay Integer down to Integer.MIN_VALUE: "-2147483648" leaves
                // integerVal 2147483648, not above the limit, so it becomes Integer.MIN_VALUE,
                // while "-2147483649" becomes a Long.
                if (integerVal < Integer.MIN_VALUE || integerVal > -(long) Integer.MIN_VALUE) {
                    // Assume that negation would overflow, say Long.MIN_VALUE must be
                    // encoded as -9223372036854775808 and NOT --9223372036854775808
                    token = new Long(-integerVal);
                } else {
                    token = new Integer((int)-integerVal);
                }
            } else {
                if (integerVal < Integer.MIN_VALUE || integerVal > Integer.MAX_VALUE) {
                    token = new Long(integerVal);
                } else {
                    token = new Integer((int)integerVal);
                }
            }
            tokenType = TOKEN_NUMBER;
        } else if ((tokenType & CT_ALPHA) != 0) {
            bufPos = 0;
            do {
                accumulateChar(lastChar);
                read();
            } while ((tokenType & (CT_ALPHA | CT_DIGIT)) != 0);
            // The character that ended the word belongs to the next token.
            pushbackChar();
            token = tokenString = String.copyValueOf(buf, 0, bufPos);
            tokenType = TOKEN_WORD;
        } else if (lastChar == '/') {// ('/' is always a tokenType)
            // check for comments
            read();
            if (lastChar == '*' || lastChar == '/') {
                inComment = true;
		commentIsStandalone = true;
		// linePos - 3 is the last character before the two comment-opening characters already
		// stored. The comment is standalone only when everything earlier on the line is
		// whitespace, and characters above 255 count as non-whitespace.
		for (i = linePos - 3; i >= 0; i--) {
		    if (lineBuf[i] >= charTypes.length || (charTypes[lineBuf[i]] & CT_WHITESPACE) == 0) {
			commentIsStandalone = false;
		        break;
		    }
		}
                if (lastChar == '*') {
                    read();
		    for (int prevc = lastChar; (read() != '/' || prevc != '*'); prevc = lastChar) {}
		    finishingComment = true;
		    read();
		    // Whitespace after a block comment is skipped only on the comment's own line; reaching
		    // the newline reports the comment through endOfLine and clears finishingComment.
		    while ((tokenType & CT_WHITESPACE) != 0 && finishingComment) {
			read();
		    }
		    pushbackChar(); // Can't consume, may be EOF
                } else {
                    finishingComment = true;
		    // A line comment ends at the newline, when endOfLine calls finishComment; by then
		    // read() has already fetched the next line's first character, which is pushed back.
		    while (finishingComment) { read(); }
		    pushbackChar(); // Can't consume, may be EOF
                }
                inComment = false;
		// Still set when code follows a block comment on the same line, so the comment is reported
		// here with the line read so far.
		if (finishingComment) { // i.e. finishComment not called
		    finishComment();
		}
                return getToken(); // and get the next token! (as if the comment was whitespace)
            } else {
                pushbackChar();
                tokenType = '/';
            }
        } else if ((tokenType & CT_OPEN_BRACKET) != 0) {
            tokenType = lastChar;
            bracketLevel++; 
        } else if ((tokenType & CT_CLOSE_BRACKET) != 0) {
            tokenType = lastChar;
            bracketLevel--; 
        } else if ((tokenType & CT_QUOTE) != 0) {
            // Quoted text becomes a TOKEN_WORD that keeps both quote characters, e.g. input 'ab'
            // yields the four-character string 'ab'.
            int quoteChar = lastChar;
            bufPos = 0;
	    accumulateChar(lastChar);
            read();
            while (lastChar != quoteChar) {
                if (lastChar == '\\') {
                    int c2 = read();
                    // Up to three octal digits are read: "\101" gives 1, then 1*8+0 = 8, then
                    // 8*8+1 = 65. The continue skips the append below because lastChar already
                    // holds the next unread character.
                    if (c2 >= '0' && c2 <= '7') {
                        // octal escape of up to three digits
                        c2 -= '0';
                        read();
                        if (lastChar >= '0' && lastChar <= '7') {
                            c2 = (c2 << 3) + (lastChar - '0');
                            read();
                            if (lastChar >= '0' && lastChar <= '7') {
                                c2 = (c2 << 3) + (lastChar - '0');
                                read();
                            }
                        }
                        accumulateChar(c2);
                        continue;
                    }
                    // Escapes not listed keep the escaped character itself, so \" or \' adds the
                    // quote without closing the string.
                    switch (lastChar) {
			case '\\' : lastChar = '\\'; break;
			case 'a' : lastChar = '\007'; break;
			case 'b' : lastChar = '\b'; break;
			case 'f' : lastChar = '\f'; break;
			case 'n' : lastChar = '\n'; break;
			case 'r' : lastChar = '\r'; break;
			case 't' : lastChar = '\t'; break;
			case 'v' : lastChar = '\013'; break;
                    }
                }
                accumulateChar(lastChar);
                read();
            } // nb only exits loop when lastChar == quoteChar
            if (lastChar == quoteChar) {
                accumulateChar(quoteChar);
            }
            token = tokenString = String.copyValueOf(buf, 0, bufPos);
            tokenType = TOKEN_WORD;
        } else {
            tokenType = lastChar;
        }
        return tokenType;
    }

    /**
     * Positive types are character tokens and are shown in quotes; the negative TOKEN_ constants
     * are shown as numbers, e.g. -3 for TOKEN_WORD.
     */
    static public String getTypeLabel (int type) {
	if (type > 0) {
	    char tokenCh = (char) type;
	    return "\"" + tokenCh + "\"";
	} else {
	    return (String.valueOf(type));
	}
    }

    public Object nextToken() {
	// A held-back token is returned with its saved bracketLevel, which restores the level it had
	// when it was first scanned.
	if (pushedbackTokenType == TOKEN_NOTHING) {
	    getToken();
	    if (tracing) {
		String message = "[" + bracketLevel + "] ";
		if (tokenType < 0) { // i.e. not a char token
		    message += "token = " + token;
		} else if (tokenType <= 127) {
		    message += "token = " + (char) tokenType;
		} else {
		    message += "tokenType = " + tokenType;
		}
		System.out.println(message);
	    }
	} else {
	    token = pushedbackToken;
	    tokenType = pushedbackTokenType;
	    bracketLevel = pushedBackBracketLevel;
	    pushedbackTokenType = TOKEN_NOTHING;
	}
	// tokenString is set only for words and quoted strings, and is null otherwise.
	tokenString = tokenType == TOKEN_WORD ? (String)token : null;
	return token;
    }

    public void ordinaryChar(int ch) {
        charTypes[ch] = 0;
    }

    /**
     * Reads the next token and holds it back, so the following nextToken returns the same token
     * again.
     */
    public Object peek() {
	nextToken();
	pushbackToken();
	return pushedbackToken;
    }
    
    /**
     * linePos steps back so the character is stored only once in lineBuf when read() takes it
     * again.
     */
    protected void pushbackChar() {
	pushbackChar = lastChar;
	linePos--;
    }

    // only allowed one level deep
    public void pushbackToken() {
	pushedbackTokenType = tokenType;
	pushedbackToken = token;
	pushedBackBracketLevel = bracketLevel;
    }
    
    // returns the character read and sets tokenType to its character type
    protected int read() {
	advance();
	// CR characters are dropped, so CRLF and LF endings give the same lines; a newline ends the
	// line, and read() then returns the next character.
	if (lastChar == '\r') { // ignore CRs
	    return read();
	} else if (lastChar == '\n') {
	    endOfLine();
	    return read();
	}
	if (linePos >= lineBuf.length) {
	    char[] nb = new char[lineBuf.length * 2];
	    System.arraycopy(lineBuf, 0, nb, 0, lineBuf.length);
	    lineBuf = nb;
	}
	lineBuf[linePos++] = (char) lastChar;
	tokenType = ((lastChar < charTypes.length) ? charTypes[lastChar] : CT_ALPHA);
	return lastChar;
    }

    /**
     * Consumes the next token only when it matches; otherwise the token is pushed back, so a
     * failed test leaves the position unchanged.
     */
    public boolean testToken(int type) {
	nextToken();
	if (type == tokenType) {
	    return true;
	} else {
	    pushbackToken();
	    return false;
	}
    }

    public boolean testToken(String t) {
	nextToken();
	if (tokenType == TOKEN_WORD && t.equals(token)) {
	    return true;
	} else {
	    pushbackToken();
	    return false;
	}
    }

    /**
     * Clips the inclusive range to 0..255 before marking it.
     */
    protected void whitespaceChars(int low, int hi) {
        if (low < 0) low = 0;
        if (hi >= charTypes.length) hi = charTypes.length - 1;
        while (low <= hi) {
            charTypes[low++] = CT_WHITESPACE;
        }
    }

    protected void wordChars(int low, int hi) {
        if (low < 0) low = 0;
        if (hi >= charTypes.length) hi = charTypes.length - 1;
        while (low <= hi) {
            charTypes[low++] |= CT_ALPHA;
        }
    }
}
