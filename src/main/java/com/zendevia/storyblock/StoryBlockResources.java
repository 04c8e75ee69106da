/*
 * Integer resource identifiers for the StoryBlock view: the three child view IDs that the view
 * binding looks up and the layout it inflates, held in nested classes that cannot be instantiated.
 */
package com.zendevia.storyblock;

/**
 * Contains the resources for the StoryBlock component.
 */
public final class StoryBlockResources {

    private StoryBlockResources() {
    }

    public final static class ViewIds {

        public static final int container = 2131362140;
        public static final int loader = 2131362573;
        public static final int pip_cover = 2131362753;

        private ViewIds() {
        }
    }

    public final static class layout {

        public final static int fw_story_block__storyblock_view = 2131558869;

        private layout() {
        }
    }
}
