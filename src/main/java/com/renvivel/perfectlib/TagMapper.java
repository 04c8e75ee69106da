package com.renvivel.perfectlib;

/**
 * Stateless shared mapper from a TagModel.TagData to its tag id as a long.
 */
public final class TagMapper implements ResultFunctions.ConfigFunction
{
    public static final TagMapper INSTANCE = new TagMapper();

    public static ResultFunctions.ConfigFunction getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg0)
    {
        return TagHandler.getTagIdAsLong((TagModel.TagData) arg0);
    }
}
