package com.renvivel.perfectlib;

/**
 * Stateless mapper feeding a String element to CacheCleaner.parseIntensityTrimmed; shared as a
 * single instance.
 */
public final class NameMapper implements ResultFunctions.Function3 {

    public static final NameMapper instance;

    static {
        instance = new NameMapper();
    }

    public static ResultFunctions.Function3 getInstance() {
        return instance;
    }

    @Override // com.renvivel.perfectlib.ResultFunctions.Function3
    public final Object apply(Object obj) {
        return CacheCleaner.parseIntensityTrimmed((String) obj);
    }
}
