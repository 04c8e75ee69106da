/*
 * Delegates a Kotlin property through a WeakReference, so the owner never keeps the value alive;
 * use it with by weakProperty().
 */
package com.torbedex.bridge.models

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property that holds its value weakly: it reads null once the value is collected. */
class WeakProperty<T>(value: T?) : ReadWriteProperty<Any?, T?> {
    private var reference = WeakReference(value)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Each write makes a new reference instead of reusing the old one.
        reference = WeakReference(value)
    }
}

fun <T> weakProperty(value: T? = null): WeakProperty<T> = WeakProperty(value)
