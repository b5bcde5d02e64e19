/*
 * Cell wrapping one Navigation; the adapter gives it view type 2 and a SimplifyCardHolder.
 */
package app.messages.cells;

import com.veldador.kirin.service.model.Navigation;

public final class NavigationListCell extends Cell {
    public final Navigation navigation;

    public NavigationListCell(Navigation navigation) {
        this.navigation = navigation;
    }
}
