/*
 * A stateless StoryBlockCommand subtype with one shared static instance.
 */
package com.zendevia.storyblock.internal;

public final class CloseStoryBlockCommand extends StoryBlockCommand {
    public static final CloseStoryBlockCommand instance = new CloseStoryBlockCommand();
}
