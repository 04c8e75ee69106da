package com.zendevia.di

import com.zendevia.di.scope.DiScope

/**
 * The root scope that [com.zendevia.di.functions.startDi] fills; every lookup chain ends here.
 */
object GlobalDiScope : DiScope("GLOBAL_DI_SCOPE")
