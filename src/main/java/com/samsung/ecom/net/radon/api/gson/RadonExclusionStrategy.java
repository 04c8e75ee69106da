/*
 * Gson exclusion strategy that never skips a class and skips each field annotated with
 * ExcludeFromEcomRadonRequest. It can see that annotation only because the annotation is retained
 * at runtime.
 */
package com.samsung.ecom.net.radon.api.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class RadonExclusionStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipClass(Class<?> cls) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        return fieldAttributes.getAnnotation(ExcludeFromEcomRadonRequest.class) != null;
    }
}
