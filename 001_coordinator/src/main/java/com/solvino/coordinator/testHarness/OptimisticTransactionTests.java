package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.User;
import com.solvino.coordinator.transactionMgr.OptimisticTransaction;

/**
 * A plugin that tests renaming a stored user through an Optimistic Transaction shadow.
 */
public class OptimisticTransactionTests extends TestPlugin {
/**
 * Stores a user, renames it through the shadow of a transaction and commits.
 */
	public void doStartupAction(){
			User u = (User)(CoordinatedObject.newInstance(User.class));
			u.setName("fred");
			u.store();
			OptimisticTransaction t1 = new OptimisticTransaction();
			// The rename is made on the shadow taken from t1 after begin, not on u itself, and is
			// committed with t1.
			t1.begin();
			User shadow = (User)t1.getShadowFor(u);
			shadow.setName("george");
			t1.commit();
	}
}
