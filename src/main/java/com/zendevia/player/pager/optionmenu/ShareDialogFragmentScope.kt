/*
 * Sets up the share dialog scope by installing the image loader module and the option menu view
 * model module.
 */
package com.zendevia.player.pager.optionmenu

import com.zendevia.di.scope.DiScope
import com.zendevia.imageloading.firework.imageLoaderModule

internal val shareDialogFragmentScope: DiScope.() -> Unit = {
    module(imageLoaderModule)

    module(OptionMenuSheetViewModelModule)
}
