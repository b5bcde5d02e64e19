package app.level;

import android.widget.ImageView;
import android.widget.TextView;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Userinfo;

import e.d.a.h;

import java.util.Objects;

import v.n.s;

import x.r.c.j;

/**
 * Fills the avatar, level title and nickname from user info.
 */
public final class UserinfoObserver<T> implements s {
    public final LevelsFragment fragment;

    public UserinfoObserver(LevelsFragment levelsFragment) {
        this.fragment = levelsFragment;
    }

    @Override
    public void a(Object userinfo) {
        Userinfo userinfo2 = (Userinfo) userinfo;
        LevelsFragment levelsFragment = this.fragment;
        int i = LevelsFragment.defaultFlag;
        Objects.requireNonNull(levelsFragment);
        // A null value leaves the previously shown header in place.
        if (userinfo2 != null) {
            h request = (h) e.d.a.c.f((ImageView) levelsFragment.findViewCached(R.id.avatar)).q(userinfo2.getAvatar()).e();
            ImageView imageView = (ImageView) levelsFragment.findViewCached(R.id.avatar);
            request.H(imageView);
            TextView textView = (TextView) levelsFragment.findViewCached(R.id.level);
            j.d(textView, "level");
            textView.setText(userinfo2.getLevelInfo().getTitle());
            TextView textView2 = (TextView) levelsFragment.findViewCached(R.id.nickname);
            j.d(textView2, "nickname");
            textView2.setText(userinfo2.getNickname());
        }
    }
}
