/*
 * Gives the watch try-on drawables' resource ids short names.
 */
package util

import com.samsung.ecomm.global.`in`.R

/** The drawables of the watch try-on screen (res/drawable/vto_*.xml). */
object Drawables {
    val back = R.drawable.vto_back
    val reset = R.drawable.vto_reset
    val handPointer = R.drawable.vto_hand_pointer
    val cornerBorder = R.drawable.vto_corner_border
}
