/*
 * Holds an activation date as an unparsed, nullable string.
 */
package com.samsung.shop.data.model.pdp

class DeviceActivationDetails{
    var activationDate:String? = null
}
