/*
 * Tells arrays from other values by reflection on the runtime class.
 */
package utils

object ArrayUtils {
    /**
     * True for any Java array (object or primitive).
     */
    fun isArray(value: Any?): Boolean = value != null && value.javaClass.isArray
}
