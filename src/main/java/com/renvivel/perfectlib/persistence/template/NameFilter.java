/*
 * Predicate that keeps ImageItem objects whose attr_name equals the stored name;
 * SkuTemplate.getImagePath uses it to pick an image by name.
 */
package com.renvivel.perfectlib.persistence.template;

import app.database.ImageItem;
import com.renvivel.thirdparty.com.google.common.base.Predicate;

@SuppressWarnings({"StaticInnerClassMayBeStatic", "BooleanMethodIsAlwaysInverted"})
public final class NameFilter implements Predicate {
    public final String value;

    public NameFilter(String name) {
        this.value = name;
    }

    public static Predicate of(String name) {
        return new NameFilter(name);
    }

    @Override
    public boolean apply(Object o) {
        // Casts without checking, so any object that is not an ImageItem throws
        // ClassCastException, and a null stored name throws NullPointerException inside
        // matchesName.
        return SkuTemplate.matchesName(value, ((ImageItem) o));
    }
}
