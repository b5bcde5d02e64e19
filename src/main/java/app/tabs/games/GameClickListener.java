/*
 * Handles a click on one row of the game filter list. It edits the selection list it shares with
 * GameFilterAdapter, then runs onChanged, which the adapter supplies to rebind every row. A null
 * game marks the all row.
 */
package app.tabs.games;

import android.view.View;

import com.veldador.kirin.service.model.Game;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class GameClickListener implements View.OnClickListener {
    public final Game game;
    public final List selectedGames;
    public final Function0 onChanged;

    public GameClickListener(Game game, List list, Function0 onChanged) {
        this.game = game;
        this.selectedGames = list;
        this.onChanged = onChanged;
    }

    // The "all" row clears the selection; a game row toggles its own membership
    @Override
    public final void onClick(View view) {
        boolean noneSelected;
        boolean isAll = true;
        if (this.game != null) {
            isAll = false;
        }
        if (isAll) {
            Collection list = this.selectedGames;
            if (list == null || list.isEmpty()) {
                noneSelected = true;
            } else {
                noneSelected = false;
            }
            // Tapping the all row while nothing is picked and the row already shows as selected
            // changes nothing, and onChanged is not run.
            if (noneSelected) {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                if (view.isSelected()) {
                    return;
                }
            }
        }
        if (this.game == null) {
            this.selectedGames.clear();
        } else {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            // The row's selected state, set at bind time from the same list, decides the toggle. A
            // selected row removes its game and an unselected row adds it.
            if (view.isSelected()) {
                this.selectedGames.remove(this.game);
            } else {
                this.selectedGames.add(this.game);
            }
        }
        this.onChanged.invoke();
    }
}
