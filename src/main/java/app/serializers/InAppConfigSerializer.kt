/*
 * Writes an OptOutActivitiesConfig as a two-field structure: a string list built from the name of
 * each optOutActivities entry, then the isShowInAppInNewActivityEnabled flag. The descriptor is
 * rebuilt on each access, and its element order fixes the indices 0 and 1 that serialize passes.
 */
package app.serializers

import config.OptOutActivitiesConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class InAppConfigSerializer : KSerializer<OptOutActivitiesConfig> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("InAppConfig"){
            // Element 0 holds plain names, not the entries themselves; a null list is written as
            // an empty array.
            element("optOutActivities", ListSerializer(String.serializer()).descriptor)
            element("isShowInAppInNewActivityEnabled", Boolean.serializer().descriptor)
        }

    override fun deserialize(decoder: Decoder): OptOutActivitiesConfig {
        return OptOutActivitiesConfig.empty()
    }

    override fun serialize(encoder: Encoder, value: OptOutActivitiesConfig) {
        val structureDescriptor = descriptor
        // Both elements must be written between beginStructure and endStructure.
        val structureEncoder = encoder.beginStructure(structureDescriptor)

        // 序列化 optOutActivities
        structureEncoder.encodeSerializableElement(
            descriptor,
            0,
            ListSerializer(String.serializer()),
            value.optOutActivities?.map { it.name } ?: emptyList()
        )

        // 序列化 isShowInAppInNewActivityEnabled
        structureEncoder.encodeBooleanElement(descriptor, 1, value.isShowInAppInNewActivityEnabled)
        structureEncoder.endStructure(structureDescriptor)
    }


}
