package com.renvivel.perfectlib;

public final class SkuBooleanConsumer implements RxFunctions.RxConsumer {
    public final String tag;

    public SkuBooleanConsumer(String str) {
        this.tag = str;
    }

    public static RxFunctions.RxConsumer create(String str) {
        return new SkuBooleanConsumer(str);
    }

    @Override
    public void accept(Object ok) throws Exception {
        // The tag is fixed at creation; the value must be a non-null Boolean.
        SkuHandler.onResult(this.tag, (Boolean) ok);
    }
}
