/*
 * Decides where a tapped quick-navigation item leads. The checks run in order. A login-only item
 * with an invalid token goes to sign-in. A type 2 item with a non-empty URL opens that link.
 * Anything else goes to a fixed destination chosen by the item's key. Items flagged as needing
 * certification send users who are not live-verified to the certification screen instead.
 */
package app.messages.cells;

import android.net.Uri;
import android.view.View;

import com.veldador.kirin.service.model.Navigation;
import com.veldador.kirin.service.model.Token;
import com.veldador.kirin.service.model.Userinfo;

import app.about.AboutFragment;
import app.fenrevel.FenreVelFragment;
import app.coupon.CouponFragment;
import app.home.AppModel;
import app.level.LevelsFragment;
import app.nav.NavigationHelper;
import app.network.signing.NetworkHolder;
import app.util.ResultUtils;
import kotlin.Pair;
import ui.base.BaseFragment2;

public final class QuickActionClickListener implements View.OnClickListener {
    public final Navigation.Item item;
    public final AppModel app;
    public final BaseFragment2 fragment;

    public QuickActionClickListener(Navigation.Item item, AppModel app, BaseFragment2 fragment) {
        this.item = item;
        this.app = app;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The login gate runs first, so a signed-out user never reaches the link or key handling
        // below.
        if (item.isLogin() == 1 && !app.isTokenValid()) {
            ResultUtils.navigateToSignIn(new NavigationHelper(fragment, null));
            return;
        }
        // A type 2 item with a null or empty link URL falls through to the key switch below.
        if (item.getType() == 2) {
            String linkUrl = item.getLinkUrl();
            if (linkUrl != null && linkUrl.length() != 0) {
                Userinfo userinfo = app.userInfo.d();
                // Without loaded user info the tap does nothing, since the certification check
                // below depends on it.
                if (userinfo != null) {
                    if (item.isCert() == 1 && userinfo.isLivePerson() == 0) {
                        ResultUtils.navigateToCert(new NavigationHelper(fragment, null));
                        return;
                    }
                    // The current token is read from the app-wide network holder so it can be sent
                    // as a header with the page request.
                    Token token = NetworkHolder.getInstance(ResultUtils.requireApplication(fragment))
                        .getTokenStore().getToken();
                    Uri uri = Uri.parse(item.getLinkUrl());
                    NavigationHelper helper = new NavigationHelper(fragment, null);
                    String url = item.getLinkUrl();
                    Pair[] headers = new Pair[2];
                    headers[0] = new Pair<>("token", token.encrypt());
                    // Referer is the link's origin: scheme, "://", host, and a colon plus the port
                    // only when the URI names one. getPort returns -1 when no port is given, so
                    // port 8080 adds ":8080" and a missing port adds nothing.
                    String referer = uri.getScheme() + "://" + uri.getHost()
                        + (uri.getPort() != -1 ? ":" + uri.getPort() : "");
                    headers[1] = new Pair<>("Referer", referer);
                    // The two-header array goes through x.n.e_2.i before being handed to the
                    // navigation call together with the original link string.
                    ResultUtils.navigateToInternalReferer(helper, url, x.n.e_2.i(headers));
                }
                // Type 2 items with a link stop here, whether or not navigation happened.
                return;
            }
        }
        // Keys are matched as exact strings; any key not listed, and the four keys just below,
        // leave the tap with no effect.
        switch (item.getKey()) {
            // Keys recognised but not opened from this list
            case "awt.nav.personal.ticket.order":
            case "awt.nav.personal.order":
            case "awt.nav.personal.exchange":
            case "awt.nav.personal.scheme":
                return;
            case "awt.nav.personal.about":
                new NavigationHelper(fragment, null).navigate(AboutFragment.class, 0, new Pair[0]);
                return;
            case "awt.nav.personal.bill":
                ResultUtils.navigateToWalletTransactions(new NavigationHelper(fragment, null), 0);
                return;
            case "awt.nav.personal.suggest":
                ResultUtils.navigateToFeedback(new NavigationHelper(fragment, null));
                return;
            case "awt.nav.personal.support":
                ResultUtils.navigateToHelpCenter(new NavigationHelper(fragment, null));
                return;
            case "awt.nav.personal.privilege":
                new NavigationHelper(fragment, null).navigate(LevelsFragment.class, 0, new Pair[0]);
                return;
            // Coupons and rewards share one gate. Missing user info means no action. A
            // certification-required item for a user who is not live-verified breaks out to the
            // certification navigation after the switch.
            case "awt.nav.personal.coupon": {
                Userinfo userinfo = app.userInfo.d();
                if (userinfo == null) {
                    return;
                }
                if (item.isCert() == 1 && userinfo.isLivePerson() == 0) {
                    // A break rather than a return is what reaches the certification call after
                    // the switch.
                    break;
                }
                ResultUtils.navigateToCoupons(new NavigationHelper(fragment, null));
                return;
            }
            case "awt.nav.personal.account":
                ResultUtils.navigateToWallet(new NavigationHelper(fragment, null));
                return;
            case "awt.nav.personal.reward": {
                Userinfo userinfo = app.userInfo.d();
                if (userinfo == null) {
                    return;
                }
                if (item.isCert() == 1 && userinfo.isLivePerson() == 0) {
                    break;
                }
                new NavigationHelper(fragment, null).navigate(FenreVelFragment.class, 0, new Pair[0]);
                return;
            }
            case "awt.nav.personal.ticket":
                new NavigationHelper(fragment, null).navigate(CouponFragment.class, 0, new Pair[0]);
                return;
            default:
                return;
        }
        // Certification is required before opening the entry
        ResultUtils.navigateToCert(new NavigationHelper(fragment, null));
    }
}
