/*
 * Dialog that gathers event filter choices: a from and to date pair, a severity picked with radio
 * buttons, and a host picked from a combo box whose first entry is "None". The constructor loads
 * the EventLogRB bundle and prepares IconLoader and Print before calling init(). jbInit builds the
 * content from the panel helpers and the base class's button panel. okPressed only hides the
 * dialog, and apply later copies the chosen values into an EventPassThrough.
 */
package com.welralin.anyware.logserver.ui;

import com.welralin.anyware.common.EventPassThrough;
import com.welralin.anyware.common.WorldElements;
import com.welralin.util.RBundle;
import com.welralin.util.ui.BaseDialog;
import com.solvino.coordinator.eventMgr.SystemEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class FilterDialog extends BaseDialog 
{


  public static String fileVersion = "$Revision$";


  
private static final boolean STANDALONE = false;
public static final int CONSTANT_VALUE_MIN = 0;

  public int attribute;


  private transient int attribute2;
  /**
   * Assigned in the constructor before init(), because the panel builders read every label from
   * it.
   */
  private transient RBundle bundle = null;
  private transient JComboBox combo;
  private transient JRadioButton sevNone;
  private transient JRadioButton info;
  private transient JRadioButton warning;
  private transient JRadioButton critical;
  /**
   * Created in initDatePanels, with true for the start date and false for the end date.
   */
  private transient DateSelection viewFrom;
  private transient DateSelection viewTo;

  

  static Class filterDialogClass;

  static Class loadClass(java.lang.String className) {
      try {
          return Class.forName(className);
      } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
      }
  }

  public FilterDialog(JFrame frame) 
  {
    super(frame, "Filter_Title");
    // The bundle class is resolved once and cached in filterDialogClass.
    bundle = new RBundle(filterDialogClass != null ? filterDialogClass : (filterDialogClass = loadClass("com.welralin.anyware.logserver.ui.FilterDialog")), "EventLogRB");
    setTitle(bundle.getString("Filter_Title"));

    // Both objects are constructed before init(), ahead of the layout code that reads IconLoader's
    // static icons, and before Print.debug is copied into DEBUG.
    new IconLoader();
    new Print();
    DEBUG = Print.debug; // allow use of BaseDialog debugging
    init();
  }

  public void apply(EventPassThrough event)
  {
    // A null event is ignored.
    if(event==null)return;
    int severity = getSeverity();

    // Index 0 is the "None" entry, so a system filter is set only for a real host. For example,
    // with hosts [a, b] the combo shows [None, a, b], and picking index 2 sets "b".
    if(combo.getSelectedIndex() > 0)
    {
      String host = (String)combo.getSelectedItem();
      event.setSystemFilter(host);
    }

    // With "None" selected the severity passed is -1.
    event.setSeverityFilter(severity);

    // Both dates are applied each time, whatever they hold.
    event.setDateFilter(viewFrom.getDateTime(), viewTo.getDateTime());

  }

  /**
   * Black line border with its title at the top left.
   */
  private Border createBorder(String s)
  {
      Border lineBorder = BorderFactory.createLineBorder(Color.black);
      Border b = BorderFactory.createTitledBorder((LineBorder)lineBorder, s);
      ((TitledBorder)b).setTitlePosition(TitledBorder.TOP);
      ((TitledBorder)b).setTitleJustification(TitledBorder.LEFT);
      return b;
  }

  /**
   * Adding the button to the shared group makes the choices mutually exclusive. The button and its
   * icon label share a horizontal row that goes into pn, and the button is returned so the caller
   * can read its state.
   */
  private JRadioButton createRadioBtn(String name, ImageIcon icon, ButtonGroup bg, JPanel pn)
  {
      JRadioButton rb = new JRadioButton();
      bg.add(rb);
      JLabel label = new JLabel(bundle.getString(name));
      JPanel p = new JPanel();

      label.setIcon(icon);
      p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
      p.add(rb);
      p.add(label);

      pn.add(p);
      return rb;
  }

  /**
   * Pads each BorderLayout edge except the one named by skip with blank labels. A region holds
   * only one component, so padding an edge that is already in use would replace its content.
   */
  private void fillBorderLayout(JPanel pn, String skip)
  {
    if(!skip.equals("East"))
    {
      JLabel jl = new JLabel("       ");
      pn.add(jl, BorderLayout.EAST);
    }
    if(!skip.equals("West"))
    {
      JLabel jl = new JLabel("       ");
      pn.add(jl, BorderLayout.WEST);
    }
    if(!skip.equals("North"))
    {
      JLabel jl = new JLabel(" ");
      pn.add(jl, BorderLayout.NORTH);
    }
    if(!skip.equals("South"))
    {
      JLabel jl = new JLabel(" ");
      pn.add(jl, BorderLayout.SOUTH);
    }
  }

  /**
   * Checks the buttons in order, and -1 stands for no severity filter when "None" or no button is
   * selected.
   */
  private int getSeverity()
  {
    if (sevNone.isSelected()) {
      return -1;
    } else if (info.isSelected()) {
      return SystemEvent.INFORMATION;
    } else if (warning.isSelected()) {
      return SystemEvent.WARNING;
    } else if (critical.isSelected()) {
      return SystemEvent.CRITICAL;
    }
    return -1;
  }



  private JPanel initDatePanels()
  {
    JPanel panel = new JPanel();
    viewFrom = new DateSelection(true);
    viewTo   = new DateSelection(false);

    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    panel.add(viewFrom);
    panel.add(viewTo);
    return panel;
  }

  private JPanel initMainPanel()
  {
    JPanel pnlMain = new JPanel();

    pnlMain.setLayout(new BoxLayout(pnlMain, BoxLayout.Y_AXIS));

    JPanel pnlDatesSqueeze = initDatePanels();
    JPanel pnlSeverity = initSeverityPanel();
    JPanel pnlSystemSqueeze = initSystemPanel();

    pnlMain.add(pnlDatesSqueeze);
    pnlMain.add(pnlSeverity);
    pnlMain.add(pnlSystemSqueeze);

    return pnlMain;
  }

  private JPanel initSeverityPanel()
  {
    // Four rows in one column, one row for each severity button.
    JPanel pnl = new JPanel(new GridLayout(4,1));
    ButtonGroup bg = new ButtonGroup();
    sevNone = createRadioBtn("None", null, bg, pnl);
    info = createRadioBtn("Info", IconLoader.info, bg, pnl);
    warning = createRadioBtn("Warn", IconLoader.warn, bg, pnl);
    critical = createRadioBtn("Crit", IconLoader.crit, bg, pnl);
    // "None" starts selected, so no severity filter applies until the user picks one.
    sevNone.setSelected(true);
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.setBorder(createBorder(bundle.getString("Severity")));
    panel.add(pnl, BorderLayout.CENTER);
    // Blank label that indents the buttons from the left border.
    JLabel jl = new JLabel("              ");
    panel.add(jl, BorderLayout.WEST);
    return panel;
  }

  private JPanel initSystemPanel()
  {
    JPanel panel = new JPanel();
    panel.setLayout(new GridLayout(1,2));

    Vector hosts = (com.welralin.anyware.common.WorldElements.getHostNames());
    // The "None" label goes in at index 0, the index that apply treats as no host.
    hosts.insertElementAt(bundle.getString("None"), 0);

    combo = new JComboBox(hosts);
    panel.add(new JLabel(bundle.getString("Systems")));
    panel.add(combo);
    return panel;
  }

  protected void jbInit() throws Exception
  {
    JPanel jp = new JPanel (new BorderLayout());
    JPanel centerPanel = initMainPanel();
    jp.add (centerPanel, BorderLayout.CENTER);
    JPanel buttonPanel = createButtonPanel();
    jp.add (buttonPanel, BorderLayout.SOUTH);
    // South is skipped because the button panel already sits there and padding would displace it.
    fillBorderLayout(jp, "South");
    setIcons(IconLoader.ok, IconLoader.cancel);
    getContentPane().add (jp);
  }


  /**
   * Opens the dialog over a test frame and exits the process once setVisible returns.
   */
  public static void main(String[] args)
  {
    JFrame f = new JFrame( "This is a test" );

    FilterDialog fd = new FilterDialog(f);
    f.pack();
    fd.setVisible(true);
    System.exit(0);
  }

  public void setTheSize()
  {
  }

  /**
   * Only hides the dialog; the choices reach an event only when apply is called.
   */
  public boolean okPressed()
  {
    setVisible(false);
    return true;
  }






}
