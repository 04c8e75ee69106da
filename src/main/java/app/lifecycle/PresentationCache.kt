/*
 * Tracks presentations by key without keeping them alive, holding each one through a weak
 * reference in a map behind one lazy shared instance.
 */
package app.lifecycle

import presentation.Presentation
import java.lang.ref.WeakReference

class PresentationCache {
  private val presentations: MutableMap<String, WeakReference<Presentation<*>>> = mutableMapOf()

  fun getAlivePresentations(): List<Presentation<*>> {
    // Entries whose presentation has been garbage collected are pruned on each read, so the
    // returned list holds only live objects.
    val presentationsToTrim = presentations.filter { it.value.get() == null }
    for (presentationKey in presentationsToTrim.keys) {
      presentations.remove(presentationKey)
    }

    return presentations.values.mapNotNull { it.get() }
  }

  fun removePresentation(presentation: Presentation<*>) {
    presentations.remove(presentation.key)
  }

  fun addPresentation(presentation: Presentation<*>) {
    // A presentation with an existing key replaces the earlier entry.
    presentations[presentation.key] = WeakReference(presentation)
  }

  companion object {
    val instance: PresentationCache by lazy {
      return@lazy PresentationCache()
    }
  }
}
