/*
 * Checks, for fans, power supplies, device slots and temperature sensors, that facets of two fresh
 * devices of one kind compare with opposite signs and both stay in a TreeSet.
 */
package com.welralin.anyware.core.ui;

import static org.junit.Assert.assertEquals;

import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.core.CoreBase;
import com.welralin.anyware.core.EnclosureDevice;
import com.welralin.anyware.core.Fan;
import com.welralin.anyware.core.PowerSupply;
import com.welralin.anyware.core.TemperatureSensor;
import com.welralin.anyware.dptpm.DPTSESDeviceSlot;

import java.util.TreeSet;

import org.junit.Test;

public class EnclosureDeviceFacetOrderTest {

  /** Two devices of a kind with the same id: their facets order both ways alike, and the tree's set keeps both. */
  @Test
  public void devicesWithTheSameIdKeepTwoNodes() {
    CoreBase.registerEventTypes();
    // The core plugin's prepare fills the facet registry, so newFacetInstance can map each device
    // to its facet.
    new CoreAmcPlugin().doPrepareAction();

    EnclosureDevice[][] pairs = {
        { new Fan(), new Fan() },
        { new PowerSupply(), new PowerSupply() },
        { new DPTSESDeviceSlot(), new DPTSESDeviceSlot() },
        { new TemperatureSensor(), new TemperatureSensor() } };
    for (int i = 0; i < pairs.length; i++) {
      Comparable a = (Comparable) FacetRegistry.newFacetInstance(pairs[i][0], null);
      Comparable b = (Comparable) FacetRegistry.newFacetInstance(pairs[i][1], null);
      String kind = a.getClass().getName();
      // Opposite signs: if a.compareTo(b) is 1, b.compareTo(a) must give -1; 0 both ways passes
      // this line, but the set below would then keep only one.
      assertEquals(kind, -Integer.signum(a.compareTo(b)), Integer.signum(b.compareTo(a)));

      TreeSet set = new TreeSet(); // as AbstractElementFacet.updateSubfacets gathers a node's children
      set.add(a);
      set.add(b);
      assertEquals(kind, 2, set.size());
    }
  }
}
