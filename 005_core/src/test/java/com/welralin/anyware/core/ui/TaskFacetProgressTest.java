package com.welralin.anyware.core.ui;

import static org.junit.Assert.assertEquals;

import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.core.CoreBase;
import com.welralin.anyware.core.ExternalTask;

import org.junit.Test;

public class TaskFacetProgressTest {

  /** A running task's facet shows the percentage its task reports before any progress event came. */
  @Test
  public void runningTaskShowsItsPercentComplete() {
    CoreBase.registerEventTypes();
    new CoreAmcPlugin().doPrepareAction();
    ExternalTask task = new ExternalTask();
    task.status = ExternalTask.RUNNING;
    task.percentComplete = 40;
    TaskFacet facet = (TaskFacet) FacetRegistry.newFacetInstance(task, null);
    assertEquals(40, facet.getProgressValue());
  }
}
