/*
 * Acts on the answer from a location permission bottom dialog. A positive response opens the app
 * settings screen. Any other response, including a missing flag, records a denial in preferences
 * under location_permission_denied.
 */
package com.samsung.shop.ui.productdetail

import android.os.Bundle
import com.samsung.ecomm.ECommApp
import com.samsung.shop.views.BottomDialogView
import com.sec.android.milksdk.util.Prefs

class LocationPermissionResultCallback(
    private val fragment: ProductDetailFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        onLocationPermissionResult(requestKey, bundle)
    }

    private fun onLocationPermissionResult(
        requestKey: String,
        bundle: Bundle
    ) {
        if (bundle.getBoolean(BottomDialogView.responseStatusKey)) {
            ECommApp.openAppSettings(fragment.activity)
        } else {
            Prefs.putBoolean("location_permission_denied", true)
        }
    }
}
