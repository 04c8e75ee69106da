/*
 * Groups the push settings into one serializable object: a token retry interval plus the meta, FCM
 * and push-kit sub-configs, and decoding needs all four keys.
 */
package config

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.PushConfig")
class PushConfig(
    @Required val tokenRetryInterval: Long,
    @Required var meta: MetaConfig,
    @Required val fcm: FcmConfig,
    @Required val pushKit: PushKitConfig
) {


    /**
     * Leaves out the class name and prints only the field values in parentheses.
     */
    override fun toString(): String {
        return "(tokenRetryInterval=$tokenRetryInterval" +
                ", meta=$meta, fcm=$fcm, pushKit=$pushKit)"
    }

    companion object {
        /**
         * Retry interval is 20; each sub-config comes from its own default factory.
         */
        fun createDefault(): PushConfig {
            return PushConfig(
                20L,
                MetaConfig.createDefault(),
                FcmConfig.defaultConfig(),
                PushKitConfig.createDefault()
            )
        }
    }

}
