/*
 * Function that ignores its input and returns ContentPreloader.saveLookToDatabase for the captured
 * MakeupItem and File, so the save step can follow any upstream value in a reactive chain.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.io.File;

public final class PreloadFunction implements Function {

    public final MakeupItem makeupSource;
    public final File file;

    public PreloadFunction(MakeupItem makeupItem, File file) {
        this.makeupSource = makeupItem;
        this.file = file;
    }

    public static Function create(MakeupItem makeupItem, File file) {
        return new PreloadFunction(makeupItem, file);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ContentPreloader.saveLookToDatabase(this.makeupSource, this.file);
    }
}
