/*
 * Stand-in for the Kotlin extension of the navigation-fragment-ktx library (not served): the one call
 * the screens make, a fragment's NavController, as NavHostFragment finds it.
 */
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/** The NavController of the NavHostFragment this fragment sits in (throws when there is none). */
fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
