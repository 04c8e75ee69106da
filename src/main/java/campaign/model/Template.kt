/*
 * Holds a template's type, its list of containers and a map of extra values that may be null.
 */
package campaign.model

import types.TemplateType

class Template(
    val templateType: TemplateType,
    val containers: List<Container>,
    val additionalData: Map<String, Any?>
) {

    override fun toString(): String {
        return "Template(templateType=$templateType, containers=$containers, additionalData=$additionalData)"
    }
}
