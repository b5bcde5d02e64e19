/*
 * Cell wrapping one Navigation whose items the adapter lays out as quick-action tiles under view
 * type 1.
 */
package app.messages.cells;

import com.veldador.kirin.service.model.Navigation;

public final class QuickNavigationCell extends Cell {
    public final Navigation navigation;

    public QuickNavigationCell(Navigation navigation) {
        this.navigation = navigation;
    }
}
