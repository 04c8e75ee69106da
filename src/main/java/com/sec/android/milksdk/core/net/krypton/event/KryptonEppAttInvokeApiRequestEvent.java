package com.sec.android.milksdk.core.net.krypton.event;

import java.util.Map;

/**
 *KryptonEppAttInvokeApiRequestEvent is a type of KryptonRequestEvent that carries the URL, headers
 * and body of an EPP ATT invoke API call.
 *
 */
public class KryptonEppAttInvokeApiRequestEvent extends KryptonRequestEvent {
    public String postUrl;
    public Map<String, String> headers;
    public Map<String, String> body;

    /**
     * All three values are stored as given, and the maps are not copied, so later changes by the
     * caller show through.
     */
    public KryptonEppAttInvokeApiRequestEvent(String postUrl, Map<String, String> headers, Map<String, String> body){
        super();
        this.postUrl = postUrl;
        this.headers = headers;
        this.body = body;
    }
}
