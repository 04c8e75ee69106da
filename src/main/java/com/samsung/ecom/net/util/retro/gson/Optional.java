package com.samsung.ecom.net.util.retro.gson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Apply this annotation to your GSON-enabled POJO class' field to mark it as
 * being optional. When a field is marked as optional, it will not be
 * serialized into JSON unless its value is non-null.
 * <p>
 * This annotation is only consumed by the {@link OptionalAttributeSerializer}.
 * It has no effect on the GSON deserialization behavior.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Optional {
}
