/*
 * Runtime-retained marker for fields, which RadonExclusionStrategy checks to decide which fields
 * Gson skips.
 */
package com.samsung.ecom.net.radon.api.gson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcludeFromEcomRadonRequest {
}
