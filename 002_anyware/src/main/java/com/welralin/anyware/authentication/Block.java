package com.welralin.anyware.authentication;

/**
 *  A simple 64-bit block of data.
 */
public class Block {
    public static String fileVersion = "$Revision: $";
    public byte[] array = new byte[8];

    /**
     *  Construct a Block of 8 zero bytes.
     */
    public Block () {
    }

    /**
     *  Construct a Block initialized to the first (at most) 8 bytes in text
     */
    Block( String text ) {
        byte[] temp = text.getBytes();
        for ( int i = 0;
              i < text.length() && i < 8;
              i ++ ) {
            this.array[i] = temp[i];
        }
    }

    /**
     * Copy data from another block into this block.
     */
    synchronized void copyBlock( Block text ) {
        System.arraycopy( text.getArray(), 0, this.array, 0, 8 );
    }

    /**
     *  Check if this block has the same contents as the object passed in.
     */
    public boolean equals( Object object ) {
        if ( object != null && object instanceof Block ) {
            if ( object == this ) {
                return true;
            }

            Block block = (Block) object;

            if ( this.array.length != block.array.length ) {
                return false;
            }

            for ( int i = 0; i < this.array.length; i++ ) {
                if ( this.array[i] != block.array[i] ) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     *  Return contents of this block as array of bytes
     */
    byte[] getArray() {
        return array;
    }

    /**
     *  Return a string containing a hexadecimal representation of this
     *  block.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < 8; i++) {
            buffer.append( "0x" + Integer.toHexString( 0xFF & array[i] ) );
            if (i < 7) {
                buffer.append( ", " );
            }
        }
        return buffer.toString();
    }

}
