package com.zendevia.error

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.error.internal.ErrorReportingService

/**
 * Each binding uses the empty-string qualifier, so lookups must pass
 * "" to resolve them.
 */
val errorReportingServiceScopedModule = module {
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
