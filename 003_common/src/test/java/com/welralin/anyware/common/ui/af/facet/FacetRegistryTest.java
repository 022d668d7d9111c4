package com.welralin.anyware.common.ui.af.facet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.welralin.anyware.core.CoreBase;
import com.welralin.anyware.core.Fan;
import com.welralin.anyware.core.FanX;
import com.welralin.anyware.core.ui.CoreAmcPlugin;
import com.welralin.anyware.core.ui.ElementFacet;
import com.welralin.anyware.core.ui.FanNodeFacet;
import com.welralin.anyware.navigator.ui.NavigatorViewFacet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FacetRegistryTest {

  /** The core console plugin's prepare fills the registry; an element then gets the facet of its class. */
  @Test
  public void preparedPluginMapsElementClassesToFacetClasses() {
    CoreBase.registerEventTypes(); // as the node's prerequisite CoreBase does first
    new CoreAmcPlugin().doPrepareAction();

    Fan fan = new Fan();
    IElementFacet facet = FacetRegistry.newFacetInstance(fan, null);
    assertEquals(FanNodeFacet.class, facet.getClass());
    assertSame(facet, FacetRegistry.getFacetInstance(fan));
    assertSame(facet, FacetRegistry.newFacetInstance(fan, null));
    assertSame(FacetRegistry.getFacetDescriptor(FanNodeFacet.class), ((AbstractElementFacet)facet).getDescriptor());

    // a subclass of a registered element class (its coordinated proxy) maps there too
    assertEquals(FanNodeFacet.class, FacetRegistry.newFacetInstance(new FanX(), null).getClass());
    // an element class with no facet class gets the factory's facet
    assertEquals(ElementFacet.class, FacetRegistry.newFacetInstance(new ManagedSystemElement(), null).getClass());

    // a change of the facet reaches its listener once
    final List received = new ArrayList();
    facet.addFacetListener(new IFacetListener() {
      public int getNotificationPolicy() { return 0; }
      public void notifyFacetModelChanged(FacetNotificationSet aSet) { received.addAll(aSet); }
    });
    ((AbstractElementFacet)facet).fireFacetUpdated();
    FacetRegistry.notifyViews();
    assertEquals(1, received.size());
    assertSame(facet, ((FacetNotificationEvent)received.get(0)).getSubjectFacet());
  }

  /** Two plugins register the same view facet under two keys: the dashboard gets it once. */
  @Test
  public void viewFacetRegisteredUnderTwoKeysIsListedOnce() {
    FacetRegistry.addViewFacet("system", NavigatorViewFacet.class);
    FacetRegistry.addViewFacet("navigator", NavigatorViewFacet.class);

    assertEquals(Arrays.asList(new Object[] { NavigatorViewFacet.class }),
        FacetRegistry.getViewFacetClasses());
  }

  /** A facet made under a top facet has that top facet on its path (a table of the top facet's rows asks so). */
  @Test
  public void topFacetIsOnItsChildsPath() {
    CoreBase.registerEventTypes();
    new CoreAmcPlugin().doPrepareAction();

    IElementFacet top = FacetRegistry.newFacetInstance(new ManagedSystemElement(), null);
    IElementFacet fan = FacetRegistry.newFacetInstance(new Fan(), top);
    assertTrue(fan.hasFacetInPath(top));
  }
}
