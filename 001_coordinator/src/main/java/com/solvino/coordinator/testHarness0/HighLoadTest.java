/*
 * Runs a distributed stress test in which the first node to find no published spec acts as
 * mediator and the others act as nodes under test (NUTs). The mediator asks the user to confirm,
 * creates two coordinated semaphores and the spec, and publishes the spec in the global directory.
 * It then installs this plugin on every NUT and waits for each one to check in through callback.
 * After that it releases them all through starter, waits on their plugin semaphores, reports, and
 * cleans up. Each NUT runs four load threads for the spec's duration, waits for them through
 * internal, and parses its log into the mediator's binder. The volatile stop flag, set by
 * stopTest, ends the loops early.
 */
package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.GlobalDirectory;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.taskMgr.ProgressIndicationEvent;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.utilities.CoordinatedSemaphore;
import com.solvino.coordinator.utilities.Semaphore;
import com.solvino.coordinator.utilities.Sequence;

import java.io.File;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

import javax.swing.JOptionPane;

public class HighLoadTest extends TestPlugin
{
   // Released by each test thread when it finishes.

   transient private Semaphore internal = new Semaphore ();

   // Duration of a test in seconds, read from the spec. Used by test
   // threads.

   private transient long duration;

   // Reference to the shared test spec.

   private transient TestSpec spec;
   
   // Set to true when the test is stopped.
   
   private transient volatile boolean stop = false;
   
   /**
    * Rebuilt on each testBody call; a NUT removes its own node from it so its threads only target
    * other NUTs.
    */
   transient Sequence nuts = new Sequence (); // of Nodes (other than mediator)

   /**
    * Each NUT releases this once after finding the spec, and the mediator pauses on it once per
    * NUT.
    */
   public CoordinatedSemaphore callback;
   /**
    * NUTs block here until the mediator releases one permit per NUT, so all start loading at about
    * the same time.
    */
   public CoordinatedSemaphore starter;
   
   // Returns its argument unchanged; used to generate remote call load.

   public Vector foo (Vector load)
   {
      Pragma_alwaysForward ();
      return load;
   }
   
   public CoordinatedSemaphore getCallback () {Pragma_alwaysForward (); return callback;}
   public CoordinatedSemaphore getStarter () {Pragma_alwaysForward (); return starter;}

   public void initializeType ()
   {
      Pragma_neverForward ();
      type.setName ("High load test");
      type.setDescription (
         "Generates high load situation.");
      type.setRevision ("#major#", "#minor#", "#dash#", "#build#");
      type.setPluginClass (HighLoadTest.class);
      type.addPackage ("com.solvino.coordinator.testHarness0");
   }
   
   public abstract class TestThread implements Runnable
   {
      
      public void run ()
      {
         // Seconds are converted to milliseconds, so with the default durationSec of 10 the loop
         // runs for 10000 ms.
         long finishTime = System.currentTimeMillis () + (duration * 1000);
         try
         {
            while (System.currentTimeMillis () < finishTime &&
               ! stop)
            {
               testBody ();
            }
            if (stop)
            {
               TestReport report = (TestReport) CoordinatedObject.newInstance (TestReport.class);
               report.add ("reason", "Test thread: " + Thread.currentThread ().getName () +
                  " has been stopped.");
               // Goes to the mediator's binder, so the stop reason appears in the mediator's
               // report.
               spec.getMediator ().getBinder ().add (report);
            }
         }
         finally
         {
            // Inside finally so the caller's four pauses on internal still return if testBody
            // throws.
            internal.proceed ();
         }
      } // run
      
      abstract void testBody ();
      
   } // wrapper inner class
   
   private void startThread (TestThread thread, String name)
   {
      CoordinatorThread coordinatedThread =
         new CoordinatorThread (thread, name);
      coordinatedThread.bind ();
      coordinatedThread.start ();
   } // startThread
   
   // Deletes the semaphores and removes the published spec from the directory and the store.

   private void releaseSpec (GlobalDirectory global)
   {
      callback.delete ();
      starter.delete ();
      global.remove (spec);
      spec.delete ();
   } // releaseSpec

   public void stopTest()
   {
      Pragma_alwaysForward ();
      // Checked by every TestThread loop and by the node-collecting loops; testBody resets it to
      // false when it starts.
      stop = true;
   } // stopTest()

