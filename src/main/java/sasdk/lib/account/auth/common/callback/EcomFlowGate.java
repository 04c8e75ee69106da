/*
 * A one-method callback through which each sign-in step hands back its outcome Bundle, so the
 * receiver can branch on the result string and the error code.
 */
package sasdk.lib.account.auth.common.callback;

import android.os.Bundle;

/**
 * Receives the result of each step of a sign-in request ("RESULT" = "failed" or "success"; a
 * failure also carries an int "code"). SaSDKThread implements it; SaSDKTask calls it. (A callback
 * interface, not the com.samsung.ecom.net.util.EcomFlowGate utility class of the same name.)
 */
public interface EcomFlowGate {
    void handleResponse(Bundle resultBundle);
}
