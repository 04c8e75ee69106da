package com.zendevia.player.pager

/**
 * @suppress
 */
internal class SeparateSingleTaskPlayerActivity : PlayerActivity()
