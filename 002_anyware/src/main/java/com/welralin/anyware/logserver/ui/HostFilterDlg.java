package com.welralin.anyware.logserver.ui;

import com.welralin.anyware.common.ui.BasePropertyDialog;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * This class creates and manages the host filter dialog.
 *  
 */

public class HostFilterDlg extends BasePropertyDialog
{

   /**
    * Help topic key, used both for the F1 link on the root pane and for the Help button.
    */
   private static final String HOST_FILTER_HELP_TOPIC =
      "Using_the_System_Filter";

   public static final int  PORTNUMBER = 2521;
   public static final String CLIENT_XOS_NAME = "AnyWareServer";	

   // Variables
   ButtonGroup    buttonGroup;
   JLabel         namePrompt;
   RBundle        bundle = new RBundle (HostFilterDlg.class, "EventLogRB");
   ActionListener okAction = new OkAction();
   JComboBox      systemnameCB;
   Vector         displayNames;
   Sequence nodes;
   EventLogDataModel eldm;

   /**
    * Creates this dialog.
    * 
    * @param owner The parent Frame for this dialog.
    * @param title The title for this dialog.
    * @param eldmodel The data model supplying the host filter list.
    */
   public HostFilterDlg( Frame          owner,
                         String         title,
                         EventLogDataModel eldmodel )
   {

      super( owner,
             title,
             false,
             11 );

      eldm = eldmodel; // data model for this UI       
       
      // Create the top region content.
      JPanel topPanel = createConnectPanel();
      topPanel.setBorder( new EmptyBorder( 12, 12, 12, 12 ) );

      // Add the content to this dialog.
      setSubject( topPanel );

      // Listen to the buttons.
      okButton.addActionListener( okAction );
      // Cancel only closes the dialog. It resets nothing, so getName still returns the current
      // combo box selection afterwards.
      cancelButton.addActionListener(
         new ActionListener() 
            {
               public void actionPerformed( ActionEvent e )
               {
                  dispose();
               }
            } );

      Help help = Help.getInstance(); 
      help.setHelpKeyLink( getRootPane(),
                           HOST_FILTER_HELP_TOPIC );

      help.setHelpLink( helpButton, HOST_FILTER_HELP_TOPIC );
            
      // Pack before positioning, so that centring on the owner uses the dialog's final size.
      pack();
      setLocationRelativeTo( owner );
   }

   /**
    * Makes the actual connect panel.
    * 
    * @return JPanel The actual connect panel containing the name panel.
    */
   protected JPanel createConnectPanel()
   {
      // Create panel with one-column layout.
      JPanel panel = new JPanel();
      OneColumnLayout layout = new OneColumnLayout( false );
      layout.setCompInsets( new Insets( 0, 0, 0, 0 ) );
      panel.setLayout( layout );

      // Add name panel to it.
      JPanel namePanel = createNamePanel();
      panel.add( namePanel );
      
      return panel;
   }

   /**
    * Makes the name panel. The user chooses a host from the data model's
    * host filter list.
    * 
    * @return JPanel The panel holding the host label and, if a host list is
    *         available, a JComboBox of host names.
    */
   protected JPanel createNamePanel()
   {
      // Create panel with one-column layout.
      JPanel panel = new JPanel();
      OneColumnLayout layout = new OneColumnLayout( false );
      layout.setCompInsets( new Insets( 0, 0, 0, 0 ) );
      panel.setLayout( layout );

      // Add the name label.
      namePrompt = new JLabel( bundle.getString( "hostSystem.label" ) );
      namePrompt.setForeground( UIConstants.PROPERTY_LABEL_COLOR );
      namePrompt.setFont( UIConstants.PROPERTY_LABEL_FONT );
      namePrompt.setDisplayedMnemonic( bundle.getChar( "serverAddress.accel" ) );
      panel.add( namePrompt );

      // create list of host names
      displayNames = eldm.getHostFilterList( );
 
      // Add the host combo box, if we have a host list.
      if ( null != displayNames )
      {
         // create combo box
         systemnameCB = new JComboBox( displayNames );
         // setSelectedIndex(0) on an empty JComboBox throws IllegalArgumentException, so the first
         // entry is selected only when one exists.
         if (systemnameCB.getItemCount() > 0) {
            systemnameCB.setSelectedIndex( 0 ); // select first one
         }
         
      }

      // The combo box may be null here. The label then has no target for its mnemonic.
      namePrompt.setLabelFor( systemnameCB );
		
      // The combo box is added only when a host list was available.
      if ( null != systemnameCB ) {
         panel.add( systemnameCB );
      }

      panel.setBorder( new EmptyBorder( 0, 18, 0, 0 ) );

      return panel;
   }

   /**
    * Returns the selected host name, or null if no host list is available.
    */
   public String getName()
   {
      String name;
      // displayNames is null exactly when createNamePanel built no combo box, so this check also
      // keeps systemnameCB from being read while null.
      if ( displayNames == null ) {
         return null;
      }
      // if there're no systems in the list...
      if (systemnameCB.getItemCount() <= 0) {
         return null;
      }

      // The combo box was built from displayNames, so its selected index also indexes this Vector.
      // Both must keep the same order.
      name = (String) displayNames.elementAt(systemnameCB.getSelectedIndex());
		
      return name;
   }

   /**
    * Rebuilds displayNames from the local node and its siblings. It does not rebuild or refill the
    * combo box.
    */
   protected void retrieveSystemsInSet()
   {
      Node.local().getDirectoryManagerNode();

      nodes = Node.local().getSystemSiblings();
      // The local node is inserted at position 0, so it is listed ahead of its siblings.
      nodes.add(0, Node.local() );

      displayNames = new Vector();

      // Display strings are added in stableIterator order, so list positions follow that order.
      Iterator i = nodes.stableIterator();

      int index = 0;

      while ( i.hasNext() ) 
      {
         Node currentNode = (Node) i.next();

         displayNames.add( currentNode.getSystem().getDisplayString() );
      }
   }    
   /**
    * Shows or hides the dialog, packing it before showing.
    * 
    * @param value True to show the dialog, false to hide it.
    */
   public void setVisible( boolean value )
   {
      // Hiding skips pack; only showing needs children at their preferred sizes.
      if ( value == false )
      {
         super.setVisible( value );
         return;
      }

      // Make sure all visible children are at their preferred sizes.
      pack();

      // Call base class method to finish.
      super.setVisible( value );
   }

   /**
    * ActionListener for the OK button
    */
   public class OkAction implements ActionListener
   {
      /**
       * For OK button press - close the dialog
       */
      public void actionPerformed( ActionEvent e )
      {
         // OK only closes the dialog. The chosen host is read afterwards through getName.
         dispose();
      }
   }
}
