package enums

/** The widgets a native in-app campaign is built from. */
enum class WidgetType { IMAGE, TEXT, FEEDBACK_TEXT, BUTTON, RATING, CUSTOM_RATING, VIDEO, CLOSE_BUTTON }
