/*
 * Holds a campaign's display rules together with a delay value.
 */
package campaign

internal data class DisplayControl(val rules: Rules, val delay: Long)
