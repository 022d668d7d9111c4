package com.welralin.anyware.storage.ui;

public class SystemUsageDataModel {

  protected StringBuffer usageType = new StringBuffer();
  protected StringBuffer description = new StringBuffer();
  protected int raidLevel;

  /**
     Constructor - construct usage data model
   */
  public SystemUsageDataModel() {
  }

  public SystemUsageDataModel(String usage, String desc, int raidLevel) {
    usageType.append(usage);
    description.append(desc);
    this.raidLevel = raidLevel;
  }

  public String getDescription() {
    return description.toString();
  }

  public int getRaidLevel() {
    return raidLevel;
  }

  public String getUsageType() {
    return usageType.toString();
  }

  public void setDescription(String desc) {
    // Replaces the text already held, so after the three-argument constructor the new text
    // takes the place of the old.
    description.setLength(0);
    description.append(desc);
  }

  public void setRaidLevel(int raidLevel) {
    this.raidLevel  = raidLevel;
  }

  public void setUsageType(String usage) {
    // Replaces like setDescription does, rather than appending.
    usageType.setLength(0);
    usageType.append(usage);
  }
}
