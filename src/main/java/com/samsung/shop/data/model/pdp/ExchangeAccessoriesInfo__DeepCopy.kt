/*
 * Copy overloads for ExchangeAccessoriesInfo. The shorter forms take any missing list from the
 * receiver and delegate to the two-argument form. That form passes each list through
 * DeepCopyScope.deepCopy and builds a new instance.
 */
package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.runtime.DeepCopyScope

/**
 * A null screenConditionList stays null, because run is only reached on a non-null list.
 */
public inline fun ExchangeAccessoriesInfo.deepCopy(accessoriesList: MutableList<ExchangeAccessories>,
                                            screenConditionList: MutableList<ExchangeAccessories>?): ExchangeAccessoriesInfo = ExchangeAccessoriesInfo(accessoriesList = DeepCopyScope.deepCopy(accessoriesList),
      screenConditionList = screenConditionList?.run { DeepCopyScope.deepCopy(this) })

public inline fun ExchangeAccessoriesInfo.deepCopy(accessoriesList: MutableList<ExchangeAccessories>): ExchangeAccessoriesInfo =
      deepCopy(accessoriesList = accessoriesList, screenConditionList = this.screenConditionList)

public inline fun ExchangeAccessoriesInfo.deepCopy(): ExchangeAccessoriesInfo =
      deepCopy(accessoriesList = this.accessoriesList,
      screenConditionList = this.screenConditionList)
