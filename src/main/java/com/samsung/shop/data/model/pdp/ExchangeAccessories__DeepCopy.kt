/*
 * Copy overloads for ExchangeAccessories. Each shorter form takes the omitted trailing fields from
 * the receiver and calls the next longer form, so deepCopy() walks the chain down to the
 * four-argument constructor call.
 */
package com.samsung.shop.data.model.pdp

/**
 * Every field is a String or a Boolean, so building a new instance is the whole copy.
 */
public inline fun ExchangeAccessories.deepCopy(
    attributeType: String,
    image: String,
    title: String,
    isSelected: Boolean,
): ExchangeAccessories = ExchangeAccessories(attributeType = attributeType,
      image = image,
      title = title,
      isSelected = isSelected)

public inline fun ExchangeAccessories.deepCopy(
    attributeType: String,
    image: String,
    title: String,
): ExchangeAccessories =
      deepCopy(attributeType = attributeType, image = image, title = title,
      isSelected = this.isSelected)

public inline fun ExchangeAccessories.deepCopy(
    attributeType: String,
    image: String,
): ExchangeAccessories =
      deepCopy(attributeType = attributeType, image = image, title = this.title,
      isSelected = this.isSelected)

/**
 * For example, deepCopy("x") replaces only attributeType and keeps image, title and isSelected
 * from the receiver.
 */
public inline fun ExchangeAccessories.deepCopy(attributeType: String): ExchangeAccessories =
      deepCopy(attributeType = attributeType, image = this.image, title = this.title,
      isSelected = this.isSelected)

public inline fun ExchangeAccessories.deepCopy(): ExchangeAccessories =
      deepCopy(attributeType = this.attributeType, image = this.image, title = this.title,
      isSelected = this.isSelected)
