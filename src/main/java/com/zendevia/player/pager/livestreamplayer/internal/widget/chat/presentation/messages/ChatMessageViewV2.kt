package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages
