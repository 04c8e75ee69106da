package wear.notification

/**
 * Template for a time-varying notification, carrying its timer properties.
 */
class TimerTemplate(
    template: Template,
    val timerProperties: TimerProperties
) : Template(template) {

    override fun toString(): String {
        // No separator is written between the parent's text and timerProperties, so the output
        // reads "...)timerProperties=...".
        return "Template(template=${super.toString()}timerProperties=${timerProperties})"
    }
}
