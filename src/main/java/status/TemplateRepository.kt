/*
 * Enum of three states carrying no data or behaviour.
 */
package status

/**
 * State of the SDK debugger as the debugger screen shows it.
 */
enum class TemplateRepository {
    LOADING,
    ENABLED,
    DISABLED
}
