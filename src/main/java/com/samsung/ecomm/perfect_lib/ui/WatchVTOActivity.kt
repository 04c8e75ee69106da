package com.samsung.ecomm.perfect_lib.ui

import android.media.AudioManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.lifecycleScope
import app.galretia.WatchVtoViewModel
import com.renvivel.perfectlib.CameraView
import com.samsung.ecomm.perfect_lib.PerfectLibController
import kotlinx.coroutines.launch
import ui.vto.WatchVTO
import unnamed.LogLevel

/**
 * The watch try-on screen that PerfectLib.openVTO starts, with the extras DEFAULT_GUID (the effect
 * shown first) and IS_RTL (right-to-left layout). It shows WatchVTO over the SDK's camera view,
 * creates the hand camera and the watch applier through PerfectLibController, then selects the
 * watch, case, band and colours of the default guid.
 */
class WatchVTOActivity : ComponentActivity() {
    private val watchVtoViewModel: WatchVtoViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val defaultGuid = intent.getStringExtra("DEFAULT_GUID")
        val isRtl = intent.getBooleanExtra("IS_RTL", false)
        val cameraView = CameraView(this)
        watchVtoViewModel.loadLabels()
        // The preview is left out while a phone or VoIP call holds the audio.
        val audioMode = getSystemService(AudioManager::class.java).mode
        val isCallInActive = audioMode != AudioManager.MODE_IN_CALL && audioMode != AudioManager.MODE_IN_COMMUNICATION
        setContent {
            CompositionLocalProvider(LocalLayoutDirection provides if (isRtl) LayoutDirection.Rtl else LayoutDirection.Ltr) {
                WatchVTO(this, cameraView, watchVtoViewModel, defaultGuid, isCallInActive)
            }
        }
        lifecycleScope.launch {
            try {
                val handCam = PerfectLibController.createHandCam(cameraView).await()
                PerfectLibController.createWatchApplier(handCam).await()
            } catch (e: Throwable) {
                // Without the camera (no hand licence, SDK not initialised) the options stay usable;
                // applying an effect then reports that no applier exists.
                watchVtoViewModel.logMessage(applicationContext, LogLevel.ERROR, "Failed to create the watch try-on camera, error: $e")
            }
            watchVtoViewModel.selectByGuid(applicationContext, defaultGuid)
        }
    }
}
