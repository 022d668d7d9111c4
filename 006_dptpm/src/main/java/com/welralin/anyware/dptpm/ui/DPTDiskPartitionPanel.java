/*
 * Lays out the partition details of a hard disk unit as read-only controls. If the disk has no
 * connection or no storage space, only an error label is added and construction stops. Otherwise a
 * title is followed by a control over the space's block size, block count and start block, and by
 * the SCSI id and LUN when the connection is SCSI. Next comes either the type of the container
 * using the space or a not-utilized label. Last, a capacity control reuses the block-size and
 * block-count channels of the first control.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.af.component.AFChannel;
import com.welralin.anyware.common.ui.af.component.AFControlSetPanel;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.common.ui.af.component.AFMultiChannelControl;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.ScsiConnection;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.ui.CapacityField;
import com.welralin.util.IBundle;

/** Class for the panel that displays the partition properties (type, size etc).
 *
 */
public class DPTDiskPartitionPanel extends AFControlSetPanel {

  /**
   * Turns the integer container type into its display text through Container.getTypeString, or an
   * empty string when there is no value.
   */
  class TypeConverter implements IData2StringConverter {

    public String convert2String(IAFChangeDispatcher dispatcher) {

      Integer intData = (Integer) dispatcher.getData();
      String s;
      if( intData!=null )
        s = com.welralin.anyware.storage.Container.getTypeString(intData.intValue());
      else
        s = new String();
      return s;
    }
  }

  IBundle bundle = null;

  /** Creates a new instance of DPTDiskPartitionPanel
   * @param aSubject A HardDiskUnit.
   */
  public DPTDiskPartitionPanel(HardDiskUnit aSubject) {

    super(true);

    bundle = DPTResourceBase.getInstance().getResourceBundle();

    /* Retrieve the connection of the disk */
    Connection connection = aSubject.getConnection();
    // Returning early leaves the panel holding only the error label.
    if(connection == null) {
      add(new AFLabel(bundle.getString("errorGetConnProperties.label"),"getConnectionError"));
      return;
    }

    /* Let's going to retreive the storage space units */
    StorageSpace storage = aSubject.getSpace();
    if(storage == null) {
      add(new AFLabel(bundle.getString("errorGetDiskSpaceProperties.label"),"getSpaceError"));
      return;
    }

    addTitle(bundle.getString("partitionInfo.label"),"partitionInfoLabel");

    /* About this disk partition */
    AFMultiChannelControl control1   = new AFMultiChannelControl("Partition", this, "partition.label", bundle);
    // These two channels are kept so the capacity control below can share them rather than create
    // new ones.
    AFChannel blockSizeChannel       = control1.addChannel(storage, "blockSize");
    AFChannel numberOfBlocksChannel  = control1.addChannel(storage, "numberOfBlocks");
    control1.addChannel(storage, "startBlock");

    control1.connect();
    control1.addControls();

    // SCSI id and LUN rows appear only for SCSI connections; other connection types get neither.
    if (connection instanceof ScsiConnection) {
      addReadOnlyField(bundle.getString("scsiId.label"), "scsiId", (ScsiConnection) connection, "targetId" );
      addReadOnlyField(bundle.getString("scsiLun.label"), "scsiLun", (ScsiConnection) connection, "targetLun" );
    }

    /* Let's retreive if this space is utilized or not */

    if( storage.isUtilized() ) {
       // For a utilized space, the superelement is cast to Container and its type property is
       // shown through TypeConverter.
       com.welralin.anyware.storage.Container container     = (com.welralin.anyware.storage.Container) storage.getSuperelement();
       AFLabel typeControl = addReadOnlyField(bundle.getString("utilization.label"), "containerName", container, "type");
       typeControl.setData2StringConverter(new TypeConverter());
    } else {
       AFLabel notUtilizedLabel = new AFLabel(bundle.getString("notUtilized.label"), "partitionLabel");
       add(notUtilizedLabel);
    }

    // nb blocks, block size and capacity
    AFMultiChannelControl control2 = new AFMultiChannelControl("CapacityLabel", this, "capacity.label", bundle);
    // Sharing the channel objects makes the capacity read the same block size and block count as
    // the partition control.
    control2.addChannel(blockSizeChannel);
    control2.addChannel(numberOfBlocksChannel);

    control2.connect();
    // The capacity text comes from a CapacityField built from the first control and the bundle.
    control2.addData2String(new CapacityField(control1, bundle));
    control2.addControls();
  }
}
