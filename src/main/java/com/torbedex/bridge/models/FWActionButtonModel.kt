package com.torbedex.bridge.models

/**
 * Holds action-button colors as strings plus an FWShape, with every field defaulting to null.
 */
data class FWActionButtonModel(val backgroundColor: String? = null, val textColor: String? = null, val dividingLineColor: String? = null, val shape: FWShape? = null)
