package com.welralin.anyware.common.ui.af.component;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * A panel of several rows of prompt-value pairs with optional titles and
 * separators between the rows.  
 * <p>
 * The panel is divided into two columns.  The left column is the prompt
 * column while the right column is the value column.  Each time an item is
 * added, a new row is created with previously created components staying in
 * their row.
 * </p><p>
 * The prompt-value pairs provide a consistent default padding around the
 * components to allow good visual formatting.  The padding between the prompt 
 * and value is the horizontal gap.  Indented prompt-value pairs use a larger
 * left inset.
 * </p>
 */
public class TwoColumnPanel extends JPanel {
    // Constants
    private static final int  LEFT_EDGE = 15;
    private static final int  LEFT_EDGE_INDENT = 30;
    private static final int  SEP_EDGE = 5;
    private static final int  RIGHT_EDGE = 35;
    private static final int  TITLE_TOP_EDGE = 15;
    private static final int  VERTICAL_SPACING = 5;
    private static final int  HGAP = 20;
    private static final int  TOP_EDGE = 15;
    /**
     * Every inset set puts VERTICAL_SPACING above its row and nothing below, so the space between
     * rows comes from top insets alone. The prompt-value sets are split between the two components
     * by setPromptValueInsets.
     */
    private static final Insets  TITLE_INSETS = new Insets(VERTICAL_SPACING, LEFT_EDGE, 0, RIGHT_EDGE);
    private static final Insets  SEP_INSETS = new Insets(VERTICAL_SPACING, SEP_EDGE, 0, SEP_EDGE);
    private static final Insets  PV_INSETS = new Insets(VERTICAL_SPACING, LEFT_EDGE, 0, RIGHT_EDGE);
    private static final Insets  PV_INDENT_INSETS = new Insets(VERTICAL_SPACING, LEFT_EDGE_INDENT, 0, RIGHT_EDGE);
 
    // Constraints
    private GridBagConstraints  titleConstraints;
    private GridBagConstraints  sepConstraints;
    private GridBagConstraints  promptConstraints;
    private GridBagConstraints  valueConstraints;

