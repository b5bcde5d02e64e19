/*
 * Runs a two-step password reset screen. Step 0 takes a phone number and an SMS code, with a send
 * button and a Next button; step 1 takes a new password twice and has a Complete button. f0 wires
 * the listeners, the view model observers and the countdown listener, and Q cancels the countdown
 * timer and drops cached views. Every view lookup goes through findCachedView, which caches views
 * found under D by id.
 */
package app.home.reset;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.veldador.kirin.R;

import java.util.HashMap;
import java.util.Objects;

import app.util.CountDownHelper;
import livedata.event.EventObserver;
import ui.base.BaseFragment2;
import unnamed.SendCodeClickListener;

import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class PasswordResetFragment extends BaseFragment2 {

  public static final int DEFAULT_VALUE;

  /**
   * Built by passing this fragment, the SmsViewModel class and a ViewModelStoreProvider over a
   * FragmentProvider of this fragment to t.a.e.d.m.i.z; getViewModel reads its value.
   */
  public final Lazy viewModelDelegate = t.a.e.d.m.i.z(this, Reflection.getOrCreateKotlinClass(SmsViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), null);
  /**
   * Maps view ids to views; it is created on the first lookup and cleared by Q and clearViewCache.
   */
  public HashMap viewCache;

  public final SmsViewModel getViewModel() {
    return (SmsViewModel) this.viewModelDelegate.getValue();
  }

  /**
   * Built with 60L; f0 sets its listener, and Q cancels and clears its timer.
   */
  public final CountDownHelper countDown = new CountDownHelper(60L);

  /**
   * Next is enabled only when the phone field holds exactly 11 characters and the code field holds
   * at least one; for example, 11 and 0 leaves it disabled, and so do 10 and 6.
   */
  public static final void refreshNextButton(PasswordResetFragment fragment) {
    Button btn_next = (Button) fragment.findCachedView(R.id.btn_next);
    EditText input_phone = (EditText) fragment.findCachedView(R.id.input_phone);
    Editable text = input_phone.getText();
    boolean z = false;
    if ((text != null ? text.length(): 0) == 11) {
      EditText input_code = (EditText) fragment.findCachedView(R.id.input_code);
      Editable text2 = input_code.getText();
      if ((text2 != null ? text2.length(): 0) > 0) {
        z = true;
      }
    }
    btn_next.setEnabled(z);
  }

  static {
    DEFAULT_VALUE = 0;
  }

  @Override
  public void Q() {
    super.Q();
    CountDownHelper $this$apply = this.countDown;
    // Cancelling and nulling the timer stops further ticks from writing to the send button.
    CountDownTimer timer = $this$apply.timer;
    if (timer != null) {
      timer.cancel();
      $this$apply.timer = null;
    }
    // Clearing the cache makes later lookups search D again instead of returning views held from
    // before.
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override
  public void f0(View view, Bundle bundle) {

    ((MaterialToolbar) this.findCachedView(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Back from step 1 returns to step 0 (0 shown, 8 gone) and stays on this screen; back from
        // step 0 calls onBackPressed on k0().
        LinearLayout step_0 = (LinearLayout) PasswordResetFragment.this.findCachedView(R.id.step_0);
        if (step_0.getVisibility() != 0) {
          LinearLayout step_1 = (LinearLayout) PasswordResetFragment.this.findCachedView(R.id.step_1);
          step_1.setVisibility(8);
          LinearLayout step_02 = (LinearLayout) PasswordResetFragment.this.findCachedView(R.id.step_0);
          step_02.setVisibility(0);
          return;
        }
        PasswordResetFragment.this.k0().onBackPressed();

      }
    });

    // Starting state: step 0 shown, send and Next disabled, step 1 gone, and each password row
    // wired the same way.
    LinearLayout step_02 = (LinearLayout) this.findCachedView(R.id.step_0);
    step_02.setVisibility(0);
    EditText input_phone = (EditText) this.findCachedView(R.id.input_phone);
    input_phone.addTextChangedListener(new PhoneTextWatcher(this));
    TextView send = (TextView) this.findCachedView(R.id.send);
    send.setEnabled(false);
    ((TextView) this.findCachedView(R.id.send)).setOnClickListener(new SendCodeClickListener(0, this));
    EditText input_code = (EditText) this.findCachedView(R.id.input_code);
    input_code.addTextChangedListener(new CodeTextWatcher(this));
    Button btn_next = (Button) this.findCachedView(R.id.btn_next);
    btn_next.setEnabled(false);
    ((Button) this.findCachedView(R.id.btn_next)).setOnClickListener(new SendCodeClickListener(1, this));
    LinearLayout step_1 = (LinearLayout) this.findCachedView(R.id.step_1);
    step_1.setVisibility(8);
    EditText input_password_1 = (EditText) this.findCachedView(R.id.input_password_1);
    ImageView clear_password_1 = (ImageView) this.findCachedView(R.id.clear_password_1);
    ImageView eye_password_1 = (ImageView) this.findCachedView(R.id.eye_password_1);
    bindPasswordField(input_password_1, clear_password_1, eye_password_1);
    EditText input_password_2 = (EditText) this.findCachedView(R.id.input_password_2);
    ImageView clear_password_2 = (ImageView) this.findCachedView(R.id.clear_password_2);
    ImageView eye_password_2 = (ImageView) this.findCachedView(R.id.eye_password_2);
    bindPasswordField(input_password_2, clear_password_2, eye_password_2);
    Button btn_complete = (Button) this.findCachedView(R.id.btn_complete);
    // Complete stays disabled until the password watchers see at least 6 characters in both
    // fields.
    btn_complete.setEnabled(false);
    ((Button) this.findCachedView(R.id.btn_complete)).setOnClickListener(new RegisterClickListener(this));
    // Action results reach ResultHandler through EventObserver and SMS send results reach
    // SmsSendObserver, both observed with z() as the owner.
    this.getViewModel()
        .action
        .observe(this.z(), new EventObserver<>(new ResultHandler(this)));
    this.getViewModel()
        .smsSend
        .observe(this.z(), new SmsSendObserver<>(this));
    CountDownHelper countDown = this.countDown;
    CountDownHelper.Listener listener = new CountDownHelper.Listener() {
          @Override
          public void onFinish() {
            // When the countdown ends, send is enabled again and its label is restored.
            TextView send = (TextView) PasswordResetFragment.this.findCachedView(R.id.send);
            send.setEnabled(true);
            TextView send2 = (TextView) PasswordResetFragment.this.findCachedView(R.id.send);
            send2.setText("获取验证码");
          }

          @Override
          public void onTick(int index) {
            TextView send = (TextView) PasswordResetFragment.this.findCachedView(R.id.send);
            // Example: index 42 shows "42秒后可重获验证码".
            send.setText(index + "秒后可重获验证码");

          }
        };
    // Throws if countDown is null; the new listener replaces any earlier one.
    Objects.requireNonNull(countDown);
    countDown.listener = listener;

  }

  /**
   * On each text change, shows the clear icon (0) when the field has text, hides it (4) when the
   * field is empty, and then rechecks Complete; the clear icon starts gone (8) until the first
   * change.
   */
  public final void bindPasswordField(EditText editText, View clear, View eye) {
    editText.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void afterTextChanged(Editable s) {
            clear.setVisibility(s == null || s.length() == 0 ? 4 : 0);
            PasswordResetFragment fragment = PasswordResetFragment.this;
            int defaultValue = PasswordResetFragment.DEFAULT_VALUE;
            Button btn_complete = (Button) fragment.findCachedView(R.id.btn_complete);
            EditText input_password_1 = (EditText) fragment.findCachedView(R.id.input_password_1);
            Editable text = input_password_1.getText();
            boolean z = false;
            // Example: lengths 6 and 5 leave Complete disabled, while 6 and 6 enable it.
            if ((text != null ? text.length(): 0) >= 6) {
              EditText input_password_2 = (EditText) fragment.findCachedView(R.id.input_password_2);
              Editable text2 = input_password_2.getText();
              if ((text2 != null ? text2.length(): 0) >= 6) {
                z = true;
              }
            }
            btn_complete.setEnabled(z);
          }

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
          }
        });
    clear.setVisibility(8);
    // Clearing sets the text to null, which fires afterTextChanged and hides the clear icon again.
    clear.setOnClickListener(new PasswordFieldClickListener(0,  editText));
    eye.setOnClickListener(new PasswordFieldClickListener(1, editText));

  }

  @Override
  public View O(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
    // Inflates fragment_password_reset and leaves it unattached to container.
    View inflate =  inflater.inflate(R.layout.fragment_password_reset, container, false);
    return inflate;
  }

  @Override
  public void clearViewCache() {
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  /**
   * On a miss with D null, returns null without caching; otherwise it caches the findViewById
   * result. A null result is cached too, but because it reads back as null, the next call searches
   * again.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    Integer valueOf = id;

    View view = (View) this.viewCache.get(valueOf);
    if (view == null) {
      View view2 = this.D;
      if (view2 == null) {
        return null;
      }
      view = view2.findViewById(id);
      this.viewCache.put(valueOf, view);
    }
    return view;
  }

  public View _$_findCachedViewById(int id) {
    return findCachedView(id);
  }
}
