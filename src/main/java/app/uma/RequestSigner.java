/*
 * Signs request strings with an RSA private key loaded from the app's assets. The constructor
 * reads the PKCS#8 key bytes from the asset "uma/uma.0". signString encodes the text as UTF-8,
 * signs it with SHA256withRSA and returns Base64 without line wraps.
 */
package app.uma;

import android.content.Context;

import com.torletro.clgpuimage.CLShare3DRelatedClasses;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public final class RequestSigner {
    public final PrivateKey privateKey;

    public RequestSigner(Context context) {
        InputStream is = null;
        try {
            is = context.getAssets().open("uma/uma.0");
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(UmaUtils.readFully(is));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            privateKey = keyFactory.generatePrivate(keySpec);
        } catch (Throwable thr) {
            // Rethrown through propagate, so construction fails instead of leaving privateKey
            // unset.
            throw CLShare3DRelatedClasses.propagate(thr);
        } finally {
            // Runs on both success and failure; is stays null if open threw, and closeQuietly
            // accepts null.
            UmaUtils.closeQuietly(is);
        }
    }

    public static RequestSigner create(Context context) {
        try {
            return new RequestSigner(context);
        } catch (Throwable thr) {
            // ignore.
        }
        // Null when the key could not be loaded, so callers must check for it.
        return null;
    }

    public final String signString(String x) {
        try {
            byte[] body = x.getBytes("UTF-8");
            byte[] sig = sign(privateKey, body);
            return android.util.Base64.encodeToString(sig, android.util.Base64.NO_WRAP);
        } catch (Throwable t) {
            throw CLShare3DRelatedClasses.propagate(t);
        }
    }

    public static byte[] sign(PrivateKey key, byte[] msg) {
        try {
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initSign(key);
            sig.update(msg);
            return sig.sign();
        } catch (Throwable t) {
            throw CLShare3DRelatedClasses.propagate(t);
        }
    }

    public static final class SignerHolder {
        /**
         * Loaded on first access to instance, so the asset is read once; a failed load stays null
         * for the life of the process.
         */
        public static final RequestSigner instance = RequestSigner.create(UmaSdk.getContext());
    }
}
