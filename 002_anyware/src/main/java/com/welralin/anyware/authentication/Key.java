/*
 * A Block built from a string whose bytes are then rewritten through a parity table that is filled
 * once when the class loads.
 */
package com.welralin.anyware.authentication;

class Key extends Block {

    public static String fileVersion = "$Revision: $";
    
    private static byte[] parityByteTable;

    Key(String keyString) {
	super(keyString);
	setKeyParity();
    }

    /**
     * Each entry keeps a byte that isOdd accepts and otherwise flips its low bit: 3 stays 3, 2
     * becomes 3, and 0 becomes 1.
     */
    private static void initParityByteTable() {
	parityByteTable = new byte[256];
	for (int i = 0; i < 256; i++) {
	    parityByteTable[i] = (byte)(!isOdd(i) ? i ^ 0x01 : i);
	}
    }

    /**
     * Returns true only when the count of set bits is nonzero and even, since each set bit toggles
     * the flag from its starting value of true.
     */
    private static boolean isOdd(int number) {
	if (number == 0) {
	    return(false);
	}
	boolean oddness = true;
	while (number != 0) {
	    if ((number & 0x01) == 1) {
		oddness = !oddness;
	    }
	    number = number >>> 1;
	}
	return(oddness);
    }

    private void setKeyParity() {
	byte[] array = getArray();
	for (int i = 0; i < array.length; i++) {
	    // Masking with 0xFF turns the signed byte into an index from 0 to 255, so byte -1 reads
	    // entry 255.
	    array[i] = parityByteTable[0xFF & array[i]];
	}
    }

    static {
	initParityByteTable();
    }

}
