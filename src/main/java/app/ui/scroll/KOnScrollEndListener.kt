package app.ui.scroll

import androidx.recyclerview.widget.RecyclerView

/** The same listener under the name the video list uses, for a callback that returns nothing. */
class KOnScrollEndListener(offset: Int = 0, onEnd: (RecyclerView, Int) -> Unit) : OnScrollEndListener(offset, onEnd)
