package com.zendevia.player.common.widget.more

import com.zendevia.common.widget.WidgetImage

/** What the "more" button shows: the host's custom icon, or none to keep the layout's icon. */
internal data class MoreViewUiState(val icon: WidgetImage?)
