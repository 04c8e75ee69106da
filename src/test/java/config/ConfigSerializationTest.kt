/*
 * Checks that config classes go through kotlinx.serialization Json with its default settings.
 * Defaults must survive a round trip, an empty object must decode to the defaults, a missing
 * required field must fail, and a set of classes must be written as class names.
 */
package config

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test

class ConfigSerializationTest {

    @Test
    fun pushConfigIsReadAndWrittenBack() {
        // The default PushConfig is encoded, decoded and encoded again, and the second text must
        // match the first exactly.
        val written = Json.encodeToString(PushConfig.serializer(), PushConfig.createDefault())
        val read = Json.decodeFromString(PushConfig.serializer(), written)
        assertEquals(20L, read.tokenRetryInterval)
        assertEquals(-1, read.meta.largeIcon)
        assertEquals(true, read.fcm.isRegistrationEnabled)
        assertEquals(false, read.pushKit.isRegistrationEnabled)
        assertEquals(written, Json.encodeToString(PushConfig.serializer(), read))
    }

    @Test
    fun logConfigWithNoFieldsIsTheDefault() {
        // With every field absent, each one takes its declared default.
        val read = Json.decodeFromString(LogConfig.serializer(), "{}")
        assertEquals(LogConfig.defaultConfig().toString(), read.toString())
    }

    @Test(expected = SerializationException::class)
    fun requiredFieldMissingIsRefused() {
        // Only shouldCacheConnection is given, so decoding fails on a field that has no default.
        Json.decodeFromString(NetworkRequestConfig.serializer(), "{\"shouldCacheConnection\":true}")
    }

    @Test
    fun coreConfigWritesActivityNames() {
        val config = CoreConfig(true, false, setOf(String::class.java))
        val written = Json.parseToJsonElement(Json.encodeToString(CoreConfig.serializer(), config)).jsonObject
        // The class is written as its fully qualified name. The trim removes the quotes that a
        // JSON string primitive keeps in toString.
        assertEquals("java.lang.String", written["optOutActivities"]!!.jsonArray[0].toString().trim('"'))
    }
}
