package com.renvivel.perfectlib;

/**
 * Consumer that ignores its element and removes the look cache for the string captured at
 * creation.
 */
public final class NameConsumer implements RxFunctions.RxConsumer {

    public final String a;

    public NameConsumer(String str) {
        this.a = str;
    }

    public static RxFunctions.RxConsumer create(String str) {
        return new NameConsumer(str);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) throws Exception {
        CacheCleaner.DownloadLoader.removeLookCache(this.a);
    }
}
