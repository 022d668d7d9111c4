/*
 * Presents a Fan element as a UI node, deriving its display name, presence, speed text and element
 * status from the fan's device id, status and speed properties. Fans are ordered by device id.
 * Unsupported or unset fan properties never escape as exceptions, because each accessor falls back
 * to a default. initDescriptor shapes the default table with name, present and speed columns, and
 * these keys match the getName, getPresent and getSpeed accessors.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.PropertyNotSetException;
import com.welralin.anyware.common.PropertyNotSupportedException;
import com.welralin.anyware.common.ui.af.facet.AbstractElementFacet;
import com.welralin.anyware.common.ui.af.facet.ElementStatus;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.FacetTableView;
import com.welralin.anyware.core.Fan;

import java.text.MessageFormat;

public class FanNodeFacet extends EnclosureDeviceNodeFacet {

  static {
    // Runs once when the class loads and binds Fan elements to this facet class under the key fan.
    FacetRegistry.registerFacetClass(Fan.class, FanNodeFacet.class, "fan");
  }

  private int speed = 0;

  /**
   * Fans sort by device id, so ids 3 and 5 give -1. Equal ids and non-fan facets fall through to
   * the superclass ordering.
   */
  public int compareTo(Object aFacet){
    if (this == aFacet){
      return 0;
    }
    if (!(aFacet instanceof FanNodeFacet)){
      return super.compareTo(aFacet);
    }
    FanNodeFacet fanFacet = (FanNodeFacet) aFacet;
    if (getId() > fanFacet.getId()){
      return 1;
    }
    if (getId() < fanFacet.getId()){
      return -1;
    }
    return super.compareTo(aFacet);
  }

  public String getDisplayName(){
    return getName();
  }

  public String getIconName(){
    return "Fan";
  }

  public int getId(){
    return ((Fan)getElement()).getDeviceId();
  }

  public String getName(){
    String fanName = getResourceBundle().getString("fanName");
    // The id is passed as a string so MessageFormat inserts it verbatim. An Integer argument would
    // get locale number formatting, such as 1,234 for 1234.
    String[] stringParams = { Integer.toString(getId())};
    return MessageFormat.format(fanName, stringParams);
  }

  public boolean getPresent(){
    try{
      // fan status 2: device not present
      if (((Fan)getElement()).getFanStatus() == 2){
        return false;
      }
    }
    catch(PropertyNotSupportedException e){
      // A status that cannot be read counts as present, so only a status of 2 reports the fan as
      // absent.
      return true;
    }
    catch(PropertyNotSetException e){
      return true;
    }
    return true;
  }

  public String getSpeed(){
    String speedDesc = null;
    try{
      // The last speed read is kept in the speed field. A failed read stores -1, which lands in
      // the default case like any code outside 0 to 4.
      speed = ((Fan)getElement()).getFanSpeed();
    }
    catch(PropertyNotSupportedException e){
      speed = -1;
    }
    catch(PropertyNotSetException e){
      speed = -1;
    }

    switch (speed){
      case 0:
      {
        speedDesc = "off";
        break;
      }
      case 1:
      {
        speedDesc = "1/4";
        break;
      }
      case 2:
      {
        speedDesc = "1/2";
        break;
      }
      case 3:
      {
        speedDesc = "3/4";
        break;
      }
      case 4:
      {
        speedDesc = "full";
        break;
      }
      default:
        speedDesc = "(n/a)";
    }

    return speedDesc;
  }

  public ElementStatus getStatus(){
    int fanStatus = -1;
    try{
      fanStatus = ((Fan)getElement()).getFanStatus();
    }
    catch(PropertyNotSupportedException e){}
    catch(PropertyNotSetException e){}
    // The superclass call runs before the mapping, so the code set below decides the returned
    // status. A status that could not be read stays -1 and maps to 0.
    super.getStatus();
    // map the fan status code to an element status code
    switch(fanStatus){
      case 0:{
        status.setStatus(1);
        break;
      }
      case 1:{
        status.setStatus(3);
        break;
      }
      case 2:{
        status.setStatus(2);
        break;
      }
      default:
        status.setStatus(0);
    }
    return status;
  }

  public static void initDescriptor(FacetDescriptor facetDescriptor){
    FacetTableView view = facetDescriptor.getDefaultTableView();
    // The inherited name column is removed first so it can be added again with this facet's own
    // sizes.
    view.removeColumn("name");
    view.addColumn("name",      null,    40,  60,  60, 2);
    view.addColumn("present",   Boolean.class,    50,  50,  50, 2);
    view.addColumn("speed",     null,    50,  60,  60, 2);
  }
}
