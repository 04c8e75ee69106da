package types

/** The icon a custom rating bar draws for each step. */
enum class RatingIconType { STAR, EMOTICON }
