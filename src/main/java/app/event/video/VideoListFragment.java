/*
 * Fragment listing the videos of one match, whose id comes from the "id" argument. The constructor
 * sets up three lazy values: a VideoViewModel kept in this fragment's own store, the match id and
 * the adapter. onViewCreated wires the RecyclerView with a layout manager, spacing and the
 * adapter, and registers a VideoStateObserver on the view model's videos. onActivityCreated then
 * shows the loading view and starts the fetch. Views are looked up through findViewCache, which is
 * emptied when the view is destroyed.
 */
package app.event.video;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.spacing.Spacing;
import app.ui.spacing.SpacingItemDecoration;
import app.ui.status.StatusViewsKt;

import com.veldador.kirin.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import t.a.e.d.m.i;

import ui.base.BaseFragment;

import v.u.s;

public final class VideoListFragment extends BaseFragment {
    public static final int COMPANION;
    /**
     * Maps view ids to found views; the map is created on the first lookup and cleared with the
     * view, so entries do not outlive the hierarchy they came from.
     */
    public HashMap findViewCache;
    // View Model to store fragment's data
    public final Lazy viewModel;
    // Event this fragment is for
    public final Lazy matchId;
    // Adapter to handle video list creation
    public final Lazy adapter;

    static {
        COMPANION = 0;
    }

    /**
     * Looks the status container up on every call through requireView, so calling it while the
     * fragment has no view throws.
     */
    public static final FrameLayout statusOf(VideoListFragment fragment) {
        View view = fragment.requireView().findViewById(R.id.status);
        return (FrameLayout) view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set the initial status view to loading
        View view = requireView().findViewById(R.id.status);
        StatusViewsKt.showLoading((FrameLayout) view, false, 0, 0, false, 15);

        // Fetch videos for this match
        VideoViewModel viewModel = getViewModel();
        String matchId = (String) this.matchId.getValue();
        // onActivityCreated runs after onViewCreated, so the observer is already registered when
        // this fetch starts producing results.
        s.L1(viewModel, null, null, new FetchVideosCoroutine(viewModel, matchId, null), 3);
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache keeps later lookups from returning views of the destroyed hierarchy.
        super.onDestroyView();
        HashMap findViewCache = this.findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int recyclerViewId = R.id.recycler_view;
        // Set the layout manager
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(recyclerViewId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Add some Spacing to the recycler view
        RecyclerView spacedRecyclerView = (RecyclerView) findCachedViewById(recyclerViewId);
        LinkedHashMap typeSpacingMap = new LinkedHashMap<>();
        Context context = requireContext();
        // Multiplying by 1.0F and casting back to int leaves the pixel offset unchanged; for
        // example, 24 px stays 24.
        int topBorder = (int) (context.getResources()
                .getDimensionPixelOffset(R.dimen.event_info_video_edge_vertical_border) * 1.0F);
        int horizontalBorder = (int) (context.getResources()
                .getDimensionPixelOffset(R.dimen.event_info_video_cell_vertical_border) * 1.0F);
        int bottomBorder = (int) (context.getResources()
                .getDimensionPixelOffset(R.dimen.event_info_video_edge_vertical_border) * 1.0F);
        // Top and bottom both use the edge dimension; the last three Spacing values are 0, and the
        // type map is passed empty.
        Spacing spacing = new Spacing(horizontalBorder, topBorder, bottomBorder, 0, 0, 0);
        spacedRecyclerView.addItemDecoration(new SpacingItemDecoration(spacing, typeSpacingMap, false));

        // Add the adapter to the recycler view
        RecyclerView adaptedRecyclerView = (RecyclerView) findCachedViewById(recyclerViewId);
        // Reading the lazy value creates the adapter on first use; the observer later reads the
        // same instance to submit lists.
        adaptedRecyclerView.setAdapter((VideoAdapter) adapter.getValue());

        // Observe the view model's videos
        getViewModel().videos.observe(getViewLifecycleOwner(), new VideoStateObserver<>(this));
    }

    /**
     * Returns the cached view for the id if there is one; otherwise it finds the view under the
     * root and caches it. Returns null without caching when there is no root view. A null find
     * result is stored too, but because get then returns null, it is simply looked up again on the
     * next call.
     */
    public View findCachedViewById(int id) {
        if (findViewCache == null) {
            findViewCache = new HashMap<>();
        }
        View view = (View) findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            findViewCache.put(id, view);
        }
        return view;
    }

    public VideoListFragment() {
        // The provider returns this fragment, so the view model comes from the fragment's own
        // ViewModelStore and not from the activity's.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        viewModel = i.z(this, Reflection.getOrCreateKotlinClass(VideoViewModel.class),
                new ViewModelStoreProvider(fragmentProvider), null);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        final class MatchIdInitializer extends Lambda<String> implements Function0<String> {
            @Override
            public String invoke() {
                // Event ID from the fragment's arguments
                String string = VideoListFragment.this.requireArguments().getString("id");
                Objects.requireNonNull(string);
                return string;
            }

            public MatchIdInitializer() {
                super(0);
            }
        }
        matchId = s.N1(mode, new MatchIdInitializer());
        final class AdapterInitializer extends Lambda<VideoAdapter> implements Function0<VideoAdapter> {
            @Override
            public VideoAdapter invoke() {
                // The fragment itself is passed in so each row's click listener can act on it.
                return new VideoAdapter(VideoListFragment.this);
            }

            public AdapterInitializer() {
                super(0);
            }
        }
        adapter = s.N1(mode, new AdapterInitializer());
    }

    public final VideoViewModel getViewModel() {
        return (VideoViewModel) viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment attaches the returned view; the container
        // only supplies layout parameters.
        return inflater.inflate(R.layout.fragment_event_video, container, false);
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap findViewCache = this.findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }
}
