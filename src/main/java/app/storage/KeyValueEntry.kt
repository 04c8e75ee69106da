/*
 * Holds one stored key-value pair with its id and timestamp.
 */
package app.storage

class KeyValueEntry(
    val id: Long,
    val key: String,
    val value: String,
    val timeStamp: Long
)
