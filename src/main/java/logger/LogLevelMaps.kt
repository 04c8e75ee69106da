/*
 * Two-way lookup between log level numbers 0 to 5 and their names, no_log through verbose.
 */
package logger

val levelByName: HashMap<String, Int> = hashMapOf(
    "no_log" to 0,
    "error" to 1,
    "warn" to 2,
    "info" to 3,
    "debug" to 4,
    "verbose" to 5
)

val nameByLevel: HashMap<Int, String> = hashMapOf(
    0 to "no_log",
    1 to "error",
    2 to "warn",
    3 to "info",
    4 to "debug",
    5 to "verbose"
)
