/*
 * Holds a RAID level paired with a description text that callers can build up in pieces and read
 * back as one string.
 */
package com.welralin.anyware.storage.ui;

public class RecommendedArrayTypeDataModel {

	protected StringBuffer description;
	
	protected int raidLevel;
	
	public RecommendedArrayTypeDataModel()
	{
		description = new StringBuffer();
	}
	
	public RecommendedArrayTypeDataModel(int level)
	{
		description = new StringBuffer();
		raidLevel = level;
	}

	public String getDescription() {
		return description.toString();
	}

	public int getRaidLevel() {
		return raidLevel;
	}

	/**
	 * Appends rather than replaces, so calling it with "a" then "b" makes getDescription return
	 * "ab".
	 */
	public void setDescription(String description) {
		this.description.append(description);
	}

	public void setRaidLevel(int level) {
		this.raidLevel = level;
	}
	
	
}
