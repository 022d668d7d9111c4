package com.welralin.util.ui;

/**
 * Contract for an ordered chain of String keys, navigated from a key to its neighbours, with
 * tracked first, last and current entries. What getNext or getPrevious return past either end is
 * left to implementations.
 */
public interface SequenceManager {
	/**
	 * Get Current from the sequence.
	 * @return the current String in the sequence
	 */
	public String getCurrent();

	/**
	 * Get First from the sequence.
	 * @return the first String in the sequence
	 */
	public String getFirst();

	/**
	 * Get Last from the sequence.
	 * @return the String Last in the sequence
	 */
	public String getLast();

	/**
	 * Get Next from the sequence.
	 * @param key the current String from which to get the next one
	 * @return the next String in the sequence
	 */
	public String getNext(String key);

	/**
	 * Get Previous from the sequence.
	 * @param key the current String in the sequence from which to get the previous one
	 * @return the previous String in the sequence
	 */
	public String getPrevious(String key);

	/**
	 * Set Current into the sequence.
	 * @param aKey the String value for the current String in the sequence
	 */
	public void setCurrent(String aKey);

	/**
	 * Set First into the sequence.
	 * @param aKey the String value for the first String in the sequence
	 */
	public void setFirst(String aKey);

	/**
	 * Set Last into the sequence.
	 * @param aKey the string value for the last String in the sequence
	 */
	public void setLast(String aKey);

	/**
	 * Set Next into the sequence.
	 * @param aKey the String after which to set the given String
	 * @param aValue the String to set in the sequence
	 */
	public void setNext(String aKey, String aValue);

	/**
	 * Set Previous into the sequence
	 * @param aKey the String after which to set the given String
	 * @param aValue the String to set in the sequence
	 */
	public void setPrevious(String aKey, String aValue);
}
