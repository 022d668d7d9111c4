/*
 * Shows a titled group of radio buttons, each carrying a value, with a status button to the right.
 * A user click passes the chosen button's value to the AFControlSet through userEdit. stateChanged
 * reads the dispatcher's data, selects the button whose value equals it, or clears the group when
 * none does. While it changes the selection it sets userChanged to false, so actionPerformed makes
 * no userEdit call for changes the code makes itself.
 */
package com.welralin.anyware.common.ui.af.component;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

public class AFRadioButtonPanel extends AFPanel implements IAFComponentWrapper, ActionListener
{
  /**
   * Default font for new buttons; setButtonFont affects only buttons added afterwards.
   */
  public static final Font BUTTON_FONT = new Font( "Dialog", Font.BOLD, 11 );

  /**
   * A radio button that keeps the value reported when it is chosen.
   */
  public static class ValueRadioButton extends JRadioButton
  {
    Object value;
	private final AFRadioButtonPanel radioButtonPanel;
	public ValueRadioButton(final AFRadioButtonPanel radioButtonPanel, String buttonText, char buttonMnemonic, Object theValue)
	{
      super(buttonText);
	  this.radioButtonPanel = radioButtonPanel;
	  setMnemonic(buttonMnemonic);
	  value = theValue;
	}

	public Object getValue() { return value; }
  }

  ArrayList buttons = null;
  ButtonGroup bGroup = null;
  /**
   * False only while stateChanged is changing the selection.
   */
  boolean userChanged = true;
  AFControlSet controlSet = null;

  AFPanel buttonPanel = null;
  AFPanel statusPanel = null;

  Font buttonFont = BUTTON_FONT;

  public AFRadioButtonPanel( String title, String panelName, AFStatusButton statusButton )
  {
    super();
    setName( panelName );
    setLayout( new BorderLayout() );
    setBorder( new TitledBorder( title ) );
    bGroup = new ButtonGroup();
    buttons = new ArrayList();

    buttonPanel = createRadioButtonPanel();
    statusPanel = createStatusButtonPanel( statusButton );
    add( buttonPanel, "Center" );
    add( statusPanel, "East" );
  }

  /**
   * setControlSet must have been called before the first user click, since controlSet is used
   * without a null check.
   */
  public void actionPerformed(ActionEvent e)
  {
    if( !userChanged ) return;

    // Assumes the source is a ValueRadioButton
    ValueRadioButton button = (ValueRadioButton)e.getSource();
    controlSet.userEdit(button.getValue());
  }

  /**
   * Each button is added to the ButtonGroup, so choosing it unselects the others; it is added to
   * the list that stateChanged searches and to the one-column panel.
   */
  public JRadioButton addRadioButton( String buttonText, char buttonMnemonic, Object value )
  {
    ValueRadioButton button = new ValueRadioButton(this, buttonText, buttonMnemonic, value);
    button.addActionListener( this );
    button.setFont( buttonFont );

    bGroup.add( button );
    buttons.add( button );
    buttonPanel.add( button );
    return button;
  }

  protected AFPanel createRadioButtonPanel()
  {
    AFPanel panel = new AFPanel( "radioButtonPanel" );
    OneColumnLayout layout =  new OneColumnLayout( false );
    layout.setCompInsets( new Insets( 0, 8, 0, 0 ) );
    panel.setLayout( layout );
    return panel;
  }

  protected AFPanel createStatusButtonPanel( AFStatusButton statusButton )
  {
    AFPanel panel = new AFPanel( "statusButtonPanel" );
    panel.setLayout( new BorderLayout() );
    panel.add( statusButton, "North" );
    panel.setBorder( new EmptyBorder( 0, 5, 0, 3 ) );
    return panel;
  }

  public AFControlSet getControlSet() { return controlSet; }

  public void setButtonFont( Font theFont ) { buttonFont = theFont; }

  public void setControlSet( AFControlSet theControlSet )
  {
    controlSet = theControlSet;
  }

  /**
   * Each button and both inner panels are switched along with the outer panel.
   */
  public void setEnabled( boolean state )
  {
    Object[] buttonArray = buttons.toArray();
    for(int i = 0; i < buttonArray.length; i++)
      ((JComponent)buttonArray[i]).setEnabled( state );

    buttonPanel.setEnabled( state );
    statusPanel.setEnabled( state );
    super.setEnabled( state );
  }

  public void setStatusPanelBorder( Border border )
  { statusPanel.setBorder( border ); }

  /**
   * The event source must be an IAFChangeDispatcher and its data non-null, since equals is called
   * on it. Example: with buttons valued "A" and "B", data "B" selects B; data "C" matches none, so
   * every button is set unselected and the group selection cleared.
   */
  public void stateChanged(ChangeEvent e)
  {
    IAFChangeDispatcher source = (IAFChangeDispatcher)e.getSource();
    Object data = source.getData();
    Iterator i = buttons.iterator();
    while(i.hasNext())
    {
      ValueRadioButton button = (ValueRadioButton)i.next();
      if( data.equals(button.getValue()))
      {
        userChanged = false;
        button.setSelected(true);
        userChanged = true;
        return;
      }
    }

    // No button holds the value: clear the selection
    i = buttons.iterator();
    while(i.hasNext())
    {
      ValueRadioButton button = (ValueRadioButton)i.next();
      userChanged = false;
      button.setSelected(false);
      userChanged = true;
    }
    bGroup.clearSelection();
  }
}
