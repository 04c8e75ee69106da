/*
 * Mutable holder of device attributes such as accessories, physical parameters and model number;
 * every field starts as null.
 */
package com.samsung.shop.data.model.pdp

class ExternalAttribute {
    var accessories: Accessories? = null
    var activationMonth: String? = null
    var devicePhysicalParameter: DevicePhysicalParameter? = null
    var modelNumber: String? = null
    var source: String? = null
}
