/*
 * Writes a CoreConfig as a four-field structure: the carrier and device-attribute tracking flags,
 * the names of the opted-out activities, and the screen-name tracking settings written with
 * ScreenNameTrackingConfig's own serializer. serialize emits the elements in descriptor order, as
 * indices 0 to 3, between one beginStructure and its matching endStructure.
 */
package app.serializers

import config.CoreConfig
import config.ScreenNameTrackingConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class TrackingOptOutConfigSerializer : KSerializer<CoreConfig> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("TrackingOptOutConfig") {
            element("isCarrierTrackingEnabled", Boolean.serializer().descriptor)
            element("isDeviceAttributeTrackingEnabled", Boolean.serializer().descriptor)
            element("optOutActivities", ListSerializer(String.serializer()).descriptor)
            element("screenNameTrackingConfig", Boolean.serializer().descriptor)

        }

    override fun deserialize(decoder: Decoder): CoreConfig {
        return CoreConfig.empty()
    }

    /**
     * A null optOutActivities is written as an empty list, so that field is present in every
     * output.
     */
    override fun serialize(encoder: Encoder, value: CoreConfig) {
        val structureDescriptor = descriptor
        val structureEncoder = encoder.beginStructure(structureDescriptor)

        // 序列化 isCarrierTrackingEnabled
        structureEncoder.encodeBooleanElement(
            descriptor,
            0,
            value.isCarrierTrackingEnabled
        )

        // 序列化 isDeviceAttributeTrackingEnabled
        structureEncoder.encodeBooleanElement(
            descriptor,
            1,
            value.isDeviceAttributeTrackingEnabled
        )

        // 序列化 optOutActivities
        structureEncoder.encodeSerializableElement(
            descriptor,
            2,
            ListSerializer(String.serializer()),
            value.optOutActivities?.map { it.name } ?: emptyList()
        )


        // 序列化 screenNameTrackingConfig
        structureEncoder.encodeSerializableElement(
            descriptor,
            3,
            ScreenNameTrackingConfig.serializer(),
            value.screenNameTrackingConfig
        )

        // This closes the structure opened above, and the encoder requires it after the last
        // element.
        structureEncoder.endStructure(structureDescriptor)

    }
}
