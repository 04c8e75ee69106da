/*
 * Inflates the StoryBlock layout and holds typed references to its FrameLayout root, the container
 * FrameLayout, the FwProgressBar loader and the pip cover view. Both inflate overloads end in
 * bind, which looks up the three children by their IDs in StoryBlockResources.ViewIds. bind either
 * returns a binding holding all three or throws an exception naming the first ID it could not
 * find.
 */
package com.zendevia.storyblock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zendevia.storyblock.StoryBlockResources;
import com.zendevia.uikit.widget.FwProgressBar;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for the StoryBlock view layout.
 */
public final class FwStoryBlockStoryblockViewBinding {

    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FwProgressBar loader;
    @NonNull
    public final View pipCover;

    private FwStoryBlockStoryblockViewBinding(
        @NonNull FrameLayout rootView,
        @NonNull FrameLayout container,
        @NonNull FwProgressBar loader,
        @NonNull View pipCover
    ) {
        this.rootView = rootView;
        this.container = container;
        this.loader = loader;
        this.pipCover = pipCover;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FwStoryBlockStoryblockViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FwStoryBlockStoryblockViewBinding inflate(
        @NonNull LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater never attaches the view; a given parent only supplies layout parameters,
        // and addView below attaches the root when asked, before bind runs.
        View root = inflater.inflate(StoryBlockResources.layout.fw_story_block__storyblock_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FwStoryBlockStoryblockViewBinding bind(@NonNull View rootView) {
        int id;

        // id always holds the ID looked up last, so after a failed check it names the missing
        // view; for example, a found container and a missing loader leave id at ViewIds.loader.
        id = StoryBlockResources.ViewIds.container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = StoryBlockResources.ViewIds.loader;
            FwProgressBar loader = (FwProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loader != null) {
                id = StoryBlockResources.ViewIds.pip_cover;
                View pipCover = ViewBindings.findChildViewById(rootView, id);
                if (pipCover != null) {
                    // The root must itself be a FrameLayout, or this cast fails.
                    return new FwStoryBlockStoryblockViewBinding(
                        (FrameLayout) rootView,
                        container,
                        loader,
                        pipCover
                    );
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
