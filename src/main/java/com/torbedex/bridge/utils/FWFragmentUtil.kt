/*
 * Removes a fragment from an activity; null fragments and fragments that were never added are
 * skipped.
 */
package com.torbedex.bridge.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal object FWFragmentUtil {
    /** Takes the fragment out of the activity, if it was added. */
    fun removeFragment(activity: FragmentActivity, fragment: Fragment?) {
        if (fragment != null && fragment.isAdded) {
            // Allowing state loss keeps the commit from throwing after the activity has saved its
            // state.
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }
}
