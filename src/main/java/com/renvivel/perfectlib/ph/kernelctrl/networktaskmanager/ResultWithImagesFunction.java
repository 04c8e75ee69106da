/*
 * Guava Function that builds a task result through MakeupDownloadTask.toTaskResultWithThumbnail
 * from a task, TemplateDataBuilder and Pair of images all captured at creation.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloadTasks.MakeupDownloadTask;
import com.renvivel.perfectlib.persistence.template.TemplateFactory.TemplateDataBuilder;
import com.renvivel.thirdparty.com.google.common.base.Function;


public final class ResultWithImagesFunction implements Function
{
    public final MakeupDownloadTask task;
    public final TemplateDataBuilder builder;
    /**
     * A raw Pair passed unchanged to toTaskResultWithThumbnail; this class never reads its
     * members.
     */
    public final Pair images;

    public ResultWithImagesFunction(MakeupDownloadTask task, TemplateDataBuilder builder, Pair images)
    {
        this.task = task;
        this.builder = builder;
        this.images = images;
    }

    public static Function create(MakeupDownloadTask task, TemplateDataBuilder builder, Pair images)
    {
        return new ResultWithImagesFunction(task, builder, images);
    }

    @Override
    public final Object apply(Object parsedMakeupItem)
    {
        return MakeupDownloadTask.toTaskResultWithThumbnail(task, builder, images);
    }
}
