package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.util.RBundle;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The SubjectIconPanel displays the subject image and an optional
 * "Refresh" button
 */
public class 
    SubjectIconPanel
    extends JPanel {


    /**
     * The constructor method used to create a SubjectIconPanel. It is
     * passed the subject facet, but the contract allows
     * the facet to be null.
     * @param aFacet the subject facet for the subject whose icon will be
     *        displayed in this panel.
     * @param displayRefresh if set to true, then the panel will include the
     *        Refresh button.
     */
    public SubjectIconPanel(IElementFacet aFacet, boolean displayRefresh) {
        // Children are added below with the constraint strings "Right" and "Left" for this layout.
        super(new ButtonLayout());

        this.setOpaque (true);
        this.setBackground(Color.white);
        // Empty border of 5 pixels top, 5 left, 0 bottom and 10 right.
        this.setBorder (BorderFactory.createEmptyBorder(5, 5, 0, 10));
	
	if (displayRefresh) {
            // The bundle is created only when the button is shown. It must supply the
            // refresh.button, refresh.tooltip, refresh.accel and refreshButtonSize keys.
            RBundle resources = new RBundle(this);

            JButton refreshButton = new JButton(resources.getString("refresh.button"));
            refreshButton.setToolTipText(resources.getString("refresh.tooltip"));
            refreshButton.setMnemonic(resources.getChar("refresh.accel"));
            refreshButton.setPreferredSize(resources.getDimension("refreshButtonSize"));
            
            refreshButton.addActionListener(new RefreshButtonListener());
            add(refreshButton, "Right");
        }


	// With a null facet no label is created, and subjectIconLabel stays null.
	if (aFacet != null) {
            subjectIconLabel = new JLabel();
            subjectIconLabel.setBorder(BorderFactory.createEmptyBorder (3, 2,4,0));
            subjectIconLabel.setHorizontalAlignment(SwingConstants.LEFT);
            subjectIconLabel.setIcon(aFacet.getIcon(true, false));
            subjectIconLabel.setText(aFacet.getName());
            
            this.add (subjectIconLabel, "Left");
	}
    }
  
    class RefreshButtonListener implements ActionListener {
      public void actionPerformed(ActionEvent e) {
        // refreshing is not performed
      }
    }	

    private IElementFacet subjectFacet = null;    
    private JLabel subjectIconLabel = null;
}
