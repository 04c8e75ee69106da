/*
 * Stand-in for the Kotlin extensions of navigation-runtime-ktx (not served at the build's
 * navigation version): the NavController of a view or of an activity's view, through the served
 * Java API.
 */
@file:JvmName("NavKt")

package androidx.navigation

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

fun View.findNavController(): NavController = Navigation.findNavController(this)

fun Activity.findNavController(@IdRes viewId: Int): NavController = Navigation.findNavController(this, viewId)
