/*
 * Hardware chip model extending PhysicalComponent, holding interrupt number, base address and a
 * boolean mapping flag with getters and setters. createChip resolves and caches the Chip class
 * once, then obtains the instance from ObjectFactory.createHardwareObject.
 */
package com.welralin.anyware.core;

import com.welralin.anyware.middleware.ObjectFactory;

public class Chip extends com.welralin.anyware.core.PhysicalComponent {
    public long interruptNumber;
    public long baseAddress;
    public boolean memOrIo;

    /**
     * Rethrows a missing class as NoClassDefFoundError, an unchecked error.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    /**
     * Null until createChip first stores the result of loadClass.
     */
    static Class chipClass; /* resolved on first use */

    public static Chip createChip(){
	    
	    Chip cardChip=(Chip)ObjectFactory.createHardwareObject(chipClass!=null?chipClass:(chipClass=loadClass("com.welralin.anyware.core.Chip")));
	    
	    return cardChip;
    }

    public long getBaseAddress() {
        return baseAddress;
    }
    
    public long getInterruptNumber() {
        return interruptNumber;
    }
    
    public boolean isMemOrIO() {
        return memOrIo;
    }
    
    public void setBaseAddress(long myBaseAddress) {
        baseAddress = myBaseAddress;
    }
    
    public void setInterruptNumber(long myInterruptNumber) {
        interruptNumber = myInterruptNumber;
    }
    
    /**
     * Stores the flag that isMemOrIO returns.
     */
    public void setMemOrIo(boolean myMapping) {
        memOrIo = myMapping;
    }
}
