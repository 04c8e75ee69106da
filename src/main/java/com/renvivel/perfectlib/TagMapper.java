/*
 * Shared stateless Guava function that maps each TagModel.TagData to the tag id returned by
 * TagHandler.getTagIdAsLong.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class TagMapper implements Function
{
    public static final TagMapper INSTANCE = new TagMapper();

    public static Function getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg0)
    {
        return TagHandler.getTagIdAsLong((TagModel.TagData) arg0);
    }
}
