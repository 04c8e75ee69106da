/*
 * Builds the SSO API client from the configured server host and port, and answers EPP validation
 * requests with it. Both onInitialize and every StartClientEvent try to create the client, but
 * this code creates it at most once, and only when a host is configured. Other registered events
 * that arrive before then are queued and replayed right after creation. Each validation request
 * yields a response event, posted back with the request's transaction id and tag.
 */
package com.sec.android.milksdk.core.net.sso;

import com.sec.android.milksdk.core.net.sso.event.SSOValidateEPPRequestEvent;
import com.sec.android.milksdk.core.net.sso.event.SSOValidateEPPResponseEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;
import com.sec.android.milksdk.util.Logger;

import android.text.TextUtils;
import com.sec.android.milksdk.core.util.ConfigStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SSOApiComponent extends BaseManager
{
    private static final String LOG_TAG = SSOApiComponent.class.getSimpleName();

    public SSOApi api = null;

    // Events received before the API endpoint is known; replayed once it is created
    private Queue<PlatformEvent2> mEventQueue = new ConcurrentLinkedQueue<>();

    public SSOApiComponent()
    {
        super(SSOApiComponent.class.getSimpleName());
    }

    private void createApi()
    {
        String host = ConfigStore.getInstance().getString("sso_api_server", "");
        int port = ConfigStore.getInstance().getInt("sso_api_port", -1);
        String scheme = "http://";
        if (port == 443)
        {
            scheme = "https://";
        }

        String endpoint = scheme + host + ":" + port + "/";
        // An empty host means the configuration has not arrived yet, and a non-null api means the
        // client already exists; both cases only log and leave the queue alone.
        if (!TextUtils.isEmpty(host) && api == null)
        {
            Logger.e(LOG_TAG, "Setting API endpoint to: " + endpoint);
            api = new SSOApi(endpoint);

            // The replay goes through handleEvent, which now finds api set, so queued requests are
            // answered in arrival order.
            while (!mEventQueue.isEmpty())
            {
                handleEvent(mEventQueue.remove());
            }
        } else
        {
            Logger.e(LOG_TAG, "Start client not ready");
        }
    }

    @Override
    protected void handleEvent(PlatformEvent2 event)
    {
        // Tested before the api check so that a StartClientEvent is never queued.
        if (event instanceof StartClientEvent)
        {
            createApi();
        } else
        if (api == null)
        {
            Logger.e(LOG_TAG, "API endpoint not ready, queueing event");
            mEventQueue.add(event);
        } else
        if (event instanceof SSOValidateEPPRequestEvent)
        {
            SSOValidateEPPRequestEvent request = (SSOValidateEPPRequestEvent) event;
            SSOValidateEPPResponseEvent response = new SSOValidateEPPResponseEvent(request);
            response.response = api.validateEpp(request.app, request.uid);
            mEventProcessor.post(response);
        }
    }

    @Override
    protected void handleSignal(PlatformEvent2 signal)
    {

    }

    @Override
    public boolean onInitialize()
    {
        createApi();
        return true;
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents()
    {
        List<Class<? extends PlatformEvent2>> events = new ArrayList<>();

        events.add(SSOValidateEPPRequestEvent.class);
        events.add(StartClientEvent.class);

        return events;
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerSignals()
    {
        return null;
    }

    @Override
    protected String getProperty(String key)
    {
        return null;
    }

}
