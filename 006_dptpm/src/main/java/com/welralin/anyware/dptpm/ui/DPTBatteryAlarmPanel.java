/*
 * Stacks a battery panel above the subsystem's alarm panel in a single column, so one view shows
 * both. The battery panel receives the battery and its platform value, and the alarm panel
 * receives the subsystem.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.af.component.AFPanel;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.dptpm.DPTBattery;
import com.welralin.anyware.dptpm.DPTSubsystem;

import java.awt.Insets;

import javax.swing.border.EmptyBorder;

public class DPTBatteryAlarmPanel extends AFPanel {

    public DPTBatteryAlarmPanel( DPTSubsystem aSubsystem, DPTBattery aBattery, int platformForBattery)	{
        OneColumnLayout layout = new OneColumnLayout();
        // Zero insets leave no gap between the stacked panels; the alarm panel's own 5/10/0/10
        // empty border supplies its spacing.
        layout.setCompInsets(new Insets(0,0,0,0));
        setLayout( layout );

        DPTBatteryPanel batteryPanel = new DPTBatteryPanel( aBattery, platformForBattery );
        batteryPanel.setName( "batteryPanel" );

        AFPanel alarmPanel = new DPTAlarmPanel( aSubsystem );
        alarmPanel.setName( "alarmPanel" );
        alarmPanel.setBorder( new EmptyBorder(5,10,0,10) );

        // Add order sets the column order, battery first and alarm second.
        add( batteryPanel );
        add( alarmPanel );
  }

}
