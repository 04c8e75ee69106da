/*
 * An Rx Function that captures the unmapped settings list and, for each incoming list of mapped
 * settings, calls NailVtoApplierBase.toMappedPair to build the pair.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;
import java.util.List;

/**
 * Pairs the mapped settings (first) with the unmapped ones (second).
 */
public final class MappedPairFunction implements Function {
    public final List unmappedSettings;

    public MappedPairFunction(List unmappedSettings) {
        this.unmappedSettings = unmappedSettings;
    }

    public static Function create(List unmappedSettings) {
        return new MappedPairFunction(unmappedSettings);
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // The input is cast to List without a check, so a value that is not a list fails here with
        // ClassCastException.
        return NailVtoApplierBase.toMappedPair(unmappedSettings, (List) o);
    }
}
