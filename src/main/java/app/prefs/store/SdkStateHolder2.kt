/*
 * Holds module-visible mutable sets of events and attributes next to a StorageManager instance.
 */
package app.prefs.store

import storage.StorageManager
import model.Attribute
import model.Event

internal class SdkStateHolder2 {
    internal val events = mutableSetOf<Event>()
    internal val attributes = mutableSetOf<Attribute>()
    internal val storage = StorageManager()
}
