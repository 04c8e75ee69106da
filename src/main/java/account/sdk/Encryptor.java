/*
 * Encrypts the service parameters into one request string. Gson serializes them to JSON, and the
 * JSON is AES-CBC encrypted under a key freshly derived with PBKDF2. That key is then
 * RSA-encrypted with the public key from ServerConfig's entry point response, so that response
 * must be set first. The pieces go into a JSON object that is Base64-encoded and then URL-encoded.
 * The class also turns a code verifier into an unpadded URL-safe SHA-256 code challenge.
 */
package account.sdk;

import android.util.Base64;

import org.apache.commons.codec.binary.Hex;
import com.google.gson.GsonBuilder;
import auth.ServiceParams;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the encrypted request payload and the PKCE code challenge.
 */
public class Encryptor {

    private static final int IV_SIZE = 16;

    public static String buildEncryptedRequest(final ServiceParams serviceParams,
                                               final String encryptionKey) throws NoSuchAlgorithmException, InvalidKeySpecException, IOException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException, JSONException {
        // encryptionKey must be a decimal integer and is used as the PBKDF2 iteration count; other
        // text throws an unchecked NumberFormatException.
        final int iterations = Integer.parseInt(encryptionKey);
        final ServerConfig serverConfig = ServerConfig.getInstance();
        final String salt = serverConfig.getEntryPointResponse().getSalt();
        final String b64PublicKey = serverConfig.getEntryPointResponse().getPublicKey();
        // The public key is Base64 of an X.509 SubjectPublicKeyInfo encoding.
        final X509EncodedKeySpec pubSpec = new X509EncodedKeySpec(Base64.decode(b64PublicKey, Base64.NO_WRAP));
        final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        final PublicKey publicKey = keyFactory.generatePublic(pubSpec);
        final String json = new GsonBuilder().create().toJson(serviceParams);
        SdkLog.logVerbose("Encryption", "SvcParamVO params : " + json);
        // The derivation uses a new random salt on each call, so every request gets a different
        // AES key, which is sent only in RSA-encrypted form.
        final byte[] passwordKey = generateKeyBytes(salt, iterations);
        final String passwordKeyByRSA = rsaEncrypt(passwordKey, publicKey);
        // The zero-filled array is filled with random bytes inside aesEncrypt, so the hex encoding
        // below must come after that call.
        final byte[] initializeVector = new byte[IV_SIZE];
        final String paramEncryptedWithAES = aesEncrypt(passwordKey, initializeVector, json);
        // 16 IV bytes give 32 hex characters.
        final String initializeVectorHex = new String(Hex.encodeHex(initializeVector));
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("", salt);
        jsonObject.put("", paramEncryptedWithAES);
        jsonObject.put("", passwordKeyByRSA);
        jsonObject.put("", initializeVectorHex);
        final String finalRequest = new String(Base64.encode(jsonObject.toString().getBytes(),Base64.NO_WRAP), "UTF-8");
        // URL encoding is applied because Base64 output can contain '+', '/' and '='.
        return URLEncoder.encode(finalRequest,"UTF-8");
    }

    public static String generateCodeChallenge(final String codeVerifier) {
        String codeChallenge = null;
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            final byte[] b = codeVerifier.getBytes("UTF-8");
            final byte[] digestedByteArray = messageDigest.digest(b);
            // This converts the output to unpadded base64url: a 32-byte digest is 44 Base64
            // characters ending in one '=', which leaves 43 characters.
            codeChallenge = base64Encode(digestedByteArray).replaceAll("=", "").replaceAll("\\+", "-").replaceAll("/","_");
        } catch (final UnsupportedEncodingException | NoSuchAlgorithmException e) {
            SdkLog.logException("Encryption", "Exception occurred during generateCodeChallenge", e);
        }
        SdkLog.logVerbose("Encryption", "code_verifier : " + codeVerifier);
        SdkLog.logVerbose("Encryption", "code_challenge : " + codeChallenge);
        return codeChallenge;
    }

    public static String rsaEncrypt(final byte[] data, final PublicKey publicKey) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        final Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // The Base64 text of the key is encrypted rather than the raw bytes: a 16-byte key becomes
        // 24 ASCII bytes, which is well under the PKCS#1 limit of the modulus size minus 11 bytes.
        final byte[] rsaEncryptedKeybyte = rsaCipher.doFinal(Base64.encode(data, Base64.NO_WRAP));
        final byte[] output64byte = Base64.encode(rsaEncryptedKeybyte, Base64.NO_WRAP);
        return new String(output64byte, "UTF-8");
    }

    public static String aesEncrypt(final byte[] passwordKey, final byte[] initializeVector, final String param) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        final SecureRandom random = new SecureRandom();
        // Fills the caller's array in place, which is how buildEncryptedRequest obtains the IV it
        // sends.
        random.nextBytes(initializeVector);
        final IvParameterSpec iv = new IvParameterSpec(initializeVector);
        // The key length sets the AES variant; the 16 bytes from pbkdf2Derive give AES-128.
        final SecretKeySpec secretKey = new SecretKeySpec(passwordKey, 0, passwordKey.length, "AES");
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, secretKey, iv);
        final byte[] encryptedByte = cipher.doFinal(param.getBytes());
        return new String(Base64.encode(encryptedByte, Base64.NO_WRAP), "UTF-8");
    }

    public static byte[] generateKeyBytes(final String salt, final int iterCount) {
        // The password for PBKDF2 is the Base64 of SHA-256 over the salt argument, which is 44
        // characters.
        final String base64HashedKey = sha256Base64(salt);
        final SecureRandom random = new SecureRandom();
        // IV_SIZE doubles as the salt length; the 16 random salt bytes are not returned, so the
        // key cannot be derived again later.
        final byte[] saltByte = new byte[IV_SIZE];
        random.nextBytes(saltByte);
        return pbkdf2Derive(base64HashedKey.toCharArray(), saltByte, iterCount);
    }

    public static String sha256Base64(final String source) {
        String base64result = null;
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            final byte[] digestedSourceByte = messageDigest.digest(source.getBytes("UTF-8"));
            base64result = base64Encode(digestedSourceByte);
        } catch (final UnsupportedEncodingException | NoSuchAlgorithmException e) {
            SdkLog.logException("Encryption", "Exception occurred during hashData", e);
        }
        return base64result;
    }

    public static String base64Encode(final byte[] in) {
        return new String(Base64.encode(in, Base64.NO_WRAP));
    }

    public static byte[] pbkdf2Derive(final char[] baseKey, final byte[] saltByte, final int iterCount) {
        // PBKDF2 with HMAC-SHA256, 128-bit key (the platform's implementation of the same derivation)
        try {
            // PBEKeySpec rejects an iteration count that is not positive with
            // IllegalArgumentException.
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(baseKey, saltByte, iterCount, 128)).getEncoded();
        } catch (final NoSuchAlgorithmException | InvalidKeySpecException e) {
            // Wrapping in an unchecked exception means callers need not declare these checked
            // failures.
            throw new IllegalStateException(e);
        }
    }
}
