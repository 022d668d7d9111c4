/*
 * Builds a property panel with two titled groups, one for automatic failover and one for
 * consistency checking. Each group stacks a control sub-panel above a note panel that has a
 * warning icon and hint text. The control sub-panels bind checkboxes and a status line to values
 * of the subsystem given to the constructor. They do this through AFChannel objects, and
 * AFControlSet.connect ties each channel to its widgets and a status button. All visible text is
 * read from one resource bundle.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.AFChannel;
import com.welralin.anyware.common.ui.af.component.AFCheckBox;
import com.welralin.anyware.common.ui.af.component.AFControlSet;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.common.ui.af.component.AFPanel;
import com.welralin.anyware.common.ui.af.component.AFStatusButton;
import com.welralin.anyware.common.ui.af.component.CommonResourceBase;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.dptpm.DPTSubsystem;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.MultiLineLabel;
import com.welralin.util.RBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class DPTFailoverPanel extends AFPanel
{
	 /**
	  * Stays null until the constructor assigns it, and every create method reads strings from it.
	  */
	 RBundle bundle = null ;
     /**
      * Every AFChannel here is created against this subsystem, for its values
      * "autoFailoverEnable", "consistencyCheck" and "consistencyErrors".
      */
     DPTSubsystem sub;
        	
        public DPTFailoverPanel (DPTSubsystem aSubsystem)
        {
            /* Create the property panel */
            super();
            // The outer panel stacks the two groups in one column, failover above consistency
            // check, in the order they are added at the end of the constructor.
            this.setLayout (new OneColumnLayout ());
            this.setBorder (new EmptyBorder (10,0, 10,0));

	         // Loaded before any create method is called, since each of them reads bundle strings.
	         bundle  = new RBundle (DPTFailoverPanel.class, "DefaultRB");
            sub = aSubsystem;
            // This one zero-inset layout instance is given to both group panels below, so changing
            // its insets changes the spacing of both groups.
            OneColumnLayout layout = new OneColumnLayout ();
 					  layout.setCompInsets (new Insets (0,0,0,0));
  
			   
          //each fault tolerance section is a separate group
		
        AFPanel faultToleranceFailoverConsPanel1 = new AFPanel ();
        faultToleranceFailoverConsPanel1.setBorder (new CompoundBorder(
                                             new TitledBorder (new LineBorder (Color.darkGray),
                                                               bundle.getString("failover.title")),
                                             new EmptyBorder (5,5,5,5)));
        faultToleranceFailoverConsPanel1.setLayout (layout, true);
			
        AFPanel ppFailover = createFailoverPanel( );
        ppFailover.setName("FailoverPanel");
        faultToleranceFailoverConsPanel1.add (ppFailover);
        faultToleranceFailoverConsPanel1.add (createFailoverInfoPanel ());

			  AFPanel faultToleranceConsistencyCheckPanel = new AFPanel ();
 				faultToleranceConsistencyCheckPanel.setBorder (new CompoundBorder(
                                            new TitledBorder(new LineBorder (Color.darkGray),
                                                             bundle.getString("consistencyCheck.title")),
                                            new EmptyBorder (5,5,5,5)));
 				faultToleranceConsistencyCheckPanel.setLayout (layout, true);
 				AFPanel ppConsistencyCheck = createConsistencyCheckPanel( );
        ppConsistencyCheck.setName("ConsistencyCheckPanel");
 				faultToleranceConsistencyCheckPanel.add (ppConsistencyCheck);
 				faultToleranceConsistencyCheckPanel.add (createConsistencyCheckInfoPanel ());
        
				this.add (faultToleranceFailoverConsPanel1);
        this.add (faultToleranceConsistencyCheckPanel);		
								 																
      }

	/**
	 * Builds the note beside the consistency check controls: a large warning badge at the top of
	 * the west side and two hint paragraphs stacked in the center. The icon sits at NORTH of its
	 * own BorderLayout panel, so it stays at the top instead of being centered vertically when the
	 * hint text wraps to several lines.
	 */
	private
		AFPanel createConsistencyCheckInfoPanel ()
        {
    		   AFPanel  subPanel = new AFPanel ();
		        subPanel.setName("consistencyCheckInfoPanel");
		        subPanel.setLayout (new BorderLayout ());
						/* Put the info icon at the left, top */
		        AFPanel iconPanel = new AFPanel();
		        iconPanel.setName("warnIcoPanel");
		        iconPanel.setLayout (new BorderLayout ());
		        iconPanel.setBorder (new EmptyBorder(5,3,0,0)) ;

		        ImageResourceManager im = ImageResourceManager.getInstance();
		        

            Icon infoIcon = im.getIcon(CommonResourceBase.class,
                             IconSpec.getBadgeIconName("Warn", IconSpec.LARGE));
            // The empty text leaves only the icon in the label.
            JLabel iconLabel = new JLabel ("", infoIcon, JLabel.CENTER);
		        iconPanel.add(iconLabel, BorderLayout.NORTH);
		        subPanel.add (iconPanel, BorderLayout.WEST);

		        //Put the info text somewhere in the center
		        AFPanel hintPanel = new AFPanel();
		        OneColumnLayout layout = new OneColumnLayout ();
		        // The 15-pixel left inset, plus the 4-pixel side border below, keeps the hint text
		        // apart from the icon column.
		        layout.setCompInsets (new Insets (0,15,0,0));
						hintPanel.setName("consistencyCheckInfoHintPanel");
		        hintPanel.setLayout (layout);
		        hintPanel.add(new MultiLineLabel(bundle.getString ("consistencyCheckInfo1.hint")));
						hintPanel.add(new MultiLineLabel(bundle.getString ("consistencyCheckInfo2.hint")));
		        hintPanel.setBorder(new EmptyBorder(0, 4, 0, 4));

		        subPanel.add (hintPanel, BorderLayout.CENTER);
		        return subPanel;
           }



    /**
     * Builds two rows. The first is a checkbox bound to the subsystem's consistencyCheck value.
     * The second is a status line whose text is computed from that value and the consistencyErrors
     * count together. The errors channel feeds only the status line; no widget here edits it.
     */
    private
		AFPanel createConsistencyCheckPanel ()
        {

    		 AFPanel  subPanel = new AFPanel ();
		    OneColumnLayout layout = new OneColumnLayout ();
		    layout.setCompInsets (new Insets (0,0,0,0)); 
			subPanel.setLayout (layout, true);
			AFCheckBox consistencyCheckBox = new AFCheckBox (bundle.getString("consistencyCheck.checkbox"),
                               "readCacheBox");
			  consistencyCheckBox.setFont(UIConstants.LARGE_LABEL_FONT);
			   AFChannel consistencyCheckChannel =
                new AFChannel (sub, "consistencyCheck",
                                     subPanel, "consistencyCheckChannel");
			AFStatusButton consistencyCheckBtn =
                         new AFStatusButton ("consistencyCheck");
			// Null goes where the status row passes its separate label, since the checkbox shows
			// its own text.
			AFControlSet.connect (consistencyCheckChannel, null, consistencyCheckBox,
					consistencyCheckBtn);

		// This single left-aligned FlowLayout, with 4 pixels between components and no vertical
		// gap, is reused for both the checkbox row and the status row.
		FlowLayout checklayout = new FlowLayout (FlowLayout.LEFT, 4,0);
		AFPanel consistencyCheckBoxPanel = new AFPanel ();
		consistencyCheckBoxPanel.setLayout (checklayout);
		consistencyCheckBoxPanel.add (consistencyCheckBox);
		consistencyCheckBoxPanel.add (consistencyCheckBtn);
		subPanel.add(consistencyCheckBoxPanel);

		/* Consistency check status */
			
        AFChannel consistencyErrorsChannel =
                    new AFChannel (sub, "consistencyErrors",
                                             subPanel, "consistencyErrorsChannel");
		AFLabel consistencyCheckStatusLabel = new AFLabel (bundle.getString ("consistencyCheckStatus.label"), "consistencyCheckStatusLabel");

		consistencyCheckStatusLabel.setFont(UIConstants.BOLD12);
		consistencyCheckStatusLabel.setForeground (UIConstants.PRIMARY1_COLOR);

		AFStatusButton consistencyCheckStatusBtn = new AFStatusButton ("consistencyCheckStatusButton");
		AFLabel consistencyCheckStatus = new AFLabel ("", "consistencyCheckStatus");
        consistencyCheckStatus.setFont(UIConstants.LARGE_LABEL_FONT);
		// Looks up each value by the name given as the last argument of its AFChannel. Consistency
		// off gives consistencyNotOn, whatever the count. On with 0 errors gives
		// consistencyNoFailure, and on with, say, 3 errors gives consistencyFailures. The values
		// must be a Boolean and a Long, or the casts throw ClassCastException.
		consistencyCheckStatus.setData2StringConverter (new IData2StringConverter () {
                public String convert2String (IAFChangeDispatcher d)
                {
                    Object oConsistencyCheck =
                        d.getData("consistencyCheckChannel");
                    Object oConsistencyErrors =
                        d.getData("consistencyErrorsChannel");
                    // Until both channels have delivered a value, either lookup can be null, and
                    // the label then shows consistencyUnknown.
                    if (oConsistencyCheck != null && oConsistencyErrors != null) {
                        boolean cCheck = ((Boolean)oConsistencyCheck).booleanValue();
                        long nErrors = ((Long)oConsistencyErrors).longValue();

                        String statusStr;
                        if (!cCheck) {
                            statusStr =
                                bundle.getString ("consistencyNotOn.text");
                        } else {
                            if (nErrors == 0) {
                                 statusStr  =
                                    bundle.getString ("consistencyNoFailure.text");
                            } 
                            else {
                                statusStr =
                                    bundle.getString ("consistencyFailures.text");
                            }    
                        }
                        return statusStr;
                    } 
                    else {
                        // must not have all data, yet
                        return bundle.getString ("consistencyUnknown.text");
                    }
                }
            });
       // Both channels go into one connect call, matching the two lookups the converter makes.
       AFChannel[] channels = new AFChannel[] {consistencyCheckChannel, consistencyErrorsChannel};
	   AFControlSet.connect (channels, consistencyCheckStatusLabel, consistencyCheckStatus,
					consistencyCheckStatusBtn);

       
        AFPanel consistencyCheckStatusPanel = new AFPanel ();
		  consistencyCheckStatusPanel.setName("consistencyCheckStatusPanel");

			consistencyCheckStatusPanel.setLayout (checklayout);
			consistencyCheckStatusPanel.add (consistencyCheckStatusLabel);
			consistencyCheckStatusPanel.add (consistencyCheckStatus);
			consistencyCheckStatusPanel.add (consistencyCheckStatusBtn);
			// 4 pixels above and 5 below set the status row apart from the checkbox row.
			consistencyCheckStatusPanel.setBorder(new EmptyBorder(4, 0, 5, 0));
        subPanel.add (consistencyCheckStatusPanel);

        return subPanel;
			}


	/**
	 * Uses the same icon-and-hint layout as the consistency check note, but with a titled etched
	 * border and a 6-pixel left offset for the icon instead of 3.
	 */
	private
		AFPanel createFailoverInfoPanel ()
        {
			AFPanel  subPanel = new AFPanel ();
		    subPanel.setName("autoFailoverInfoPanel");
			subPanel.setLayout (new BorderLayout ());
			/* Put the info icon at the left, top */
		    AFPanel iconPanel = new AFPanel();
			iconPanel.setName("warnIcoPanel");
		    iconPanel.setLayout (new BorderLayout());
		    iconPanel.setBorder (new EmptyBorder(5,6,0,0));

		    ImageResourceManager im = ImageResourceManager.getInstance();

            Icon infoIcon = im.getIcon(CommonResourceBase.class,
                     IconSpec.getBadgeIconName("Warn", IconSpec.LARGE));
			  JLabel iconLabel = new JLabel("", infoIcon, JLabel.CENTER);
		    iconPanel.add(iconLabel, BorderLayout.NORTH);
		    subPanel.add (iconPanel, BorderLayout.WEST);

			//Put the info text somewhere in the center
		    AFPanel hintPanel = new AFPanel();
		    OneColumnLayout layout = new OneColumnLayout ();
			layout.setCompInsets (new Insets (0,15,0,0));
			hintPanel.setName("autoFailoverInfoHintPanel");
		    hintPanel.setLayout (layout);
		    hintPanel.add(new MultiLineLabel(bundle.getString ("autoFailoverInfo1.hint")));
			hintPanel.add(new MultiLineLabel(bundle.getString ("autoFailoverInfo2.hint")));
		    hintPanel.setBorder(new EmptyBorder(0, 4, 0, 4));
			subPanel.setBorder (new TitledBorder (new EtchedBorder(), bundle.getString ("failoverNote.title")));
		    subPanel.add(hintPanel, BorderLayout.CENTER);
		    return subPanel;
           }

   /**
    * Builds the auto failover checkbox, bound through a channel to the subsystem's
    * autoFailoverEnable value, with its status button beside it and one hint paragraph below. It
    * has the same checkbox row as the consistency check panel but no status line.
    */
   private
		AFPanel createFailoverPanel ()
        {
    	AFPanel  subPanel = new AFPanel ();
		OneColumnLayout layout = new OneColumnLayout ();
		layout.setCompInsets (new Insets (0,0,0,0)); 
		subPanel.setLayout (layout, true);

		AFCheckBox autoFailoverBox = new AFCheckBox (bundle.getString("autoFailover.checkbox"),  "readCacheBox");
		autoFailoverBox.setFont(UIConstants.LARGE_LABEL_FONT);
		AFChannel autoFailoverChannel =  new AFChannel (sub, "autoFailoverEnable", subPanel, "autoFailoverChannel");
		AFStatusButton autoFailoverBtn  = new AFStatusButton ("autoFailover");
		AFControlSet.connect (autoFailoverChannel, null, autoFailoverBox, autoFailoverBtn);
		FlowLayout failoverLayout = new FlowLayout (FlowLayout.LEFT, 4,0);
		AFPanel autoFailoverBoxPanel = new AFPanel ();
		autoFailoverBoxPanel.setLayout (failoverLayout);
		autoFailoverBoxPanel.add (autoFailoverBox);
		autoFailoverBoxPanel.add (autoFailoverBtn);
		subPanel.add (autoFailoverBoxPanel);
		
		AFPanel hintPanel = new AFPanel();
        hintPanel.setName("autoFailoverHintPanel");
		// Placing the hint at CENTER lets the multi-line text take the full width of the row.
		hintPanel.setLayout (new BorderLayout ());
        hintPanel.add (new MultiLineLabel(bundle.getString ("autoFailover.hint")),
                              BorderLayout.CENTER);
		hintPanel.setBorder(new EmptyBorder(0, 4, 0, 4));

		subPanel.add (hintPanel);

		return subPanel;
	   }


  }
