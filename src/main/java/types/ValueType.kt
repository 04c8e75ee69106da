/*
 * Enum whose numeric tags identify stored value types.
 */
package types

/**
 * Type of a value stored by storage.prefs.EncryptedPrefs; [id] is the 4-byte tag written before
 * the value.
 */
enum class ValueType(private val id: Int) {
    STRING(1),
    STRING_SET(2),
    INT(3),
    FLOAT(4),
    LONG(5),
    BOOLEAN(6);

    fun id(): Int = id

    companion object {
        /** The type tagged [id], or null for an unknown tag. */
        fun fromId(id: Int): ValueType? = values().firstOrNull { it.id == id }
    }
}
