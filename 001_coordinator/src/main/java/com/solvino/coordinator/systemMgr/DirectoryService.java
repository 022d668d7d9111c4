/*
 * A Plugin whose install action has the local node create a directory server. init empties the
 * description, and initializeType fills the type's name and description from keyed strings.
 */
package com.solvino.coordinator.systemMgr;

public class DirectoryService extends Plugin
{
  public void doInstallAction()
  {
    Pragma_neverForward();
    Node.local().createDirectoryServer();
  }
  
  @Override
  public void init()
  {
    super.init();
    setDescription("");
  }
  
  @Override
  public void initializeType()
  {
    Pragma_neverForward();
    type.addPackage("com.solvino.coordinator.systemMgr.lang");
    type.name = type.getString("DirectoryService.name");
    type.description = type.getString("DirectoryService.description");
  }
}
