/*
 * Holds one row of the game filter list, inflated from the adapter_game_filter layout.
 */
package app.tabs.games;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;
import kotlin.jvm.internal.Intrinsics;

public final class GameFilterViewHolder extends RecyclerView.ViewHolder {
    public GameFilterViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_game_filter, viewGroup, false));
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
    }
}
