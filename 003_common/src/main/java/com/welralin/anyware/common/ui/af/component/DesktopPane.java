/*
 * Places desktop components in two vertical boxes on an image panel laid out with BorderLayout:
 * one box on the west edge, one on the east. The overridden add reads each component's
 * DesktopConstraints anchor to pick its box.
 */
package com.welralin.anyware.common.ui.af.component;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.Box;

public class DesktopPane extends ImagePanel
{
    Box leftBox;
    Box rightBox;
    
    /**
     * Constructor
     */
    public DesktopPane(Class anImageBaseClass, String anImageName)
    {
        super(anImageBaseClass, anImageName);

        setBackground(BACKGROUND_COLOR);
        setLayout(new BorderLayout());
    
       leftBox = Box.createVerticalBox();
       leftBox.setBackground(BACKGROUND_COLOR);
       // Calls super.add so the boxes go straight into the BorderLayout, because this class's own
       // add would cast the String constraint to DesktopConstraints and throw.
       super.add(leftBox, BorderLayout.WEST);
       
       rightBox = Box.createVerticalBox();
       rightBox.setBackground(BACKGROUND_COLOR);
       super.add(rightBox, BorderLayout.EAST);
       
    }

    /**
     * Constraints must be a DesktopConstraints: any other type fails the cast, and null fails
     * reading anchor.
     */
    public void add(Component aComponent, Object desktopConstraints)
    {
        int anchor= ((DesktopConstraints)desktopConstraints).anchor;
        // anchor 0 (TOP) goes to the right box, all others to the left box
        if (anchor != 0)
        {
            if (leftBox != null)
                leftBox.add(aComponent);
        
        }
        else
        {
            if (rightBox != null)
                rightBox.add(aComponent);
        }
    }
    private final static Color BACKGROUND_COLOR = new Color(239, 239, 239);
}
