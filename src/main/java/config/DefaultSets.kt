/*
 * Shared empty sets that the config factories reuse as defaults.
 */
package config

object DefaultSets {
    val emptyClasses: Set<Class<*>> = setOf()

    val emptyClassesAlt: Set<Class<*>> = setOf()

    val emptyNames: Set<String> = setOf()
}
