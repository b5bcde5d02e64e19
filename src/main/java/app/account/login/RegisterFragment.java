/*
 * Runs a two-step registration screen: step_0 collects the phone, password, confirmation, optional
 * invite code and agreement, and step_1 takes the SMS code. Watchers and listeners built in
 * onViewCreated call back into this fragment, using findViewByIdCached for views and
 * updateSubmitButton to gate btn_next. Results arrive on the RegisterViewModel's sendCode and
 * register streams, and their handlers hide the loading view, switch steps or finish the screen.
 * The toolbar button and the back key both return from step_1 to step_0.
 */
package app.account.login;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.appbar.MaterialToolbar;
import com.veldador.kirin.App;
import com.veldador.kirin.R;
import com.jkb.vcedittext.VerificationCodeEditText;

import java.util.HashMap;

import app.home.AppModel;
import app.nav.KeyHandlerBase;
import app.util.TextSpans;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import livedata.event.EventObserver;
import unnamed.PasswordClickListener;
import unnamed.PrivacyLinkAction;
import unnamed.RegisterClickListener;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class RegisterFragment extends KeyHandlerBase {
    /**
     * AppModel for the session, resolved on the first getValue from the store that StoreHolder
     * returns for the application rather than from this fragment, and built by
     * AndroidViewModelFactory.
     */
    public final Lazy sessionViewModel;
    /**
     * RegisterViewModel scoped to this fragment's own store, because the owner supplier returns
     * this fragment; it is created on the first getRegisterViewModel call.
     */
    public final Lazy registerViewModel;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Views found by id in the current view hierarchy. The map is created on the first lookup and
     * emptied in onDestroyView, so views from a destroyed hierarchy are not handed out after the
     * view is recreated.
     */
    public HashMap _$_findViewCache;

    /**
     * A hit returns the cached view; a miss searches the current view and caches the result, even
     * null. With no view yet, or after it is destroyed, it returns null and caches nothing. A
     * cached null does not count as a hit, so that id is searched again next time.
     */
    public View findViewByIdCached(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public RegisterFragment() {
        OwnerFragmentSupplier ownerFragmentSupplier = new OwnerFragmentSupplier(this);
        this.registerViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RegisterViewModel.class), new OwnerStoreSupplier(1, ownerFragmentSupplier), null);
        this.sessionViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AppModel.class), new OwnerStoreSupplier(0, this), new ViewModelFactorySupplier(this));
    }

    public final RegisterViewModel getRegisterViewModel() {
        return (RegisterViewModel) this.registerViewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_quick_login, viewGroup, false);
    }

    /**
     * Sets up both steps: step_0 is shown and step_1 is gone, both clear icons start INVISIBLE,
     * and both action buttons start disabled until their watchers enable them. Both result streams
     * are observed with the view lifecycle owner, so the observers stop with this view.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ((MaterialToolbar) findViewByIdCached(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // On step_0 (visibility 0, VISIBLE) the click leaves the screen through the back
                // action; on step_1 it only swaps back to step_0, and the fields keep what was
                // typed.
                LinearLayout linearLayout = (LinearLayout) RegisterFragment.this.findViewByIdCached(R.id.step_0);
                boolean z = true;
                if (linearLayout.getVisibility() != 0) {
                    z = false;
                }
                if (z) {
                    RegisterFragment.this.requireActivity().onBackPressed();
                    return;
                }
                LinearLayout linearLayout2 = (LinearLayout) RegisterFragment.this.findViewByIdCached(R.id.step_1);
                linearLayout2.setVisibility(8);
                LinearLayout linearLayout3 = (LinearLayout) RegisterFragment.this.findViewByIdCached(R.id.step_0);
                linearLayout3.setVisibility(0);
            }
        });
        LinearLayout linearLayout = (LinearLayout) findViewByIdCached(R.id.step_0);
        linearLayout.setVisibility(0);
        EditText editText = (EditText) findViewByIdCached(R.id.input_phone);
        // The phone and confirmation fields use PhoneNumberWatcher, while input_password uses
        // PhoneTextWatcher, which also drives the clear icon.
        editText.addTextChangedListener(new PhoneNumberWatcher(this));
        EditText editText2 = (EditText) findViewByIdCached(R.id.input_password);
        editText2.addTextChangedListener(new PhoneTextWatcher(this));
        ((EditText) findViewByIdCached(R.id.input_passwordconfirm)).addTextChangedListener(new PhoneNumberWatcher(this));
        ImageView imageView = (ImageView) findViewByIdCached(R.id.clear);
        imageView.setVisibility(4);
        ((ImageView) findViewByIdCached(R.id.clear)).setOnClickListener(new PasswordClickListener(0, this));
        LinearLayout linearLayout2 = (LinearLayout) findViewByIdCached(R.id.invite_layout);
        Context context = App.instance;
        // The invite row and its divider are shown only when the open_status preference is 0,
        // which is also the default when it is absent. Otherwise both are INVISIBLE, and
        // updateSubmitButton then stops requiring an invite code.
        linearLayout2.setVisibility(context.getSharedPreferences("kirin", 0).getInt("open_status", 0) == 0 ? 0 : 4);
        View findViewByIdCached = findViewByIdCached(R.id.invite_line);
        Context context2 = App.instance;
        findViewByIdCached.setVisibility(context2.getSharedPreferences("kirin", 0).getInt("open_status", 0) == 0 ? 0 : 4);
        EditText editText3 = (EditText) findViewByIdCached(R.id.input_invite_code);
        editText3.addTextChangedListener(new InviteCodeTextWatcher(this));
        ImageView imageView2 = (ImageView) findViewByIdCached(R.id.clear_invite_code);
        imageView2.setVisibility(4);
        ((ImageView) findViewByIdCached(R.id.clear_invite_code)).setOnClickListener(new PasswordClickListener(1, this));
        Button button = (Button) findViewByIdCached(R.id.btn_next);
        button.setEnabled(false);
        ((Button) findViewByIdCached(R.id.btn_next)).setOnClickListener(new PasswordClickListener(2, this));
        TextView textView = (TextView) findViewByIdCached(R.id.agree);
        // Two clickable spans are laid on the agreement text, over characters 4 to 8 and 9 to 13,
        // each with its own PrivacyLinkAction. The second call works on the builder the first one
        // returned, so both spans end up in the text.
        SpannableStringBuilder a = TextSpans.clickableSpan(textView, "我同意《用户协议与隐私政策》", R.color.color_E74B55, 4, 8, new PrivacyLinkAction(0, this));
        TextView textView2 = (TextView) findViewByIdCached(R.id.agree);
        SpannableStringBuilder a2 = TextSpans.clickableSpan(textView2, a, R.color.color_E74B55, 9, 13, new PrivacyLinkAction(1, this));
        TextView textView3 = (TextView) findViewByIdCached(R.id.agree);
        textView3.setText(a2);
        ((TextView) findViewByIdCached(R.id.agree)).setOnClickListener(new PasswordClickListener(3, this));
        getRegisterViewModel().sendCode.observe(getViewLifecycleOwner(), new EventObserver<>(new SendCodeResultHandler(this)));
        LinearLayout linearLayout3 = (LinearLayout) findViewByIdCached(R.id.step_1);
        linearLayout3.setVisibility(8);
        VerificationCodeEditText verificationCodeEditText = (VerificationCodeEditText) findViewByIdCached(R.id.input_code);
        // CodeTextWatcher enables btn_login once the SMS code field holds six characters.
        verificationCodeEditText.addTextChangedListener(new CodeTextWatcher(this));
        ((TextView) findViewByIdCached(R.id.resend)).setOnClickListener(new RegisterClickListener(0, this));
        Button button2 = (Button) findViewByIdCached(R.id.btn_login);
        button2.setEnabled(false);
        ((Button) findViewByIdCached(R.id.btn_login)).setOnClickListener(new RegisterClickListener(1, this));
        getRegisterViewModel().register.observe(getViewLifecycleOwner(), new EventObserver<>(new RegisterResultHandler(this)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Key code 4 is the back key. While step_1 is showing, it swaps back to step_0 and returns
     * true to consume the key. On step_0, or for any other key, it returns false and leaves the
     * key to the caller.
     */
    @Override
    public boolean handleKeyEvent(int i, KeyEvent keyEvent) {
        boolean z = false;
        if (i == 4) {
            LinearLayout linearLayout = (LinearLayout) findViewByIdCached(R.id.step_0);
            if (linearLayout.getVisibility() != 0) {
                LinearLayout linearLayout2 = (LinearLayout) findViewByIdCached(R.id.step_1);
                linearLayout2.setVisibility(8);
                LinearLayout linearLayout3 = (LinearLayout) findViewByIdCached(R.id.step_0);
                linearLayout3.setVisibility(0);
                z = true;
            }
        }
        return z;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Enables btn_next only when every check passes, in order: the phone has exactly 11
     * characters, both password fields have at least 6, the invite code is non-empty if its row is
     * visible, and the agreement view is selected. A null text counts as length 0, so a
     * 10-character phone keeps the button disabled whatever else is filled in.
     */
    public static final void access$updateSubmitButton(RegisterFragment registerFragment) {
        Boolean bool;
        boolean z = false;
        Button button = (Button) registerFragment.findViewByIdCached(R.id.btn_next);
        EditText editText = (EditText) registerFragment.findViewByIdCached(R.id.input_phone);
        Editable text = editText.getText();
        if ((text != null ? text.length() : 0) == 11) {
            EditText editText2 = (EditText) registerFragment.findViewByIdCached(R.id.input_password);
            Editable text2 = editText2.getText();
            if (((text2 != null ? text2.length() : 0) >= 6) != false) {
                EditText editText3 = (EditText) registerFragment.findViewByIdCached(R.id.input_passwordconfirm);
                Editable text3 = editText3.getText();
                if (((text3 != null ? text3.length() : 0) >= 6) != false) {
                    LinearLayout linearLayout = (LinearLayout) registerFragment.findViewByIdCached(R.id.invite_layout);
                    // The invite code is only required while its field is shown
                    if (linearLayout.getVisibility() == 0) {
                        EditText editText4 = (EditText) registerFragment.findViewByIdCached(R.id.input_invite_code);
                        Editable text4 = editText4.getText();
                        bool = Boolean.valueOf((text4 != null ? text4.length() : 0) > 0);
                    } else {
                        EditText editText5 = (EditText) registerFragment.findViewByIdCached(R.id.input_invite_code);
                        Editable text5 = editText5.getText();
                        // Hidden row: a length is never negative, so this is always true and the
                        // invite code never blocks the button.
                        bool = Boolean.valueOf((text5 != null ? text5.length() : 0) >= 0);
                    }
                    if (bool.booleanValue()) {
                        TextView textView = (TextView) registerFragment.findViewByIdCached(R.id.agree);
                        if (textView.isSelected()) {
                            z = true;
                        }
                    }
                }
            }
        }
        button.setEnabled(z);
    }

    public static final AppModel access$getSessionViewModel$p(RegisterFragment registerFragment) {
        return (AppModel) registerFragment.sessionViewModel.getValue();
    }

    /**
     * Unlike findViewByIdCached, this looks up the status view afresh on each call through
     * requireView, which throws if the fragment has no view.
     */
    public static final FrameLayout access$getStatusView(RegisterFragment registerFragment) {
        View findViewById = registerFragment.requireView().findViewById(R.id.status);
        return (FrameLayout) findViewById;
    }

    /**
     * Plain static entry points that forward to the access$ helpers above.
     */
    public static void updateSubmitButton(RegisterFragment registerFragment) {
        access$updateSubmitButton(registerFragment);
    }

    public static FrameLayout getStatusView(RegisterFragment registerFragment) {
        return access$getStatusView(registerFragment);
    }
}
