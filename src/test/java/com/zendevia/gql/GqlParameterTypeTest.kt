/*
 * Checks that GqlParameterType.String and ListParam escape quotes, backslashes and newlines inside
 * string literals, and that a list renders strings quoted and numbers bare, separated by commas
 * without spaces.
 */
package com.zendevia.gql

import org.junit.Assert.assertEquals
import org.junit.Test

class GqlParameterTypeTest {

    @Test
    fun quotesBackslashesAndNewlinesInStringValuesStayInsideTheLiteral() {
        val value = "say \"hi\" C:\\tmp\nnext"

        // The expected text is a raw string, so each backslash in it is a literal character of the
        // GraphQL output.
        assertEquals("""id: "say \"hi\" C:\\tmp\nnext"""", GqlParameterType.String("id", value).toString())
        assertEquals("""tags: ["say \"hi\" C:\\tmp\nnext",1]""", GqlParameterType.ListParam("tags", listOf(value, 1)).toString())
    }
}
