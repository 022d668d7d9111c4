/*
 * Extends the generic SCSI connection panel with DPT termination fields. The base constructor
 * builds the shared fields first. Then, only when the connection's device is a DeviceInterface, it
 * adds a termination field and a terminator power field, each with a converter that turns the raw
 * value into localized text.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.af.component.AFComponentResources;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.common.ui.af.component.BooleanConverter;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.anyware.core.DeviceInterface;
import com.welralin.anyware.dptpm.DPTScsiConnection;
import com.welralin.anyware.storage.ui.ScsiConnectionPanel;
import com.welralin.anyware.storage.ui.StorageUIResources;
import com.welralin.util.RBundle;

public class DPTScsiConnectionPanel 
  extends ScsiConnectionPanel
{
  public DPTScsiConnectionPanel(DPTScsiConnection connection) {
    super(connection);

    if (connection.getDevice() instanceof DeviceInterface) {

      // ======== SCSI Termination field ========
      AFLabel termValue =   
        addReadOnlyField(bundle.getString("termination"),
                     "termination", connection, "termination");
      // Expects a Long code: 0 shows the auto text, 1 on and 2 off. Null or any other code shows
      // the not-available text.
      termValue.setData2StringConverter(new IData2StringConverter()  {
        public String convert2String(IAFChangeDispatcher dispatcher)  {
          String notAvailableString = AFComponentResources.getBundle().getString("notAvailable");
			  	Object termination = dispatcher.getData();
				  String text;
				  if (termination == null)  {
					  text = notAvailableString;
            return text;
          }

          switch (((Long)termination).intValue()) {
            case 0 : text = bundle.getString("termAuto"); break;
            case 1 : text = bundle.getString("termOn"); break;
            case 2 : text = bundle.getString("termOff"); break;
            default: text = notAvailableString; break;
          }
        return text;
        }
      }); 
      
      AFLabel termPowerValue = 
        addReadOnlyField(
          bundle.getString("termPower"), "termPower", connection, "terminalPower");
      // Uses the shared BooleanConverter with enabled and disabled labels from the storage bundle
      // instead of yes and no.
      termPowerValue.setData2StringConverter(new BooleanConverter(
        StorageUIResources.getBundle().getString("enabled.label"),
        StorageUIResources.getBundle().getString("disabled.label")));
    }
  }
  /**
   * Instance field initializers run after super(connection) returns and before the rest of the
   * constructor body. So bundle is already set when the termination labels are looked up.
   */
  RBundle bundle = DptpmUIResources.getBundle();
}
