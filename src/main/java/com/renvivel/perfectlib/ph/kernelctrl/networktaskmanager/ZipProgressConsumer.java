package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Logs one line each time the zip-download collector runs. The second argument is ignored.
 */
public final class ZipProgressConsumer implements Ki.b_2 {

    public static Ki.b_2 create(int index) {
        return new ZipProgressConsumer(index);
    }

    public final int index;

    public ZipProgressConsumer(int index) {
        this.index = index;
    }

    @Override
    public void accept(Object o, Object o2) throws Exception {
        IdSystemDataMapper.logProgress(index, (AtomicInteger) o);
    }

}
