package com.solvino.coordinator.queryMgr;

import java.util.StringTokenizer;

/**
 * Creates a filter using a collection of unix file name patterns
 *
 */
public class FileNameFilter {
    
    /**
     * The filters
     */
    private RegularExpressionFilter[] filters;

    /**
     * Constructs a FileNameFilter
     * @param pattern a string composed of patterns delimited by whitespace, semi-colons or commas.
     * The patterns are lowercased before use.
     */
    public FileNameFilter(String pattern) {
    	// Only the patterns are lowercased; accepts passes the text on unchanged. A null pattern
    	// throws NullPointerException.
    	StringTokenizer tok = new StringTokenizer(pattern.toLowerCase(), " ,;\t\n\r\f");
    	
    	// The array is sized from countTokens, so a blank pattern yields no filters and accepts
    	// then always returns false.
    	filters = new RegularExpressionFilter[tok.countTokens()];
    	for (int i = 0; i < filters.length; i++) {
    		filters[i] = new RegularExpressionFilter(tok.nextToken());
    	}
    }
    
    /**
     * Returns true if any of the matchers accepts the text
     */
    public boolean accepts(String text){
    	for (int i = 0; i < filters.length; i++) {
			if (filters[i].accepts(text))
				return true;
		}
    	
    	return false;
    }
}