   public void testBody ()
   {
      stop = false;
      boolean initiator = false;
      GlobalDirectory global = Node.local ().getGlobalDirectory ();
      
      // No spec means no mediator exists yet, so this node takes that role.
      spec = findSpec ();
      if (spec == null)
      {
         initiator = true;
      }
      if (initiator == true)
      {   
         String specPath = getTestDirectory () + File.separator + "hlt.def";
         if (! showStartTestMessage ("Click OK when all HLT NUTs have launched.",
            specPath))
         {
            // The user cancelled before anything was created, so there is nothing to release.
            return;
         }
      
         callback = (CoordinatedSemaphore) CoordinatedObject.newInstance (CoordinatedSemaphore.class);
         starter = (CoordinatedSemaphore) CoordinatedObject.newInstance (CoordinatedSemaphore.class);
         spec = (TestSpec) CoordinatedObject.newInstance (TestSpec.class);
         spec.setMediator (this);
         // A 10 second default that stays in place if the spec file cannot be loaded.
         spec.add ("durationSec", "10");
         if (spec.load (specPath))
         {
            // Spec can be loaded or left intact if load fails.

            spec.add ("spec path", specPath);
         }
         // Stored and then added to the global directory so other nodes can find the spec.
         spec.store ();
         global.add (spec);
      }

      // Collect all non-root nodes other than the mediator's node.

      String mediatorNodeName = spec.getTimestamp ().getNodeSpec ().getSubject ().getName ();
      nuts = new Sequence ();
      for (Iterator nodes = global.iterator (Node.class); nodes.hasNext () &&
         ! stop;)
      {
         Node node = (Node) nodes.next ();
         if (! node.getName ().equals (mediatorNodeName) &&
            ! node.isRootNode ())
         {
            nuts.add (node);
         }
      } // for each node

      // Only the initiator created the semaphores and the spec, so only it deletes them.
      if (stop)
      {
         if (initiator == true)
         {
            releaseSpec (global);
         }
         return;
      }
      // Each NUT drops itself from the list and needs at least one other NUT left to target.
      if (nuts.size () < 2)
      {
         showMessage ("There should be at least 2 NUTs.", JOptionPane.ERROR_MESSAGE);
         if (initiator == true)
         {
            releaseSpec (global);
         }
         return;
      }
      if (initiator == true)
      {
         // Preparing for starting all nuts at approximately the same time.

         Sequence blockers = new Sequence();
         for (Iterator nodes = nuts.iterator (); nodes.hasNext () &&
            ! stop;)
         {
            TestPlugin plugin = (TestPlugin) ((Node) nodes.next ()).installPlugin (HighLoadTest.class);
            blockers.add (plugin.getSemaphore ());
         } // for each node
         int blockersCount = blockers.size ();
         // The number of pauses equals the number of installed plugins, so with 3 NUTs this
         // returns only after 3 callback releases.
         for (int i = 0; i < blockersCount; i++)
         {
            callback.pause (); // reached at least once by each NUT
         }
         // One permit per NUT unblocks every NUT waiting on starter.
         for (int i = 0; i < blockersCount; i++)
         {
            starter.proceed ();
         }
         for (int i = 0; i < blockersCount; i++)
         {
            ((CoordinatedSemaphore) blockers.at (i)).pause (); // reached at least once by each NUT
         }
         for (int i = 0; i < blockersCount; i++)
         {
            ((CoordinatedSemaphore) blockers.at (i)).delete ();
         }
         
         // NUTs add their parsed logs to this same binder before this point, because they wait on
         // their plugin semaphores first.
         parseLogFile (binder);
         
         showReport (spec);
         callback.delete ();
         starter.delete ();
         global.remove (spec);
         spec.delete ();
         
         // NUTs are shut down only on success, and a connection failure on one node does not stop
         // the shutdown calls to the rest.
         if (binder.isSuccessful ())
         {
            for (Iterator nodes = nuts.iterator (); nodes.hasNext ();)
            {
               try
               {
                  ((Node) nodes.next ()).shutdown (); // all these nodes are NUT-s
               }
               catch (ConnectionFailureException exception) {}
            } // force all other nuts to quit
         }
         return;
      }
      HighLoadTest mediator = (HighLoadTest) spec.getMediator ();
      // The order matters: signalling callback before pausing on starter lets the mediator count
      // this NUT before releasing everyone.
      mediator.getCallback ().proceed ();
      mediator.getStarter ().pause ();
      duration = spec.getLong ("durationSec");
      Node local = Node.local ();
      nuts.remove (local);
      // The earlier size check guarantees at least one other NUT, so this is at least 0.
      final int nutsMaxIndex = nuts.size () - 1;
      final Random random = new Random (System.currentTimeMillis ());
      startThread (new TestThread ()
      {
         void testBody ()
         {
            // A float in [0,1) is scaled and rounded; with maxIndex 2, 0.8 gives 1.6 and picks
            // index 2, while the end indexes are half as likely as the middle ones.
            Node nut = (Node) nuts.at (Math.round (random.nextFloat () * nutsMaxIndex));
            // Writes the current name back, so repeated calls leave the node unchanged.
            nut.setName (nut.getName ());
         }
      }, "Synchronous event flooding");
      startThread (new TestThread ()
      {
         void testBody ()
         {
            Node nut = (Node) nuts.at (Math.round (random.nextFloat () * nutsMaxIndex));
            new ProgressIndicationEvent (nut, 0).postAsynchronously ();
         }
      }, "Asynchronous event flooding");
      startThread (new TestThread ()
      {
         void testBody ()
         {
            Node nut = (Node) nuts.at (Math.round (random.nextFloat () * nutsMaxIndex));
            // Toggles the plugin on the chosen NUT: installs it if it is absent, otherwise shuts
            // it down.
            HighLoadTestPlugin plugin = (HighLoadTestPlugin) nut.getPluginOfClass (HighLoadTestPlugin.class);
            if (plugin == null)
            {
               nut.installPlugin (HighLoadTestPlugin.class);
            }
            else
            {
               plugin.shutdown ();
            }
         }
      }, "Plugin stresser");
      // Built once and shared by every remote call; it holds 1024 Long values.
      Vector rmiLoad = new Vector ();
      for (int i = 0; i < 1024; i++)
      {
         rmiLoad.addElement (new Long (System.currentTimeMillis ()));
      }
      startThread (new TestThread ()
      {
         void testBody ()
         {
            Node nut = (Node) nuts.at (Math.round (random.nextFloat () * nutsMaxIndex));
            HighLoadTest plugin = (HighLoadTest) nut.getPluginOfClass (HighLoadTest.class);
            plugin.foo (rmiLoad);
         }
      }, "RMI Tester");
      // Four pauses, one for each thread started above, since each thread releases internal
      // exactly once.
      internal.pause ();
      internal.pause ();
      internal.pause ();
      internal.pause ();
      // Merges this NUT's log results into the mediator's binder.
      parseLogFile (spec.getMediator ().getBinder ());
   } // testBody
   
} // class HighLoadTest
