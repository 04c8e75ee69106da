/*
 * A stateless StoryBlockCommand subtype with one shared static instance.
 */
package com.zendevia.storyblock.internal;

public final class MuteStoryBlockCommand extends StoryBlockCommand {
    public static final MuteStoryBlockCommand instance = new MuteStoryBlockCommand();
}
