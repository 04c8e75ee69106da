package com.samsung.shop.adapters.pdp.listeners

// Base interface for product detail section actions.
interface ProductDetailSectionActionListener
