package com.welralin.anyware.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welralin.anyware.dptpm.DPTPhysicalDiskDrive;

import org.junit.Test;

public class CopyTest {

  /** A drive of the DPT package is copied whole: its package-private handle as well as its public fields. */
  @Test
  public void copiesTheNonPublicFieldsOfAClassInAnotherPackage() {
    DPTPhysicalDiskDrive from = new DPTPhysicalDiskDrive();
    from.setHandle(7);
    from.attributesSupported = true;
    DPTPhysicalDiskDrive to = new DPTPhysicalDiskDrive();

    new Copy().copy(to, from);

    assertTrue(to.attributesSupported);
    assertEquals(7, to.getHandle());
  }
}
