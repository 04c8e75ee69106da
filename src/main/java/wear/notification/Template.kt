/*
 * Holds the content and presentation settings of a notification template as read-only properties.
 * The class is open and provides a copy constructor, which TimerTemplate uses to extend an
 * existing template with timer properties.
 */
package wear.notification

import action.Action

open class Template(
    val templateName: String,
    val defaultText: DefaultText,
    val defaultAction: Array<Action?>,
    val collapsedTemplate: CollapsedTemplate?,
    val expandedTemplate: ExpandedTemplate?,
    val assetColor: String,
    val shouldShowLargeIcon: Boolean,
    val headerStyle: HeaderStyle,
    val dismissCta: DismissCta
) {
    /**
     * Copies each reference, so the new template shares the same defaultAction array and nested
     * objects with its source.
     */
    constructor(template: Template) : this(
        template.templateName,
        template.defaultText,
        template.defaultAction,
        template.collapsedTemplate,
        template.expandedTemplate,
        template.assetColor,
        template.shouldShowLargeIcon,
        template.headerStyle,
        template.dismissCta
    )

    override fun toString(): String {
        // contentToString prints the array elements rather than the array's identity.
        return "Template(templateName='$templateName', defaultText=${defaultText}, defaultAction=${defaultAction.contentToString()}, collapsedTemplate=${collapsedTemplate}, expandedTemplate=${expandedTemplate}, assetColor='$assetColor', shouldShowLargeIcon=$shouldShowLargeIcon, headerStyle=${headerStyle}, dismissCta=${dismissCta})"
    }
}
