/*
 * Holds one stored record: its id, a time value and details text.
 */
package app.storage

class DataPoint(
    val id: Long,
    val time: Long,
    val details: String
) {
    override fun toString(): String {
        return "DataPoint(id=$id, time=$time, details='$details')"
    }
}
