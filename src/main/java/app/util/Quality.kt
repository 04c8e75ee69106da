/*
 * HIGH picks slot 0, the largest size, and LOW picks slot 2.
 */
package app.util

/** Camera resolution quality levels; index is the level's slot among the sizes sorted largest first. */
enum class Quality(val index: Int) {
    HIGH(0),
    MEDIUM(1),
    LOW(2)
}
