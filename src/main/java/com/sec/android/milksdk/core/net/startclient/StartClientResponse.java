/*
 * Outcome of one start-client call: parsed config in result, or failure details in error.
 */
package com.sec.android.milksdk.core.net.startclient;

import com.sec.android.milksdk.core.net.startclient.model.StartClient;
import com.sec.android.milksdk.core.net.startclient.model.StartClientError;

public class StartClientResponse
{
    public StartClientError error;
    public StartClient result;
}
