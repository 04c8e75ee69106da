package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloadTasks.MakeupDownloadTask;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

/**
 * Stateless, so one shared instance is used everywhere.
 */
public final class FirstFileOfFunction implements Function
{
    public static final FirstFileOfFunction INSTANCE = new FirstFileOfFunction();

    public static Function getInstance()
    {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object files) throws Exception
    {
        // Expects a List from upstream and delegates the choice of first file to firstFile.
        return MakeupDownloadTask.firstFile((List)files);
    }
}
