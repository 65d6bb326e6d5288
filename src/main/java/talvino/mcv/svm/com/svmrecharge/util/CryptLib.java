/*
 * Encrypts text with AES in CBC mode with PKCS5 padding and returns Base64, and decrypts such
 * Base64 back to text. It derives a 32-byte key and a 16-byte IV from the given strings' UTF-8
 * bytes. Both encrypt and decrypt go through encryptDecrypt, which refills the instance's key and
 * IV buffers and re-initialises its single cipher on every call, so one instance carries state
 * between calls. Two static helpers produce a truncated SHA-256 hex digest and a random hex
 * string.
 */
package talvino.mcv.svm.com.svmrecharge.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * This cryptography class can be used to encrypt or decrypt data using AES 256 encryption algorithm
 */

public class CryptLib {


    /**
     * Created once per instance and re-initialised at each encrypt or decrypt call.
     */
    Cipher cipher;
    /**
     * 32 bytes is the AES-256 key size and 16 is the AES block and IV size; both buffers are
     * overwritten from the front on each call.
     */
    byte[] keyBytes = new byte[32];
    byte[] ivBytes = new byte[16];


    public CryptLib() throws NoSuchAlgorithmException, NoSuchPaddingException {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

    }

    /**
     * Returns the digest as 64 lowercase hex characters cut to the first length of them; a length
     * above 64 returns all 64, and a negative length throws from substring.
     */
    public static String SHA256(String text, int length) throws UnsupportedEncodingException, NoSuchAlgorithmException {

        String resultString;
        MessageDigest md = MessageDigest.getInstance("SHA-256");

        md.update(text.getBytes("UTF-8"));
        byte[] digest = md.digest();

        StringBuffer hexString = new StringBuffer();
        for (byte aMessageDigest : digest) {

            hexString.append(String.format("%02x", aMessageDigest));
        }

        if (length > hexString.toString().length()) {
            resultString = hexString.toString();
        } else {
            resultString = hexString.toString().substring(0, length);
        }

        return resultString;
    }


    /**
     * Method to encrypt or decrypt a msg based on key and initialization vector
     * params txt String text to be encrypted/decrypted
     * params key key used for encryption
     * params iv initialization vector
     * params action mode of cryptography, i.e. Encrypt or Decrypt
     * return the Base64 encoded encrypted message, or the decrypted text
     */
    private String encryptDecrypt(String txt, String key, EncryptMode action, String iv)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {


        String encryptedMsg = "";

        // A key longer than 32 UTF-8 bytes is cut to its first 32, and a shorter one fills only
        // the start of keyBytes; the IV is handled the same way against 16.
        int keyLength = key.getBytes("UTF-8").length;
        if (key.getBytes("UTF-8").length > keyBytes.length) {
            keyLength = keyBytes.length;
        }

        int ivLength = iv.getBytes("UTF-8").length;
        if (iv.getBytes("UTF-8").length > ivBytes.length) {
            ivLength = ivBytes.length;
        }

        System.arraycopy(key.getBytes("UTF-8"), 0, keyBytes, 0, keyLength);
        System.arraycopy(iv.getBytes("UTF-8"), 0, ivBytes, 0, ivLength);

        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

        if (action.equals(EncryptMode.ENCRYPT)) {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] encryptedBytes = cipher.doFinal(txt.getBytes("UTF-8"));
            // Base64.DEFAULT inserts line breaks in the output, including a trailing newline.
            encryptedMsg = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        }

        if (action.equals(EncryptMode.DECRYPT)) {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            // The Base64 decoder skips those line breaks, so output from encrypt can be passed
            // back unchanged, with the same key and iv strings.
            byte[] decryptedValue64 = Base64.decode(txt.getBytes(), Base64.DEFAULT);
            byte[] decryptedByteValue = cipher.doFinal(decryptedValue64);
            encryptedMsg = new String(decryptedByteValue);
        }


        return encryptedMsg;
    }

    /**
     * Enumerator containing supported cryptography mode
     */
    private enum EncryptMode {
        ENCRYPT, DECRYPT
    }

    /**
     * This method generates a random hex string of at most the given length
     */
    public static String generateRandomIV(int length) {

        String resultString;
        SecureRandom random = new SecureRandom();
        byte[] ivBytes = new byte[16];
        random.nextBytes(ivBytes);

        StringBuffer hexString = new StringBuffer();
        for (byte aMessageDigest : ivBytes) {
            hexString.append(String.format("%02x", aMessageDigest));
        }

        if (length > hexString.toString().length()) {
            resultString = hexString.toString();
        } else {
            resultString = hexString.toString().substring(0, length);
        }

        return resultString;
    }


    /**
     * This method generates decrypted string.
     */

    public String decrypt(String txt, String key, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

        return encryptDecrypt(txt, key, EncryptMode.DECRYPT, iv);
    }

    /**
     * This method generates encrypted string.
     */

    public String encrypt(String txt, String key, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

        return encryptDecrypt(txt, key, EncryptMode.ENCRYPT, iv);
    }

}
