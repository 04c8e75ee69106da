/*
 * Holds one widget: its numeric id, type, text content, optional style and attached actions, with
 * a readable toString.
 */
package campaign.model

import app.style.BaseStyle
import action.Action
import enums.WidgetType

class Widget(
    val id: Int,
    val widgetType: WidgetType,
    val content: String,
    val style: BaseStyle?,
    val actionList: List<Action>
) {
    /**
     * Content is quoted in the output so that empty or whitespace content stays visible.
     */
    override fun toString(): String {
        return "Widget(" +
            "id=$id, " +
            "widgetType=$widgetType, " +
            "content='$content', " +
            "style=$style, " +
            "actionList=$actionList" +
            ")"
    }
}
