/*
 * Wraps a DES block cipher so callers can encrypt or decrypt one Block into another under a Key.
 * The DesCipher is created on the first setKey and only rekeyed after that. A key must therefore
 * be set before the two-argument encrypt or decrypt is used, either through the Key constructor,
 * setKey or a key-taking overload.
 */
package com.welralin.anyware.authentication;

import Acme.Crypto.BlockCipher;
import Acme.Crypto.DesCipher;

class Cipher {

    public static String fileVersion = "$Revision: $";
    
    private DesCipher implementation;

    Cipher() {
    }

    Cipher(Key key) {
	setKey(key);
    }

    synchronized Block decrypt(Block ciphertextBlock, Block cleartextBlock) {
	((BlockCipher)implementation).decrypt(ciphertextBlock.getArray(),
					      cleartextBlock.getArray());
	return(cleartextBlock);
    }

    /**
     * Holds the instance lock across rekeying and decrypting, so another thread cannot change the
     * key between the two steps.
     */
    synchronized Block decrypt(Key key,
			       Block ciphertext, Block cleartext) {
	setKey(key);
	return(decrypt(ciphertext, cleartext));
    }

    synchronized Block encrypt(Block cleartextBlock, Block ciphertextBlock) {
	((BlockCipher)implementation).encrypt(cleartextBlock.getArray(),
					      ciphertextBlock.getArray());
	return(ciphertextBlock);
    }

    synchronized Block encrypt(Key key,
			       Block cleartext, Block ciphertext) {
	setKey(key);
	return(encrypt(cleartext, ciphertext));
    }

    synchronized void setKey(Key key) {
	if (implementation == null) {
	    implementation = new DesCipher(key.getArray());
	} else {
	    implementation.setKey(key.getArray());
	}
    }

}
