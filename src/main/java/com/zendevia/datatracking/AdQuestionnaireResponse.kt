/*
 * The outer class holds no state here; Option is its only member.
 */
package com.zendevia.datatracking

/** The answers a viewer gave to an ad questionnaire; each chosen [Option] carries its value. */
class AdQuestionnaireResponse {
    data class Option(val value: String)
}
