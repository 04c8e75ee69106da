/*
 * Tests ReferralApiComponent through request and response events, matching each pair by
 * transaction id. setUp saves a MockWebServer's host and port as the referral server in
 * ConfigStore before creating the component, and the error test uses that server as it is. The
 * stateful test saves the stub's config and then replaces the component, because the test relies
 * on the server being read when the component is set up. It then enrolls an advocate, invites
 * friends and reads the advocate's details back from what the stub stored.
 */
package com.sec.android.milksdk.core.net.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.samsung.ecom.net.referralapi.model.EnrollAdvocatePayload;
import com.samsung.ecom.net.referralapi.model.EnrolledProgram;
import com.samsung.ecom.net.referralapi.model.InviteFriendsPayload;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.net.referral.event.ReferralEnrollAdvocateRequestEvent;
import com.sec.android.milksdk.core.net.referral.event.ReferralEnrollAdvocateResponseEvent;
import com.sec.android.milksdk.core.net.referral.event.ReferralGetAdvocateDetailsRequestEvent;
import com.sec.android.milksdk.core.net.referral.event.ReferralGetAdvocateDetailsResponseEvent;
import com.sec.android.milksdk.core.net.referral.event.ReferralInviteFriendsRequestEvent;
import com.sec.android.milksdk.core.net.referral.event.ReferralInviteFriendsResponseEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.EventBus2;
import com.sec.android.milksdk.core.util.ConfigStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ReferralApiComponentTest {

    /**
     * Separate queues let each step wait only for its own response type, even though all three
     * arrive through the same default bus.
     */
    public static class Listener {
        final BlockingQueue<ReferralGetAdvocateDetailsResponseEvent> responses = new LinkedBlockingQueue<>();
        final BlockingQueue<ReferralEnrollAdvocateResponseEvent> enrolled = new LinkedBlockingQueue<>();
        final BlockingQueue<ReferralInviteFriendsResponseEvent> invited = new LinkedBlockingQueue<>();

        @Subscribe
        public void onEnrolled(ReferralEnrollAdvocateResponseEvent event) {
            enrolled.add(event);
        }

        @Subscribe
        public void onInvited(ReferralInviteFriendsResponseEvent event) {
            invited.add(event);
        }

        @Subscribe
        public void onResponse(ReferralGetAdvocateDetailsResponseEvent event) {
            responses.add(event);
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Listener listener = new Listener();
    private ReferralApiComponent component;

    @Before
    public void setUp() throws Exception {
        server.start();
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        ConfigStore.init(RuntimeEnvironment.getApplication());
        // The config is written before the component is constructed on the following lines.
        ConfigStore.getInstance().saveConfig(new JSONObject()
                .put("referral_api_server", server.getHostName()).put("referral_api_port", server.getPort()));
        EventBus.getDefault().register(listener);
        component = new ReferralApiComponent();
        ApplicationHolder.getRegistry().register(component);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(listener);
        component.unInitialize();
        server.shutdown();
    }

    @Test
    public void enrolledAdvocateAndTheInvitesTheyMadeComeBackInTheirDetails() throws Exception {
        StubServerRule stub = new StubServerRule();
        stub.start();
        try {
            // The stub's config overwrites the mock server settings. The old component is
            // uninitialized and a new one is registered so that the new settings are the ones
            // read. tearDown then uninitializes this replacement through the same field.
            ConfigStore.getInstance().saveConfig(stub.config());
            component.unInitialize();
            component = new ReferralApiComponent();
            ApplicationHolder.getRegistry().register(component);

            ReferralEnrollAdvocateRequestEvent enroll = new ReferralEnrollAdvocateRequestEvent();
            enroll.payload = new EnrollAdvocatePayload();
            enroll.payload.email = "a@b.example";
            enroll.payload.programId = "P1";
            new EventBus2().post(enroll);
            ReferralEnrollAdvocateResponseEvent enrolled = listener.enrolled.poll(10, TimeUnit.SECONDS);
            assertNotNull(enrolled);
            // The response must carry the transaction id of this enroll event; a leftover event
            // from another request would fail here.
            assertEquals(enroll.getTransactionId(), enrolled.getTransactionId());
            assertNotNull(enrolled.response.result.getResult().advocateId);

            ReferralInviteFriendsRequestEvent invite = new ReferralInviteFriendsRequestEvent();
            invite.payload = new InviteFriendsPayload();
            invite.payload.email = "a@b.example";
            invite.payload.programId = "P1";
            invite.payload.inviteeList = Arrays.asList("f@b.example", "a@b.example");
            new EventBus2().post(invite);
            ReferralInviteFriendsResponseEvent invited = listener.invited.poll(10, TimeUnit.SECONDS);
            assertNotNull(invited);
            assertEquals(1, invited.response.result.getResult().details.success);
            assertEquals("self invite", invited.response.result.getResult().details.failureReasons.get(0).reason);

            ReferralGetAdvocateDetailsRequestEvent request = new ReferralGetAdvocateDetailsRequestEvent();
            request.email = "a@b.example";
            request.timestamp = "1000";
            new EventBus2().post(request);
            ReferralGetAdvocateDetailsResponseEvent response = listener.responses.poll(10, TimeUnit.SECONDS);
            assertNotNull(response);
            assertEquals(request.getTransactionId(), response.getTransactionId());
            assertEquals(200, response.response.code);
            EnrolledProgram program = response.response.result.getResult().enrolledPrograms.get(0);
            assertEquals("P1", program.programId);
            // Only one invite is in the history, which matches the single successful invite; the
            // self invite does not appear.
            assertEquals(1, program.inviteHistory.fields.size());
        } finally {
            stub.stop();
        }
    }

    /**
     * The mock server answers once with status 500 and no body. The response event still arrives,
     * carrying the code, and its result is null.
     */
    @Test
    public void serverErrorIsReportedWithoutResult() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));

        ReferralGetAdvocateDetailsRequestEvent request = new ReferralGetAdvocateDetailsRequestEvent();
        request.email = "a@b.example";
        new EventBus2().post(request);

        ReferralGetAdvocateDetailsResponseEvent response = listener.responses.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        assertEquals(500, response.response.code);
        assertNull(response.response.result);
    }
}
