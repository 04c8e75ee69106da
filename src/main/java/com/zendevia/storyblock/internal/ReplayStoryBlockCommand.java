/*
 * A stateless StoryBlockCommand subtype with one shared static instance.
 */
package com.zendevia.storyblock.internal;

public final class ReplayStoryBlockCommand extends StoryBlockCommand {
    public static final ReplayStoryBlockCommand instance = new ReplayStoryBlockCommand();
}
