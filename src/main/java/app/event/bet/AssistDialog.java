/*
 * Shows a confirmation dialog for one selected option: its type name, the two teams, the option
 * name with its odds, and a value, plus a check box and close and confirm buttons. A caller fills
 * the public fields before the view is created. onViewCreated reads those fields, sets the texts
 * and wires the three controls to ActionClickListener with indices 0, 1 and 2. Every view is
 * reached through findCachedView, whose cache is emptied both when the view is destroyed and when
 * the dialog is shown.
 */
package app.event.bet;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.EventInfo;
import com.veldador.kirin.service.model.PlayInfo;
import com.veldador.kirin.service.model.SupportEvent;

import java.util.HashMap;

import livedata.consumer.Consumer;
import outline.Outlines;
import ui.base.BaseDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class AssistDialog extends BaseDialogFragment {
   /**
    * Required. The confirm button calls it with null, and an unset value throws at that point.
    */
   public Consumer callback;
   /**
    * Read only when supportEvent is set, and in that case it must be non-null.
    */
   public PlayInfo.Op supportOp;
   public SupportEvent supportEvent;
   public String infoName;
   public String price;
   /**
    * Alternative source to supportEvent; when it is set, eventOp must be set too.
    */
   public EventInfo eventInfo;
   public EventInfo.Op eventOp;
   /**
    * Keyed by view id and created on the first lookup.
    */
   public HashMap viewCache;

   // Looks up a view of the fragment's root once and caches it by id
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }
      // A stored null counts as a miss, so an id that was not found is looked up again next time.
      View view = (View)this.viewCache.get(id);
      if(view == null) {
         View root = D;
         // While D is null the method returns null and caches nothing.
         if(root == null) {
            return null;
         }
         view = root.findViewById(id);
         this.viewCache.put(id, view);
      }
      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      HashMap cache = this.viewCache;
      if(cache != null) {
         // Emptying the cache here stops views of a destroyed hierarchy from being returned after
         // a new one is created.
         cache.clear();
      }

   }

   @Override
   public void onDialogShown() {
      HashMap cache = this.viewCache;
      if(cache != null) {
         // Emptying the cache here forces later lookups to query D again.
         cache.clear();
      }

   }

   @Override
   public int getLayoutId() {
      return R.layout.dialog_assis;
   }

   @Override
   public boolean isCanceledOnTouchOutside() {
      return false;
   }

   @Override
   public float getWidthRatio() {
      return 0.9F;
   }

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, bundle);
      TextView typeText = (TextView)this.findCachedView(R.id.assis_type);
      Intrinsics.checkNotNullExpressionValue(typeText, "assis_type");
      // infoName and price are required. If either is unset, UninitializedPropertyAccessException
      // is thrown partway through, and texts set before that point stay in place.
      String name = this.infoName;
      if(name == null) {
         Intrinsics.throwUninitializedPropertyAccessException("infoName");
         throw null;
      }
      typeText.setText(name);
      // The texts read as home team, " VS ", away team, and "@" followed by the odds, so odds of
      // 1.85 show as @1.85.
      if(this.supportEvent != null) {
         TextView teamVsText = (TextView)this.findCachedView(R.id.assis_team_vs);
         StringBuilder builder = Outlines.checkedBuilder(teamVsText, "assis_team_vs");
         SupportEvent event = this.supportEvent;
         Intrinsics.checkNotNull(event);
         StringBuilder teamsBuilder = builder.append(event.getHomeTeam().getName()).append(" VS ");
         SupportEvent awayEvent = this.supportEvent;
         Intrinsics.checkNotNull(awayEvent);
         teamVsText.setText(teamsBuilder.append(awayEvent.getAwayTeam().getName()).toString());
         TextView teamText = (TextView)this.findCachedView(R.id.assis_team);
         Intrinsics.checkNotNullExpressionValue(teamText, "assis_team");
         PlayInfo.Op op = this.supportOp;
         Intrinsics.checkNotNull(op);
         teamText.setText(op.getName());
         TextView percentText = (TextView)this.findCachedView(R.id.assis_percent);
         Intrinsics.checkNotNullExpressionValue(percentText, "assis_percent");
         PlayInfo.Op oddsOp = this.supportOp;
         Intrinsics.checkNotNull(oddsOp);
         percentText.setText("@" + oddsOp.getOdds());
      }

      // If both sources are set, this block runs second and overwrites the texts from
      // supportEvent. If neither is set, the team, option and odds views keep their layout text.
      if(this.eventInfo != null) {
         TextView teamVsText = (TextView)this.findCachedView(R.id.assis_team_vs);
         StringBuilder builder = Outlines.checkedBuilder(teamVsText, "assis_team_vs");
         EventInfo info = this.eventInfo;
         Intrinsics.checkNotNull(info);
         StringBuilder teamsBuilder = builder.append(info.getHomeTeam().getName()).append(" VS ");
         EventInfo awayInfo = this.eventInfo;
         Intrinsics.checkNotNull(awayInfo);
         teamVsText.setText(teamsBuilder.append(awayInfo.getAwayTeam().getName()).toString());
         TextView teamText = (TextView)this.findCachedView(R.id.assis_team);
         Intrinsics.checkNotNullExpressionValue(teamText, "assis_team");
         EventInfo.Op op = this.eventOp;
         Intrinsics.checkNotNull(op);
         teamText.setText(op.getName());
         TextView percentText = (TextView)this.findCachedView(R.id.assis_percent);
         Intrinsics.checkNotNullExpressionValue(percentText, "assis_percent");
         EventInfo.Op oddsOp = this.eventOp;
         Intrinsics.checkNotNull(oddsOp);
         percentText.setText("@" + oddsOp.getOdds());
      }

      TextView valueText = (TextView)this.findCachedView(R.id.assis_value);
      Intrinsics.checkNotNullExpressionValue(valueText, "assis_value");
      String value = this.price;
      if(value == null) {
         Intrinsics.throwUninitializedPropertyAccessException("price");
         throw null;
      }
      // The listeners are attached only after every text is filled. The check view must be a
      // CheckedTextView and the buttons TextViews, or the casts fail.
      valueText.setText(value);
      ((CheckedTextView)this.findCachedView(R.id.assis_check)).setOnClickListener(new ActionClickListener(0, this));
      ((TextView)this.findCachedView(R.id.assis_close_btn)).setOnClickListener(new ActionClickListener(1, this));
      ((TextView)this.findCachedView(R.id.assis_sure_btn)).setOnClickListener(new ActionClickListener(2, this));
   }
}
