/*
 * Stateless RxJava Function, shared through one static instance, that emits the toString of each
 * ContentItem. Values of other types fail the cast, and a null value throws NullPointerException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import com.renvivel.perfectlib.ContentItem;

public final class ToStringMapper implements Function
{
    public static final ToStringMapper INSTANCE;
    
    static {
        INSTANCE = new ToStringMapper();
    }
    
    public static Function getInstance() {
        return ToStringMapper.INSTANCE;
    }
    
    @Override
    public final Object apply(final Object o) {
        return ((ContentItem)o).toString();
    }
}
