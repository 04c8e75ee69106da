package sdk.state

import android.location.Location
import java.util.Date
import logger.Logger2
import org.json.JSONArray
import org.json.JSONObject
import util.DateUtils.parse
import util.JsonConverter
import geo.GeoPoint
import json.JsonBuilder

/**
 * A class that represents a collection of typed attributes that can be used to provide
 * event metadata. Supports common data types and location based attributes.
 *
 * Object attributes with the following data types are supported:
 *  - String
 *  - Int
 *  - Long
 *  - Double
 *  - Float
 *  - Boolean
 *  - Date
 *  - [GeoPoint] used to represent latitude and longitude
 *  - [JSONObject] used to represent nested attributes.
 *  - [JSONArray] used to represent a list of values of primitive types and JSONObject
 *  - [Location] used to represent location
 */
class Properties {
    private val tag: String = "Core_Properties"
    /**
     * Holds the values passed to addAttribute without checking their type. Type checking happens
     * later, in toJson.
     */
    private val attributes: MutableMap<String, Any> = mutableMapOf()
    /**
     * Filled only while toJson runs, from GeoPoint and Location values held in attributes.
     */
    private val geoAttributes: MutableMap<String, GeoPoint> = mutableMapOf()
    /**
     * Filled by addDateAttribute, by addDateStringAttribute, and, during toJson, from Date values
     * held in attributes.
     */
    private val dateAttributes: MutableMap<String, Date> = mutableMapOf()

    private var defaultsEnabled: Boolean = true

    /**
     * Adds an attribute key-value pair to the existing properties. If a value exists for the
     * provided [attributeName], it is overwritten. A null value or a blank name is ignored.
     *
     * <b>Note</b>: The value supports only below mentioned types. If other datatypes are passed
     * then attribute wont be logged
     *
     * - String
     * - Int
     * - Long
     * - Double
     * - Float
     * - Boolean
     * - Date
     * - [GeoPoint] used to represent latitude and longitude
     * - [JSONObject]
     * - [JSONArray]
     * - [Location]
     *
     * @param attributeName The name of the attribute.
     * @param attributeValue The value of the attribute.
     * @return The current instance of [Properties].
     */
    fun addAttribute(attributeName: String, attributeValue: Any?): Properties {
        try {
            // A blank name or null value returns the same instance unchanged, so chained calls
            // keep working.
            if (attributeValue == null || attributeName.isBlank()) {
                return this
            }

            // Unsupported types are still stored here. They are dropped only when toJson processes
            // them.
            attributes[attributeName] = attributeValue // push into generic attributes
            return this
        } catch (t: Throwable) {
            Logger2.log(
                1,
                t
            ) { "$tag addAttribute() : " }
        }
        return this
    }

    /**
     * Adds a date attribute to the existing properties. If the [attributeName] is blank, this
     * function does nothing, and the current instance of [Properties] is returned
     *
     * @param attributeName The name of the attribute.
     * @param attributeValue The value of the date attribute as epoch time.
     * @return The current instance of [Properties].
     */
    fun addDateAttribute(attributeName: String, attributeValue: Long): Properties {
        if (attributeName.isBlank()) {
            return this
        }

        // The Long is taken as milliseconds since the epoch, since that is what java.util.Date
        // expects.
        dateAttributes[attributeName] = Date(attributeValue)
        return this
    }

    /**
     * Adds a date attribute to the existing properties. If the [attributeName] is blank, this
     * function does nothing, and the current instance of [Properties] is returned
     *
     * @param attributeName The name of the attribute.
     * @param attributeValue The value of the date attribute as a string.
     * @return The current instance of [Properties].
     */
    fun addDateStringAttribute(
        attributeName: String,
        attributeValue: String,
    ): Properties {
        if (attributeName.isBlank()) {
            return this
        }

        // Whatever parse returns for a malformed string is stored as-is. Nothing here catches a
        // parse failure.
        dateAttributes[attributeName] = parse(attributeValue)
        return this
    }

    /**
     * This loop must run before the date and geo loops. processAttribute moves Date, GeoPoint and
     * Location values into dateAttributes and geoAttributes, and those loops then write them out.
     * Reordering would silently drop such values.
     */
    internal fun toJson(): JSONObject {
        // Convert java data types to JSON primitives
        val attributeBuilder = JsonBuilder()
        attributes.forEach { (name, value) ->
            processAttribute(name, value, attributeBuilder)
        }

        // If a Date in attributes shares its name with an earlier addDateAttribute entry, the
        // attributes value has already replaced it in the map by this point.
        dateAttributes.forEach { (name, value) ->
            attributeBuilder.putDate(name, value)
        }

        geoAttributes.forEach { (name, value) ->
            attributeBuilder.putGeoPoint(name, value)
        }

        // Defaults stay on unless disableDefaults was called before this conversion.
        if (!defaultsEnabled) {
            attributeBuilder.disableDefaults()
        }
        return attributeBuilder.build()
    }

    /**
     * Location is accepted here even though it is not written directly. processAttribute converts
     * it into a GeoPoint.
     */
    private fun isSupportedType(attributeValue: Any): Boolean {
        return attributeValue is String ||
                attributeValue is Int ||
                attributeValue is Long ||
                attributeValue is Double ||
                attributeValue is Float ||
                attributeValue is Boolean ||
                attributeValue is Date ||
                attributeValue is GeoPoint ||
                attributeValue is JSONArray ||
                attributeValue is JSONObject ||
                attributeValue is Location
    }

    private fun processAttribute(
        attributeName: String,
        attributeValue: Any,
        builder: JsonBuilder,
    ) {
        try {
            Logger2.log { "$tag processObjectAttribute() : Will process: $attributeName : $attributeValue" }
            if (!isSupportedType(attributeValue)) {
                Logger2.log(
                    1
                ) { "$tag processObjectAttribute() : Passed datatype for $attributeName isn't supported." }
                return
            }
            // Date, GeoPoint and Location are not put into the builder in this function. They are
            // only moved into their own maps, and toJson's later loops write them out.
            when (attributeValue) {
                is GeoPoint -> {
                    geoAttributes[attributeName] = attributeValue
                }
                is Location -> {
                    // Only latitude and longitude are kept. Every other field of Location is
                    // discarded.
                    geoAttributes[attributeName] = GeoPoint(attributeValue.latitude, attributeValue.longitude)
                }
                is Date -> {
                    dateAttributes[attributeName] = attributeValue
                }

                is JSONArray -> {
                    // JSON containers are converted to plain List and Map before being handed to
                    // the builder.
                    val list = JsonConverter.toList(attributeValue)
                    builder.put(attributeName, list)
                }

                is JSONObject -> {
                    val map = JsonConverter.toMap(attributeValue)
                    builder.put(attributeName, map)
                }

                else -> {
                    builder.put(attributeName, attributeValue)
                }
            }
        } catch (t: Throwable) {
            // A failure on one attribute is logged and skipped, so toJson still builds the rest.
            Logger2.log(
                1,
                t
            ) { "$tag processObjectAttribute() : " }
        }
    }

    /**
     * Returns this so it can be chained with the add methods. The flag takes effect only when
     * toJson runs.
     */
    internal fun disableDefaults(): Properties {
        defaultsEnabled = false
        return this
    }
}
