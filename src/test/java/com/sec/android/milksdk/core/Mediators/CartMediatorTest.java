/*
 * Captures the CreateCartRequest that loadCart posts and checks its fields against the arguments
 * and the returned transaction id. The test then posts AddToCartEvent replies itself, so nothing
 * else in the process answers. The CartListener turns each callback into a string in heard, so one
 * timed poll checks what was delivered and a short second poll checks that nothing more came.
 */
package com.sec.android.milksdk.core.Mediators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sec.android.milksdk.core.ecomm.event.AddToCartEvent;
import com.sec.android.milksdk.core.ecomm.event.CreateCartRequest;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.EventBus2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The cart provider: loading the cart puts a cart request on the bus for EcommManager, and the
 * answer to that request (not to anyone else's) reaches the listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class CartMediatorTest {

    /**
     * Records every CreateCartRequest posted on the default bus, standing in for the component
     * that would handle it.
     */
    public static class Bus {
        final BlockingQueue<CreateCartRequest> requests = new LinkedBlockingQueue<>();

        @Subscribe
        public void onRequest(CreateCartRequest request) {
            requests.add(request);
        }
    }

    private final Bus bus = new Bus();
    private final BlockingQueue<String> heard = new LinkedBlockingQueue<>();
    private CartMediator mediator;

    /**
     * onRequestStart is ignored. The error string keeps requestId, the listener's errorCode and
     * statusCode, in that order.
     */
    private final CartMediator.CartListener listener = new CartMediator.CartListener() {
        @Override
        public void onRequestStart() {
        }

        @Override
        public void onAddToCartSuccess(Long requestId, String cartId) {
            heard.add("success " + requestId + " " + cartId);
        }

        @Override
        public void onAddToCartError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode) {
            heard.add("error " + requestId + " " + errorCode + " " + statusCode);
        }
    };

    @Before
    public void setUp() {
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(bus);
        mediator = new CartMediator();
        // The mediator is registered with the application registry before the listener is
        // attached. tearDown calls unInitialize so it stops hearing bus events afterwards.
        ApplicationHolder.getRegistry().register(mediator);
        mediator.registerListener(listener);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(bus);
        mediator.unInitialize();
    }

    @Test
    public void loadCartAsksForTheCartAndHearsOnlyItsOwnAnswer() throws Exception {
        // Null cart id, promo "B2C", store "10001", channel false. The returned id is the
        // transaction id stamped on the request, and replies are matched against it.
        Long requestId = mediator.loadCart(null, "B2C", "10001", false);

        CreateCartRequest request = bus.requests.poll(5, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals(requestId, request.getTransactionId());
        assertEquals("B2C", request.promoCodes);
        assertEquals("10001", request.storeId);
        assertFalse(request.channel);

        // A reply whose id is requestId + 1000 belongs to someone else and must be dropped. For id
        // 5, the reply for 1005 is ignored and the one for 5 is heard as "error 5 bad-request
        // 400". The 500 ms poll then confirms nothing else arrived.
        new EventBus2().post(failure(requestId + 1000));
        new EventBus2().post(failure(requestId));

        assertEquals("error " + requestId + " bad-request 400", heard.poll(5, TimeUnit.SECONDS));
        assertNull(heard.poll(500, TimeUnit.MILLISECONDS));
    }

    /**
     * The event's errorReason "bad-request" reaches the listener as errorCode, and its errorCode
     * 400 arrives as statusCode.
     */
    private static AddToCartEvent failure(Long transactionId) {
        AddToCartEvent event = new AddToCartEvent(transactionId);
        event.success = false;
        event.errorCode = 400;
        event.errorReason = "bad-request";
        return event;
    }
}
