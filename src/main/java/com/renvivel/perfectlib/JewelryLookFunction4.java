/*
 * RxJava Function bound to one JewelryLookHandler. apply casts each emitted item to the
 * persistence-database MakeupItem, not the template MakeupItem, and returns
 * JewelryLookHandler.buildLookInfo for that handler and item.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final
class JewelryLookFunction4 implements Function {
    public final JewelryLookHandler handler;

    public JewelryLookFunction4(final JewelryLookHandler handler) {
        this.handler = handler;
    }
    public static Function create(final JewelryLookHandler jewelryLookHandler) {
        return new JewelryLookFunction4(jewelryLookHandler);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return JewelryLookHandler.buildLookInfo(this.handler, (MakeupItem)o);
    }
}
