package enums

/** How a native in-app campaign's primary container is shown: filling the screen or resizeable. */
enum class DisplayType { FULLSCREEN, RESIZEABLE }
