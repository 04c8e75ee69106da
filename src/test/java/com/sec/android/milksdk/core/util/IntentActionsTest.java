/*
 * Checks that IntentActions.init builds its static AUTHORITY and CART_UPDATED strings by prefixing
 * the application's package name.
 */
package com.sec.android.milksdk.core.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntentActionsTest {

    @Test
    public void initPrefixesTheActionsWithThePackageName() {
        Application app = RuntimeEnvironment.getApplication();

        // The fields are static and filled in here, so they have to be read only after init has
        // run.
        IntentActions.init(app);

        assertEquals(app.getPackageName() + ".provider", IntentActions.AUTHORITY);
        assertEquals(app.getPackageName() + ".action.CART_UPDATED", IntentActions.CART_UPDATED);
    }
}
