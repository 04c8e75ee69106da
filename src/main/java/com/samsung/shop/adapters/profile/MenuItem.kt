/*
 * Holds one menu entry's id, title, subtitle, image URL and visibility flag, all mutable.
 */
package com.samsung.shop.adapters.profile

data class MenuItem(var id: String, var title: String, var isVisible: Boolean, var subtitle: String, var imageUrl: String)
