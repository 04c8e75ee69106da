/*
 * Routes referral request events to a ReferralApi client and dispatches matching response events.
 * The client is built from the referral_api_server and referral_api_port config values, both on
 * initialize and on each StartClientEvent. Until a server name is set, request events wait in a
 * concurrent queue and are replayed in arrival order once the client exists. Each call sends the
 * partner id and shared secret with the request's fields, then wraps the result in a response
 * event.
 */
package com.sec.android.milksdk.core.net.referral;

import android.text.TextUtils;

import com.sec.android.milksdk.core.net.referral.event.ReferralEnrollAdvocateRequestEvent;
import com.sec.android.milksdk.core.net.referral.event.ReferralEnrollAdvocateResponseEvent;
import com.sec.android.milksdk.core.net.referral.event.ReferralGetAdvocateDetailsRequestEvent;
import com.sec.android.milksdk.core.net.referral.event.ReferralGetAdvocateDetailsResponseEvent;
import com.sec.android.milksdk.core.net.referral.event.ReferralInviteFriendsRequestEvent;
import com.sec.android.milksdk.core.net.referral.event.ReferralInviteFriendsResponseEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;
import com.sec.android.milksdk.util.Logger;

import com.samsung.ecom.net.util.EcomFlowGate;
import com.sec.android.milksdk.core.util.ConfigStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ReferralApiComponent extends BaseManager {

    private static final String LOG_TAG = ReferralApiComponent.class.getSimpleName();

    private static final String SECRET;

    // The shared secret is combined from two byte arrays at class load.
    static {
        byte[] secretBytesA = {0};
        byte[] secretBytesB = {0};
        SECRET = new String(EcomFlowGate.decode(secretBytesA, secretBytesB));
    }

    /**
     * Holds request events that arrived while api was null; createApi drains it right after
     * building the client.
     */
    private Queue<PlatformEvent2> mEventQueue = new ConcurrentLinkedQueue<>();

    /**
     * Stays null until createApi finds a non-empty server, and handleEvent tests it for null to
     * decide whether to queue.
     */
    public ReferralApi api;

    private String PARTNER_ID = "PARTNER_ID_PLACEHOLDER";

    public ReferralApiComponent() {
        super(ReferralApiComponent.class.getSimpleName());
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        List<Class<? extends PlatformEvent2>> events = new ArrayList<>();
        events.add(StartClientEvent.class);
        events.add(ReferralEnrollAdvocateRequestEvent.class);
        events.add(ReferralGetAdvocateDetailsRequestEvent.class);
        events.add(ReferralInviteFriendsRequestEvent.class);
        return events;
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerSignals() {
        return null;
    }

    @Override
    public boolean onInitialize() {
        createApi();
        return true;
    }

    private void createApi() {
        String server = ConfigStore.getInstance().getString("referral_api_server", "");
        int port = ConfigStore.getInstance().getInt("referral_api_port", -1);
        String endpoint = (port == 443 ? "https://" : "http://") + server + ":" + port + "/";
        // The client is built only once: a later StartClientEvent finds api set and takes the else
        // branch. An empty server takes that branch too, so queued events stay queued.
        if (!TextUtils.isEmpty(server) && api == null) {
            Logger.e(LOG_TAG, "Setting API endpoint to: " + endpoint);
            api = new ReferralApi(endpoint);
            // Each queued event goes back through handleEvent; because api is now set, it reaches
            // its request branch instead of being queued again.
            while (!mEventQueue.isEmpty()){
                handleEvent(mEventQueue.remove());
            }
        } else    Logger.e(LOG_TAG, "Start client not ready");
    }

    /**
     * StartClientEvent is tested before the null check so that it can build the client. Other
     * events that arrive while api is null are queued, not dropped, and events matching no branch
     * are ignored.
     */
    @Override
    protected void handleEvent(PlatformEvent2 event) {
        if (event instanceof StartClientEvent) {
            createApi();
        } else if (api == null) {
            Logger.e(LOG_TAG, "API endpoint not ready, queueing event");
            mEventQueue.add(event);
        } else if (event instanceof ReferralEnrollAdvocateRequestEvent) {
            ReferralEnrollAdvocateRequestEvent requestEvent = (ReferralEnrollAdvocateRequestEvent) event;
            ReferralEnrollAdvocateResponseEvent responseEvent = new ReferralEnrollAdvocateResponseEvent(requestEvent);
            // The call's return value is stored on the response before dispatch, so listeners get
            // it along with the originating request.
            responseEvent.response = api.enrollAdvocate(PARTNER_ID, SECRET, requestEvent.payload);
            mEventProcessor.dispatch(responseEvent);
        } else if (event instanceof ReferralGetAdvocateDetailsRequestEvent) {
            ReferralGetAdvocateDetailsRequestEvent req = (ReferralGetAdvocateDetailsRequestEvent) event;
            ReferralGetAdvocateDetailsResponseEvent resp = new ReferralGetAdvocateDetailsResponseEvent(req);
            resp.response = api.getAdvocateDetails(PARTNER_ID, SECRET, req.email, req.timestamp);
            mEventProcessor.dispatch(resp);
        } else if (event instanceof ReferralInviteFriendsRequestEvent) {
            ReferralInviteFriendsRequestEvent requestEvent = (ReferralInviteFriendsRequestEvent) event;
            ReferralInviteFriendsResponseEvent responseEvent = new ReferralInviteFriendsResponseEvent(requestEvent);
            responseEvent.response = api.inviteFriends(PARTNER_ID, SECRET, requestEvent.payload);
            mEventProcessor.dispatch(responseEvent);
        }
    }

    /**
     * No signals are registered, so nothing reaches this.
     */
    @Override
    protected void handleSignal(PlatformEvent2 event) {

    }

    /**
     * No properties are exposed; every key yields null.
     */
    @Override
    protected String getProperty(String key) {
        return null;
    }
}