    // AF
    private int  gridy = 0; // next row, advanced by the add methods
    private Insets  pvInsets;
    private int  hgap = HGAP;
    private GridBagLayout  layout;
    
/**
 * TwoColumnPanel constructor with direct control over indentation
 * @param indentPromptValuePair boolean     indicates whether all prompt
 *                                          value pairs are indented
 */
public TwoColumnPanel(boolean indentPromptValuePair)
{
    ////////////////
    // CONSTRAINTS

    // create the title constraints
    titleConstraints = new GridBagConstraints();
    titleConstraints.anchor = GridBagConstraints.NORTHWEST;
    titleConstraints.fill = GridBagConstraints.NONE;
    titleConstraints.gridx = 0;
    titleConstraints.gridy = 0;
    // REMAINDER lets a title span both columns, so it sits alone in its row.
    titleConstraints.gridwidth = GridBagConstraints.REMAINDER;
    titleConstraints.gridheight = 1;
    // addTitle raises the top inset while row 0 is added and then puts it back.
    titleConstraints.insets = TITLE_INSETS; // may change if top of panel
    titleConstraints.weightx = 0;
    titleConstraints.weighty = 0;

    // create the horizontal separator constraints, which always 
    // take up the entire length of the panel
    sepConstraints = new GridBagConstraints();
    sepConstraints.anchor = GridBagConstraints.CENTER;
    sepConstraints.fill = GridBagConstraints.HORIZONTAL;
    sepConstraints.gridx = 0;
    sepConstraints.gridy = 0;
    // REMAINDER gives the separator its own full-width row.
    sepConstraints.gridwidth = GridBagConstraints.REMAINDER;
    sepConstraints.gridheight = 1;
    sepConstraints.weightx = 0;
    sepConstraints.weighty = 0;
    sepConstraints.insets = SEP_INSETS;

    // create prompt constraints which are left justified
    promptConstraints = new GridBagConstraints();
    promptConstraints.fill = GridBagConstraints.NONE;
    promptConstraints.anchor = GridBagConstraints.NORTHWEST;
    promptConstraints.gridx = 0;
    promptConstraints.gridy = 0;
    promptConstraints.gridwidth = 1;
    promptConstraints.weightx = 0;
    
    // create value constraints which fill the rest of the row
    valueConstraints = new GridBagConstraints();
    valueConstraints.fill = GridBagConstraints.NONE;
    valueConstraints.anchor = GridBagConstraints.NORTHWEST;
    valueConstraints.fill = GridBagConstraints.HORIZONTAL;
    valueConstraints.gridx = 1;
    valueConstraints.gridy = 0;
    valueConstraints.weightx = 1;
    // REMAINDER ends the row after the value, so the next add starts at the next gridy.
    valueConstraints.gridwidth = GridBagConstraints.REMAINDER;

    // set the prompt-value pair insets
    if (indentPromptValuePair) {
        pvInsets = PV_INDENT_INSETS;
    } else {
        pvInsets = PV_INSETS;
    }
    // Prompt and value constraints get their insets only here, so this must run before any pair is
    // added.
    setPromptValueInsets(pvInsets, hgap);  
    
    layout = new GridBagLayout();
    setLayout(layout);
}

public void  addPVPair(Component aPrompt, Component aValue)
{
    addPVPair(aPrompt, aValue, false);
}

/**
 * With lastPVPair true the row gets weighty 1 and a REMAINDER height, so it takes all leftover
 * vertical space and the rows above stay packed at the top. It also gains VERTICAL_SPACING below.
 * Each true call adds that spacing again, so pass true only for the final pair.
 */
public void  addPVPair(Component aPrompt, Component aValue, boolean lastPVPair)
{
    if (lastPVPair) {
        promptConstraints.weighty = 1;
        valueConstraints.weighty = 1;
        promptConstraints.gridheight = GridBagConstraints.REMAINDER; 
        valueConstraints.gridheight = GridBagConstraints.REMAINDER; 
        promptConstraints.insets.bottom += VERTICAL_SPACING;
        valueConstraints.insets.bottom += VERTICAL_SPACING;
    } else {
        promptConstraints.weighty = 0;
        valueConstraints.weighty = 0;
        promptConstraints.gridheight = 1; 
        valueConstraints.gridheight = 1; 
    }

    // Prompt and value share one row; only the value's assignment below advances gridy.
    promptConstraints.gridy = gridy;
    layout.setConstraints(aPrompt, promptConstraints);
    add(aPrompt);
    
    valueConstraints.gridy = gridy++;
    layout.setConstraints(aValue, valueConstraints);
    add(aValue);
}

public void  addSeparator(JSeparator aSep)
{
    sepConstraints.gridy = gridy++;
    layout.setConstraints(aSep, sepConstraints);
    
    add(aSep);
} 

public void  addTitle(Component aTitle)
{
    // Saved so the raised first-row inset can be undone after the title is added.
    int topInset = titleConstraints.insets.top;
    
    // gridy 0 means nothing has been added yet, so this title is at the very top of the panel.
    if (gridy == 0) {
        // first title component added for this panel, adjust title inset
        // so it looks good
        titleConstraints.insets.top = TITLE_TOP_EDGE;
    }

    titleConstraints.gridy = gridy++;
    layout.setConstraints(aTitle, titleConstraints);
    add(aTitle);
        
    // gridy is 1 only right after adding into row 0, which is when the top inset was raised.
    if (gridy == 1) {
        // reset top inset
        titleConstraints.insets.top = topInset;
    }
}


public int  getHGap()
{
    return hgap;  
}

public Insets  getPVPairInsets()
{
    return pvInsets;    
}

public Insets  getSeperatorInsets()
{
    return sepConstraints.insets;   
}

public Insets  getTitleInsets()
{
    return titleConstraints.insets;     
}

/**
 * Only pairs added after this call use the new gap; setConstraints has already copied the
 * constraints of existing components.
 */
public void  setHGap(int aGap)
{
    hgap = aGap;
    setPromptValueInsets(pvInsets, aGap);
}

public void  setPVPairInsets(Insets aPromptValueInsets)
{
    // A copy is kept, so later changes to the caller's Insets have no effect.
    pvInsets = (Insets)aPromptValueInsets.clone();
    setPromptValueInsets(pvInsets, hgap);   
}

/**
 * Adjusts the indent settings for the prompt and value in the pair
 *
 *  aPVInset            Insets       describes the left, right, top, and bottom
 *                                   insets for the entire pair
 *  anHGap              int          hgap to be used for the prompt
 */
private void  setPromptValueInsets(Insets aPVInset, int anHGap)
{
    // Example: pair insets (5,15,0,35) with hgap 20 give the prompt (5,15,0,20) and the value
    // (5,0,0,35). The hgap separates prompt from value, and the pair keeps its outer edges.
    Insets promptInsets = (Insets)aPVInset.clone();
    promptInsets.right = anHGap;    

    Insets valueInsets = (Insets)aPVInset.clone();
    valueInsets.left = 0;
    
    promptConstraints.insets = promptInsets;   
    valueConstraints.insets = valueInsets;
}

public void  setSeparatorInsets(Insets aSepInsets)
{
    sepConstraints.insets = (Insets)aSepInsets.clone();
}

public void  setTitleInsets(Insets aTitleInsets)
{
    titleConstraints.insets = (Insets)aTitleInsets.clone();
}

}
