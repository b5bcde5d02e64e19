package app.feed.state.tertiary

import androidx.recyclerview.widget.RecyclerView
import com.veldador.kirin.R

/** The news list, under the name NewsFragment uses for it. */
internal val NewsFragment.recycler_view: RecyclerView
    get() = requireView().findViewById(R.id.recycler_view)
