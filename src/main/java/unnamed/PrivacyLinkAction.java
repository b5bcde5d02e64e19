/*
 * Kotlin () -> Unit callback that opens a fixed web page from the register screen, with i
 * selecting the page. Each branch builds a NavigationHelper on the RegisterFragment and passes it
 * to ResultUtils.openWebPage together with that branch's page address. Any mode other than 0 or 1
 * throws.
 */
package unnamed;

import app.nav.NavigationHelper;
import app.account.login.RegisterFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util.ResultUtils;

/**
 * Opens the user agreement (0) or the privacy policy (1) page.
 */
public final class PrivacyLinkAction extends Lambda<Unit> implements Function0<Unit> {
    public final int i;
    public final Object fragment;

    public PrivacyLinkAction(int nomalArraySupplier, Object registerFragment) {
        // super(0) declares zero parameters, matching Function0.
        super(0);
        this.i = nomalArraySupplier;
        this.fragment = registerFragment;
    }

    @Override
    public final Unit invoke() {
        Unit m = Unit.INSTANCE;
        int i = this.i;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // The fragment argument must be a RegisterFragment; the cast is checked when invoke
            // runs, not at construction.
            RegisterFragment fragment = (RegisterFragment) this.fragment;
            NavigationHelper LOADING = new NavigationHelper(fragment, null);
            ResultUtils.openWebPage(LOADING, "http://h5.app.example/privacy.html", null, 2);
            return m;
        }
        RegisterFragment fragment2 = (RegisterFragment) this.fragment;
        NavigationHelper fast = new NavigationHelper(fragment2, null);
        ResultUtils.openWebPage(fast, "http://h5.app.example/user_agreement.html", null, 2);
        return m;
    }
}
