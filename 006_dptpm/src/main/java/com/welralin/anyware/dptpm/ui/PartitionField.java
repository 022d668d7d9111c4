package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.af.component.AFChannel;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.util.RBundle;

import javax.swing.event.ChangeEvent;

/** 
    The Partition field is a specialization of the AFLabel class
    with a limited set of constructors and a stateChanged method.
 */

public class PartitionField extends AFLabel {
    AFChannel blockSizeChannel; 
    AFChannel numberOfBlocksChannel; 
    AFChannel startBlockChannel;
    RBundle bundle;
    
    /**
        Similar to the AFLabel constructor with the same signature,
        the constructor sets up the PartitionField, in this case
        also providing the partition with channels for the blockSize,
        numberOfBlocks and startBlock values to use with the
        stateChanged method.
        @param textString String containing the text to
        display in the Partition field.
        @param inBlockSizeChannel AFChannel containing the blockSize value
        to use when calculating the starting byte for the partition and
        the partition size.
        @param inNumberOfBlocksChannel AFChannel containing the number of
        blocks associated with the partition
        @param inStartBlockChannel AFChannel containing the starting block
        of the partition
        @param inBundle reference to an RBundle for use in retrieving i18n text
        parts of the partition label
     */
    
    public PartitionField (String textString, AFChannel inBlockSizeChannel, 
            AFChannel inNumberOfBlocksChannel, AFChannel inStartBlockChannel,
            RBundle inBundle) {
        // The label is created with the given text. stateChanged replaces it once all three
        // channels carry data.
        super(textString, "partitionField", true);

        // Remember the channels
        blockSizeChannel = inBlockSizeChannel; 
        numberOfBlocksChannel = inNumberOfBlocksChannel; 
        startBlockChannel = inStartBlockChannel;
        bundle = inBundle;
    }
    
    /**
        The stateChanged method is called in this component wnenever
        it needs to update its state based on the channel data it
        received.  This method assembles the text of a label by
        calculating the start byte and the size of the partition and
        retrieving text from a resource bundle for the "starting at"
        field, all of which gets placed in the label for the partition
        @param e ChangeEvent which caused this method to be called
     */
    public void stateChanged( ChangeEvent e ) {
        // If any channel is missing, the label keeps whatever text it already has.
        if (blockSizeChannel == null || numberOfBlocksChannel == null ||
                startBlockChannel == null)  {
            // Channnels for this object were never set
        }
        else {

            // At this point, we have figured out that a change affected
            // this specific partition field, so update the field
            try {
                // Each value is turned into a string and then parsed back as a long, so any
                // numeric type the channel holds is accepted.
                String blockSize =
                    new String( blockSizeChannel.getData().toString());
                String numberOfBlocks = 
                    new String(numberOfBlocksChannel.getData().toString());
                String startBlock = 
                    new String(startBlockChannel.getData().toString());
                long longBlockSize = (new Long(blockSize)).longValue();
                long longNumberOfBlocks =
                    (new Long(numberOfBlocks)).longValue();
                long longStartBlock = (new Long(startBlock)).longValue();
                // Byte values are block counts times block size. For example, start block 2048
                // with 512-byte blocks gives startByte 1,048,576, and 100 blocks give sizeInBytes
                // 51,200.
                long startByte = longStartBlock * longBlockSize;
                long sizeInBytes =  longNumberOfBlocks * longBlockSize;

                // Create the component strings for the partitionField.
                // startString is the byte at which the partition begins
                String startString = 
                    new String(StorageSpace.spaceToString(startByte));
                
                // sizeString is the size in bytes of the partition
                String sizeString = 
                    new String(StorageSpace.spaceToString(sizeInBytes));
                
                // retrieve a "starting at" string from the resource bundle
                // for use in the partition label
                String atString = 
                    new String(bundle.getString( "startingAt.label" ));
                
                // assemble the label for the partitionField
                String outString = new String( sizeString + atString +
                    startString );
                // The result reads as the size, then the "startingAt.label" text, then the start
                // byte, concatenated with no added spacing.
                setText(outString);
            } catch( Exception e1 ) {
                
                // Set the label to an empty string
                setText( "" );
            }
        }
    }
}
