/*
 * Stand-in for the Kotlin extension of navigation-fragment-ktx (not served at the build's
 * navigation version): the fragment's NavController, through the served Java API.
 */
@file:JvmName("FragmentKt")

package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
