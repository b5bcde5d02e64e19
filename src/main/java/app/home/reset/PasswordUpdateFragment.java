/*
 * Screen for changing a password, with three fields: old (input_password_0), new
 * (input_password_1) and confirmation (input_password_2), each paired with a clear icon and a
 * show/hide icon. onViewCreated wires each field through setupPasswordField, and btn_complete
 * stays disabled until all three fields hold at least six characters. PasswordUpdateClickListener
 * is attached to the toolbar and the button. The button sends the request through the lazily
 * resolved PasswordViewModel, whose result LiveData is observed here by UpdateResultHandler. Views
 * are found through a per-fragment id cache that Q() and _$_clearFindViewByIdCache empty.
 */
package app.home.reset;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.appbar.MaterialToolbar;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Entity;

import java.util.HashMap;

import ui.base.BaseFragment2;
import livedata.event.EventObserver;
import app.ui.status.StatusViewsKt;
import v.u.s;
import x.f;
import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class PasswordUpdateFragment extends BaseFragment2 {
   public static final int DEFAULT_FLAG;
   /**
    * Maps a view id to the View found under getView(). The map is created on first lookup. It can
    * store null for an id missing from the layout, and such an id is searched again on its next
    * lookup.
    */
   public HashMap viewCache;
   /**
    * Resolved on the first getValue(). The store comes from this fragment through
    * ViewModelStoreProvider wrapping a FragmentSupplier.
    */
   public final Lazy viewModel$delegate;

   static {
      DEFAULT_FLAG = 0;
   }

   public PasswordUpdateFragment() {
      FragmentSupplier supplier = new FragmentSupplier(this);
      this.viewModel$delegate = t.a.e.d.m.i.z(this, Reflection.getOrCreateKotlinClass(PasswordViewModel.class), new ViewModelStoreProvider(supplier), null);
   }

   /**
    * Wires one password field. Every text change updates this field's clear icon and re-evaluates
    * btn_complete across all three fields. The clear icon and eye icon get PasswordToggleListener
    * actions 0 and 1, both bound to this field.
    */
   public final void setupPasswordField(final EditText input, final View clearIcon, final View eyeIcon) {
      input.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
            // The clear icon is only shown while the field has text
            clearIcon.setVisibility(editable != null && editable.length() != 0 ? View.VISIBLE : View.INVISIBLE);
            PasswordUpdateFragment fragment = PasswordUpdateFragment.this;
            Button button = (Button) fragment._$_findCachedViewById(R.id.btn_complete);
            Intrinsics.checkNotNullExpressionValue(button, "btn_complete");
            boolean enabled = true;
            EditText input0 = (EditText) fragment._$_findCachedViewById(R.id.input_password_0);
            Intrinsics.checkNotNullExpressionValue(input0, "input_password_0");
            Editable text0 = input0.getText();
            // The button is enabled only when every field has at least 6 characters; for example,
            // lengths 6, 8 and 5 fail at the third check. Every field's watcher repeats the full
            // check, so the result does not depend on which field changed.
            if ((text0 != null ? text0.length() : 0) >= 6) {
               EditText input1 = (EditText) fragment._$_findCachedViewById(R.id.input_password_1);
               Intrinsics.checkNotNullExpressionValue(input1, "input_password_1");
               Editable text1 = input1.getText();
               if ((text1 != null ? text1.length() : 0) >= 6) {
                  EditText input2 = (EditText) fragment._$_findCachedViewById(R.id.input_password_2);
                  Intrinsics.checkNotNullExpressionValue(input2, "input_password_2");
                  Editable text2 = input2.getText();
                  if ((text2 != null ? text2.length() : 0) < 6) {
                     enabled = false;
                  }
               } else {
                  enabled = false;
               }
            } else {
               enabled = false;
            }

            button.setEnabled(enabled);
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      });
      // The icon starts GONE, while the watcher hides it with INVISIBLE. An untouched empty field
      // therefore takes no space for the icon, but one emptied by editing keeps the icon's slot.
      clearIcon.setVisibility(View.GONE);
      clearIcon.setOnClickListener(new PasswordToggleListener(0, input));
      eyeIcon.setOnClickListener(new PasswordToggleListener(1, input));
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Returns the cached view for id, or finds it under getView() and caches it. Returns null
    * without caching when the fragment has no view yet.
    */
   public View _$_findCachedViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = (View) this.viewCache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         // A null result is stored too; the lookup above treats it as a miss and searches again.
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false because the fragment framework adds the returned view to the
      // container itself.
      return inflater.inflate(R.layout.fragment_password_update, container, false);
   }

   @Override
   public void Q() {
      // After the superclass's Q, the view cache is emptied so later lookups search the current
      // view instead of returning old views.
      super.Q();
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      ((MaterialToolbar) this._$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new PasswordUpdateClickListener(0, this));
      EditText input = (EditText) this._$_findCachedViewById(R.id.input_password_0);
      Intrinsics.checkNotNullExpressionValue(input, "input_password_0");
      ImageView clearIcon = (ImageView) this._$_findCachedViewById(R.id.clear_password_0);
      Intrinsics.checkNotNullExpressionValue(clearIcon, "clear_password_0");
      ImageView eyeIcon = (ImageView) this._$_findCachedViewById(R.id.eye_password_0);
      Intrinsics.checkNotNullExpressionValue(eyeIcon, "eye_password_0");
      this.setupPasswordField(input, clearIcon, eyeIcon);
      input = (EditText) this._$_findCachedViewById(R.id.input_password_1);
      Intrinsics.checkNotNullExpressionValue(input, "input_password_1");
      clearIcon = (ImageView) this._$_findCachedViewById(R.id.clear_password_1);
      Intrinsics.checkNotNullExpressionValue(clearIcon, "clear_password_1");
      eyeIcon = (ImageView) this._$_findCachedViewById(R.id.eye_password_1);
      Intrinsics.checkNotNullExpressionValue(eyeIcon, "eye_password_1");
      this.setupPasswordField(input, clearIcon, eyeIcon);
      input = (EditText) this._$_findCachedViewById(R.id.input_password_2);
      Intrinsics.checkNotNullExpressionValue(input, "input_password_2");
      clearIcon = (ImageView) this._$_findCachedViewById(R.id.clear_password_2);
      Intrinsics.checkNotNullExpressionValue(clearIcon, "clear_password_2");
      eyeIcon = (ImageView) this._$_findCachedViewById(R.id.eye_password_2);
      Intrinsics.checkNotNullExpressionValue(eyeIcon, "eye_password_2");
      this.setupPasswordField(input, clearIcon, eyeIcon);
      Button button = (Button) this._$_findCachedViewById(R.id.btn_complete);
      Intrinsics.checkNotNullExpressionValue(button, "btn_complete");
      // Starts disabled because all three fields begin empty. The text watchers enable it later.
      button.setEnabled(false);
      ((Button) this._$_findCachedViewById(R.id.btn_complete)).setOnClickListener(new PasswordUpdateClickListener(1, this));

      // Handles each result emitted by PasswordViewModel. It first hides the loading state the
      // submit click showed, then branches on whether a_4 is an f.a.
      final class UpdateResultHandler extends k implements x.r.b.l<f<? extends Entity>, x.l> {
         UpdateResultHandler() {
            super(1);
         }

         @Override
         public x.l e(f<? extends Entity> result) {
            Object value = result.a_4;
            View status = PasswordUpdateFragment.this.requireView().findViewById(R.id.status);
            Intrinsics.checkNotNullExpressionValue(status, "requireView().findViewById(R.id.status)");
            StatusViewsKt.hideLoading((FrameLayout) status);
            boolean failed = value instanceof f.a;
            if (failed) {
               Context context = PasswordUpdateFragment.this.requireContext();
               Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
               // The f.a value goes to s.L2 and the screen stays open.
               s.L2(context, value, 0, 0, 6);
            } else {
               // A value other than f.a must be non-null; a null throws here before any
               // navigation.
               Intrinsics.checkNotNull(value);
               Entity entity = (Entity) value;
               String msg = entity.getMsg();
               // Only a non-null, non-empty msg is passed to s.K2. The back navigation happens
               // either way.
               if (msg != null && msg.length() != 0) {
                  Context context = PasswordUpdateFragment.this.requireContext();
                  Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                  s.K2(context, entity.getMsg(), 0, 0, 6);
               }

               PasswordUpdateFragment.this.requireActivity().onBackPressed();
            }

            return x.l.a;
         }
      }

      PasswordViewModel viewModel = (PasswordViewModel) this.viewModel$delegate.getValue();
      // Observed with the lifecycle owner returned by z(), with the handler wrapped in an
      // EventObserver.
      viewModel.result.observe(this.z(), new EventObserver<>(new UpdateResultHandler()));
   }
}
