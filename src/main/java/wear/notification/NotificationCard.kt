/*
 * Pairs a card id with its ordered mappers, each a type-and-value pair. The two toString methods
 * nest, so a card logs with all its widgets.
 */
package wear.notification

/**
 * One card of a rich notification layout; each mapper names a widget by type and value (type 0
 * with value "image" is an image).
 */
class NotificationCard(val id: Int, val mappers: List<Mapper>) {
    /**
     * Mapper order follows the list it was built from; nothing here sorts or dedupes it.
     */
    class Mapper(val type: Int, val value: String) {
        override fun toString(): String = "Mapper(type=$type, value='$value')"
    }

    override fun toString(): String = "NotificationCard(id=$id, mappers=$mappers)"
}
