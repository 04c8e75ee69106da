/*
 * A stateless StoryBlockCommand subtype with one shared static instance.
 */
package com.zendevia.storyblock.internal;

public final class PauseStoryBlockCommand extends StoryBlockCommand {
    public static final PauseStoryBlockCommand instance = new PauseStoryBlockCommand();
}
