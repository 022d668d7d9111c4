/*
 * Builds a read-only panel describing a DPT subsystem in two titled sections: general product
 * information and the system interface. Each field is bound by addReadOnlyField to a property of
 * the subsystem, except cache size, which is bound to the physical NVRAM facet. Several fields get
 * a converter that turns the raw value into display text. All converters share the panel's bundle
 * and notAvailableString, which the constructor sets before creating any converter. The
 * temperature field is added only when probing the subsystem shows the property is supported.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.PropertyNotSupportedException;
import com.welralin.anyware.common.ui.af.component.AFComponentResources;
import com.welralin.anyware.common.ui.af.component.AFControlSetPanel;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.anyware.dptpm.DPTNvram;
import com.welralin.anyware.dptpm.DPTSubsystem;
import com.welralin.anyware.storage.PhysicalNvram;
import com.welralin.anyware.storage.StorageSubsystem;
import com.welralin.anyware.storage.ui.IntegerSpaceConverter;
import com.welralin.util.RBundle;

public class DPTProductPanel extends AFControlSetPanel {
  private static final int MIN_LABEL_WIDTH = 16;
  
  RBundle bundle = null;
  DPTNvram nvram;
  PhysicalNvram physNvram;

  /**
   * Text for a missing value in BooleanConverter and the IO address and IRQ converters; the
   * temperature converter shows an empty string instead.
   */
  String notAvailableString;

  public DPTProductPanel(DPTSubsystem aSubsystem) {
    super(true);

    bundle = DptpmUIResources.getBundle();

    notAvailableString = AFComponentResources.getBundle().getString("notAvailable");
    
    // ======== General Product Info ========
    this.addTitle(bundle.getString("genProductInfo.label"), "productTitle");
    this.addReadOnlyField(bundle.getString("model.label"), "type", aSubsystem, "type");
    this.addReadOnlyField(
      bundle.getString("serialNumber.label"), "serialNumber", aSubsystem, "serialNumber");
    this.addReadOnlyField(
      bundle.getString("driverRev.label"), "driverRev", aSubsystem, "driverRev");
    this.addReadOnlyField(
      bundle.getString("kernelVersion.label"), "kernelVersion", aSubsystem, "softwareRev");
    // Both casts assume the NVRAM is a DPTNvram whose physical facet is a PhysicalNvram; any other
    // type throws ClassCastException here and the panel is not built.
    nvram = (DPTNvram)aSubsystem.getNvram();
    physNvram = (PhysicalNvram)nvram.getPhysicalFacet();

    AFLabel sizeControl= 
      this.addReadOnlyField(
        bundle.getString("cacheSize.label"), "physSize", physNvram, "sizeInBytes");    
    // Cache size comes from the physical facet's sizeInBytes, not from the subsystem, and is
    // formatted by IntegerSpaceConverter.
    sizeControl.setData2StringConverter(new IntegerSpaceConverter());
    AFLabel eccValue = 
      this.addReadOnlyField(bundle.getString("eccMemory.label"), "eccAvailable", aSubsystem, "eccMemory");
    eccValue.setData2StringConverter(new BooleanConverter());
    // Only add the temperature field when the subsystem supports the property,
    // so HBAs that don't report a temperature won't show it
    try {
      // The returned value is discarded; the call is only a probe, and a
      // PropertyNotSupportedException skips both the field and its converter.
      aSubsystem.getTemperature();

      // If no exception was thrown add the field
      this.addReadOnlyField(
          bundle.getString("hbaTemp.label"), "hbaTemp", aSubsystem, "temperature");
          
      // The label is fetched by its nested component name, not taken from the addReadOnlyField
      // return value as the other fields do.
      AFLabel tempControl = (AFLabel)getNestedComponent("hbaTempValue");
      tempControl.setData2StringConverter(new TempConverter());
    } catch (PropertyNotSupportedException e) {
      // It is valid to get these so just ignore them
    }

    // ======== System Interface ========
    this.addSeparator("sysInterfaceSep");
    this.addTitle(bundle.getString("sysInterface.title"), "sysInterfaceTitle");
    this.addReadOnlyField(
      bundle.getString("hostBusType.label"), "hostBusType", aSubsystem, "busType");
    this.addReadOnlyField(
      bundle.getString("hostBusSpeed.label"), "hostBusSpeed", aSubsystem, "busSpeed");
    AFLabel busMasterValue = 
      this.addReadOnlyField(
        bundle.getString("busMaster.label"), "busMaster", aSubsystem, "busMaster");
    busMasterValue.setData2StringConverter(new BooleanConverter());    
    this.addReadOnlyField(bundle.getString("interface.label"), "interface", aSubsystem, "iface");

    AFLabel ioAddressLabel = 
      this.addReadOnlyField(bundle.getString("IOAddress.label"), "ioAddress", aSubsystem, "ioAddress");
    ioAddressLabel.setData2StringConverter(
			new IData2StringConverter() {
        public String convert2String(IAFChangeDispatcher dispatcher) {
          Integer address = (Integer)dispatcher.getData();
          if (address != null) {
            // The address is shown as uppercase hex with no prefix, so 1008 gives "3F0".
            return (Integer.toHexString((address)).toUpperCase()) ;
          }
          return notAvailableString;
        }
      });
    AFLabel irqLabel = 
      this.addReadOnlyField(bundle.getString("IRQ.label"), "irq", aSubsystem, "irqNum");
    irqLabel.setData2StringConverter(
			new IData2StringConverter() {
        public String convert2String(IAFChangeDispatcher dispatcher) {
          // The IRQ is a Byte printed in decimal, so IRQ 11 shows as "11".
          Byte address = (Byte)dispatcher.getData();
          if (address != null) {
            return (address.toString()) ;
          }
          return notAvailableString;
        }
      });
  }

  public static final int CELSIUS = 0;
  public static final int FAHRENHEIT = 1;
  int tempUnits;

  /**
   * Formats a Celsius temperature as both C and F degrees.
   */
  class TempConverter implements IData2StringConverter  {

		/**
		 * Expects a Long in Celsius. Null gives an empty string, not the not-available text; 40
		 * yields "40C / 104F".
		 */
		public String convert2String(IAFChangeDispatcher dispatcher)  {
			Long tempCObject = (Long)dispatcher.getData();
			
      StringBuffer buff = new StringBuffer();
      if (tempCObject == null)  {
        return new String();
      } else  {
        buff.append(tempCObject.toString());
      }
      buff.append("C / ");
      int tempC = tempCObject.intValue();
      int tempF = convertToF(tempC);
      buff.append(new Integer(tempF).toString());
      buff.append("F");
      return buff.toString();
    }
  }

  private int convertToC(int tempF)  {
    float floatF = tempF;
    float floatC;
    floatC = ((float)0.5555556 * (floatF - 32));
    int tempC = new Float(floatC).intValue();
    return tempC;
  }

  /**
   * Multiplies by 1.8, adds 32 and truncates toward zero with intValue. So 37 C gives 98.6 and
   * returns 98, and -1 C gives 30.2 and returns 30.
   */
  private int convertToF(int tempC)  {
    float floatC = tempC;
    float floatF;
    
    floatF = (((float)1.8 * floatC) + 32);
    
    int tempF = new Float(floatF).intValue();
    return tempF;
  }


  class BooleanConverter implements IData2StringConverter {

    public String convert2String(IAFChangeDispatcher dispatcher) {
      Boolean value = (Boolean) dispatcher.getData();
      if (value != null) {
        // True picks the bundle's yes label and false its no label.
        String yesNo = value.booleanValue() ? bundle.getString("yes.label") : bundle.getString("no.label");
        return yesNo;
      } else {
        return notAvailableString;
      }
    }
  }
}
