/*
 * Holds descriptive data for a physical element (manufacturer, model, SKU, serial number, tag and
 * version) plus the PhysicalPackage that contains it. Each is a public field with a plain getter
 * and setter. The element reports itself as physical and acts as its own physical facet.
 */
package com.solvino.coordinator.systemMgr;

public class PhysicalElement extends ManagedSystemElement {

  public PhysicalPackage containingPackage;
  public String manufacturer;
  public String model;
  public String SKU;
  public String serialNumber;
  public String tag;
  public String version;

  public PhysicalPackage getContainingPackage() {
    return containingPackage;
  }

  public String getManufacturer() {
    return manufacturer;
  }

  public String getModel() {
    return model;
  }

  public ManagedSystemElement getPhysicalFacet() {
    Pragma_neverForward();
    return this;
  }

  public String getSKU() {
    return SKU;
  }

  public String getSerialNumber() {
    return serialNumber;
  }

  public String getTag() {
    return tag;
  }

  public String getVersion() {
    return version;
  }

  public boolean isPhysical() {
    Pragma_neverForward();
    return true;
  }

  public void setContainingPackage(PhysicalPackage v) {
    // Setters assign directly, with no null check or transaction. Because the fields are public,
    // code can also write them without going through a setter.
    containingPackage = v;
  }

  public void setManufacturer(String v) {
    manufacturer = v;
  }

  public void setModel(String v) {
    model = v;
  }

  public void setSKU(String v) {
    SKU = v;
  }

  public void setSerialNumber(String v) {
    serialNumber = v;
  }

  public void setTag(String v) {
    tag = v;
  }

  public void setVersion(String v) {
    version = v;
  }

}
