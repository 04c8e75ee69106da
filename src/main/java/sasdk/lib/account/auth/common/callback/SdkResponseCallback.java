/*
 * A single callback that hands the result Bundle of a finished sign-in SDK request back to the
 * caller.
 */
package sasdk.lib.account.auth.common.callback;

import android.os.Bundle;

/** Result of a sign-in SDK request: "result" ("false" on failure) and an int "code". */
public interface SdkResponseCallback {
    void onResponse(Bundle result);
}
