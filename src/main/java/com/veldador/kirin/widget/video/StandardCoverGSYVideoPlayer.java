/*
 * A GSYVideoPlayer subclass with a rounded cover image, an optional top bar, a close button and
 * progress controls that can be hidden. The static setUp resolves the defaulted arguments from
 * mask bits, builds the player options, then sets the title, cover, colours and view visibility.
 * When s.B0 returns an Activity, setUp wires the fullscreen button to a FullscreenClickListener.
 * The hideProgress value that setUp stores is read again during touch moves, and view lookups go
 * through a per-instance id cache.
 */
package com.veldador.kirin.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldador.kirin.R;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.image.RoundedCornersTransform;
import app.ui.video.FullscreenClickListener;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import t.a.e.d.m.i;

import v.u.s;

public final class StandardCoverGSYVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Created on the first findCachedView call and keyed by view id.
     */
    public HashMap viewCache;
    /**
     * Index 0 resolves R.id.thumb and index 1 resolves R.id.layout_top.
     */
    public final Lazy backgroundLayout = s.N1(LazyThreadSafetyMode.SYNCHRONIZED, new LazyChildView(0, this));
    public final Lazy topLayout = s.N1(LazyThreadSafetyMode.SYNCHRONIZED, new LazyChildView(1, this));
    public boolean hideProgress;

    /**
     * 标题缩略图
     * @param player the player to set up
     * @param title 标题
     * @param coverUrl 封面图
     * @param url  视频地址
     * @param initPosition 起始播放的位置
     * @param headData    headers (not passed to the player)
     * @param hideProgress  hideProgress
     * @param showWidget not used
     * @param showTopLayout show topLayout
     * @param showCloseButton    show close btn
     * @param roundedCorner cover corner
     * @param backgroundColor background color
     * @param defaultMask bits of the parameters that take their default values
     */
    public static void setUp(StandardCoverGSYVideoPlayer player, String title, String coverUrl, String url, int initPosition, Map headData, boolean hideProgress, boolean showWidget, boolean showTopLayout, boolean showCloseButton, int roundedCorner, int backgroundColor, int defaultMask) {
        // Each set bit in defaultMask replaces its argument with a fixed value; for example, mask
        // 0x28 gives position -22 and hideProgress false.
        int position = (defaultMask & 0x8) != 0 ? -22 : initPosition;
        if ((defaultMask & 0x20) != 0) {
            hideProgress = false;
        }
        if ((defaultMask & 0x80) != 0) {
            showTopLayout = true;
        }
        if ((defaultMask & 0x100) != 0) {
            showCloseButton = false;
        }
        if ((defaultMask & 0x200) != 0) {
            roundedCorner = 1;
        }
        if ((defaultMask & 0x400) != 0) {
            backgroundColor = -16777216;
        }
        // Options applied to this player: touch widget off, no caching while playing, auto-rotate,
        // landscape lock and no header map.
        new GSYVideoOptionBuilder().setIsTouchWiget(false).setUrl(url).setPlayPosition(position).setCacheWithPlay(false).setRotateViewAuto(true).setLockLand(true).setMapHeadData(null).setShowFullAnimation(false).setNeedLockFull(true).build(player);
        TextView titleTextView = player.getTitleTextView();
        titleTextView.setText(title);
        // Stored on the instance so touchSurfaceMoveFullLogic can read it later.
        player.hideProgress = hideProgress;

        RequestOptions options = new RequestOptions();
        Context context = player.getContext();
        RequestOptions options1 = options.transform(new RoundedCornersTransform(context, roundedCorner));
        // The second lookup of R.id.cover is served from viewCache.
        Glide.with((ImageView) player.findCachedView(R.id.cover)).load(coverUrl).apply(options1).into((ImageView) player.findCachedView(R.id.cover));

        player.getBackgroundLayout().setBackgroundColor(backgroundColor);
        player.getTopLayout().setVisibility(showTopLayout ? View.VISIBLE : View.GONE);

        ImageView close_btn = (ImageView) player.findCachedView(R.id.close_btn);
        close_btn.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);

        TextView current = (TextView) player.findCachedView(R.id.current);
        // INVISIBLE keeps the hidden views' space in the layout, unlike GONE.
        current.setVisibility(hideProgress ? View.INVISIBLE : View.VISIBLE);

        SeekBar progress = (SeekBar) player.findCachedView(R.id.progress);
        progress.setVisibility(hideProgress ? View.INVISIBLE : View.VISIBLE);

        TextView total = (TextView) player.findCachedView(R.id.total);
        total.setVisibility(hideProgress ? View.INVISIBLE : View.VISIBLE);

        // The bottom progress bar is looked up directly, bypassing the cache, and loses its
        // drawable.
        if (hideProgress) {ProgressBar bottom_progress = (ProgressBar) player.findViewById(R.id.bottom_progressbar);
            bottom_progress.setProgressDrawable(null);
        }
        Context context2 = player.getContext();
        Activity activity = s.B0(context2);
        // The listener receives the title, cover URL and hideProgress.
        if (activity != null) {ImageView fullscreenButton = player.getFullscreenButton();
            fullscreenButton.setOnClickListener(new FullscreenClickListener(player, activity, title, coverUrl, hideProgress));
        } else {ImageView fullscreenButton2 = player.getFullscreenButton();
            // Without an Activity the fullscreen button is removed from the layout.
            fullscreenButton2.setVisibility(View.GONE);
        }
    }

    /** setUp in the form the callers compiled against Kotlin's defaults call it. */
    public static void setUp$default(StandardCoverGSYVideoPlayer player, String title, String coverUrl, String url, int initPosition, Map headData, boolean hideProgress, boolean showWidget, boolean showTopLayout, boolean showCloseButton, int roundedCorner, int backgroundColor, int defaultMask) {
        // Passes the mask through unchanged, so setUp itself applies the defaults.
        setUp(player, title, coverUrl, url, initPosition, headData, hideProgress, showWidget, showTopLayout, showCloseButton, roundedCorner, backgroundColor, defaultMask);
    }

    /**
     * A null result is stored too, but because get then yields null, the id is looked up again on
     * the next call.
     */
    public View findCachedView(int i) {if (this.viewCache == null) {this.viewCache = new HashMap();
        }View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {return R.layout.video_layout_standard_cover;
    }

    public StandardCoverGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardCoverGSYVideoPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Kotlin's Lazy runs LazyChildView on the first getValue and returns the same layout
     * afterwards.
     */
    private final RelativeLayout getBackgroundLayout() {
        return (RelativeLayout) this.backgroundLayout.getValue();
    }

    private final RelativeLayout getTopLayout() {
        return (RelativeLayout) this.topLayout.getValue();
    }

    /**
     * After the parent's init, the back button and a white ColorStateList are passed to i.Z.
     */
    @Override
    public void init(Context context) {
        super.init(context);ImageView backButton = getBackButton();
        i.Z(backButton, ColorStateList.valueOf(ContextCompat.getColor(context, android.R.color.white)));
    }

    @Override
    public void touchSurfaceMoveFullLogic(float f, float f2) {
        super.touchSurfaceMoveFullLogic(f, f2);
        // Clears the parent's mChangePosition flag after every move, so a move is not treated as a
        // position change while progress is hidden.
        if (this.hideProgress) {this.mChangePosition = false;
        }
    }
}
