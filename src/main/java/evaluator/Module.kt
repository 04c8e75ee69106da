/*
 * The modules tracked by trigger evaluation, saved in the table by their names.
 */
package evaluator

/**
 * The SDK modules whose campaigns the trigger evaluation tracks (the in-app and push modules of
 * this tree); stored by name in TRIGGERED_CAMPAIGN_PATHS.
 */
enum class Module {
    IN_APP,
    PUSH
}
