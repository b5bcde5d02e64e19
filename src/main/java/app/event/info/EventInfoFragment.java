/*
 * Shows an event's detail page: it reads the match id from its arguments, starts a detail request
 * on EventViewModel and binds four LiveData fields of that model to observers in this package.
 * AppModel comes from the store and factory of StoreProvider and FactoryProvider kind 1, and
 * EventViewModel from the activity's store (kind 0), so any user of that activity store gets the
 * same event model. Views are found through findCachedView. Q releases all videos and empties that
 * cache. appointState is read and written by EventInfoClickListener and ResponseHandler.
 */
package app.event.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.veldador.kirin.R;
import com.veldador.kirin.widget.video.StandardCoverGSYVideoPlayer;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Objects;

import v.n.a0_2;
import app.home.AppModel;
import app.nav.KeyHandlerBase;
import app.event.live.dialog.LiveDialog;
import app.ui.status.StatusViewsKt;
import livedata.event.EventObserver;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class EventInfoFragment extends KeyHandlerBase {

    /**
     * Resolved lazily; EventInfoClickListener reads it to check the token before sending an
     * appoint request.
     */
    public final Lazy appViewModel =
            new a0_2<>(Reflection.getOrCreateKotlinClass(AppModel.class),
                    new StoreProvider(1, this),
                    new FactoryProvider(1, this));
    public final Lazy eventViewModel =
            t.a.e.d.m.i.z(this, Reflection.getOrCreateKotlinClass(EventViewModel.class),
                    new StoreProvider(0, this),
                    new FactoryProvider(0, this));
    /**
     * Formats month-day and 24-hour time without a year. It is static, so every instance shares
     * one SimpleDateFormat, which is not synchronized.
     */
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * 0 means not appointed and 1 means appointed. The value starts at 0 for each new fragment
     * instance and changes only when ResponseHandler handles a successful response.
     */
    public int appointState = 0;
    public LiveDialog liveDialog;

    /**
     * Holds the match id, computed once by MatchIdInit on first access; the lazy is created with
     * SYNCHRONIZED mode and reused by clicks and retries.
     */
    public final Lazy matchIdLazy =
            v.u.s.N1(
                    LazyThreadSafetyMode.SYNCHRONIZED,
                    new MatchIdInit()
            );

    public final String getMatchId() {
        return (String) this.matchIdLazy.getValue();
    }

    public final EventViewModel getEventViewModel() {
        return (EventViewModel) this.eventViewModel.getValue();
    }

    @Override
    public void F(Bundle savedInstanceState) {
        B = true;

        // Shows loading on the status frame before the request is sent, so that StatusObserver can
        // hide it when a result arrives. The frame is found through n0() rather than the view
        // cache.
        FrameLayout _status = (FrameLayout) n0().findViewById(R.id.status);
        StatusViewsKt.showLoading$default(_status,
                false, 0, 0, false, 14);
        EventViewModel vm = this.getEventViewModel();
        String matchId = this.getMatchId();
        // loads the event detail in the view model's scope
        v.u.s.L1(vm, null, null, new LoadDetailTask(vm, matchId, null), 3);
    }

    /**
     * X pauses and b0 resumes the shared GSYVideoManager playback, so the inline player follows
     * these callbacks.
     */
    @Override
    public void X() {
        B = true;
        GSYVideoManager.onPause();
    }

    @Override
    public void b0() {
        B = true;
        GSYVideoManager.onResume(false);
    }

    @Override
    public void f0(View view, Bundle savedInstanceState) {
        this.findCachedView(R.id.back_btn).setOnClickListener(
                new BackClickListener(this)
        );

        // minOffset and maxOffset are computed once from the context and handed to
        // AppBarOffsetListener, which receives the app bar's offset changes.
        Context _context = m0();
        final int minOffset = v.u.s.e1(_context);

        Context _context2 = m0();
        final int maxOffset = v.u.s.H0(_context2);

        android.app.Activity _activity = k0();
        v.u.s.I2(_activity, true);

        ((AppBarLayout) this.findCachedView(R.id.app_bar)).addOnOffsetChangedListener(
                new AppBarOffsetListener(this, minOffset, maxOffset));

        FrameLayout _header = (FrameLayout) this.findCachedView(R.id.header);
        // INVISIBLE rather than GONE, so the header keeps its layout space while hidden.
        _header.setVisibility(View.INVISIBLE);

        this.findCachedView(R.id.event_appoint_btn).setOnClickListener(
                new EventInfoClickListener(
                        0, this
                )
        );

        // A new LiveDialog is created on each f0 call and replaces any earlier one.
        liveDialog = new LiveDialog();

        StandardCoverGSYVideoPlayer _player2 = (StandardCoverGSYVideoPlayer) this.findCachedView(R.id.video_player);
        StandardCoverGSYVideoPlayer player2 = _player2;
        // The player's own back button gets kind 1, which calls onBackPressed on k0(). Its close
        // button gets kind 2, which closes the player.
        ImageView _backButton = player2.getBackButton();
        _backButton.setOnClickListener(
                new EventInfoClickListener(1, this));
        StandardCoverGSYVideoPlayer _player3 = (StandardCoverGSYVideoPlayer) this.findCachedView(R.id.video_player);
        StandardCoverGSYVideoPlayer player3 = _player3;
        ((ImageView) player3.findCachedView(R.id.close_btn)).setOnClickListener(
                new EventInfoClickListener(
                        2, this
                )
        );
        // All four observers use z() as their owner. result drives the loading/error status,
        // eventInfo goes to EventInfoBinder, navigation to NavigationObserver, and entity, wrapped
        // in EventObserver, to ResponseHandler for appoint responses.
        this.getEventViewModel().result.observe(this.z(), new StatusObserver<>(this));
        this.getEventViewModel().eventInfo.observe(this.z(), new EventInfoBinder<>(this));
        this.getEventViewModel().navigation.observe(this.z(), new NavigationObserver<>(this));
        this.getEventViewModel().entity.observe(this.z(), new EventObserver<>(new ResponseHandler(this)));
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_info, container, false);
        return view;
    }

    @Override
    public void Q() {
        super.Q();

        // Clearing the cache here stops findCachedView from returning views of an old root if the
        // layout is inflated again.
        GSYVideoManager.releaseAllVideos();
        this.clearViewCache();
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // back key
        if (keyCode == 4) {
            // Only the back key is handled. The result is whether GSYVideoManager left a full
            // window, so a back press outside full window and every other key return false.
            Context _context = m0();
            return GSYVideoManager.backFromWindowFull(_context);
        }
        return false;
    }

    /**
     * Maps view ids to views. findCachedView creates it lazily and clearViewCache empties it; it
     * is never set back to null.
     */
    public HashMap viewCache;

    private final class MatchIdInit extends x.r.c.k implements Function0<String> {
        MatchIdInit() {
            super(0);
        }

        @Override
        public final String invoke() {
            // Reads "id" from l0(); a missing id makes requireNonNull throw a NullPointerException
            // on the first getMatchId call.
            String id = EventInfoFragment.this.l0().getString("id");
            Objects.requireNonNull(id);
            return id;
        }
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
            return;
        }
    }

    /** Finds a view of the fragment's layout by id and caches it. */
    public View findCachedView(int id) {
        // A cached null counts as a miss, so ids absent from the layout repeat findViewById on
        // every call. When D is null the method returns null without caching anything.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.D;
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
