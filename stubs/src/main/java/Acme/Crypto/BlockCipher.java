// Stand-in for Acme.Crypto.BlockCipher, the block-cipher base type of the external Acme crypto
// library (not served by any package registry). Holds only the members that
// com.welralin.anyware.authentication.Cipher calls.
package Acme.Crypto;

public abstract class BlockCipher
{

    // Encrypts one block from clearText into cipherText.
    public abstract void encrypt( byte[] clearText, byte[] cipherText );

    // Decrypts one block from cipherText into clearText.
    public abstract void decrypt( byte[] cipherText, byte[] clearText );

}
