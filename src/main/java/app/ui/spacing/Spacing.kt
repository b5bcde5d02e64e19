package app.ui.spacing

/**
 * Gaps around the items of a list, in px: [vertical] between two rows, [top] and [bottom] at the
 * list's ends, [horizontal] between two columns, [start] and [end] at its sides.
 */
data class Spacing(
    val vertical: Int = 0,
    val top: Int = 0,
    val bottom: Int = 0,
    val horizontal: Int = 0,
    val start: Int = 0,
    val end: Int = 0
)
