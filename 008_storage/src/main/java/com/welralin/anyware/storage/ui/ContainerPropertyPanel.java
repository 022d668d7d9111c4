package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.component.AFChannel;
import com.welralin.anyware.common.ui.af.component.AFControlSet;
import com.welralin.anyware.common.ui.af.component.AFControlSetPanel;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.common.ui.af.component.AFStatusButton;
import com.welralin.anyware.common.ui.af.component.AFTextField;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IAFControlEnablerLogic;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.StripeSet;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.utilities.AbstractCollection;

import java.util.Iterator;

/** GUI for display and modification of Container attributes.
 */
public class ContainerPropertyPanel extends AFControlSetPanel {

    private final static String RESOURCE_FILE = "StorageRB";
    RBundle bundle = null;
    protected boolean taskRunning = false;
    protected Container container = null;

    /**
     * Property panel for a container: name, chunk size, type, capacity and OS handle.
     */
    public ContainerPropertyPanel(Container aContainer)
    {
	super(true);
	
	container = aContainer;
	// BEGIN Check to see if any tasks are running, so that
	// the applicable fields may be disabled

	if(((AbstractCollection)((LogicalElement) aContainer).getTasks()).isEmpty()) {
	    // Same rule as the file system panel: busy if the container or any direct sub-Container
	    // has tasks.
	    if (((ManagedSystemElement) aContainer).getSubelements() != null) {
		Iterator subContainers = 
		    ((ManagedSystemElement) aContainer).getSubelements().iterator();
		// If no tasks are running, enable
		while (subContainers.hasNext()) {
		    StorageSpace subCtr = 
			(StorageSpace) subContainers.next();
		    if (subCtr instanceof Container) {
			if(((AbstractCollection)((LogicalElement) subCtr).
			    getTasks()).isEmpty()) {
			    taskRunning = false;
			} else {
			    taskRunning = true;
			    break;
			}
		    }
		}
	    } else {
		taskRunning = false;
	    }
	} else {
	    taskRunning = true;
	}
	// END Check to see if any tasks are running

	bundle = new RBundle((containerPropertyPanelClass != null ? containerPropertyPanelClass : (containerPropertyPanelClass = classForName("com.welralin.anyware.storage.ui.ContainerPropertyPanel"))), RESOURCE_FILE);

	// Use the Rbundle for labels... etc...
	// Use bundle.getString( labelname ) to get the actual value
	// in the properties object. (this should be localized).

	// Need to get the stripeSet object of a container
	StripeSet stripeSet = aContainer.getStripeSet();

	// Add a Title
	this.addTitle( bundle.getString( "containerInfo.title" ),
		       "ContainerInfoTitle" );

	AFTextField nameTF;

	// Only a top-level container (no superelement) gets an editable name, capped at 16 characters.
	// Sub-containers show it read-only.
	if (((ManagedSystemElement) aContainer).getSuperelement() == null) {
	    // Add Array Name

	    nameTF =
		this.addEditableField(bundle.getString("containerLabel.label"), 
				      bundle.getChar( "arrayName.label.accel" ),
				      16,     // 16 -> label 
						// max length
				      "name", aContainer, 
				      "name"
				      );
	    nameTF.setMaximumLength( 16 );
		// Depending on whether or not a task is being run,
		// enabling/disabling object fields
	    IAFControlEnablerLogic nameTFEnablerLogic = 
		new IAFControlEnablerLogic(){
			// taskRunning is set once in the constructor, so re-evaluation on nameChannel changes
			// always sees the same value.
			public boolean calculateEnableStatus(){
			    // Check if geometry type is 14, if so, disable
			    if (container.getGeometryType() == 14) {
				return(false);
			    }

			    if (taskRunning == true) {
				return (false);
			    } else {
				return (true);
			    }
			}
		    };
		AFChannel[] nameTFEnablerChannels = 
		    { this.getChannel( "nameChannel" ) };
		nameTF.getControlSet().
		    setEnablerLogic( nameTFEnablerChannels,
				     nameTFEnablerLogic );
	} else {
		// Add Container Name (as static, for now)
	    this.addReadOnlyField(bundle.getString("containerLabel.label"), 
				  16, "name", aContainer, "name");
	}


	// Add Chunksize -only available if there is a stripe set

	if (stripeSet != null) {
	    AFLabel chunkSizeControl = 
		this.addReadOnlyField(bundle.getString("chunkSize.label"),
				      "chunkSize",stripeSet, "stripeSize");
	    // The stripe size arrives as a Long. Null shows a single space.
	    chunkSizeControl.setData2StringConverter(new IData2StringConverter(){
		public String convert2String(IAFChangeDispatcher dispatcher){
		    Object data = dispatcher.getData();
		    String size = new String(" ");
		    if (data != null) {		    
			long longSize = ((Long) data).longValue();
			size = StorageSpace.spaceToString(longSize);
		    }
		    return(size);
		}
	    });
	}


	// Container Type -- Add Container Type Label
	// get int value from Container and convert it to
	// a string. Use data2StringConverter to do this, and
	// the statics from Container to get back the value.

	// Determine if the real type of this object is actually
	// an extended type.
	AFLabel typeControl = null;
	boolean multiLevel = false;
	// Only the first sub-element is checked. If it is a Container, the extended geometry type is
	// shown instead of the plain one.
	Iterator subContIter = 
	    ((ManagedSystemElement) aContainer).getSubelements() == null ? null :
	    ((AbstractCollection)((ManagedSystemElement) aContainer).getSubelements()).
	                                                          stableIterator();
	if( subContIter != null && subContIter.hasNext() )
	    {
		StorageSpace subSpace = 
		    (StorageSpace)subContIter.next();
		if( subSpace instanceof Container )
		    multiLevel = true;
	    }
	if( multiLevel ) {
	    // Containers built from sub-containers show the
	    // extended geometry type.
	    typeControl = 
		this.addReadOnlyField(bundle.getString("containerType.label"),
				      "containerType",aContainer,
				      "extendedGeometryType");
	} else {
	    typeControl = 
		this.addReadOnlyField(bundle.getString("containerType.label"),
			      "containerType",aContainer, "geometryType");
	} 
	typeControl.setData2StringConverter(new IData2StringConverter(){
	    public String convert2String(IAFChangeDispatcher dispatcher){
		Object dispatData = dispatcher.getData();
		if( dispatData != null ) {
		    int data = ((Integer)dispatData).intValue();
		    return( new String( Container.getTypeString( data )) );
		}
		return( new String( " " ) );
	    }
	});

	// Capacity -- computed from the block size and
	// the number of blocks
	AFChannel blockSizeChannel = 
	    new AFChannel( aContainer, "blockSize", this, "blockSizeChannel" );
	AFChannel numBlocksChannel = 
	    new AFChannel( aContainer, "numberOfBlocks", this, "numBlocksChannel" );
	AFLabel capacityLabel =  
	    new AFLabel( bundle.getString( "capacity.label" ),
			 "capacityLabel" );
	AFStatusButton capacityButton = 
	    new AFStatusButton( "capacityButton" );
	// Create a label space that isn't a border
	AFLabel capacityValue = 
	    new AFLabel( "", "capacityValue", true );	
	capacityValue.setData2StringConverter( new IData2StringConverter(){
	    public String convert2String(IAFChangeDispatcher dispatcher){
		// These names must match the channel names given when blockSizeChannel and
		// numBlocksChannel were created.
		Object oBlockSize = dispatcher.getData( "blockSizeChannel" );
		Object oNumBlocks = dispatcher.getData( "numBlocksChannel" );

		if( oBlockSize != null && oNumBlocks != null ) {
		    // The product is computed in long. Example: 512-byte blocks times 8,388,608 blocks
		    // gives 4,294,967,296 bytes, which is beyond int range.
		    long blockSize = ((Integer) oBlockSize).intValue();
		    long numBlocks = ((Long)oNumBlocks).longValue();
		    long numBytes = blockSize * numBlocks;
		    return( StorageSpace.spaceToString( numBytes ));
		} else {
		    return( new String(" " ));
		}
	    }
	});

	AFChannel[] channels = { blockSizeChannel, numBlocksChannel };

	AFControlSet.connect( channels, capacityLabel, 
			      capacityValue, capacityButton );

	this.add( capacityLabel );
	this.add( capacityValue );
	this.add( capacityButton );

	// BEGIN Container OS Handle
	if (((ManagedSystemElement) aContainer).getSuperelement() == 
		null) {
	    
	    // The OS handle is shown only for a top-level container.
	    this.addReadOnlyField(bundle.getString("containerOsHandle.label"), 
			      "containerOsHandle",aContainer, "osHandle");
	}
	// END Container OS Handle
    }

    static Class containerPropertyPanelClass;
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException exception) {
	    throw new NoClassDefFoundError (exception.getMessage());
	}
    }

} // class
