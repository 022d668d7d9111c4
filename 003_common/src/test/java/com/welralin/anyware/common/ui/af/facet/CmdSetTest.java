package com.welralin.anyware.common.ui.af.facet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.ClassManager;
import com.welralin.anyware.core.CoreBase;
import com.welralin.anyware.core.ui.CoreAmcPlugin;
import com.welralin.anyware.storage.DiskUnit;
import com.welralin.anyware.storage.ui.DiskUnitNodeFacet;
import com.welralin.anyware.storage.ui.StorageAmcPlugin;

import org.junit.Test;

public class CmdSetTest {

  /** A fixed disk's facet drops eject and lock from its commands: they are gone by name too. */
  @Test
  public void commandsAFacetRemovesAreNotFoundByName() {
    new ClassManager(); // as a node with the static optimization does first
    ClassDescriptor.setOptimizationMode("use statically-augmented classes");
    ClassDescriptor.initTypeRegistry();
    CoreBase.registerEventTypes();
    new CoreAmcPlugin().doPrepareAction();
    new StorageAmcPlugin().doPrepareAction();

    IElementFacet facet = FacetRegistry.newFacetInstance(new DiskUnit(), null);
    assertEquals(DiskUnitNodeFacet.class, facet.getClass());
    CmdSet cmds = ((DiskUnitNodeFacet)facet).getInitialCmdSet(); // what getCmds starts from
    assertNull(cmds.find("cmdEject"));
    assertNull(cmds.find("cmdLock"));
    assertSame(cmds.get(0), cmds.find(((Command)cmds.get(0)).getName()));

    // a removable disk keeps them
    DiskUnit removable = new DiskUnit();
    removable.setRemovableMedia(true);
    cmds = ((DiskUnitNodeFacet)FacetRegistry.newFacetInstance(removable, null)).getInitialCmdSet();
    assertTrue(cmds.contains(cmds.find("cmdEject")));
  }

  /** Removed by name or by object, a command leaves the index; a same-named one left takes its place. */
  @Test
  public void removeKeepsTheNameIndex() {
    Object target = new Object();
    Command open = new Command("cmdOpen", null, target);
    Command delete = new Command("cmdDelete", null, target);
    Command parentDelete = new Command("cmdDelete", null, new Object());
    CmdSet cmds = new CmdSet();
    cmds.add(open);
    cmds.add(parentDelete);
    cmds.add(delete);

    assertTrue(cmds.remove(new Command("cmdOpen", null, target)));
    assertNull(cmds.find("cmdOpen"));

    // the first cmdDelete goes; the one left is still found, and setEnabled reaches it
    assertTrue(cmds.remove("cmdDelete"));
    assertSame(delete, cmds.find("cmdDelete"));
    assertTrue(cmds.remove("cmdDelete"));
    assertNull(cmds.find("cmdDelete"));
    delete.setEnabled(true);
    cmds.setEnabled("cmdDelete", false);
    assertTrue(delete.isEnabled());
  }

  /** retainAll keeps the commands both sets hold; those it drops are not found any more. */
  @Test
  public void retainAllDropsCommandsFromTheNameIndex() {
    Object target = new Object();
    CmdSet cmds = new CmdSet();
    cmds.add(new Command("cmdOpen", null, target));
    cmds.add(new Command("cmdDelete", null, target));
    CmdSet other = new CmdSet();
    other.add(new Command("cmdOpen", null, target));

    assertTrue(cmds.retainAll(other));
    assertEquals(1, cmds.size());
    assertNull(cmds.find("cmdDelete"));
    assertSame(cmds.get(0), cmds.find("cmdOpen"));
  }
}
