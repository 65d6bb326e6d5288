/*
 * Encrypts and decrypts wire bodies with one key, derived once in the static block. cipher copies
 * at most 16 bytes of the given iv and leaves any shorter rest as zero bytes.
 */
package svmstub;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The app's wire cipher: AES/CBC/PKCS5, key = first 16 hex chars of SHA-256(passphrase) in a zeroed 32-byte buffer. */
public final class Crypto {
    public static final String PASSPHRASE = "ENCRYPTION_KEY_PLACEHOLDER";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] KEY = new byte[32];

    static {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(PASSPHRASE.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            byte[] k = hex.substring(0, 16).getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(k, 0, KEY, 0, k.length);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Crypto() {
    }

    /** 16 random lowercase hex characters, used as 16 ASCII iv bytes. */
    public static String newIv() {
        byte[] b = new byte[8];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** Base64 with a line break every 76 characters and one at the end, as Android's Base64.DEFAULT writes it. */
    public static String encrypt(String plain, String iv) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(out) + "\n";
    }

    public static String decrypt(String base64, String iv) throws Exception {
        byte[] in = Base64.getDecoder().decode(base64.replaceAll("\\s", ""));
        return new String(cipher(Cipher.DECRYPT_MODE, iv).doFinal(in), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String iv) throws Exception {
        byte[] ivBytes = new byte[16];
        byte[] given = iv.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(given, 0, ivBytes, 0, Math.min(16, given.length));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(ivBytes));
        return c;
    }
}
