/*
 * Handles a tap on one navigation tile built by SimplifyCardHolder and chooses where to go from
 * the item's key and flags. The about key is handled first, before any check. After that, items
 * with isLogin 1 need a valid token, and items with isCert 1 need isLivePerson other than 0.
 * Type-2 items with a non-empty link open that link with the stored token, and the remaining keys
 * map to fixed screens. Nothing after the login check runs when app.userInfo holds no Userinfo.
 */
package app.messages.cells;

import android.net.Uri;
import android.view.View;

import com.veldador.kirin.service.model.Navigation;
import com.veldador.kirin.service.model.Token;
import com.veldador.kirin.service.model.Userinfo;

import java.util.Arrays;

import app.home.AppModel;
import app.coupon.CouponFragment;
import app.level.LevelsFragment;
import app.about.AboutFragment;
import app.network.signing.NetworkHolder;
import app.nav.Navigator;
import ui.base.BaseFragment2;
import v.u.s;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * Each listener holds one item plus the fragment and model it needs; SimplifyCardHolder
     * creates a new one for every bound tile.
     */
    public final Navigation.Item item;
    public final BaseFragment2 f;
    public final AppModel app;

    public ItemClickListener(Navigation.Item item, BaseFragment2 f, AppModel app) {
        this.item = item;
        this.f = f;
        this.app = app;
    }

    @Override
    public final void onClick(View v) {
        //关于作为未登录可见
        switch (item.getKey()) {
            // Handled before the token check, so this screen opens even when the token is not
            // valid.
            case "awt.nav.personal.about":
                Navigator aboutNavigator = new Navigator(f, null);
                aboutNavigator.navigate(AboutFragment.class, 0, Arrays.copyOf(new x.e_2[0], 0));
                break;
        }

        // Items flagged isLogin 1 stop here when the token is not valid; a new Navigator goes to
        // s.Z1 instead of the item.
        if (item.isLogin() == 1 && !app.isTokenValid()) {
            s.Z1(new Navigator(f, null));
            return;
        }
        //任何项目都防止NPE
        Userinfo userinfo = app.userInfo.d();
        if (userinfo != null) {
            //验证真实性
            if (item.isCert() == 1 && userinfo.isLivePerson()==0  ) {
                s.d2(new Navigator(f, null));
                return;
            }
            // Only type 2 with a non-empty link takes this branch; a null or empty link falls
            // through to the key switch below.
            if (item.getType()==2) {
                String linkUrl = item.getLinkUrl();
                if (!(linkUrl == null || linkUrl.length() == 0)) {
                    // The token is read once for every key; checkNotNull below throws when none is
                    // stored.
                    Token token = NetworkHolder.getInstance(s.x2(f)).getTokenStore().getToken();
                    String linkUrl1 = item.getLinkUrl();
                    switch (item.getKey()) {
                        case "awt.nav.personal.kf":
                            // Append the user's id, nickname and phone to this link
                            StringBuilder sBuff = new StringBuilder();
                            sBuff.append(linkUrl1.contains("?") ? "&uid=" : "?uid=");
                            Userinfo uidInfo = app.userInfo.d();
                            sBuff.append(uidInfo != null ? Long.valueOf(uidInfo.getUid()) : null);
                            sBuff.append("&name=");
                            Userinfo nameInfo = app.userInfo.d();
                            sBuff.append(Uri.encode(nameInfo != null ? nameInfo.getNickname() : null));
                            sBuff.append("&mobile=");
                            Userinfo phoneInfo = app.userInfo.d();
                            sBuff.append(Uri.encode(phoneInfo != null ? phoneInfo.getPhone() : null));
                            linkUrl1 += sBuff.toString();
                            break;
                    }
                    // Parsed after the query is appended; only scheme, host and port are read from
                    // it, for the Referer value.
                    Uri uri = Uri.parse(linkUrl1);
                    Intrinsics.checkNotNull(token);
                    s.e2(
                            new Navigator(f, null), linkUrl1, x.n.e_2.i(new x.e_2[]{
                                    new x.e_2<>("token", token.encrypt()),
                                    new x.e_2<>("Referer", uri.getScheme() + "://" + uri.getHost() +
                                            (uri.getPort() == -1 ? "" : ":" + uri.getPort()))}));
                    return;
                }
            }


            // Fixed screens by key; the order, ticket.order and scheme keys do nothing here, and
            // unknown keys fall through without any action.
            switch (item.getKey()) {
                case "awt.nav.personal.account":
                    s.c2(new Navigator(f, null));
                    break;
                case "awt.nav.personal.ticket":
                    Navigator couponNavigator = new Navigator(f, null);
                    couponNavigator.navigate(CouponFragment.class, 0, Arrays.copyOf(new x.e_2[0], 0));
                    break;

                case "awt.nav.personal.order":
                    break;
                case "awt.nav.personal.bill":
                    s.W1(new Navigator(f, null), 0);
                    break;
                case "awt.nav.personal.ticket.order":
                    break;
                case "awt.nav.personal.scheme":
                    break;

                case "awt.nav.personal.privilege":
                    Navigator levelsNavigator = new Navigator(f, null);
                    levelsNavigator.navigate(LevelsFragment.class, 0, Arrays.copyOf(new x.e_2[0], 0));
                    break;

                case "awt.nav.personal.suggest":
                    s.Y1(new Navigator(f, null));
                    break;

                case "awt.nav.personal.support":
                    s.V1(new Navigator(f, null));
                    break;
            }



        }
    }
}
