/*
 * Registers the caching factory provider under the OptionMenuSheetViewModel key with an empty
 * qualifier, passing in the module it is registering into.
 */
package com.zendevia.player.pager.optionmenu

import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.optionmenu.internal.OptionMenuSheetViewModel

internal val OptionMenuSheetViewModelModule: DiModule.() -> Unit = {
    val key = createKey("", OptionMenuSheetViewModel::class.java)
    val viewModelFactoryProvider = OptionMenuSheetViewModelFactoryProvider(this)
    factories[key] = viewModelFactoryProvider
}
