/*
 * Login screen: it inflates the layout and wires the toolbar, the clear icon and the buttons to
 * LoginClickListener. It also observes the send-code LiveData of its SmsCodeViewModel with
 * LoginResultHandler. Text watchers on the phone and password fields call updateLoginButton after
 * each edit, so login is enabled only while the phone has exactly 11 characters and the password
 * has at least 6. Views come from findCachedView, whose id-to-view map is cleared when the view is
 * destroyed. Two view models are created lazily: one scoped to this fragment and one from the
 * store StoreHolder returns for the application.
 */
package app.account.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.appbar.MaterialToolbar;
import com.veldador.kirin.R;

import java.util.HashMap;

import app.home.AppModel;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import livedata.event.EventObserver;
import ui.base.BaseFragment;

/**
 * 登录
 */
public final class LoginFragment extends BaseFragment {

    /**
     * Scoped to this fragment: its store comes from the fragment itself through OwnerProvider, and
     * the default factory is used because no factory producer is given.
     */
    public final Lazy<SmsCodeViewModel> loginViewModel;

    /**
     * Built by AndroidViewModelFactory in the store StoreHolder returns for the application, so
     * any screen reading that store with the same class gets this instance.
     */
    public final Lazy<AppModel> appViewModel;

    public LoginFragment() {
        // The owner is supplied as a Function0 so the store is read only when the view model is
        // first requested, not during construction.
        final OwnerProvider owner = new OwnerProvider(this);
        loginViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(SmsCodeViewModel.class), new ViewModelStoreProvider(1, owner),
                null);
        appViewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(AppModel.class), new ViewModelStoreProvider(0, this),
                new ViewModelFactoryProvider(this));
    }

    /**
     * Returns the app model, creating it on first access.
     */
    public static AppModel getApp(final LoginFragment loginFragment) {
        return loginFragment.appViewModel.getValue();
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        final MaterialToolbar toolbar = (MaterialToolbar) findCachedView(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new LoginClickListener(0, this));
        final EditText input_phone = (EditText) findCachedView(R.id.input_phone);
        input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(
                    final CharSequence s,
                    final int start,
                    final int count,
                    final int after
            ) {
                // no op
            }

            @Override
            public void onTextChanged(
                    final CharSequence s,
                    final int start,
                    final int before,
                    final int count
            ) {
                // no op
            }

            @Override
            public void afterTextChanged(final Editable s) {
                updateLoginButton(LoginFragment.this);
            }
        });
        final EditText input_password = (EditText) findCachedView(R.id.input_password);
        input_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(
                    final CharSequence s,
                    final int start,
                    final int count,
                    final int after
            ) {
                // no op
            }

            @Override
            public void onTextChanged(
                    final CharSequence s,
                    final int start,
                    final int before,
                    final int count
            ) {
                // no op
            }

            @Override
            public void afterTextChanged(final Editable s) {
                updateLoginButton(LoginFragment.this);
                ImageView clear = (ImageView) findCachedView(R.id.clear);
                clear.setVisibility(s == null || s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
        final ImageView clear = (ImageView) findCachedView(R.id.clear);
        // Starts hidden; the password watcher shows it once the field has text.
        clear.setVisibility(View.INVISIBLE);
        clear.setOnClickListener(new LoginClickListener(1, this));
        final Button login = (Button) findCachedView(R.id.btn_login);
        // Disabled until updateLoginButton sees valid lengths.
        login.setEnabled(false);
        login.setOnClickListener(new LoginClickListener(2, this));
        TextView quick_login = (TextView) findCachedView(R.id.quick_login);
        quick_login.setOnClickListener(new LoginClickListener(3, this));
        TextView forgot = (TextView) findCachedView(R.id.forgot);
        forgot.setOnClickListener(new LoginClickListener(4, this));
        // Observing with the view lifecycle owner ends the observation when the view is destroyed,
        // so a recreated view registers only its own observer.
        loginViewModel.getValue().sendCode.observe(getViewLifecycleOwner(),
                new EventObserver<>(new LoginResultHandler(this)));
    }

    public static void updateLoginButton(final LoginFragment loginFragment) {
        final Button login = (Button) loginFragment.findCachedView(R.id.btn_login);
        final EditText input_phone = (EditText) loginFragment.findCachedView(R.id.input_phone);
        Editable text = input_phone.getText();
        // True only when the phone text has exactly 11 characters; a null Editable counts as
        // length 0, so 10 or 12 characters leave the button disabled.
        boolean nonEmptyPhone = (text != null ? text.length() : 0) == 11;
        boolean nonEmptyPassword = false;
        // The password is checked only after the phone passes: with an 11-digit phone, a
        // 5-character password keeps the button disabled and a 6-character one enables it.
        if (nonEmptyPhone) {
            final EditText input_password = (EditText) loginFragment.findCachedView(R.id.input_password);
            text = input_password.getText();
            nonEmptyPassword = (text != null ? text.length() : 0) >= 6;
        }
        login.setEnabled(nonEmptyPhone && nonEmptyPassword);
    }

    /**
     * Maps view ids, boxed as Integer, to views found under the current root; created on first
     * lookup.
     */
    private HashMap viewCache;

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A miss, including a cached null, triggers a fresh findViewById on the current root.
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Before the view exists or after it is gone there is no root, so null is returned
                // and nothing is cached.
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            // Clears cached views so a later view hierarchy is not served views from the destroyed
            // one.
            hashMap.clear();
        }
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = viewCache;
        // Same clearing as in onDestroyView, callable on its own.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * Returns the same app model as getApp.
     */
    public static AppModel access$getSessionViewModel$p(final LoginFragment loginFragment) {
        return loginFragment.appViewModel.getValue();
    }
}
