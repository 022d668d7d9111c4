package com.welralin.anyware.notification.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.console.ui.AMCApplication;
import com.solvino.coordinator.systemMgr.Node;

/**
 * Utility class containing common information
 * about permissions.
 */
public class NodeInfo {

  public static final int LOCAL  = 1; // A local account
  public static final int GLOBAL = 2; // A global account

  /**
   * The local node is captured once, when this class initializes.
   */
  private static Node localNode = Node.local();

  /**
   * Any accountType other than LOCAL or GLOBAL returns false. Local accounts need a non-global
   * login; global accounts need a global login or this node being the directory manager.
   */
  public static boolean canUserEditAccount(int accountType) {

    boolean canEdit = false;

    switch (accountType) {

    case LOCAL:

      //
      //  Local accounts are editable only when logged in with a local account.
      //

      if (!isLoginAccountGlobal()) {
        canEdit = true;
      }

      break;

    case GLOBAL:

      //
      //  Global accounts are editable with a global login or on the
      //  master directory node.
      //

      if (isLoginAccountGlobal()) { canEdit = true; }
      else if (isMasterDirectory()) { canEdit = true; }

      break;
    }

    return canEdit;
  }

  public static boolean connectedToMasterDirectory() {
    return localNode.isIntendedToBeNonRootNode();
  }

  /**
   * With no logged-in account this returns false, so local accounts count as editable and global
   * ones only on the directory manager.
   */
  public static boolean isLoginAccountGlobal() {
    Account loginAccount = AMCApplication.userAccount;

    if (loginAccount == null) {
      return false;
    }

    return loginAccount.isGlobal();
  }

  public static boolean isLoginAdministrator() {
    Account loginAccount = AMCApplication.userAccount;

    if (loginAccount == null) {
      return false;
    }

    return loginAccount.hasPrivilege(Account.PRIVILEGE_ADMINISTRATOR);
  }

  public static boolean isMasterDirectory() {
    return localNode.isDirectoryManager();
  }

  public static boolean isStandalone() {
    return localNode.isStandalone();
  }

}
