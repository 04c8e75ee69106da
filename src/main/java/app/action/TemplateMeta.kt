package app.action

/** Which template, card and widget a rich-push event concerns (-1 for none). */
class TemplateMeta(val templateName: String, val cardId: Int, val widgetId: Int)
