/*
 * Accumulator step for collectInto that ignores each emitted value and only logs the batch index
 * with the shared AtomicInteger, which logProgress increments once per finished zip.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

import java.util.concurrent.atomic.AtomicInteger;

public final class ZipProgressConsumer implements BiConsumer {

    public static BiConsumer create(int index) {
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
