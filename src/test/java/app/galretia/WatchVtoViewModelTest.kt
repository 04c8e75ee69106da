/*
 * Fills PerfectLib's global watch, case, band and colour lists, then drives a WatchVtoViewModel
 * through its selections and checks which effect guid it settles on. The lists must be set before
 * the view model is built. Each selection's result is read only after the main looper is idled, so
 * work the view model posted there has run.
 */
package app.galretia

import android.os.Looper
import com.samsung.ecomm.perfect_lib.PerfectLib
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.VTOBand
import unnamed.VTOCase
import unnamed.VTOColor
import unnamed.VTOWatch

/** The effect shown is the guid shared by every selected option; leaving the requested one offers the reset. */
@RunWith(RobolectricTestRunner::class)
class WatchVtoViewModelTest {
    @Test
    fun optionsPickTheSharedGuidAndTheResetGoesBack() {
        val context = RuntimeEnvironment.getApplication()
        val black = VTOColor(listOf("g1"), "w7", null, "Sport", "#000000", "Black")
        val white = VTOColor(listOf("g2"), "w7", null, "Sport", "#FFFFFF", "White")
        val red = VTOColor(listOf("g3"), "w7", null, "Sport", "#FF0000", "Red")
        // Watch, case and band each list g1 and g2, so the chosen colour alone decides which guid
        // all options share.
        PerfectLib.watches = listOf(VTOWatch("Watch7", "w7", null, listOf("g1", "g2")))
        PerfectLib.cases = listOf(VTOCase("w7", "44mm", listOf("g1", "g2")))
        PerfectLib.bands = listOf(VTOBand("Sport", "w7", "44mm", null, null, listOf("g1", "g2")))
        PerfectLib.colors = listOf(black, white, red)
        val viewModel = WatchVtoViewModel()

        // g1 belongs only to the black colour, so selecting it picks black.
        viewModel.selectByGuid(context, "g1")
        // Runs the work queued on the main looper before the values are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(black, viewModel.bandColor.value)
        assertEquals("g1", viewModel.effectGuidValue)
        // guidMatch stays false while the effect is still the guid asked for through selectByGuid.
        assertFalse(viewModel.guidMatch.value)

        // watch, case and band hold g1 and g2, the white band colour only g2
        viewModel.selectBandColor(context, white)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("g2", viewModel.effectGuidValue)
        assertTrue(viewModel.guidMatch.value)

        // no guid shared by all: the effect is cleared
        viewModel.selectBandColor(context, red)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.effectGuidValue)

        // Selecting g1 again returns to the black colour and clears guidMatch, which is the reset.
        viewModel.selectByGuid(context, "g1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(black, viewModel.bandColor.value)
        assertFalse(viewModel.guidMatch.value)
    }
}
