/*
 * Builds a CrashHandler with the application and a lambda that takes the place of the previous
 * default handler. It then feeds the handler one exception and checks that the lambda received
 * exactly that exception, exactly once.
 */
package com.samsung.ecomm.commons.ui.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The app's crash handler hands every crash on to the handler that was the default before it. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void crashGoesOnToThePreviousHandler() {
        List<Throwable> seen = new ArrayList<>();
        CrashHandler handler = new CrashHandler(RuntimeEnvironment.getApplication(), (t, e) -> seen.add(e));
        RuntimeException crash = new RuntimeException("boom");

        handler.uncaughtException(Thread.currentThread(), crash);

        // A size of 1 catches double forwarding, and assertSame requires the very same instance
        // rather than a wrapped or copied throwable.
        assertEquals(1, seen.size());
        assertSame(crash, seen.get(0));
    }
}
