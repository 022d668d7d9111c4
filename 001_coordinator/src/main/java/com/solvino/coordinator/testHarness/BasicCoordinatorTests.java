/*
 * Unit tests that create users and tasks through the coordinator, store them, and read them back.
 * createTaskOwnerUT has to run before checkTaskOwnerUT against the same data store, because the
 * check selects the user named "task master" that the create step stored. The three Class fields
 * are filled by loadClass on first use and shared by every test method. createUserUT uses the
 * static counter to pick a different name on each call.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.queryMgr.AttributeFilter;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.User;
import com.solvino.coordinator.taskMgr.InternalTask;
import com.solvino.coordinator.taskMgr.Task;
import com.solvino.coordinator.taskMgr.TaskSchedule;
import com.solvino.coordinator.tif.TestModule;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 *	This test creates objects in the data store and verifies that they can 
 *	be retrieved.
 */
public class BasicCoordinatorTests extends TestModule {
	// We need to keep an integer around to generate different objects from run to run
	static private int userNum = 0;

	/**
	 * Each field stays null until a test first needs that class; the ternary at each use loads it
	 * once through loadClass and reuses the cached value afterwards.
	 */
	static Class userClass, internalTaskClass, taskScheduleClass;
	
	public void checkTaskOwnerUT(){
		Filter taskMasterFilter = null;
		Sequence users;
		User taskMaster;
		IdentitySet tasks;
		Task task;

		taskMasterFilter = new AttributeFilter(
				(userClass != null) ? userClass : (userClass = loadClass("com.solvino.coordinator.systemMgr.User")),
			"getName","equals","task master");
		// The query goes to the home base connection, so it finds only objects that were actually
		// stored, not objects that exist only in memory.
		users = Node.local().getHomeBaseConnection().select(taskMasterFilter);
		// assert_ returns false on failure, and returning then keeps users.first() from running on
		// an empty sequence.
		if(!assert_(users.size() > 0,"task master was stored")) return;
		taskMaster = (User) users.first();
		tasks = taskMaster.getTasks();
		// One task is expected because the internal task was marked neverStore when it was
		// created, so only the schedule owned by the same user is expected to come back.
		if(!assert_(tasks.size() == 1,"taskMaster has one task")) return;
		task = ((Task) tasks.first());
		assert_(task instanceof TaskSchedule,"task is a schedule");
	}
	
	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the call
	 * can sit inside the conditional expressions without a try block.
	 */
	static Class loadClass(String cname) {
	    try {
		return Class.forName(cname);
	    }
	    catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	    }
	}

	public void createTaskOwnerUT(){
		Transaction t = new Transaction();
		User taskMaster;
		InternalTask task;
		TaskSchedule schedule;

		t.begin();
		taskMaster = (User) CoordinatedObject.newInstance(
				(userClass != null) ? userClass : (userClass = loadClass("com.solvino.coordinator.systemMgr.User")));
		taskMaster.setName("task master");
		task = (InternalTask) CoordinatedObject.newInstance(
				(internalTaskClass != null) ? internalTaskClass : (internalTaskClass = loadClass("com.solvino.coordinator.taskMgr.InternalTask")));
		// Marks the task so it is not persisted; the check after commit asserts it stays transient
		// even though it links to stored objects.
		task.neverStore();
		schedule = (TaskSchedule) CoordinatedObject.newInstance(
				(taskScheduleClass != null) ? taskScheduleClass : (taskScheduleClass = loadClass("com.solvino.coordinator.taskMgr.TaskSchedule")));
		task.setSchedule(schedule);
		task.setOwner(taskMaster);
		schedule.setOwner(taskMaster);
		// Only the user is stored explicitly; the assertions after commit expect the schedule to
		// become persistent along with it.
		taskMaster.store();
		t.commit();

		assert_(taskMaster.isPersistent(),"taskMaster is persistent");
		assert_(task.owner == taskMaster,"task.owner is taskMaster");
		assert_(schedule.owner == taskMaster,"schedule.owner is taskMaster");
		assert_(schedule.isPersistent(),"schedule is persistent");
		assert_(!task.isPersistent(),"task is transient");
	}

	public void createUserUT() {
		String name = null;
		User u1;
		
		// The post-increment gives "fred" on the first call, "alice" on the second and "rover" on
		// the third; from the fourth call on no case matches and name stays null.
		switch(userNum++) {
		case 0:
			name = "fred";
			break;
		case 1:
			name = "alice";
			break;
		case 2:
			name = "rover";
			break;
		}
		
		u1 = (User) CoordinatedObject.newInstance(
					(userClass != null) ? userClass : (userClass = loadClass("com.solvino.coordinator.systemMgr.User")));
		u1.setName(name);
		// A failed store is printed rather than rethrown, so this test never aborts the run.
		try {
			u1.store();
			System.out.println(u1 + " successfully created");
		} catch(Exception e) {
			System.out.println(u1 + " store() failed");
			e.printStackTrace();
		}
	}
	
	public void writeDatabaseUT() {
		// Sets the master node's name to its current value, which sends a write through the setter
		// without changing the data.
		this.masterNode.setName(this.masterNode.name);
	}
	
}
