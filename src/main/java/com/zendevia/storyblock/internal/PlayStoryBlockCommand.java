/*
 * A stateless StoryBlockCommand subtype with one shared static instance.
 */
package com.zendevia.storyblock.internal;

public final class PlayStoryBlockCommand extends StoryBlockCommand {
    public static final PlayStoryBlockCommand instance = new PlayStoryBlockCommand();
}
