/*
 * Immutable row model pairing one event's info with a single Sp entry and a rolling flag; the
 * constructor throws if info or sp is null.
 */
package app.event.bet.cell;

import com.veldador.kirin.service.model.EventInfo;
import kotlin.jvm.internal.Intrinsics;

public final class BetCell extends Cell {
    public final EventInfo info;

    public final EventInfo.Sp sp;
    public final boolean isRolling;

    public BetCell(final EventInfo info, final EventInfo.Sp sp, final boolean isRolling) {
        super();
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(sp, "sp");
        this.info = info;
        this.sp = sp;
        this.isRolling = isRolling;
    }
}
