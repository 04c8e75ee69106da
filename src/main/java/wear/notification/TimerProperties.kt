/*
 * Holds a timer's duration and expiry values with a readable toString.
 */
package wear.notification

open class TimerProperties(val duration: Long, val expiry: Long) {
    override fun toString(): String {
        return "TimerProperties(duration=$duration, expiry=$expiry)"
    }
}
