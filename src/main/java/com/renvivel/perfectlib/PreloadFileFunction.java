/*
 * Rx Function bound to one MakeupItem that takes the File emitted upstream and returns
 * ContentPreloader.finishLookPreload for that item and file; a non-File input throws
 * ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.io.File;

public final class PreloadFileFunction implements Function {
    public final MakeupItem source;

    public PreloadFileFunction(final MakeupItem source) {
        this.source = source;
    }

    public static Function create(final MakeupItem source) {
        return new PreloadFileFunction(source);
    }

    @Override
    public final Object apply(final Object file) throws Exception {return ContentPreloader.finishLookPreload(source, (File) file);}
}
