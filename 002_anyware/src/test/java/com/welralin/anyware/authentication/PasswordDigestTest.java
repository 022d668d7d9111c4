/*
 * Digests a password, used as the key, over the fixed Account.BLOCK_TXT block. It checks that
 * equal passwords give equal blocks and that a changed password does not.
 */
package com.welralin.anyware.authentication;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PasswordDigestTest {

    // The digest Account.setPassword stores, and the one Authenticator.login compares with it.
    private static Block digest( String password ) {
        return new Cipher().encrypt( new Key( password ),
                                     new Block( Account.BLOCK_TXT ),
                                     new Block( Account.BLOCK_TXT ) );
    }

    @Test
    public void digestMatchesOnlyTheRightPassword() {
        // Two separately built digests of one password are compared, so the result must depend
        // only on the password.
        Block stored = digest( "changeme" );
        assertTrue( digest( "changeme" ).equals( stored ) );
        assertFalse( digest( "changeit" ).equals( stored ) );
    }
}
