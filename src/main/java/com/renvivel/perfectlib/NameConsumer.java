/*
 * Each time a value is accepted, whatever that value is, removes the look cache for the string
 * captured at construction through CacheCleaner.DownloadLoader.removeLookCache.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class NameConsumer implements Consumer {

    public final String a;

    public NameConsumer(String str) {
        this.a = str;
    }

    public static Consumer create(String str) {
        return new NameConsumer(str);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        CacheCleaner.DownloadLoader.removeLookCache(this.a);
    }
}
