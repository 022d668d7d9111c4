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
    // Appends to the text already held, so after the three-argument constructor the new text
    // follows the old.
    description.append(desc);
  }

  public void setRaidLevel(int raidLevel) {
    this.raidLevel  = raidLevel;
  }

  public void setUsageType(String usage) {
    // Appends like setDescription does, rather than replacing.
    usageType.append(usage);
  }
}
