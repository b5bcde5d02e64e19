/*
 * Fills the header of the levels screen each time the observed Userinfo arrives. The avatar is
 * loaded through Glide with a circular crop, and the level title and nickname are set as text. A
 * null Userinfo leaves the header unchanged.
 */
package app.level;

import android.widget.ImageView;
import android.widget.TextView;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Userinfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Objects;

import v.n.s;

import kotlin.jvm.internal.Intrinsics;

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
        if (userinfo2 != null) {
            // The Glide request is bound to the avatar view, and the second findViewCached call
            // for the same id returns that cached view as the target.
            RequestBuilder request = Glide.with((ImageView) levelsFragment.findViewCached(R.id.avatar)).load(userinfo2.getAvatar()).circleCrop();
            ImageView imageView = (ImageView) levelsFragment.findViewCached(R.id.avatar);
            request.into(imageView);
            TextView textView = (TextView) levelsFragment.findViewCached(R.id.level);
            Intrinsics.checkNotNullExpressionValue(textView, "level");
            textView.setText(userinfo2.getLevelInfo().getTitle());
            TextView textView2 = (TextView) levelsFragment.findViewCached(R.id.nickname);
            Intrinsics.checkNotNullExpressionValue(textView2, "nickname");
            textView2.setText(userinfo2.getNickname());
        }
    }
}
