/*
 * Decides what a click on one navigation cell does, from the item's flags and its key. The checks
 * run in order. A login item with an invalid token goes to s.Z1. If user info is loaded, a
 * certification item for a user whose isLivePerson is 0 goes to s.d2. A type 2 item with a
 * non-empty link is opened with token and Referer headers. Any other item is routed by its key to
 * the credit screen, to a fixed message or to nothing. Navigation targets are reached through a
 * NavigationHelper built over the fragment.
 */
package app.fenrevel;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.veldador.kirin.service.model.Navigation;
import com.veldador.kirin.service.model.Token;
import com.veldador.kirin.service.model.Userinfo;

import java.util.Arrays;

import app.credit.CreditFragment;
import app.home.AppModel;
import app.network.signing.NetworkHolder;
import app.nav.NavigationHelper;
import ui.base.BaseFragment2;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import v.u.s;

public final class ItemClickListener implements View.OnClickListener {

	/**
	 * The clicked cell; only its context is used, for the message shown for placeholder keys.
	 */
	public final View anchorView;

	public final Navigation.Item item;

	public final AppModel app;

	public final BaseFragment2 fragment;

	@Override
	public final void onClick(View view) {
		Navigation.Item item = this.item;
		// An isLogin of 1 means the item needs a valid token; with a valid token the click goes on
		// to the checks below.
		if (item.isLogin() == 1) {
			AppModel appViewModel = this.app;
			if (!appViewModel.isTokenValid()) {
				BaseFragment2 fragment2 = this.fragment;
				Intrinsics.checkNotNullParameter(fragment2, "fragment");
				s.Z1(new NavigationHelper(fragment2, null));
				return;
			}
		}
		AppModel appViewModel2 = this.app;
		Userinfo userinfo = appViewModel2.userInfo.getValue();
		// While user info is not yet loaded, the click does nothing at all.
		if (userinfo != null) {
			Navigation.Item item2 = this.item;
			if (item2.isCert() == 1 && userinfo.isLivePerson() == 0) {
				BaseFragment2 fragment5 = this.fragment;
				Intrinsics.checkNotNullParameter(fragment5, "fragment");
				s.d2(new NavigationHelper(fragment5, null));
				return;
			}
			Navigation.Item item3 = this.item;
			// A type 2 item with a null or empty link is not opened here and falls through to the
			// key switch.
			if (item3.getType() == 2) {
				CharSequence linkUrl = item3.getLinkUrl();
				if (!(linkUrl == null || linkUrl.length() == 0)) {
					Token token = NetworkHolder.getInstance(s.x2(this.fragment)).getTokenStore().getToken();
					Uri uri = Uri.parse(this.item.getLinkUrl());
					BaseFragment2 fragment3 = this.fragment;
					Intrinsics.checkNotNullParameter(fragment3, "fragment");
					NavigationHelper helper = new NavigationHelper(fragment3, null);
					String linkUrl2 = this.item.getLinkUrl();
					Pair[] headers = new Pair[2];
					// Throws when the token store holds no token, so a link is only opened for a
					// signed-in user.
					Intrinsics.checkNotNull(token);
					headers[0] = new Pair<>("token", token.encrypt());
					StringBuilder sb = new StringBuilder();
					Intrinsics.checkNotNullExpressionValue(uri, "uri");
					sb.append(uri.getScheme());
					sb.append("://");
					sb.append(uri.getHost());
					sb.append(uri.getPort() != -1 ? ":" + uri.getPort() : "");
					headers[1] = new Pair<>("Referer", sb.toString());
					s.e2(helper, linkUrl2, x.n.e_2.i(headers));
					return;
				}
			}
			String key = this.item.getKey();
			// A Java switch on a string: each case is the hashCode of the key it then checks with
			// equals, so a different key with the same hash still returns. The specialty, life,
			// tour and mobile keys break out to the message below. The virtual key opens
			// CreditFragment. The gold and bankcard keys and any unknown key return with no
			// action.
			switch (key.hashCode()) {
				case 1949894854:
					if (key.equals("awt.nav.fenrevel.specialty")) {
						break;
					}
					return;
				case -1232833325:
					if (key.equals("awt.nav.fenrevel.virtual")) {
						BaseFragment2 fragment4 = this.fragment;
						Intrinsics.checkNotNullParameter(fragment4, "fragment");
						NavigationHelper helper2 = new NavigationHelper(fragment4, null);
						String linkUrl3 = this.item.getLinkUrl();
						Intrinsics.checkNotNullParameter(helper2, "$this$navigateToCredit");
						// CreditFragment gets a link_url argument only when the item has a
						// non-empty link; otherwise it opens with no arguments.
						if (linkUrl3 != null && linkUrl3.length() != 0) {
							helper2.navigate(CreditFragment.class, 0, Arrays.copyOf(new x.e_2[]{new x.e_2<>("link_url", linkUrl3)}, 1));
							return;
						}
						helper2.navigate(CreditFragment.class, 0, Arrays.copyOf(new x.e_2[0], 0));
						return;
					}
					return;
				case -423477352:
					if (key.equals("awt.nav.fenrevel.gold")) {
					}
					return;
				case -423334348:
					if (key.equals("awt.nav.fenrevel.life")) {
						break;
					}
					return;
				case -423089776:
					if (key.equals("awt.nav.fenrevel.tour")) {
						break;
					}
					return;
				case 1306945156:
					if (key.equals("awt.nav.fenrevel.bankcard")) {
					}
					return;
				case 1231643098:
					if (key.equals("awt.nav.fenrevel.mobile")) {
						break;
					}
					return;
				default:
					return;
			}
			// Reached only by break from the four placeholder keys; the anchor view's context and
			// a fixed text are passed to s.K2.
			Context context2 = this.anchorView.getContext();
			Intrinsics.checkNotNullExpressionValue(context2, "context");
			s.K2(context2, "敬请期待", 0, 0, 6);
		}
	}

	public ItemClickListener(View view, Navigation.Item item2, AppModel appViewModel, BaseFragment2 fragment2) {
		this.anchorView = view;
		this.item = item2;
		this.app = appViewModel;
		this.fragment = fragment2;
	}
}
