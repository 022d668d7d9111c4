package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.component.AFCheckBox;
import com.welralin.anyware.common.ui.af.component.AFComboBox;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.storage.FileSystem;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.ChangeEvent;

/**
 * This class is used specifically to create the AllocUnit CB
 */
public class AllocUnitComboBox extends AFComboBox
{
    /**
     * Allocation unit choices depend on the file system type and compression state. The list is
     * rebuilt when either changes.
     */
    AFCheckBox compressionBox;
	AFComboBox fileSysCB;
	Integer fsType = null;
	Boolean isCompressed = null;

	public AllocUnitComboBox(AFComboBox fileSysCB, AFCheckBox enableCompressionBox, String compName)
	{
		super(compName);
		this.fileSysCB = fileSysCB;
		this.compressionBox = enableCompressionBox;

		((JComboBox) fileSysCB).addItemListener(new FileSystemCBListener());
		((AbstractButton) compressionBox).addActionListener(this);
	}

	/**
	 * Fired by the compression check box, so toggling compression refreshes the choices.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Integer fileSystemType = (Integer)fileSysCB.getSelectedData();
		Integer allocUnitSize = (Integer)super.getSelectedData();
		Boolean isVolumeCompressed = new Boolean( ((AbstractButton) compressionBox).isSelected() );

		handleChange(fileSystemType, allocUnitSize, isVolumeCompressed);
	}

	private String[] getSupportedAllocUnitSizeString(int []ausArray)
	{
		String []ausStrings = new String[ausArray.length];
		for(int i=0; i<ausArray.length; i++)
		{
			ausStrings[i] = FileSystem.getAllocUnitSizeString(ausArray[i]);
		}
		return ausStrings;
	}

	private Integer[] getSupportedAllocUnitSizes(int []ausArray)
	{
		Integer[] allocUnitSizes = new Integer[ausArray.length];
		for(int i=0; i<ausArray.length; i++)
		{
    		// Code 0 stays 0. Any other code n becomes 2 << (n + 7), e.g. 1 gives 512 and 4 gives
    		// 4096.
    		if (ausArray[i] == 0)
    			allocUnitSizes[i] = new Integer(ausArray[i]);
    		else
    			allocUnitSizes[i] = new Integer(2 << (ausArray[i] + 7));
		}
		return allocUnitSizes;
	}

    protected void handleChange(Integer fileSystemType, Integer allocUnitSize, Boolean isVolumeCompressed)
    {
		// Cleared so the selections made below are not forwarded as user edits by
		// itemStateChanged.
		super.userMadeSelection=false;

		//
		// If the list is empty or cleared, then by definition,
		// we do not support this file-system type with compression enabled or disabled
		//
		if ( fileSystemType == null || isVolumeCompressed == null || allocUnitSize == null)
		{
			//
			// Clear the choice to indicate this file-system type
       		// does not support volume compression
			//
			((JComboBox) this).setModel( new DefaultComboBoxModel( new Vector() ) );
			return;
		}

    	//
    	// Check to see if the user selected a different file-system type or changed
		// the compression state.  If he did do this, then we should modify the choices
		// for the user based upon the file-system type and compression state selected
		//
	    if ( fsType == null || isCompressed == null ||
	    	 fsType.intValue() != fileSystemType.intValue() ||
			 isCompressed.booleanValue() != isVolumeCompressed.booleanValue() )
		 {
			//
			// The file-system type, compression state
			// or both have changed, so change the choices accordingly
			//
			this.fsType = new Integer(fileSystemType.intValue());
			this.isCompressed = new Boolean(isVolumeCompressed.booleanValue());

			int []data = FileSystem.getSupportedAllocUnitSize(fsType, isCompressed);
			Integer[] comboData = getSupportedAllocUnitSizes(data);
			String[] strings = getSupportedAllocUnitSizeString(data);
			// modelData and the shown strings come from the same array, so a list index maps to
			// the same entry in both.
			modelData = super.createVector(comboData);
			((JComboBox) this).setModel( new DefaultComboBoxModel( strings ) );
		 }

		boolean found = false;
		int allocSize = allocUnitSize.intValue();
		Integer choice;

		// The loop does not stop at a match, so with duplicate values the last one is selected.
		for (int i = 0; i < modelData.size(); i++)
		{
			choice = (Integer)modelData.elementAt(i); // get ith choice
			
			if ( choice.intValue() == allocSize)
			{	
			  	((JComboBox) this).setSelectedIndex( i );
				found = true;
			}
		}

		// failed to find given item in the combo list,
		// so use the first item in the list
		//
		if ( !found )
		{
			((JComboBox) this).setSelectedIndex( 0 );
			controlSet.userEdit( modelData.elementAt(0) ); //will broadcast event.
		}
		((Component) this).repaint();
		super.userMadeSelection = false;
    }

    public void itemStateChanged(ItemEvent e)
    {
       int index;
        // Only user selections are forwarded; programmatic changes leave userMadeSelection false.
        if (e.getStateChange() == ItemEvent.SELECTED && controlSet != null && userMadeSelection)
        {
           index = ((JComboBox) this).getSelectedIndex();

           if (index != -1)
             controlSet.userEdit(modelData.elementAt(index));       //will broadcast event.
        }
    }

  public void stateChanged( ChangeEvent e )
  {
		IAFChangeDispatcher source = (IAFChangeDispatcher)e.getSource();
		source.getStateInfo();

		// Without a controlSet there is nothing to report, so the change is ignored.
		if(controlSet == null){
			return;
		}

		//Get the selected file-sys
		Integer fileSystemType = (Integer)fileSysCB.getSelectedData();
		// The size comes from the dispatching control's data, not from this combo's selection.
		Integer allocUnitSize = (Integer)source.getData();
		Boolean isVolumeCompressed = new Boolean( ((AbstractButton) compressionBox).isSelected() );

		handleChange(fileSystemType, allocUnitSize, isVolumeCompressed);
  }

	public class FileSystemCBListener implements ItemListener
	{
		public void itemStateChanged(final ItemEvent e)
		{
			// Deselect events are skipped, so each file system change is handled once.
			if( e.getStateChange() != ItemEvent.SELECTED )
				return;

			//Get the selected file sys
			Integer fileSystemType = (Integer)fileSysCB.getSelectedData();
			Integer allocUnitSize = (Integer)((AFComboBox) AllocUnitComboBox.this).getSelectedData();
			Boolean isVolumeCompressed = new Boolean( ((AbstractButton) compressionBox).isSelected() );
			handleChange(fileSystemType, allocUnitSize, isVolumeCompressed);
		}
	}

}
