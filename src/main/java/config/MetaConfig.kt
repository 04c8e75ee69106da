/*
 * A kotlinx.serialization class: @Required makes decoding fail when any of the four fields is
 * missing from the input, even though createDefault exists. createDefault gives both icons and the
 * colour as -1, with the large icon shown. toString prints the four values in parentheses without
 * the class name.
 */
package config

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Notification meta for push: icons and colour (-1 = not set), and whether the large icon shows.
 * Members are those push/notification/NotificationBuilder reads.
 */
@Serializable
@SerialName("com.moengage.core.config.MetaConfig")
class MetaConfig(
    @Required val smallIcon: Int,
    @Required val largeIcon: Int,
    @Required val notificationColor: Int,
    @Required val isLargeIconDisplayEnabled: Boolean
) {
    override fun toString(): String {
        return "(smallIcon=$smallIcon, largeIcon=$largeIcon, notificationColor=$notificationColor, " +
                "isLargeIconDisplayEnabled=$isLargeIconDisplayEnabled)"
    }

    companion object {
        fun createDefault(): MetaConfig {
            return MetaConfig(-1, -1, -1, true)
        }
    }
}
