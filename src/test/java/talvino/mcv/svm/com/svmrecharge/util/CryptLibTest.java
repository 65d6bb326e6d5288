/*
 * Checks the encryption every request and reply passes through. The AES key is the SHA256 of the
 * app key cut to 16 characters, the IV is a random 16-character hex string, and both
 * DataEncrtDecrypt and CryptLib must decrypt their own output. It also pins down how a wrong key
 * or IV, a null text and a negative length behave.
 */
package talvino.mcv.svm.com.svmrecharge.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Every request and reply of the app goes through this encryption. */
@RunWith(RobolectricTestRunner.class)
public class CryptLibTest {

    /**
     * The rupee sign checks that non-ASCII text survives the round trip.
     */
    private static final String JSON = "{\"username\":\"9876543210\",\"password\":\"secret ₹ 1\"}";

    @Test
    public void requestRoundTripsWithTheAppKeyAndAFreshIv() throws Exception {
        String key = CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16);
        String iv = CryptLib.generateRandomIV(16);
        assertEquals(16, key.length());
        assertTrue(iv.matches("[0-9a-f]{16}"));

        String text = DataEncrtDecrypt.getEncryptedData(JSON, key, iv);
        assertTrue("Base64.DEFAULT ends with a line break", text.endsWith("\n"));
        assertEquals(JSON, DataEncrtDecrypt.getDecryptedData(text, key, iv));
        assertEquals(JSON, new CryptLib().decrypt(new CryptLib().encrypt(JSON, key, iv), key, iv));
    }

    @Test
    public void aReplyThatCannotBeDecryptedComesBackAsItWas() throws Exception {
        String key = CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16);
        String text = DataEncrtDecrypt.getEncryptedData(JSON, key, "0123456789abcdef");
        // Text that cannot be decrypted comes back unchanged rather than as an error, and a null
        // text encrypts to null.
        assertEquals(text, DataEncrtDecrypt.getDecryptedData(text, CryptLib.SHA256("other", 16), "0123456789abcdef"));
        assertEquals(null, DataEncrtDecrypt.getEncryptedData(null, key, "0123456789abcdef"));
    }

    @Test
    public void aWrongKeyOrIvDoesNotGiveTheText() throws Exception {
        String key = CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16);
        String iv = CryptLib.generateRandomIV(16);
        String text = new CryptLib().encrypt(JSON, key, iv);
        // A wrong key usually fails the padding check and throws; if it happens to decrypt, the
        // result must still differ from the original.
        try {
            assertNotEquals(JSON, new CryptLib().decrypt(text, CryptLib.SHA256("other", 16), iv));
        } catch (javax.crypto.BadPaddingException expected) {
            // the usual outcome of a wrong key
        }
        // Picks an IV that surely differs from the random one.
        String otherIv = iv.equals("0000000000000000") ? "1111111111111111" : "0000000000000000";
        assertNotEquals(JSON, new CryptLib().decrypt(text, key, otherIv));
    }

    @Test
    public void sha256IsTheHexDigestCutToLength() throws Exception {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", CryptLib.SHA256("abc", 64));
        // The cut keeps the first 16 hex characters of the 64-character digest.
        assertEquals("ba7816bf8f01cfea", CryptLib.SHA256("abc", 16));
        try {
            CryptLib.SHA256("abc", -1);
            fail("a negative length throws");
        } catch (StringIndexOutOfBoundsException expected) {
        }
    }
}
