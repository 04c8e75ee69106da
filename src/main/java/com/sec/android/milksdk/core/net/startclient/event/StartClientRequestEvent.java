/*
 * Empty request event; StartClientResponseEvent copies its transaction id.
 */
package com.sec.android.milksdk.core.net.startclient.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;

public class StartClientRequestEvent extends BaseRequestEvent {
}
