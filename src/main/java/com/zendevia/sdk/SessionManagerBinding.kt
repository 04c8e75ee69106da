/*
 * Creates the session manager through SessionManagerFactory.create with no arguments; parameters
 * passed at resolution are ignored.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.sessionmanager.SessionManagerFactory

/** Provides a singleton [SessionManager]. */
internal object SessionManagerBinding : (ParametersHolder) -> SessionManager {
    override fun invoke(parameters: ParametersHolder): SessionManager = SessionManagerFactory.create()
}
