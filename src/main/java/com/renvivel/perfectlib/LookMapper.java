package com.renvivel.perfectlib;

/**
 * Stateless, shared; it pulls the guid from a server look item.
 */
public final class LookMapper implements FunctionUtils.MapFunction {
    public static final LookMapper instance = new LookMapper();

    public static FunctionUtils.MapFunction getInstance() {
        return instance;
    }

    @Override
    public final Object apply(Object obj) {
        return LookHandler.guidOfServerItem((LookData.LookList.Item) obj);
    }
}
