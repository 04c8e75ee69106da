/*
 * Answers start-client requests by fetching the configuration for the device's country and
 * spreading it through the app. For each StartClientRequestEvent it starts a thread that fetches
 * the configuration, completes the network report, updates the server clock offset and
 * EcomServerConfig, saves the flattened config to ConfigStore and then posts the response. A
 * StartClientEvent follows only when a config was produced, and components such as SSOApiComponent
 * wait for it. onInitialize replays a request that was posted before the component registered.
 */
package com.sec.android.milksdk.core.net.startclient;

import com.sec.android.milksdk.core.net.krypton.event.KryptonInstoreConfigRequestEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientRequestEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientResponseEvent;
import com.sec.android.milksdk.core.net.startclient.model.StartClientError;
import com.sec.android.milksdk.core.platform.PlatformEvent2;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.core.util.DeviceInfo2;
import com.sec.android.milksdk.core.util.EcomServerConfig;
import com.sec.android.milksdk.core.util.LocaleUtil;
import com.sec.android.milksdk.util.Logger;

import com.samsung.ecom.net.util.ServerClock;
import com.sec.android.milksdk.core.platform.BaseNetworkComponent;
import com.sec.android.milksdk.core.platform.network.NetworkReport;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Component class to handle {@link StartClientRequestEvent}
 */

@Deprecated
public class StartClientComponent extends BaseNetworkComponent
{
    public static final String LOG_TAG = StartClientComponent.class.getSimpleName();

    /**
     * Static and shared, returned as it is from registerEvents; the static block adds only the
     * request event class.
     */
    private static final List<Class<? extends PlatformEvent2>> START_CLIENT_EVENT_CLASSES = new ArrayList<>();

    static
    {
        try
        {
            START_CLIENT_EVENT_CLASSES.add((Class<? extends PlatformEvent2>) Class.forName(StartClientRequestEvent.class.getName()));
        } catch (ClassNotFoundException e)
        {

        }
    }

    /**
     * Replaced on every request; the worker thread reads this field when it runs, not when the
     * thread is created.
     */
    StartClientApi startClientApi;

    public StartClientComponent()
    {
        super(StartClientComponent.class.getSimpleName());
    }

    @Override
    protected NetworkReport handleEvent(final PlatformEvent2 event, final NetworkReport report)
    {

        Logger.e(LOG_TAG, "handleEvent: " + event.getName());

        if (event instanceof StartClientRequestEvent)
        {
            LocaleUtil.init(mCtx);
            String countryCode = LocaleUtil.getCountryCode();
            startClientApi = new StartClientApi(countryCode);

            final StartClientRequestEvent requestEvent = (StartClientRequestEvent) event;
            // answered: the bus no longer keeps it for a component that registers later
            mEventProcessor.removeEvent(requestEvent);
            Runnable task = new Runnable()
            {
                @Override
                public void run()
                {
                    StartClientResponseEvent responseEvent = new StartClientResponseEvent(requestEvent);
                    responseEvent.response = startClientApi.startClient();

                    // The report and the global variables are updated, and the config is saved,
                    // before anything is posted, so handlers of the response or of
                    // StartClientEvent already see the new values.
                    handleReport(report, responseEvent);
                    setVariables(responseEvent.response);
                    // Null when the fetch failed or the mapping threw; ConfigStore is then left
                    // unchanged.
                    JSONObject config = startClientApi.getJSONObject(responseEvent.response);
                    if (config != null)
                    {
                        ConfigStore.getInstance().saveConfig(config);
                    }

                    mEventProcessor.post(responseEvent);
                    // A fetched config releases the components that wait for the client to start.
                    if (config != null)
                    {
                        mEventProcessor.post(new StartClientEvent(responseEvent));
                    }
                    // Posted whether or not the fetch succeeded.
                    if (DeviceInfo2.isInstoreEnabled())
                    {
                        KryptonInstoreConfigRequestEvent kryptonInstoreRequest = new KryptonInstoreConfigRequestEvent();
                        mEventProcessor.post(kryptonInstoreRequest);
                    }
                }
            };
            // A plain new thread per request, because startClient blocks until the server answers
            // or the call fails.
            new Thread(task).start();

        } else
        {
            Logger.e(LOG_TAG, "Unknown request received: " + event.getName());
        }
        return null;
    }

    /**
     * Sets completed whether the call worked or not, and success depends only on whether error is
     * null. If the report, the event or the response is missing, the report is passed on
     * unchanged.
     */
    protected void handleReport(NetworkReport report, StartClientResponseEvent responseEvent)
    {
        if (report == null || responseEvent == null || responseEvent.response == null)
        {
            report(report);
            return;
        }
        StartClientResponse response = responseEvent.response;
        report.completed = true;
        StartClientError error = response.error;
        if (error == null)
        {
            report.success = true;
        } else
        {
            report.success = false;
            // The HTTP status, or -1 when StartClientApi caught an exception.
            report.errorCode = error.code;
            // For example, a 404 with reason "Not Found" gives "failed to retrieve start client
            // Not Found".
            report.errorMessage = "failed to retrieve start client " + error.message;
        }

        report(report);
    }

    private void setVariables(StartClientResponse response)
    {
        if (response == null || response.result == null)
        {
            return;
        }

        // The offset is local time minus server time: a device clock reading 10500 against a
        // server timestamp of 10000 gives 500, meaning the device is 500 ahead.
        ServerClock.offset = System.currentTimeMillis() - response.result.server_timestamp;
        // When the servers are overridden, the fetched ecom server and port are ignored, while the
        // carrier activation URL below is set in either case.
        if (!EcomServerConfig.overridden)
        {
            EcomServerConfig.ecomApiServer = response.result.ecomApiServer;
            EcomServerConfig.ecomApiPort = response.result.ecomApiPort;
            Logger.e("CarrierActivationServer", "Setting Ecom API Server in StartClient to: " + EcomServerConfig.ecomApiServer);
        }

        EcomServerConfig.carrierActivationUrl = response.result.carrierActivationUrl;
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents()
    {
        return START_CLIENT_EVENT_CLASSES;
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerSignals()
    {
        return null;
    }

    @Override
    public boolean onInitialize()
    {
        // A request posted before this component registered (the launcher may open before the app's deferred
        // start registers it) is kept on the bus: it is handled now.
        PlatformEvent2 pending = mEventProcessor.getStickyEvent(StartClientRequestEvent.class);
        if (pending != null)
        {
            // Removed before dispatch, so it is not found as sticky again.
            mEventProcessor.removeEvent(pending);
            mEventProcessor.obtainMessage(0, pending).sendToTarget();
        }
        return true;
    }

    @Override
    protected String getNetworkCategory()
    {
        return "StartClient";
    }

    @Override
    protected String getProperty(String key)
    {
        return null;
    }

    @Override
    protected void handleSignal(PlatformEvent2 signal)
    {

    }

}
