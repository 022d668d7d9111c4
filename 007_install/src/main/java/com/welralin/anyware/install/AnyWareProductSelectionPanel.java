/*
 * Installer panel with three checkboxes whose states are kept in the installer variables
 * DriverInstall, ManagementInstall and SnmpInstall as the strings "true" or "false". setupUI must
 * run first: it stores the proxy, creates the boxes, seeds each variable from its box and
 * registers this panel as their listener. itemStateChanged then rewrites the matching variable on
 * every toggle. okToContinue prints the three values and lets the user proceed.
 */
package com.welralin.anyware.install;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class AnyWareProductSelectionPanel extends CustomCodePanel implements ItemListener
{
    /**
     * The boxes are compared by identity in itemStateChanged to pick the variable, and are null
     * until setupUI.
     */
    Checkbox drvBox = null;
    Checkbox mgtBox = null;
    Checkbox snmpBox = null;
    /**
     * Saved by setupUI. itemStateChanged and okToContinue dereference it, so both need setupUI to
     * have run.
     */
    CustomCodePanelProxy ccpProxy = null;
    /**
     * Names of the installer variables this panel sets.
     */
    String drvInstall = "DriverInstall";
    String mgtInstall = "ManagementInstall";
    String snmpInstall = "SnmpInstall";

    public String getTitle()
    {
        return "AnyWare Product Selection";
    }

    /**
     * Any source other than drvBox or mgtBox is treated as snmpBox. After setupUI the variables
     * change only here, on a user toggle.
     */
    public void itemStateChanged(ItemEvent e)
    {
      Object source = e.getItemSelectable();
      Checkbox cb = (Checkbox)source;
      if(e.getStateChange() == ItemEvent.SELECTED)
      {
              if(source == drvBox)
              {
                  ccpProxy.setVariable(drvInstall, "true");
              }
              else if(source == mgtBox)
              {
                  ccpProxy.setVariable(mgtInstall, "true");
              }
              else
              {
                  ccpProxy.setVariable(snmpInstall, "true");
              }
      }
      else
      {
              if(source == drvBox)
              {
                  ccpProxy.setVariable(drvInstall, "false");
              }
              else if(source == mgtBox)
              {
                  ccpProxy.setVariable(mgtInstall, "false");
              }
              else
              {
                  ccpProxy.setVariable(snmpInstall, "false");
              }
      }
    }

    /**
     * Always returns true, so this panel never blocks moving on. The values are only printed.
     */
    public boolean okToContinue()
    {
        System.out.println(drvInstall + ": " + ccpProxy.getVariable(drvInstall));
        System.out.println(mgtInstall + ": " + ccpProxy.getVariable(mgtInstall));
        System.out.println(snmpInstall + ": " + ccpProxy.getVariable(snmpInstall));
        System.out.println("Leaving Ok to continue");
        return true;
    }

    public void panelIsDisplayed()
    {
        System.out.println("Panel is displayed");
    }

    /**
     * Each time the UI is set up, each variable starts from its checkbox's initial state. The
     * centering uses the bounds the panel has at this point.
     */
    public boolean setupUI(CustomCodePanelProxy customCodePanelProxy)
    {
        ccpProxy = customCodePanelProxy;
        // Drivers and management start checked and SNMP unchecked, so the variables start as
        // "true", "true", "false". String.valueOf gives the same strings itemStateChanged writes.
        drvBox = new Checkbox("Install Drivers", true);
        drvBox.addItemListener(this);
        mgtBox = new Checkbox("Install Managment Software", true);
        mgtBox.addItemListener(this);
        snmpBox = new Checkbox("Insall SNMP Files", false);
        snmpBox.addItemListener(this);
        ccpProxy.setVariable(drvInstall, String.valueOf(drvBox.getState()));
        ccpProxy.setVariable(mgtInstall, String.valueOf(mgtBox.getState()));
        ccpProxy.setVariable(snmpInstall, String.valueOf(snmpBox.getState()));
        setLayout(new BorderLayout());
        add(drvBox, BorderLayout.NORTH);
        add(mgtBox, BorderLayout.CENTER);
        add(snmpBox, BorderLayout.SOUTH);
        Dimension bounds = Toolkit.getDefaultToolkit().getScreenSize();
        Rectangle abounds = getBounds();
        setLocation((bounds.width - abounds.width)/ 2,
                     (bounds.height - abounds.height)/2);
        return true;
    }
}
