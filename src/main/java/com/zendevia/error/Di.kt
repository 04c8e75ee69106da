package com.zendevia.error

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.error.internal.ErrorReportingService

/**
 * Registered in INTERNAL_SCOPE; each binding uses the empty-string qualifier, so lookups must pass
 * "" to resolve them.
 */
val errorReportingServiceScopedModule = constructModule(INTERNAL_SCOPE) {
    singleProvide(ErrorReportingService::class.java, "") { ErrorReportingService() }
    // Both interfaces resolve to the single ErrorReportingService instance
    singleProvide(FwErrorReporter::class.java, "") {
        // Delegates to the ErrorReportingService binding instead of constructing a new one, so
        // reporter and observable share state.
        provide(createKey("", ErrorReportingService::class.java), ParametersHolder())
    }
    singleProvide(FwErrorObservable::class.java, "") {
        provide(createKey("", ErrorReportingService::class.java), ParametersHolder())
    }
}
