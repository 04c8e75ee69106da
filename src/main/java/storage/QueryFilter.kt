package storage

/**
 * A WHERE clause with `?` placeholders and the values bound to them.
 */
class QueryFilter(val selection: String, val args: Array<String>?)
