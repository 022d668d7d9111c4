// Stand-in for Acme.Crypto.DesCipher, the DES block cipher of the external Acme crypto library
// (not served by any package registry). Holds only the members that
// com.welralin.anyware.authentication.Cipher calls, and hands each 8-byte block on to the JDK's
// DES (DES/ECB/NoPadding).
package Acme.Crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher extends BlockCipher
{

    private SecretKeySpec key;

    // key: 8 bytes; the parity bit of each byte is ignored by DES.
    public DesCipher( byte[] key )
    {
        setKey( key );
    }

    public void setKey( byte[] key )
    {
        this.key = new SecretKeySpec( key, 0, 8, "DES" );
    }

    public void encrypt( byte[] clearText, byte[] cipherText )
    {
        run( Cipher.ENCRYPT_MODE, clearText, cipherText );
    }

    public void decrypt( byte[] cipherText, byte[] clearText )
    {
        run( Cipher.DECRYPT_MODE, cipherText, clearText );
    }

    private void run( int mode, byte[] in, byte[] out )
    {
        try
        {
            Cipher des = Cipher.getInstance( "DES/ECB/NoPadding" );
            des.init( mode, key );
            des.doFinal( in, 0, 8, out, 0 );
        }
        catch ( GeneralSecurityException e )
        {
            throw new IllegalStateException( "DES: " + e );
        }
    }

}
