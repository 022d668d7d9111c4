/*
 * Builds a read-only property panel for one storage space, showing its capacity, start offset,
 * SCSI target ID and LUN when the disk sits on a SCSI connection, and a state line. Each field is
 * an AFLabel fed by AFChannels bound to properties of the space, its superelement or its SCSI
 * connection. A converter on each label reads the current data of those channels and combines them
 * into the displayed text. Channels are created before the fields that list them, and the
 * converters read the channels through the panel's fields.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.component.AFChannel;
import com.welralin.anyware.common.ui.af.component.AFControlSetPanel;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.Device;
import com.welralin.anyware.storage.ScsiConnection;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.StorageUnit;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;

import java.text.MessageFormat;
import java.text.NumberFormat;

/**
 * This class organizes the OS partition properties: the capacity and offset in bytes,
 * the SCSI target ID and LUN of the disk, and the partition's state.
 */
public class PartitionPropertyPanel extends AFControlSetPanel {
  
  /**
   * Shared by the capacity and offset fields: {0} is the scaled size text from
   * StorageSpace.spaceToString and {1} the exact byte count, formatted with the default locale's
   * grouping.
   */
  private static final String capMsgFormat = new String("{0} ({1} B)");
  
  RBundle bundle = null;
  AFChannel blockSizeChannel;
  AFChannel numBlocksChannel;
  AFChannel availabilityChannel;
  AFChannel utilizedChannel;
  AFChannel busChannel;
  AFChannel idChannel;
  AFChannel lunChannel;
  AFChannel containerChannel;
  AFChannel startBlockChannel;

  public PartitionPropertyPanel(final StorageSpace aSpace) {
  
    super(false);
    bundle = new RBundle(this, "StorageRB");
    ManagedSystemElement container = aSpace.getSuperelement();

    blockSizeChannel = new AFChannel(aSpace, "blockSize", this, "blockSizeChannel");
    numBlocksChannel = new AFChannel(aSpace, "numberOfBlocks", this, "numBlocksChannel");
    availabilityChannel = new AFChannel(aSpace, "availability", this, "availabilityChannel");
    utilizedChannel = new AFChannel(aSpace, "utilized", this, "utilizedChannel");
    // Null when the space has no superelement; the state field then listens to two channels only,
    // and the used-by text falls back to the unknownName string.
    containerChannel = (container == null) ? null : new AFChannel(container, "name", this, "containerNameChannel");
    startBlockChannel = new AFChannel(aSpace, "startBlock", this, "startBlockChannel"); 
   
    AFChannel[] capacityChannels = {blockSizeChannel, numBlocksChannel};
    AFLabel capControl = addReadOnlyField(bundle.getString("partitionCapacity.label"), 16, "capacity", capacityChannels);
    
    capControl.setData2StringConverter(new IData2StringConverter() {
      public String convert2String(IAFChangeDispatcher dispatcher) {

        // The int block size is promoted to long before multiplying, so large disks do not wrap;
        // for example 512 bytes times 2,097,152 blocks gives 1,073,741,824 bytes.
        long capacity = ((Integer)blockSizeChannel.getData()).intValue() * ((Long)numBlocksChannel.getData()).longValue();
        String s = StorageSpace.spaceToString(capacity);
        String[] msgArgs = {s, NumberFormat.getInstance().format(capacity)};
        return MessageFormat.format(capMsgFormat, msgArgs);
      } 
    });
    
    AFChannel[] startChannels = {startBlockChannel, blockSizeChannel};
    AFLabel startControl = addReadOnlyField(bundle.getString("partitionOffset.label"), 16, "startBlock", startChannels);
    
    startControl.setData2StringConverter(new IData2StringConverter() {
      public String convert2String(IAFChangeDispatcher dispatcher) {

        long startBlock = ((Long)startBlockChannel.getData()).longValue();
        int blockSize = ((Integer)blockSizeChannel.getData()).intValue();
        // Same promotion as for capacity; a partition starting at block 63 with 512-byte blocks
        // gives an offset of 32,256 bytes.
        long offset = startBlock * blockSize;
        String s = StorageSpace.spaceToString(offset);
        String[] msgArgs = {s, NumberFormat.getInstance().format(offset)};
        return MessageFormat.format(capMsgFormat, msgArgs);
      } 
    });
    
    // get the target id and lun...
    StorageUnit diskUnit = aSpace.getUnit();
    // The ID/LUN field is added only when the space has a unit whose connection is a
    // ScsiConnection; in every other case idChannel and lunChannel stay null and no field is
    // shown.
    if (diskUnit != null) {
      Connection connection = ((Device)diskUnit).getConnection();
      if (connection instanceof ScsiConnection) {
        ScsiConnection scsiConnection = (ScsiConnection)connection;
        idChannel = new AFChannel(scsiConnection, "targetId", this, "targetIdChannel");
        lunChannel = new AFChannel(scsiConnection, "targetLun", this, "lunChannel");
        AFChannel[] deviceChannels = {idChannel, lunChannel};
        AFLabel deviceValue = addReadOnlyField(bundle.getString("id.label"), 16, "deviceId", deviceChannels);
        deviceValue.setData2StringConverter(new IData2StringConverter() {
          public String convert2String(IAFChangeDispatcher dispatcher) {
            String idFormat = bundle.getString("id.msgFmt");
            int id = ((Integer)idChannel.getData()).intValue();
            int lun = ((Integer)lunChannel.getData()).intValue();
            // The ID goes to {0} and the LUN to {1} of the id.msgFmt pattern, as plain decimal
            // strings without grouping.
            String[] totalString = new String[]{Integer.toString(id), Integer.toString(lun)};
            return MessageFormat.format(idFormat, totalString);
          }
        });
      }   
    }
    
    AFChannel[] twoChannels = {availabilityChannel, utilizedChannel};
    AFChannel[] threeChannels = {availabilityChannel, utilizedChannel, containerChannel};
    // Picks the two-channel array when there is no container, so no null channel is passed to the
    // field.
    AFChannel[] stateChannels = (container == null) ? twoChannels : threeChannels; 
    AFLabel stateControl = addReadOnlyField(bundle.getString("state.label"), 16, "partitionState", stateChannels);
    
    stateControl.setData2StringConverter(new IData2StringConverter() {
      public String convert2String(IAFChangeDispatcher dispatcher) {
        
        String s;
        int availability = ((Integer)availabilityChannel.getData()).intValue();
        boolean utilized = ((Boolean)utilizedChannel.getData()).booleanValue();
        // Only a RUNNING partition is described as used or free; any other availability maps to
        // dead, orphaned or unknown text.
        if(availability == LogicalElement.RUNNING){
          if(utilized){
            String usedByFmt = bundle.getString("partitionUsedBy.msgFmt");
            String name = (containerChannel == null) ? null : (String)containerChannel.getData();
            // A null or empty container name, including the case with no container channel, is
            // shown as the unknownName string.
            String nameString = (name == null || name.length() == 0) ? bundle.getString("unknownName") :  name;
            String[] arg = {nameString};
            s = MessageFormat.format(usedByFmt, arg);
          }
          else {
             s = bundle.getString("partitionFree");
          }
        } 
        else{
          switch (availability) {
            case LogicalElement.OFFLINE: // dead
              s = bundle.getString("partitionDead");
              break;
            case LogicalElement.OFFDUTY: // orphaned
              s = bundle.getString("partitionOrphan");
              break;
            // Any availability other than RUNNING, OFFLINE and OFFDUTY falls through here.
            default:
              s = bundle.getString("partitionUnknown");
              break;
          }
        }
        return s;
      } 
    });   
  } // end of constructor
} // end of class
