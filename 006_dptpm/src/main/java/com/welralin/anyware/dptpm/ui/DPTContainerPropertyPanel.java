/*
 * Builds the property sheet for a DPT container on top of the generic container panel, doing all
 * its work in the constructor. It first sets taskRunning from the tasks of the container and of
 * its direct sub-containers. It then loads the resource bundle and removes the inherited OS-handle
 * row. For a root container only, it adds an access-rights field whose boolean value is shown as a
 * localized read-only or read-write label.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.af.component.AFChannel;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.anyware.dptpm.DPTContainer;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.ui.ContainerPropertyPanel;
import com.welralin.util.RBundle;

import java.util.Iterator;

/** This class implements the property sheet for a DPTContainer.
 */
public class DPTContainerPropertyPanel extends ContainerPropertyPanel {

  private static final String RESOURCE_FILE = "DefaultRB";
  RBundle bundle = null;
  AFChannel fileSystemTypeChannel, driveLetterChannel;

  DPTContainer container;
  /**
   * True when the container or any direct Container subelement has at least one task; computed
   * once in the constructor and not refreshed afterwards.
   */
  protected boolean taskRunning = false;

  /** Creates a new instance of DPTContainerPropertyPanel
   * @param aContainer the container to display.
   */
  public DPTContainerPropertyPanel(DPTContainer aContainer) {

    super(aContainer);

   container = aContainer;

    /* -------------------------------------------------------------------- */
    /* Check for tasks running on the container or its subcontainers        */
    /* -------------------------------------------------------------------- */
    if( aContainer.getTasks().isEmpty() ) {
      // The container itself has no tasks, so the direct subelements decide; with no subelement
      // list the flag stays false.
      if(aContainer.getSubelements() != null) {
        Iterator subContainers = aContainer.getSubelements().iterator();

        while(subContainers.hasNext()) {
          StorageSpace subCtr = (StorageSpace) subContainers.next();
          // Subelements that are not Containers are skipped. For example, with [Container without
          // tasks, non-Container, Container with one task] the loop ends true at the third
          // element.
          if( subCtr instanceof Container ) {
            if(subCtr.getTasks().isEmpty() )
              taskRunning = false;
            else {
              taskRunning = true;
              // One busy sub-container is enough, so scanning stops here.
              break;
            }
          }
        }
     } else
          taskRunning = false;
    } else
      taskRunning = true;

    // The bundle must exist before the field below is labelled and before its converter runs.
    bundle = new RBundle(DPTContainerPropertyPanel.class,RESOURCE_FILE);

    // not the OS handle in DPT
    removeComponent("containerOsHandleLabel");
    removeComponent("containerOsHandleValue");
    removeComponent("containerOsHandleButton");

    // A container with no superelement is treated as a root, and only roots get the access-rights
    // row.
    if (aContainer.getSuperelement() == null) {
      // it's a root container
      AFLabel readOnlyValue = addReadOnlyField(bundle.getString("accessRights.label"), 16, "readOnly", container, "readOnly");

      readOnlyValue.setData2StringConverter(new IData2StringConverter() {
        public String convert2String(IAFChangeDispatcher dispatcher) {
          Boolean readOnlyBool = (Boolean) dispatcher.getData();
          // Without data the label shows an empty string instead of failing on unboxing.
          if (readOnlyBool != null)  {
            boolean readOnly = readOnlyBool.booleanValue();
            String value = (readOnly) ? bundle.getString("readOnly.label") : bundle.getString("readWrite.label");
            return value;
          } else
            return new String();
        }
      });
      }
    }

}
