/*
 * Hardware card model extending PhysicalComponent, keeping bus and device numbers, memory sizes
 * and processor details as public fields with matching getters and setters. Instances come from
 * the two createCard factories, which resolve the Card class once, cache it in cardClass, and pass
 * it to ObjectFactory.createHardwareObject, casting the result back to Card.
 */
package com.welralin.anyware.core;

import com.welralin.anyware.middleware.ObjectFactory;

public class Card extends com.welralin.anyware.core.PhysicalComponent {
    public long busNumber;
    public long deviceNumber;
    public long memorySize;
    public long bufferMemorySize;
    public long executionMemorySize;
    public long processorSpeedInMhz;
    public String processorType;
    
    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError so the
     * factories need no throws clause.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    /**
     * Null until the first createCard call, which stores the resolved class for later calls.
     */
    static Class cardClass; /* resolved on first use */
    
    public static Card createCard() {
        
        // The conditional assignment both fills the cache and yields the class, so only the first
        // call runs Class.forName.
        Card sysCard = (Card) ObjectFactory.createHardwareObject(cardClass != null ? cardClass : (cardClass = loadClass("com.welralin.anyware.core.Card")));
        
        return sysCard;
    }
    
    public long getBufferMemorySize() {
        return bufferMemorySize;
    }
    
    public long getBusNumber() {
        return busNumber;
    }
    
    public long getDeviceNumber() {
        return deviceNumber;
    }
    
    public long getExecutionMemorySize() {
        return executionMemorySize;
    }
    
    public long getMemorySize() {
        return memorySize;
    }
    
    public long getProcessorSpeedInMhz() {
        return processorSpeedInMhz;
    }
    
    public String getProcessorType() {
        return processorType;
    }
    
    public void setBufferMemorySize(long aBufferMemorySize) {
        bufferMemorySize = aBufferMemorySize;
    }
    
    public void setBusNumber(long myBusNumber) {
        busNumber = myBusNumber;
    }
    
    public void setDeviceNumber(long myDeviceNumber) {
        deviceNumber = myDeviceNumber;
    }
    
    public void setExecutionMemorySize(long aExecutionMemorySize) {
        executionMemorySize = aExecutionMemorySize;
    }
    
    public void setMemorySize(long myMemorySize) {
        memorySize = myMemorySize;
    }
    
    public void setProcessorSpeedInMhz(long myProcessorSpeedInMhz) {
        processorSpeedInMhz = myProcessorSpeedInMhz;
    }
    
    public void setProcessorType(String aProcessorType) {
        processorType = aProcessorType;
    }

    
    /**
     * Same lazy class lookup as createCard(), but passes unRegisterFlag through to the factory's
     * two-argument overload.
     */
    public static Card createCard(boolean unRegisterFlag) {
        
        Card sysCard = (Card) ObjectFactory.createHardwareObject(cardClass != null ? cardClass : (cardClass = loadClass("com.welralin.anyware.core.Card")), unRegisterFlag);
        
        return sysCard;
    }
}
