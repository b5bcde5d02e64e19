/*
 * Runs a screen that shows the fund balance, takes an amount in whole units, requests a credit for
 * it and then opens a shop link with the user's token. onViewCreated wires the toolbar, app bar,
 * amount field, credit_all text and btn_credit button to the listener classes. It also observes
 * two view models: AppModel's fund info updates the balance text, and FundInfoViewModel's result
 * goes to CreditResultHandler. The link_url argument decides whether the button works without an
 * amount, and it is the fallback link for openShopUrl. All view lookups go through findCachedView,
 * whose cache Q and clearViewCache empty.
 */
package app.credit;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Token;

import app.home.AppModel;
import app.nav.NavigationHelper;
import app.network.signing.NetworkHolder;
import livedata.event.EventObserver;
import ui.base.BaseFragment2;

import java.util.HashMap;

import t.a.e.d.m.i;

import v.n.a0_2;
import v.u.s;

import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class CreditFragment extends BaseFragment2 {
    /**
     * Created on the first lookup; maps view ids to views found under D.
     */
    public HashMap viewCache;
    /**
     * FundInfoViewModel kept in this fragment's own ViewModelStore; CreditClickListener starts
     * credit requests on it.
     */
    public final Lazy fundViewModel;
    public static final int INITIAL_CREDIT = 0;
    /**
     * AppModel kept in the StoreHolder store and built with CreditFactoryProvider's factory; its
     * fundInfo feeds the balance text and the fill-all action.
     */
    public final Lazy creditViewModel;
    /**
     * The link_url argument, read on first use.
     */
    public final Lazy linkUrl;

    /**
     * Uses the given link, or the link_url argument when the given one is null or empty; when both
     * are empty it does nothing.
     */
    public final void openShopUrl(String str) {
        String linkUrl2;
        if (str == null || str.length() == 0) {
            linkUrl2 = getLinkUrl();
        } else {
            linkUrl2 = str;
        }
        if (!(linkUrl2 == null || linkUrl2.length() == 0)) {
            // A token must be stored by now, because checkNotNull below throws if getToken
            // returned null.
            Token token = NetworkHolder.companion.getInstance(s.x2(this)).getTokenStore().getToken();
            Uri parse = Uri.parse(linkUrl2);
            Intrinsics.checkNotNullParameter(this, "fragment");
            NavigationHelper navigationHelper = new NavigationHelper(this, null);
            // The link is opened with the user's token and the link's own origin as headers
            x.e_2[] headers = new x.e_2[2];
            Intrinsics.checkNotNull(token);
            headers[0] = new x.e_2<>("token", token.encrypt());
            StringBuilder sb = new StringBuilder();
            Intrinsics.checkNotNullExpressionValue(parse, "uri");
            sb.append(parse.getScheme());
            sb.append("://");
            sb.append(parse.getHost());
            String port = parse.getPort() != -1 ? ":" + parse.getPort() : "";
            sb.append(port);
            headers[1] = new x.e_2<>("Referer", sb.toString());
            s.e2(navigationHelper, linkUrl2, x.n.e_2.i(headers));
        }
    }

    @Override
    public void F(Bundle bundle) {
        this.B = true;
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        s.I2(activity, true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_credit, viewGroup, false);
    }

    @Override
    public void Q() {
        super.Q();
        // Drops cached views so that later lookups search the current root again instead of
        // returning old ones.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Intrinsics.checkNotNullParameter(view, "view");
        ((MaterialToolbar) findCachedView(R.id.toolbar)).setNavigationOnClickListener(new CreditBackClickListener(this));
        ((AppBarLayout) findCachedView(R.id.app_bar)).addOnOffsetChangedListener(new CreditAppBarListener(this));
        EditText editText = (EditText) findCachedView(R.id.credit_amount);
        Intrinsics.checkNotNullExpressionValue(editText, "credit_amount");
        // Runs after every edit, so from then on the button's state follows the field's text.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                CreditFragment creditFragment = CreditFragment.this;
                LinearLayout layout = (LinearLayout) creditFragment.findCachedView(R.id.btn_credit);
                Intrinsics.checkNotNullExpressionValue(layout, "btn_credit");
                String url = creditFragment.getLinkUrl();
                boolean enabled = false;
                // Without a link the button needs an entered amount
                if (url == null || url.length() == 0) {
                    EditText amount = (EditText) creditFragment.findCachedView(R.id.credit_amount);
                    Intrinsics.checkNotNullExpressionValue(amount, "credit_amount");
                    CharSequence text = amount.getText();
                    if (!(text == null || text.length() == 0)) {
                        enabled = true;
                    }
                } else {
                    enabled = true;
                }
                layout.setEnabled(enabled);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        ((TextView) findCachedView(R.id.credit_all)).setOnClickListener(new CreditClickListener(0, this));
        // Initial state before any edit: the button is enabled only when a link argument exists,
        // which is the watcher's rule for an empty field.
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.btn_credit);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "btn_credit");
        String linkUrl2 = getLinkUrl();
        linearLayout.setEnabled(!(linkUrl2 == null || linkUrl2.length() == 0));
        ((LinearLayout) findCachedView(R.id.btn_credit)).setOnClickListener(new CreditClickListener(1, this));
        ((AppModel) this.creditViewModel.getValue()).fundInfo.observe(getViewLifecycleOwner(), new CreditFundObserver<>(this));
        ((FundInfoViewModel) this.fundViewModel.getValue()).result.observe(getViewLifecycleOwner(), new EventObserver<>(new CreditResultHandler(this)));
    }

    // Views are looked up once and then cached by id
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.D;
            // Without a root there is nothing to search, and nothing is cached.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            // A missing id is stored as null, which the check above treats as uncached, so that id
            // is searched again next time.
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final String getLinkUrl() {
        return (String) this.linkUrl.getValue();
    }

    public CreditFragment() {
        CreditFragmentProvider creditFragmentProvider = new CreditFragmentProvider(this);
        // CreditFragmentProvider returns this fragment, and CreditStoreProvider kind 1 takes that
        // owner's ViewModelStore, so FundInfoViewModel is scoped to this fragment.
        this.fundViewModel = i.z(this, Reflection.getOrCreateKotlinClass(FundInfoViewModel.class), new CreditStoreProvider(1, creditFragmentProvider), null);
        // Kind 0 takes the StoreHolder store instead, so AppModel lives there rather than in this
        // fragment's store.
        this.creditViewModel = new a0_2<>(Reflection.getOrCreateKotlinClass(AppModel.class), new CreditStoreProvider(0, this), new CreditFactoryProvider(this));
        final class LinkUrlLoader extends k implements Function0<String> {
            @Override
            public String invoke() {
                // requireArguments throws if the fragment has no arguments; a missing key gives
                // null, which callers treat like an empty link.
                return CreditFragment.this.requireArguments().getString("link_url");
            }

            public LinkUrlLoader() {
                super(0);
            }
        }
        // The loader runs when the Lazy value is read, not here, so the arguments need not be set
        // yet when the constructor runs.
        this.linkUrl = s.N1(LazyThreadSafetyMode.SYNCHRONIZED, new LinkUrlLoader());
    }

    @Override
    public void clearViewCache() {
        // Empties the same cache as Q.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
