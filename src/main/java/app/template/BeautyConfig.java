/*
 * Renaming a constant changes the name that is written to the Source columns.
 */
package app.template;

/**
 * Where a template item came from. Stored by name in the Source columns of the template tables.
 */
public enum BeautyConfig {
    DEFAULT,
    DOWNLOAD,
    SKU,
    CUSTOM
}
