package com.solvino.coordinator.queryMgr;

import java.util.StringTokenizer;
import java.util.Vector;

// RegularExpressionFilter.java a poor man's regular expression matcher.
// only supports the '*' notation from regular expressions, and
// those only in the following cases:
//
// "*" the same as no filter.
//
// "foo" no wildcards.
//
// "foo*" 'foo' followed by anything.
//
// "*bar" anything ending in 'bar'.
//
// "foo*bar*mumble*"
//
// "foo*bar*mumble" etc.
//


//-------------------- file --> RegularExpressionFilter.java ---------------------
public class RegularExpressionFilter {

    /**
     * "foo*bar" becomes BEGIN, "foo", "bar", END; an empty list accepts every target.
     */
    private Vector tokens = new Vector();            // of String or END or BEGIN

    /**
     * Compared by identity; neither can ever equal a segment.
     */
    private final Object BEGIN = new Object();
    private final Object END = new Object();


    public RegularExpressionFilter () {
    }

    public RegularExpressionFilter (String regex) {
        setPattern(regex);
    }

    public boolean accepts (String target) {
        int startPos = 0;  // where to start looking for the next token.

        for (int tix = 0; tix < tokens.size(); ++tix) {
            Object t = tokens.elementAt(tix);

            if (t instanceof String) {
                String token = (String) t;

                // A segment just before END must end the target, at or after startPos, which
                // decides the whole match.
                if ((tix < tokens.size() - 1) && (tokens.elementAt(tix + 1) == END)) {
                    return (target.endsWith(token) && (target.length() - token.length() >= startPos));
                } else {
                    startPos = target.indexOf(token, startPos);
                    if (startPos == -1) {
                        return (false);
                    } else {
                        startPos += token.length();
                    }
                }
            } else if (t == BEGIN) {
                // A pattern not starting with '*' always yields a segment right after BEGIN.
                String token = (String) tokens.elementAt(++tix);
                if (!target.startsWith(token, 0)) {
                    return (false);
                } else {
                    startPos = token.length();
                }
            } else {
                // Reached only for patterns with no '*', which makes them exact matches.
                if (startPos != target.length()) {
                    return (false);
                }
            }
        }
        return (true);
    }

    public void setPattern (String target) {
        StringTokenizer st = new StringTokenizer(target, "*");
        tokens.removeAllElements();
        // Blank patterns, like "*" or "**", leave no tokens and so match everything.
        if (target.trim().length() > 0) {
            if (target.charAt(0) != '*') {
                tokens.addElement(BEGIN);
            }
            while (st.hasMoreTokens()) {
                tokens.addElement(st.nextToken());
            }
            if (target.charAt(target.length() - 1) != '*') {
                tokens.addElement(END);
            }
        }
    }
}
