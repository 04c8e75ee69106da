package enums

/** What a child of a native in-app container is: a nested container or a widget. */
enum class WidgetCategory { WIDGET, CONTAINER }
