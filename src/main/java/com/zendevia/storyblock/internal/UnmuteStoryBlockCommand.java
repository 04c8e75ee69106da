/*
 * A stateless StoryBlockCommand subtype with one shared static instance.
 */
package com.zendevia.storyblock.internal;

public final class UnmuteStoryBlockCommand extends StoryBlockCommand {
    public static final UnmuteStoryBlockCommand instance = new UnmuteStoryBlockCommand();
}
