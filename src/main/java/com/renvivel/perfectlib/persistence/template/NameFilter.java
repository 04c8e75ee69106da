package com.renvivel.perfectlib.persistence.template;

import functional.Condition;

@SuppressWarnings({"StaticInnerClassMayBeStatic", "BooleanMethodIsAlwaysInverted"})
public final class NameFilter implements Condition {
    public final String value;

    public NameFilter(String name) {
        this.value = name;
    }

    public static Condition of(String name) {
        return new NameFilter(name);
    }

    @Override
    public boolean apply(Object o) {
        return SkuTemplate.matchesName(value, ((ImageItem) o));
    }
}
