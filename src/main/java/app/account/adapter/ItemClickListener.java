/*
 * Click handler whose action is chosen by an integer type fixed at construction: type 0 opens
 * account verification through a ResultUtils helper, type 1 navigates to PasswordUpdateFragment.
 * The fragment is held as Object and cast to BaseFragment only on click, so a wrong kind of object
 * fails at click time with ClassCastException.
 */
package app.account.adapter;

import android.view.View;

import java.util.Arrays;

import app.home.reset.PasswordUpdateFragment;
import app.nav.NavigationHelper;
import app.util.ResultUtils;
import kotlin.Pair;
import ui.base.BaseFragment;

/**
 * 点击监听
 */
public final class ItemClickListener implements View.OnClickListener {

    public ItemClickListener(int type, Object info, Object fragment) {
        this.type = type;
        this.info = info;
        this.fragment = fragment;
    }

    private final int type;

    private final Object info;

    private final Object fragment;

    @Override
    public void onClick(final View view) {
        switch (type) {
            case 0:
                ResultUtils.navigateToAccountSecurity(new NavigationHelper(
                        (BaseFragment) fragment, null));
                break;
            case 1:
                BaseFragment fragment = (BaseFragment) this.fragment;
                NavigationHelper navigationHelper = new NavigationHelper(fragment, null);
                Class<PasswordUpdateFragment> clazz = PasswordUpdateFragment.class;
                // navigate gets newTask 0 and an empty copy of an empty Pair array, so the new
                // screen receives no arguments.
                int newTask = 0;
                Pair[] array = {};
                int size = 0;
                navigationHelper.navigate(clazz, newTask, Arrays.copyOf(array, size));
                break;
            default:
                // Any type other than 0 or 1 throws NullPointerException, which is what throw null
                // does in Java.
                throw null;
        }
    }
}
