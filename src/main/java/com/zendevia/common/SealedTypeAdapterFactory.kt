/*
 * Plugs into Gson as a factory that answers for exactly one base class. Its adapter reads the
 * whole JSON object as a tree, picks a concrete class from the discriminator field, and then hands
 * that same tree to Gson's next adapter for the class. Writing goes the other way: it delegates to
 * the adapter for the value's runtime class.
 */
package com.zendevia.common

import com.zendevia.gson.Gson
import com.zendevia.gson.JsonElement
import com.zendevia.gson.TypeAdapter
import com.zendevia.gson.TypeAdapterFactory
import com.zendevia.gson.reflect.TypeToken
import com.zendevia.gson.stream.JsonReader
import com.zendevia.gson.stream.JsonWriter
import kotlin.reflect.KClass

/**
 * Reads a sealed type from JSON: the value of [typeDiscriminator] names the subtype (its class
 * name, case ignored, among the types nested in the base type); a missing or unknown name gives
 * [unknownType] (its single instance when it is an object).
 */
class SealedTypeAdapterFactory<T : Any> private constructor(
    private val baseType: KClass<T>,
    private val unknownType: KClass<out T>,
    private val typeDiscriminator: String,
) : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Returning null tells Gson to try other factories, so subtypes requested directly are
        // never handled here.
        if (type.rawType != baseType.java) return null
        // Only classes declared directly inside the base type are found, and their keys are
        // lowercased simple names. If two names differ only in case, associateBy keeps the last
        // one.
        val subtypes = baseType.java.declaredClasses.filter { baseType.java.isAssignableFrom(it) }
            .associateBy { it.simpleName.lowercase() }
        // The value is read as a generic element so that the discriminator can be inspected before
        // a class is chosen.
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        return object : TypeAdapter<R>() {
            // getDelegateAdapter skips this factory, so the runtime class's own adapter writes the
            // value and this adapter does not call itself.
            override fun write(out: JsonWriter, value: R) {
                if (value == null) {
                    out.nullValue()
                } else {
                    (gson.getDelegateAdapter(this@SealedTypeAdapterFactory, TypeToken.get(value!!::class.java)) as TypeAdapter<R>)
                        .write(out, value)
                }
            }

            override fun read(reader: JsonReader): R? {
                val element = elementAdapter.read(reader)
                // A JSON null gives a null result, not unknownType.
                if (element == null || element.isJsonNull) return null
                // asJsonObject throws for a non-object element such as an array. A discriminator
                // that is an object or an array counts as missing.
                val name = element.asJsonObject.get(typeDiscriminator)?.takeIf { it.isJsonPrimitive }?.asString
                // With the discriminator "type", the input {"type":"VIDEO"} matches a nested class
                // named Video, while {"type":"other"} or a missing field falls back to
                // unknownType.
                val subtype = subtypes[name?.lowercase()] ?: unknownType.java
                // A Kotlin object is returned as its single INSTANCE and its JSON fields are
                // ignored, so object identity holds.
                subtype.objectInstance()?.let { return it as R }
                // Any other class is filled from the tree already read, so the reader is not
                // consumed twice.
                return gson.getDelegateAdapter(this@SealedTypeAdapterFactory, TypeToken.get(subtype)).fromJsonTree(element) as R
            }
        }
    }

    /**
     * Looks up the public static INSTANCE field that Kotlin gives objects. Any failure, or a field
     * holding another type, yields null.
     */
    private fun Class<*>.objectInstance(): Any? =
        runCatching { getField("INSTANCE").get(null) }.getOrNull()?.takeIf { isInstance(it) }

    companion object {
        /**
         * This is the only way to build the factory, because the constructor is private.
         */
        fun <T : Any> of(baseType: KClass<T>, unknownType: KClass<out T>, typeDiscriminator: String): TypeAdapterFactory =
            SealedTypeAdapterFactory(baseType, unknownType, typeDiscriminator)
    }
}
