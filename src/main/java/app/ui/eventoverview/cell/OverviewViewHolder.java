/*
 * Base holder for overview rows; OverviewAdapter casts each holder to it and calls bind with that
 * row's cell, so all of its holders must extend it.
 */
package app.ui.eventoverview.cell;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class OverviewViewHolder<C extends OverviewCell> extends RecyclerView.ViewHolder {
  public abstract void bind(C cell);

  public OverviewViewHolder(View itemView) {
    super(itemView);
    Intrinsics.checkNotNullParameter(itemView, "itemView");
  }
}
