/*
 * Turns a qualifier and a class into the map key that bindings are stored and found under;
 * equality compares both fields.
 */
package com.zendevia.di.common

/**
 * Identifies one binding: the bound type plus a qualifier that tells apart several bindings of
 * the same type. Primitive classes are stored as their wrapper classes, so `Boolean::class.java`
 * and `Boolean::class.javaObjectType` name the same binding.
 */
data class Key<T>(val qualifier: String, val cls: Class<T>)

/**
 * A null qualifier becomes empty, so createKey(null, Int::class.java) gives Key("",
 * java.lang.Integer), equal to the key made from Int::class.javaObjectType.
 */
fun <T> createKey(qualifier: String? = "", clazz: Class<T>): Key<T> = Key(qualifier ?: "", boxed(clazz))

/** The wrapper class for a primitive class, else the class itself. */
@Suppress("UNCHECKED_CAST")
internal fun <T> boxed(clazz: Class<T>): Class<T> =
    if (clazz.isPrimitive) ((clazz as Class<Any>).kotlin.javaObjectType as Class<T>) else clazz

inline fun <reified T : Any> createKey(qualifier: String = ""): Key<T> = createKey(qualifier, T::class.java)
