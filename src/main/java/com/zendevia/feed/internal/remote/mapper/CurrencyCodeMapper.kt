package com.zendevia.feed.internal.remote.mapper

/** Currency codes are mapped inline by [MoneyMapper]; this mapper only holds their place. */
internal class CurrencyCodeMapper
