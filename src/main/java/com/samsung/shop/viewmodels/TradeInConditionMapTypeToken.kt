/*
 * Lets Gson deserialize a JSON object into a String-to-TradeInProductCondition map.
 */
package com.samsung.shop.viewmodels

import com.google.gson.reflect.TypeToken
import com.samsung.shop.data.model.pdp.TradeInProductCondition

class TradeInConditionMapTypeToken :
    TypeToken<Map<String, TradeInProductCondition>>()
