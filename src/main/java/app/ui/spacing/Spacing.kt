package app.ui.spacing

/**
 * Gaps of a list in px: vertical between rows, top and bottom at the list's ends, horizontal
 * between columns, start and end at the sides.
 */
data class Spacing(
    val vertical: Int = 0,
    val top: Int = 0,
    val bottom: Int = 0,
    val horizontal: Int = 0,
    val start: Int = 0,
    val end: Int = 0
)
