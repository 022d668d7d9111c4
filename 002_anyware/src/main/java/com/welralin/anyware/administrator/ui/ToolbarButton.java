/*
 * Builds toolbar buttons that share one static toolbar panel, one static button list and one
 * static size. The JPanel constructor has to run first, because it stores the panel and creates
 * the list that the other constructors add to. The Command constructor delegates to the text
 * constructor and then registers the button with its command. Sizing is shared: getMinimumSize
 * grows a single Dimension to the largest nonzero minimum it has seen, and getPreferredSize
 * returns that, so the buttons come out the same size.
 */
package com.welralin.anyware.administrator.ui;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * <p>ToolbarButton class.</p>
 *
 */
public class ToolbarButton extends JButton {
    
    /**
     * Set only by the JPanel constructor and null until then, so building any other button first
     * throws NullPointerException at toolbar.add.
     */
    static JPanel toolbar;
    static Vector buttons; 
    private ImageIcon image;
    /**
     * Starts at zero and only grows; getMinimumSize hands out this same object rather than a new
     * one.
     */
    static Dimension buttonSize = new Dimension(0,0);
    private Print print = new Print();

    /**
     * <p>Constructor for ToolbarButton.</p>
     *
     * @param cmd a {@link com.welralin.anyware.administrator.ui.Command} object.
     */
    public ToolbarButton( Command  cmd) {
        this(cmd.getName(), cmd.getMnemonic().charValue(), cmd.getDisplayName(), (ImageIcon) cmd.getIcon());
        cmd.addAbstractButton(this);           
    }

    /**
     * <p>Constructor for ToolbarButton.</p>
     *
     * @param text a {@link java.lang.String} object.
     * @param mnemonic a char.
     * @param aToolTipText a {@link java.lang.String} object.
     * @param icon a {@link javax.swing.ImageIcon} object.
     */
    public ToolbarButton( String text, char mnemonic, String  aToolTipText , ImageIcon icon) {
        setIcon( icon);
        setToolTipText( aToolTipText);
	setText( text);
        setActionCommand( text);
        setVerticalTextPosition(CENTER);
        setHorizontalTextPosition(RIGHT);
        setMnemonic( mnemonic);
        toolbar.add( this);
        addButton( this);
    }
    
    /**
     * <p>Constructor for ToolbarButton.</p>
     *
     * @param aToolbar a {@link javax.swing.JPanel} object.
     */
    public ToolbarButton(JPanel aToolbar) {
        // Replaces the list with an empty one, so buttons made earlier no longer count in
        // getButtonSize.
        toolbar = aToolbar;
        buttons = new Vector();
    }    
   
    private static void addButton( ToolbarButton btn) {
        buttons.addElement( btn);
    }
        
    private Dimension  getButtonSize( Dimension d) {
        int minWidth = 0;
        int minHeight =0;
        print(" Get button Size " + d);
        for( int i =0; i< buttons.size(); i++) {
            ToolbarButton btn = (ToolbarButton)buttons.elementAt(i);
            Dimension btnSize;
            if(btn == this) {
                btnSize = d;
            } else {
                btnSize =btn.getMinimumSize();
            }
            // Any button still at zero width or height makes the method give back d unchanged.
            if( btnSize.width == 0 || btnSize.height == 0) return d;
            if(btnSize.width > minWidth) minWidth = btnSize.width;
            if( btnSize.height > minHeight) minHeight = btnSize.height;
        }
        if( minWidth == 0 || minHeight == 0) return d;  // no button
        else 
            return new Dimension( minWidth, minHeight);
    }

    /** {@inheritDoc} */
    public Dimension getMinimumSize() {
        Dimension d =super.getMinimumSize();
        
	if(d.width > 0 && d.height > 0) {
	    // Width and height grow independently, so minimums of 80x24 and then 60x30 leave the
	    // shared size at 80x30.
	    if(d.width > buttonSize.width)
		buttonSize.width = d.width;
	    if( d.height >buttonSize.height)
		buttonSize.height= d.height;
	    d = buttonSize;
	}
	return d;
    }
      
    /** {@inheritDoc} */
    public Dimension getPreferredSize() 
    {
        return getMinimumSize();
    }  
    
    private void print( String msg) 
    {
        print.print("TOOLBAR BTN", msg);
    }
}
