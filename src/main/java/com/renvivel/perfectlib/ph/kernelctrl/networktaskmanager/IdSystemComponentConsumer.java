/*
 * A Consumer for an Rx stream of item id strings. It puts each id into the captured component map
 * through MakeupDownloadTask.putIdSystemComponent.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import java.util.Map;

/**
 * Puts each item id into the template's component map as an ID-system component.
 */
public final class IdSystemComponentConsumer implements Consumer {
    public final Map map;

    public IdSystemComponentConsumer(final Map map) {
        this.map = map;
    }

    public static Consumer create(final Map map) {
        return new IdSystemComponentConsumer(map);
    }

    /**
     * Each element is cast to String, so the stream must carry ids as strings.
     */
    @Override
    public void accept(final Object arg) throws Exception {
        MakeupDownloadTasks.MakeupDownloadTask.putIdSystemComponent(map, (String) arg);
    }
}
