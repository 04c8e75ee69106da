package com.samsung.ecom.net.util.retro.gson;

/**
 * Apply this to your GSON-enabled POJO class.
 * Then register the {@link OptionalAttributeSerializer} with your GSON.
 * Then annotate any fields of your class with the {@link Optional}
 * annotation to mark those fields as optional.
 */
public interface OptionalAttribute {
}
