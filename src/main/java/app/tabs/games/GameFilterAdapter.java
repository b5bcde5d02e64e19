/*
 * Lists the filterable games, with an all row at position 0, and owns selectedGames, which every
 * row's GameClickListener edits. After each click NotifyAction rebinds all rows, and
 * onBindViewHolder derives each row's look from selectedGames again. That makes the list the
 * single source for which rows show as checked, with an empty list meaning all.
 */
package app.tabs.games;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.service.model.Game;
import com.umeng.umcrash.R;

import java.util.ArrayList;
import java.util.List;

import v.u.s;
import kotlin.jvm.internal.Intrinsics;

public final class GameFilterAdapter extends RecyclerView.Adapter {
    public final List<Game> games;
    /**
     * Starts empty, which displays the all row as selected; TabContentObserver reads this list
     * when the filter is applied.
     */
    public final List<Game> selectedGames = new ArrayList<>();

    public GameFilterAdapter(List<Game> list) {
        Intrinsics.checkNotNullParameter(list, "games");
        this.games = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new GameFilterViewHolder(viewGroup);
    }

    // One extra row in front of the games stands for "all"
    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public int getItemCount() {
        return this.games.size() + 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Game game;
        RecyclerView.ViewHolder holder = viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (i > 0) {
            // Row i maps to games[i-1]. With three games there are four rows, and row 2 shows
            // games.get(1).
            game = this.games.get(i - 1);
        } else {
            game = null;
        }
        List<Game> list = this.selectedGames;
        NotifyAction notifyAction = new NotifyAction(this);
        Intrinsics.checkNotNullParameter(list, "selectedGames");
        Intrinsics.checkNotNullParameter(notifyAction, "notify");
        View view = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // A row is selected if it is the all row and nothing is picked, or a game row whose game
        // is in the list. Picking any game therefore unselects the all row.
        view.setSelected(((game != null || !list.isEmpty()) && (game == null || !list.contains(game))) ? false : true);
        // A new listener is made on every bind and captures this row's game, so a recycled view
        // never acts for its previous game.
        holder.itemView.setOnClickListener(new GameClickListener(game, list, notifyAction));
        View iconView = s.E0(holder, R.id.icon);
        Intrinsics.checkNotNull(iconView);
        ImageView imageView = (ImageView) iconView;
        if (game != null) {
            com.bumptech.glide.RequestManager f = com.bumptech.glide.Glide.with(imageView);
            View view3 = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(view3, "itemView");
            // A selected row loads the game's img and an unselected row its black image, both
            // scaled with fitCenter.
            Intrinsics.checkNotNullExpressionValue(f.load(view3.isSelected() ? game.getImg() : game.getBlackImg()).fitCenter().into(imageView), "Glide.with(this).load(if…g).fitCenter().into(this)");
        } else {
            imageView.setImageResource(com.veldador.kirin.R.drawable.ic_game_all);
        }
        View textHolder = s.E0(holder, R.id.text);
        Intrinsics.checkNotNull(textHolder);
        TextView textView = (TextView) textHolder;
        String str;
        // The all row, or a game whose name is null, gets the fixed all label.
        if (game == null || (str = game.getName()) == null) {
            str = "全部";
        }
        textView.setText(str);
        View checkedView = s.E0(holder, R.id.checked);
        Intrinsics.checkNotNull(checkedView);
        ImageView imageView2 = (ImageView) checkedView;
        View view6 = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view6, "itemView");
        // The check mark is visible (0) only on selected rows and removed from layout (8)
        // otherwise.
        imageView2.setVisibility(!view6.isSelected() ? 8 : 0);
    }
}
