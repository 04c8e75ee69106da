package enums

/** The direction a container of a native in-app campaign lays out its children in. */
enum class LayoutAlignment { VERTICAL, HORIZONTAL }
