package com.solvino.coordinator.tif;

import com.solvino.coordinator.uif.ListChannel;
import com.solvino.coordinator.uif.NameCellRenderer;
import com.solvino.coordinator.uif.SubjectChannel;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

/** TestGangPanel is an editor for the TestGang class. */
public class TestGangPanel extends TestSitePanel
{
  /** A listbox to display the members of this gang.*/
  private JList membersList = new JList();
 
  /** Constructor. */
  public TestGangPanel()
  {
    super();
    // The array sets the order in which focus moves through the controls. The members list comes
    // after the world box, matching its place in the layout.
    setFocusLoop(new JComponent[]{nameTextField,descriptionTextField,
                 hostComboBox,worldComboBox,membersList,okButton,cancelButton,applyButton}, nameTextField);
  }


  /** initLayout sets up all interface items for the TestGangPanel object. */
  protected void initLayout()
  {
    super.initLayout();
    // Members takes the left column below the name field, and Host and World the right column from
    // the same height, 115. Each label sits just above its control.
    setSize(369,379);
    addComponent(new JLabel("Name:"),15,12,100,12);
    addComponent(nameTextField,15,24,144,24);
    addComponent(new JLabel("Description:"),15,63,100,12);
    addComponent(descriptionTextField,15,76,330,24);
    addComponent(new JLabel("Host:"),174,115,100,12);
    addComponent(hostComboBox,174,129,171,24);
    addComponent(new JLabel("World:"),174,168,100,12);
    addComponent(worldComboBox,174,182,171,24);
    addComponent(new JLabel("Members:"),15,115,100,12);
    addComponent(new JScrollPane(membersList),15,129,144,156);
    // The three buttons share one row, starting 115 apart with width 100, which leaves a 15 gap
    // between them.
    addComponent(okButton,15,320,100,24);
    addComponent(cancelButton,130,320,100,24);
    addComponent(applyButton,245,320,100,24);
  }
  
  
  /** setSubjectChannel links properties of this object to the corresponding data properties of 
    the TestGang object.
  @param aChannel the channel of the edited TestGang.*/
  protected void setSubjectChannel(SubjectChannel aChannel)
  {
    // The inherited controls are connected first, then the members list is added.
    super.setSubjectChannel(aChannel);
    ListCellRenderer aRenderer = new NameCellRenderer();
    // The renderer is installed before the channel connects, so entries are drawn with it from the
    // first update.
    membersList.setCellRenderer(aRenderer);
    // The string "members" must match the attribute name on TestGang for the list to be bound to
    // it.
    new ListChannel("members").connectAsAttributeChannelOf(subjectChannel).connectControl(membersList);
  }
}
