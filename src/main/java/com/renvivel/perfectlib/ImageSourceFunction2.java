/*
 * Adapts TagHandler.buildTag to an RxJava Function: one Configuration.ImageSource is bound at
 * construction, and each TagModels.TagData that apply receives is paired with it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ImageSourceFunction2 implements Function
{
    public final Configuration.ImageSource imageSource;

    public ImageSourceFunction2(Configuration.ImageSource imageSource)
    {
        this.imageSource = imageSource;
    }

    public static Function create(Configuration.ImageSource imageSource)
    {
        return new ImageSourceFunction2(imageSource);
    }

    @Override
    public Object apply(Object arg1) throws Exception
    {
        // Any argument that is not a TagModels.TagData throws ClassCastException before buildTag
        // runs.
        return TagHandler.buildTag(imageSource, (TagModels.TagData)arg1);
    }
}
