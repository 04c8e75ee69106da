package com.zendevia.player.pager

/**
 * @suppress
 */
internal class SingleInstancePlayerActivity : PlayerActivity()
