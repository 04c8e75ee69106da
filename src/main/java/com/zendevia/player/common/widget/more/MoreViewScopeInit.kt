/*
 * Sets up the more-view DI scope by installing the image loader module and then
 * MoreViewModelModuleInit.
 */
package com.zendevia.player.common.widget.more

import com.zendevia.di.scope.DiScope
import com.zendevia.imageloading.firework.imageLoaderModule

internal object MoreViewScopeInit : (DiScope) -> Unit {

    override fun invoke(diScope: DiScope) {
        diScope.module(imageLoaderModule)
        diScope.module(MoreViewModelModuleInit)
    }
}
