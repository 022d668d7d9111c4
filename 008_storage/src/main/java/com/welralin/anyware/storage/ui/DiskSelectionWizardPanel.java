/*
 * Lets the user choose which drives go into a new array, starting from a recommended set and
 * keeping the array size shown up to date. Each time the page is enabled it reads the array type
 * and the recommended disks from the wizard data model. It turns them into an assigned list and an
 * available list of DriveCellInformation, hands both to the inner panel, and recalculates the
 * container. Every action from the inner panel runs that recalculation again, which updates the
 * info label and the forward/finish flags. On success it also writes the size and disk sequence
 * back to the model. Enabling the page also inserts or removes the "stripe" page after it,
 * depending on the array type.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.storage.ContainerDescriptor;
import com.welralin.anyware.storage.DiskDescriptor;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.InvalidContainerTypeException;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.MultiLineLabel;
import com.welralin.util.RBundle;
import com.welralin.util.ui.SequenceManager;
import com.welralin.util.ui.WizardPanel;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Wizard page registered as "drives" in the sequence manager; its state is rebuilt on every enable
 * rather than in the constructor, because the data model values it needs are set by earlier pages.
 */
public class DiskSelectionWizardPanel extends WizardPanel {
    protected MultiLineLabel arraySizeInformation;
    protected DiskSelectionWizardInnerPanel innerPanel;
    protected ActionListener innerPanelListener;
    
    /**
     * The sequences built by initializePanelData are kept in initialAvailableDCISequence and
     * recommendedDCISequence so that a "restore" action can put both lists back as they were when
     * the page was last enabled.
     */
    protected Sequence availableSequence;
    protected Sequence assignedSequence;
    protected Sequence recommendedDCISequence;
    protected Sequence initialAvailableDCISequence;
    protected Sequence allDiskDescriptors;
	private static String HELP_TOPIC = "Wiz_Drive_Select";
	
    protected static RBundle bundle = StorageUIResources.getBundle();
    protected static String title = new String(bundle.getString("diskSelWizard.title"));
    protected static String diskSelDesc = new String(bundle.getString("diskSelDescription.text"));
    protected static String diskSelNextButtonText = new String(bundle.getString("diskSelNextButtonDesc.text"));
    protected static String diskSelArrayInfoDesc = new String(bundle.getString("diskSelArrayInfoDesc.text"));
    
