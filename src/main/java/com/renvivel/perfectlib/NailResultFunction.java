package com.renvivel.perfectlib;

/**
 * Singleton that pulls the record GUID from a nail look item through
 * NailLookHandler.getRecordGuid; the item must be a NailLookItem.
 */
public final class NailResultFunction implements NetworkResults.ConfigFunction {
    public static final NailResultFunction instance = new NailResultFunction();

    public static NetworkResults.ConfigFunction getInstance() {
        return instance;
    }

    @Override // com.renvivel.perfectlib.NetworkResults.ConfigFunction
    public final Object apply(Object obj) {
        return NailLookHandler.getRecordGuid((NailLookResults.NailLookResponse.NailLookItem) obj);
    }
}
