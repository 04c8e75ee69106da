/*
 * Models typed GraphQL arguments that render themselves as "key: value" text through toString.
 * Double, Float, Int and Boolean use the base rendering. String quotes and escapes its value.
 * ListParam renders a bracketed list. MapParam renders a list of {key, value} objects built from
 * ListParams. Enum prints the constant's name. The file-private escaped extension applies the
 * quoting rules.
 */
package com.zendevia.gql

sealed class GqlParameterType(
    val key: kotlin.String,
    val value: Any,
) {
    /**
     * Builds one {key, value} object with the same element quoting as MapParam; for example, key
     * "a" with listOf("x", 1) gives {key: "a", value: ["x",1]}.
     */
    fun <T> parameterStringFrom(key: kotlin.String, value: List<T>): kotlin.String {
        val gqlString = "[${value.joinToString(",") { if (it is kotlin.String) {"\"${it.escaped()}\""} else {"$it"} }}]"
        return "{key: \"${key.escaped()}\", value: $gqlString}"
    }

    /**
     * Renders only the bracketed list, with no key.
     */
    fun <T: List<*>> parameterStringFrom(value: T): kotlin.String {
        return "[${value.joinToString(",") { if (it is kotlin.String) {"\"${it.escaped()}\""} else {"$it"} }}]"
    }

    /**
     * Default rendering, for example Int("n", 3) gives n: 3.
     */
    override fun toString() = "$key: $value"

    internal class String(key: kotlin.String, value: kotlin.String): GqlParameterType(key, value) {
        /**
         * Quotes are added around the value, and quotes, backslashes and control characters inside
         * it are escaped.
         */
        override fun toString() = "$key: \"${value.toString().escaped()}\""
    }
    internal class Double(key: kotlin.String, value: kotlin.Double): GqlParameterType(key, value)
    internal class Float(key: kotlin.String, value: kotlin.Float): GqlParameterType(key, value)
    internal class Int(key: kotlin.String, value: kotlin.Int): GqlParameterType(key, value)
    internal class Boolean(key: kotlin.String, value: kotlin.Boolean): GqlParameterType(key, value)
    internal class ListParam(internal val listKey: kotlin.String, internal val listValue: List<*>): GqlParameterType(listKey, listValue) {
        override fun toString(): kotlin.String {
            // Only String elements are quoted and escaped; others use their own toString, and an
            // empty list gives key: [].
            return "$listKey: [${listValue.joinToString(",") { if (it is kotlin.String) {"\"${it.escaped()}\""} else {"$it"} }}]"
        }
    }
    internal class MapParam(key: kotlin.String, private val listValue: List<ListParam>) : GqlParameterType(key, listValue) {
        override fun toString(): kotlin.String {
            // Each ListParam becomes one object, so two entries give key: [{...},{...}].
            val mapList = listValue.joinToString(",") { listParam ->
                "{key: \"${listParam.listKey.escaped()}\", value: [${listParam.listValue.joinToString(",") {
                    if (it is kotlin.String) "\"${it.escaped()}\"" else it.toString()
                }}]}"
            }
            return "$key: [${mapList}]"
        }
    }
    internal class Enum(key: kotlin.String, private val enumVal: kotlin.Enum<*>) : GqlParameterType(key, enumVal) {
        override fun toString(): kotlin.String {
            // The name stays unquoted, as a GraphQL enum literal.
            return "$key: ${enumVal.name}"
        }
    }
}

/**
 * Escapes the string for a quoted GraphQL string; for example a"b becomes a\"b and a newline
 * becomes \n.
 */
private fun String.escaped(): String = buildString {
    for (c in this@escaped) {
        when {
            c == '"' || c == '\\' -> append('\\').append(c)
            c == '\n' -> append("\\n")
            c == '\r' -> append("\\r")
            c < ' ' -> append("\\u%04x".format(c.code))
            else -> append(c)
        }
    }
}
