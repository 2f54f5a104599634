/*
 * Encrypts a UTF-8 string with AES in CBC mode under a Base64 key and IV, returns the ciphertext
 * as single-line Base64, and rethrows any crypto failure as an unchecked exception.
 */
package lib.visanet.com.pe.visanetlib.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class VisaNetEncryp {

    // AES/CBC/PKCS5Padding with the Base64 key and IV of a key set; the result is Base64.
    public static String encrypt(String baseKey, String iv, String payload) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The decoded key must be 16, 24 or 32 bytes and the decoded IV 16 bytes, or init
            // throws and the catch below rethrows.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.decode(baseKey, Base64.DEFAULT), "AES"),
                    new IvParameterSpec(Base64.decode(iv, Base64.DEFAULT)));
            return Base64.encodeToString(cipher.doFinal(payload.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
