package rest

/**
 * Outcome of a call: [ResponseSuccess] or [ResponseFailure].
 */
internal sealed interface ResponseBody
