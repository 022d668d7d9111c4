package com.welralin.anyware.common.ui;

import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

/**
 * Legend dialog with one tab per IconLegend entry, each tab a grid of icon-over-description cells,
 * NUMCOLS wide.
 */
public class IconLegendDlg extends BasePropertyDialog {
   protected int numRows = 0;
   private static final int NUMCOLS = 4;
   RBundle bundle = null;  
   private static final String NAVIGATOR_RESOURCE_FILE =
            "com.welralin.anyware.navigator.ui.lang.NavigatorResources";

   //Use a singleton so there is only one instance of this dialog
   //at any given time. 
   private static IconLegendDlg myInstance = null;

   /** 
    *Constructor
    */
   private IconLegendDlg (Frame parentFrame, String title, boolean modal) {
      super (parentFrame, title, modal, 1);
      setResizable(false);      
      // Rows are sized for the largest tab so every tab's grid has the same shape; for example 10
      // icons gives (10 + 3)/4 = 3 rows. This must run before createConnectPanel, which builds its
      // grids from numRows.
      numRows = Math.max(1, (getMaxIcons() + NUMCOLS - 1)/NUMCOLS);
      JPanel connectPanel = createConnectPanel();      
      connectPanel.setBorder ( new EmptyBorder (12, 12, 12, 12));
      setSubject(connectPanel);
      
      //set OK button to do a dispose
      RBundle bundle = new RBundle(NAVIGATOR_RESOURCE_FILE);
      okButton.setToolTipText(bundle.getString("iconLegend.ok.button.tooltip"));
      // This only closes the window; myInstance still holds this dialog, so getInstance returns it
      // again.
      okButton.addActionListener(
         new ActionListener () {
            public void actionPerformed (ActionEvent e) {
                    dispose();
            }
         }
      );      
      // Packing after setSubject makes the window fit the tab grids.
      pack();
      setLocationRelativeTo(parentFrame);      
   }

   
   protected JPanel createConnectPanel() {
      JPanel panel = new JPanel() ;
      OneColumnLayout layout = new OneColumnLayout(false);
      layout.setCompInsets( new Insets(0, 0, 0, 0) );
      panel.setLayout(layout);
         
      JTabbedPane tabPane = new JTabbedPane(JTabbedPane.TOP);
      IconLegend iconPlug = IconLegend.getInstance();

      // With no IconLegend instance the tab pane stays empty.
      if(iconPlug != null) {
         for(int i = 0; i < iconPlug.numTabs(); i++) {
            IconDisplayInfo iconInfo = iconPlug.getTabInfoAt(i);
            JPanel newpanel = createTabPane(iconInfo); 
            tabPane.add(iconInfo.getTabTitle(), newpanel);
         }
      }
      
      panel.add(tabPane);
      return panel;
   }
   
   
   //Create an icon Pair Panel with an empty space in it
   protected JPanel createEmptyIconPair() {
          GridLayout iconLayout = new GridLayout(2,1);
          // This uses the same layout as a real icon pair so padding cells line up with filled
          // ones.
          iconLayout.setVgap(-10);      
          return new JPanel(iconLayout);
   }
   
   public JPanel createTabPane (IconDisplayInfo iconInfo) {
      GridLayout layout = new GridLayout(numRows, NUMCOLS);
      layout.setHgap(0);
      layout.setVgap(5);
      JPanel panel = new JPanel() ;
      panel.setLayout(layout);
      
      ImageIcon iconImage = null;
      //Use the resource manager to dynamically retrieve icons from the specified plugin.
      int i = 0;
      int icondir = iconInfo.getImageDirectory();      
      for(i = 0; i < iconInfo.numIcons(); i++) {
         IconAndDescription iconDesc = iconInfo.elementAt(i);      
         ImageResourceManager images = ImageResourceManager.getInstance();         
         // The image directory value picks which IconSpec name builder forms the icon name looked
         // up in the tab's icon class.
         if(icondir == 3)
            iconImage = images.getIcon(iconInfo.getIconClass(), 
                     IconSpec.getObjectIconName(iconDesc.getIconName(), IconSpec.LARGE));
         else if(icondir == 2)
            iconImage = images.getIcon(iconInfo.getIconClass(), 
                     IconSpec.getCmdIconName(iconDesc.getIconName(), IconSpec.LARGE));         
         else if(icondir == 1)
            iconImage = images.getIcon(iconInfo.getIconClass(), 
                     IconSpec.getBadgeIconName(iconDesc.getIconName(), IconSpec.LARGE));         
         
         JLabel iconLabel = new JLabel(iconDesc.getIconDescription());
         JLabel iconPic = new JLabel (iconImage);
         iconLabel.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
         iconLabel.setFont(UIConstants.PROPERTY_LABEL_FONT);
         iconLabel.setHorizontalAlignment(JLabel.CENTER);
         iconPic.setHorizontalAlignment(JLabel.CENTER);   
                     
         //Icon label panel
         GridLayout iconLayout = new GridLayout(2,1);
         // A negative gap pulls the description up against its icon.
         iconLayout.setVgap(-10);
         JPanel iconPanel = new JPanel(iconLayout);
         iconPanel.add(iconPic);
         iconPanel.add(iconLabel);
         
         panel.add(iconPanel);
      }      
      
      //Find out the maximum number of icons for all tabs
      int maxicons = getMaxIcons();
      //Check if there are any gaps.
      while(i++ < maxicons) {
         //Add sufficient icon icon description pairs to pad the array
         panel.add(createEmptyIconPair());
      }
            
      return panel;
   }
   
   /**
    * Get the title for this property dialog
    */
   public static String getDlgTitle() {
      RBundle bundle = new RBundle(NAVIGATOR_RESOURCE_FILE);
      return bundle.getString("iconLegend.title");
   }
   
   /**
    * Get an instance of this dialog
    */
   public static IconLegendDlg getInstance(Frame parentFrame) {
      // The dialog is created once; later calls ignore parentFrame and return the first dialog,
      // placed relative to the first frame.
      if (myInstance == null) {
         myInstance = new IconLegendDlg(parentFrame,getDlgTitle (), false);
      } 
      
      return myInstance;
   }
   
   protected int getMaxIcons() {
      // This returns 0 when there is no IconLegend instance or it has no tabs, which leaves a
      // single grid row.
      int maxicons = 0;
      IconLegend iconPlug = IconLegend.getInstance();
      
      if(iconPlug != null) {
         for(int i = 0; i < iconPlug.numTabs(); i++) {
            IconDisplayInfo iconInfo = iconPlug.getTabInfoAt(i);
            if(iconInfo.numIcons() > maxicons) {
               maxicons = iconInfo.numIcons();
            }
         }
         
      }
      return maxicons; 
   }
}
