/*
 * Wraps a JSON object of widget properties; the copy constructor shares that same object.
 */
package wear.notification

import org.json.JSONObject

open class WidgetProperties(val properties: JSONObject) {
    constructor(widgetProperties: WidgetProperties) : this(
        widgetProperties.properties
    )

    override fun toString(): String {
        return "WidgetProperties('properties':$properties)"
    }
}
