/*
 * Base for requests that need the shared AuthMediator. Its constructor has the app component
 * inject mEcomAuth into the new instance.
 */
package com.sec.android.milksdk.core.net.ecom;

import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.platform.ApplicationHolder;

public class BaseEcomTokenRequest {

    public AuthMediator mEcomAuth;

    public BaseEcomTokenRequest() {
        ApplicationHolder.getComponent().injectTokenRequest(this);
    }
}