    protected ImageResourceManager images = ImageResourceManager.getInstance();
    /**
     * The three icon fields share the cached class in commonResourceBaseClass; the first
     * initializer to run loads it, and the later ones reuse the cached value.
     */
    protected ImageIcon errorIcon = images.getIcon(commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")), IconSpec.getBadgeIconName("Fatal", IconSpec.LARGE));
    protected ImageIcon blankIcon = images.getIcon(commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")), IconSpec.getBadgeIconName("Blank", IconSpec.LARGE));
    protected ImageIcon informIcon = images.getIcon(commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")), IconSpec.getBadgeIconName("Inform", IconSpec.LARGE));

    protected int arrayType;
    
    protected RaidSubsystem subsystemInstance;

	/**
	 * method loadClass 
	 * @param name 
	 * @return Class 
	 */
	static Class loadClass(String name) { try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }}

    /**
     * Lazily filled cache for the resource base class used to look up the badge icons; loadClass
     * turns a missing class into NoClassDefFoundError.
     */
    static Class commonResourceBaseClass;
	
    /**
     * Constructor
     */
    public DiskSelectionWizardPanel(RaidSubsystem theSubsystemInstance) {
        // diskSelDesc is passed here unformatted; setEnabled later formats it as a MessageFormat
        // pattern with the array type string as argument 0.
        super(title, diskSelDesc, diskSelNextButtonText);
        subsystemInstance = theSubsystemInstance;

        arraySizeInformation = new MultiLineLabel(diskSelArrayInfoDesc);
        arraySizeInformation.setFont(new java.awt.Font("sanserif", Font.PLAIN, 10));
        arraySizeInformation.setBorder(new EmptyBorder(15, 2, 5, 15));
        arraySizeInformation.setIcon(informIcon);
        
        JPanel middlePanel = new JPanel();
        middlePanel.setLayout(new BorderLayout(3,3));
        
        innerPanel = new DiskSelectionWizardInnerPanel(subsystemInstance);
		
        middlePanel.add(innerPanel, BorderLayout.CENTER);
        middlePanel.add(arraySizeInformation, BorderLayout.SOUTH);
        

        innerPanelListener = new InnerPanelListener();
        innerPanel.addActionListener(innerPanelListener);
        
        add(BorderLayout.CENTER, middlePanel); 
        
       // Both flags start true but are recomputed by initializePanelData and updateMaxArraySize
       // whenever the page is enabled or the selection changes.
       canMoveForward = true;
       canGoFinish = true;
    }
    
	/** 
     * This method takes all disk descriptors and the recommended collection and returns the available
     * sequence with the recommended elements filtered out (so they aren't displayed by default).
     * @param allDiskDescriptors Sequence
     * @param recommendedCollection Collection
     * @return Sequence, or null if there is no recommended collection
     */
    private Sequence createInitialAvailableSequence(Sequence allDiskDescriptors, Collection recommendedCollection) {
		// Returns null when recommendedCollection is null; otherwise it holds only the disks that
		// are not recommended and pass the availability test below.
		Sequence availableSequence = new Sequence();
              
	    if ( recommendedCollection != null ) {
			Iterator iter = allDiskDescriptors.iterator();
            DiskDescriptor dd;
			DriveCellInformation dci;
            HardDiskUnit disk;
            while ( iter.hasNext() ) {
				dd = (DiskDescriptor)iter.next();

				// If this disk is not in the Recommended list, then add it
				if ( !recommendedCollection.contains(dd) ) {
                    
                    disk = dd.getDisk();
					// A disk counts as available if it can join an array or is not yet
					// initialized, and in either case only when it has no pending tasks.
					boolean available =
                        (disk.isAvailableForArray() || !disk.isInitialized())
						&& ((LogicalElement)disk).getTasks().isEmpty();
                        
                    if (available) {
						
						dci = DriveCellInformation.descriptorToDCI(dd);
						// Entries start out marked unassigned so the inner panel shows them in the
						// available list.
						dci.setUnassigned();

						availableSequence.add(dci);
					}
				}
			}
			return availableSequence;
		} else {
            return null;
		}
	}
    
    /**
     * Requires a non-null collection of DiskDescriptor; each entry is converted and marked
     * assigned, so the result is never null, only possibly empty.
     */
    private Sequence createRecommendedDCISequence(Collection recommendedCollection) {
		Sequence recommendedDCISequence = new Sequence();
        Iterator iter = recommendedCollection.iterator();
        DiskDescriptor dd;
        DriveCellInformation dci;
        while (iter.hasNext() ) {
			dd = (DiskDescriptor) iter.next();

            dci = DriveCellInformation.descriptorToDCI(dd);
			
            dci.assignToArray();

            recommendedDCISequence.add(dci);
		}
        return recommendedDCISequence;
    }
    
    /**
     * Make sure that all the elements in the sequence have reference to that
     * sequence
     */
    private void fillInNextPointers(String nextName) {
        // Walks the page chain from nextName, re-setting each link to what getNext reports, until
        // the name is null or the "" literal (compared by reference).
        String currentName = nextName;
        
        SequenceManager seqManager = this.getSequenceManager();
        
        while ((currentName != "") && (currentName != null)) {
            String nextSequenceName = seqManager.getNext(currentName);
            seqManager.setNext(currentName, nextSequenceName);

            currentName = nextSequenceName;
        }
    }
        
	/**
	 *	Initialize the contents of the form with the appropriate drive information.
	 */
	private void initializePanelData() {
		// The array type must already be stored as an Integer by an earlier page; the cast fails
		// otherwise.
		arrayType = ((Integer) getDataModel().getValue("array.type.integer")).intValue();
	
		// This key is also written by updateMaxArraySize, so re-entering the page starts from the
		// user's last successful selection rather than the original recommendation.
		Collection recommendedCollection = (Collection) getDataModel().getValue("array.disks.sequence", new Sequence());
             
		// Get all valid (all available drives) Disk Descriptors for this RaidSubsystem
		allDiskDescriptors = AdvancedCreateArrayDialog.findDiskDescriptors(subsystemInstance);
       
        innerPanel.setDataModel(getDataModel());

        // With no recommendation, either no drives exist (error shown, navigation blocked) or one
        // is computed from all drives for the current array type.
        if ( (recommendedCollection == null) || (recommendedCollection.size() == 0)) {
			
            if ( (allDiskDescriptors == null) || (allDiskDescriptors.size() == 0) ) {
				canMoveForward = false;
				canGoFinish = false;
				arraySizeInformation.setText(bundle.getString("notEnoughDisksToContinue.text"));
				arraySizeInformation.setIcon(errorIcon);
            } else {
				// This is not really a default recommendation,
				// it's just a recommendation so that we don't have to do anything
				// special if the user gets given the default array type right now.
				ContainerDescriptor cd = subsystemInstance.calculateContainer(arrayType, 0, true, null, allDiskDescriptors);
					
				// On a failed calculation the error is shown, but recommendedCollection stays
				// empty, so the assigned list starts empty.
				if ( cd.getStatus().getPrimaryStatus() != Status.STS_SUCCESS ) {
					arraySizeInformation.setText(cd.getStatus().getDisplayString());
					arraySizeInformation.setIcon(errorIcon);
				} else {
					// The disks of the computed container become the recommendation used to fill
					// the assigned list.
					recommendedCollection = cd.getDiskDescriptors();
				}
			}
        }

		initialAvailableDCISequence = createInitialAvailableSequence(allDiskDescriptors, recommendedCollection);
		// The filled-in recommendation is used here, so the assigned list and the available list
		// do not share any disk.
		recommendedDCISequence = createRecommendedDCISequence(recommendedCollection);
		
        if ( recommendedDCISequence != null ) {
			innerPanel.setAssignedSequence(recommendedDCISequence);
			innerPanel.setAvailableSequence(initialAvailableDCISequence);
			// Computes the size for the starting assignment and sets the navigation flags from it.
			updateMaxArraySize();
		} else {
			canMoveForward = false;
			canGoFinish = false;
			arraySizeInformation.setText(bundle.getString("notEnoughDisksToContinue.text"));
			arraySizeInformation.setIcon(errorIcon);
		}
	}
    
    public void setEnabled( boolean aFlag )
    {
        // Only enabling does work; disabling the page leaves its data and the page chain
        // untouched.
        if ( aFlag ) {
            Help help = Help.getInstance();
            JButton helpButton = this.getWizardNavigator().getHelpButton();
            help.setHelpLink(helpButton, HELP_TOPIC);
			help.setHelpKeyLink(this.getRootPane(), HELP_TOPIC);
            
            initializePanelData();
            int raidType = ((Integer)getDataModel().getValue("array.type.integer")).intValue();
           
            String arrayType = com.welralin.anyware.storage.Container.getTypeString(raidType);
			MessageFormat msgFormat = new MessageFormat(diskSelDesc);
			Object [] argObj = {arrayType};

			setExplain(msgFormat.format(argObj));

            // Adjust the panel sequence: the stripe panel is only shown for array types other than 1
            String currentNext = getWizardDeck().getNext();

            // Example: for type 1 a chain drives -> stripe -> X becomes drives -> X; for any other
            // type a chain drives -> X becomes drives -> stripe -> X. Nothing changes if the chain
            // is already in the wanted shape.
            if (raidType == 1) {
                if (currentNext.equalsIgnoreCase("stripe") ) {
                    /* We need to get rid of the StripePanel and associated Sequence links */
                    currentNext = getSequenceManager().getNext(currentNext);
                    getSequenceManager().setNext("drives", currentNext);
                    fillInNextPointers(currentNext);
                }
                
            } else {
                // Insert the stripe panel after this one if it isn't there yet
                if (!currentNext.equalsIgnoreCase("stripe") ) {
                    getSequenceManager().setNext("drives", "stripe");
                    
                    getSequenceManager().setNext("stripe", currentNext);
                    
                    fillInNextPointers(currentNext);
                }
            }
        }
    }
    
    /**
     * Update the Array Size by recalculating the Container with the current assignedSequence
     */
    private void updateMaxArraySize() {
        // The inner panel's current assigned list is the input; the calculation runs again on
        // every change, not incrementally.
        assignedSequence = innerPanel.getAssignedSequence();
        ContainerDescriptor cd = subsystemInstance.calculateContainer(arrayType, 0, true, null, assignedSequence);
		if (cd.getStatus().getPrimaryStatus() != Status.STS_SUCCESS) {
			// Stays 0 if getMinimumDisks throws, so the else branch below then shows the
			// calculation's own status text.
			int minimumDisksRequired = 0;

			try {
				minimumDisksRequired = subsystemInstance.getMinimumDisks(arrayType);
			} catch (InvalidContainerTypeException e) {
				// This should NEVER happen!
				System.out.println("Exception should NOT happen here!!");
			} 

			// Example: the type needs 3 disks and 2 are assigned, so needMinimum.text is formatted
			// with 3; with 3 or more assigned but still failing, the status display string is
			// shown.
			if (minimumDisksRequired > assignedSequence.size()) {
				MessageFormat msgFormat = new MessageFormat(bundle.getString("needMinimum.text"));
				Object [] argObj = {new Long(minimumDisksRequired)};
				arraySizeInformation.setText(msgFormat.format(argObj));
				arraySizeInformation.setIcon(errorIcon);
			} else {
				arraySizeInformation.setText(cd.getStatus().getDisplayString());
				arraySizeInformation.setIcon(errorIcon);

            }    
			// Any failed calculation blocks both Next and Finish until a later change succeeds.
			canMoveForward = false;
			canGoFinish = false;
		} else {
			MessageFormat msgFormat = new MessageFormat(bundle.getString("largestPossibleArray.text"));
			// The container size is rendered as text by StorageSpace.spaceToString before it goes
			// into the message.
			Object [] argObj = {StorageSpace.spaceToString(cd.getContainerSize())};

			arraySizeInformation.setText(msgFormat.format(argObj));
			arraySizeInformation.setIcon(informIcon);
			canMoveForward = true;
			canGoFinish = true;
            
            // Set the desired array size in the datamodel, update the current
            // Sequence for DriveSelection
			 getDataModel().setValue("array.size.long", new Long(cd.getContainerSize()));
			 getDataModel().setValue("array.disks.sequence", assignedSequence);
		 }
		 // Re-runs navigator validation for the current page so its buttons pick up the flags just
		 // set.
		 getWizardNavigator().checkValidation(getWizardDeck().getCurrent());
    }
    /**
     *  Listen to events from the Remove Disk and Add Disk buttons and also to selection events
     */
    class InnerPanelListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
			// The action command is compared by reference; a "restore" command puts back the
			// sequences built at the last enable, and any other command only triggers the
			// recalculation.
			if (e.getActionCommand() == "restore") {
				innerPanel.setAvailableSequence(initialAvailableDCISequence);
				innerPanel.setAssignedSequence(recommendedDCISequence);
			} else {
				e.getActionCommand();
			}
			
			// Runs after every action, including restore, so the label, flags and data model
			// always match the lists now shown.
			updateMaxArraySize();
		}
    }
}
