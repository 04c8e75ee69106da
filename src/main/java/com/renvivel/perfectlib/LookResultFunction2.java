package com.renvivel.perfectlib;

public final class LookResultFunction2 implements NetworkResults.ConfigFunction {
    public static final LookResultFunction2 instance = new LookResultFunction2();

    public static NetworkResults.ConfigFunction getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object look) {
        // Maps each server record to its GUID; the input must be a ServerLookData.Response.Record.
        return LookHandler.guidOfServerRecord((ServerLookData.Response.Record) look);
    }
}
