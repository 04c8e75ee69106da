package com.zendevia.di.android

import com.zendevia.di.scope.DiScope

/**
 * A scope with no modules of its own: once bound, every lookup goes to its parent scope.
 */
class EmptyScope : DiScope()
