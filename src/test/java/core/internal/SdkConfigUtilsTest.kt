/*
 * Checks getEnvironmentAppId: the test flag appends _DEBUG to the id, and an id made only of
 * whitespace throws IllegalStateException.
 */
package core.internal

import org.junit.Assert.assertEquals
import org.junit.Test

class SdkConfigUtilsTest {

    @Test
    fun testEnvironmentAppIdCarriesTheDebugSuffix() {
        assertEquals("abc_DEBUG", getEnvironmentAppId("abc", true))
        assertEquals("abc", getEnvironmentAppId("abc", false))
    }

    @Test(expected = IllegalStateException::class)
    fun blankAppIdIsRefused() {
        getEnvironmentAppId("  ", false)
    }
}
