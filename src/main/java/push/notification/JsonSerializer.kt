/*
 * Writes a TemplateMeta as a JSON object string with the keys templateName, cardId and widgetId.
 * org.json's put leaves out any key whose value is null.
 */
package push.notification

import app.action.TemplateMeta
import org.json.JSONObject

/** JSON forms of rich-push values that travel in push payload bundles. */
internal object JsonSerializer {
    fun serialize(templateMeta: TemplateMeta): String = JSONObject()
        .put("templateName", templateMeta.templateName)
        .put("cardId", templateMeta.cardId)
        .put("widgetId", templateMeta.widgetId)
        .toString()
}
