package com.solvino.coordinator.tif;

import com.solvino.coordinator.utilities.IdentitySet;

/** TestGang is a TestSite that holds a set of members; it is used for testing coordinators. */
public class TestGang extends TestSite
{
  /** The members of this gang.*/
  public IdentitySet members;
  
  
  /** Constructor. */
  public TestGang()
  {
    super();
  }
  
  
  /** getMembers returns the set of members that belong to this gang, creating it on first use.
    @returns the set of members of this gang.
   */
  public IdentitySet getMembers()
  {
    // Created lazily, so members is null until the first call.
    if (members == null)
      members = new IdentitySet();
    return members;
  }
     
  /** Instantiates this gang, under its name, on the platform the controller provides for it.
    @param aTestController the controller used for testing.*/
  public void instantiateIn(TestController aTestController)
  {
    // The platform is chosen by the controller for this gang, and the gang is instantiated there
    // under its current name.
    aTestController.getPlatformFor(this).instantiate(this, name);
  }
}
