/*
 * Checks that UserProfileComponent registers a profile with a StubServerRule server and then logs
 * into it, all through the event bus. Tests post UpbRequest events that wrap register or login
 * inputs, and the Listener puts each reply event on its own blocking queue. setUp saves the stub's
 * config before posting StartClientEvent, so the component's client targets the stub. A login
 * before registration must fail and a login after it must succeed, which shows that the server
 * keeps the profile between calls.
 */
package com.sec.android.milksdk.core.net.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.samsung.ecom.net.userprofile.api.params.UserProfileCreateProfileParams;
import com.samsung.ecom.net.userprofile.api.params.UserProfileProfileLoginParams;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientRequestEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientResponseEvent;
import com.sec.android.milksdk.core.net.userprofile.event.UpbLoginResponse;
import com.sec.android.milksdk.core.net.userprofile.event.UpbRegisterResponse;
import com.sec.android.milksdk.core.net.userprofile.event.UpbRequest;
import com.sec.android.milksdk.core.net.userprofile.event.UpiLoginInput;
import com.sec.android.milksdk.core.net.userprofile.event.UpiRegisterInput;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.EventBus2;
import com.sec.android.milksdk.core.util.ConfigStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UserProfileComponentTest {

    /**
     * Handlers only enqueue. Each test takes exactly one event from a queue per request it posts,
     * so the replies line up with the requests.
     */
    public static class Listener {
        final BlockingQueue<UpbRegisterResponse> registered = new LinkedBlockingQueue<>();
        final BlockingQueue<UpbLoginResponse> logins = new LinkedBlockingQueue<>();

        @Subscribe
        public void onRegistered(UpbRegisterResponse event) {
            registered.add(event);
        }

        @Subscribe
        public void onLogin(UpbLoginResponse event) {
            logins.add(event);
        }
    }

    @Rule
    public final StubServerRule stub = new StubServerRule();
    private final Listener listener = new Listener();
    private UserProfileComponent component;

    @Before
    public void setUp() throws Exception {
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        ConfigStore.init(RuntimeEnvironment.getApplication());
        // the start-client settings point the profile client at the stand-in
        ConfigStore.getInstance().saveConfig(stub.config());
        EventBus.getDefault().register(listener);
        component = new UserProfileComponent();
        ApplicationHolder.getRegistry().register(component);
        // Posted after the component is registered, so the component sees the event and takes up
        // the stub's settings.
        new EventBus2().post(new StartClientEvent(new StartClientResponseEvent(new StartClientRequestEvent())));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
        component.unInitialize();
    }

    /**
     * Logs in with the given guid and fixed oauth, device and country values, then waits up to 10
     * seconds for one UpbLoginResponse and checks that it answers this input. It returns the
     * response with either a result or an error for the caller to judge. Each call removes one
     * event from the logins queue.
     */
    private UpbLoginResponse login(String guid) throws InterruptedException {
        UpiLoginInput input = new UpiLoginInput(new UserProfileProfileLoginParams(guid, "oauth-1", "device-1", "a@b.example",
                UserProfileProfileLoginParams.GrantType.CREDENTIALS, "US"));
        new EventBus2().post(new UpbRequest(input));
        UpbLoginResponse response = listener.logins.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        assertEquals(input.getId(), response.getRequestId());
        return response;
    }

    @Test
    public void registeredProfileIsTheOneLoggedInto() throws Exception {
        // unknown before it is registered
        assertNotNull(login("guid-1").getError());

        // Uses the same device, email, oauth and guid values as the login helper, so the login
        // that follows looks up this profile.
        UpiRegisterInput register = new UpiRegisterInput(new UserProfileCreateProfileParams("device-1", "a@b.example", "oauth-1", "guid-1", "US"));
        new EventBus2().post(new UpbRequest(register));
        UpbRegisterResponse registered = listener.registered.poll(10, TimeUnit.SECONDS);
        assertNotNull(registered);
        assertEquals(register.getId(), registered.getRequestId());
        // A null error means the server accepted the new profile.
        assertNull(registered.getError());

        // The same guid that failed before registration now has to yield a result with an access
        // token.
        UpbLoginResponse response = login("guid-1");
        assertNull(response.getError());
        assertNotNull(response.getResult().getAccessToken());
        // the server kept the profile: a second login names the same user
        assertEquals(response.getResult().getUuid(), login("guid-1").getResult().getUuid());
    }
}
