/*
 * Empty abstract base type for the story block commands; it declares no members.
 */
package com.zendevia.storyblock.internal;

public abstract class StoryBlockCommand {
}
