/*
 * Declares an empty class with no members or behaviour.
 */
package com.samsung.shop.adapters.search

class TrendingSearchAdapters
