/*
 * Lower-case keys are sent rather than enum names, so renaming a constant leaves the tracked
 * values unchanged.
 */
package com.zendevia.datatracking

/** How the content was presented when an event happened; [key] is the value sent. */
enum class Presentation(val key: String) {
    HORIZONTAL("horizontal"),
    VERTICAL("vertical"),
    GRID("grid"),
    STORYBLOCK("storyblock"),
}
