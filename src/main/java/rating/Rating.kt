package rating

import models.TextContent
import styles.StyleBase

/** The icon a custom rating bar shows for one rating value. */
class RatingIcon(val rating: Int, val iconUrl: String)

/** The content of a custom rating widget: its style and one icon per rating value. */
class RatingWidgetStyle(style: StyleBase, val ratingIcons: Map<Int, RatingIcon>) : TextContent(null, style)
