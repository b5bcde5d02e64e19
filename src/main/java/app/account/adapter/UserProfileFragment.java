/*
 * Runs the user profile screen: a vertical RecyclerView of user rows, a toolbar back button and a
 * logout button. Four lazily created dependencies back it: a UserViewModel scoped to this
 * fragment, an AppModel held in an application-wide store, a CameraCapture client and the list
 * adapter. The adapter's initializer pulls the capture client, so the first use of the adapter
 * creates both, and every row shares that one client. Activity results are routed to the capture
 * client. onViewCreated wires the views and observes the app's user info and the user model's
 * result events for as long as the view lives.
 */
package app.account.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.veldador.framework.photos.content.PhotosFileProvider;
import com.veldador.kirin.R;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.home.AppModel;
import camera.capture.CameraCapture;
import app.util.ResultUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import livedata.event.EventObserver;
import ui.base.BaseFragment;
import viewmodel.store.StoreHolder;
import app.ui.spacing.Spacing;
import app.ui.spacing.SpacingItemDecoration;

/**
 * Implements the capture client's result-listener contract so the client can get intent results
 * through this fragment.
 */
public final class UserProfileFragment extends BaseFragment implements CameraCapture.ActivityResultListener {

    /**
     * Scoped to this fragment's own ViewModelStore, so it lives as long as this fragment, not the
     * activity.
     */
    public final Lazy userViewModel;
    public final Lazy appViewModel;
    public final Lazy photoClient;
    public final Lazy adapter;
    /**
     * Maps view ids to views already found; it is emptied whenever the view hierarchy is
     * destroyed.
     */
    public HashMap viewCache;

    public UserProfileFragment() {
        // The owner producer returns the fragment itself, so the store below is this fragment's
        // own.
        final Function0<Fragment> ownerProducer = new Function0<Fragment>() {
            @Override
            public Fragment invoke() {
                return UserProfileFragment.this;
            }
        };
        this.userViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(UserViewModel.class), new Function0<ViewModelStore>() {
                    @Override
                    public ViewModelStore invoke() {
                        return ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                    }
                }, null);
        // Application-wide model, shared through the application's store
        this.appViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AppModel.class),
                new Function0<ViewModelStore>() {
                    @Override
                    public ViewModelStore invoke() {
                        return StoreHolder.getStore(ResultUtils.requireApplication(UserProfileFragment.this));
                    }
                }, new Function0<ViewModelProvider.Factory>() {
                    @Override
                    public ViewModelProvider.Factory invoke() {
                        return ViewModelProvider.AndroidViewModelFactory.getInstance(
                                ResultUtils.requireApplication(UserProfileFragment.this));
                    }
                });
        // With SYNCHRONIZED, each initializer runs at most once, even if the value is first read
        // from several threads.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.photoClient = LazyKt.lazy(mode, new PhotoClientInitializer());
        this.adapter = LazyKt.lazy(mode, new AdapterInitializer());
    }

    /**
     * Static accessor used by the click listeners and initializers; the first call creates the
     * AppModel through the application store.
     */
    public static final AppModel getApp(UserProfileFragment fragment) {
        return (AppModel) fragment.appViewModel.getValue();
    }

    /**
     * Uses requireView, so calling this before onCreateView or after onDestroyView throws instead
     * of returning null.
     */
    public static final FrameLayout findStatusView(UserProfileFragment fragment) {
        View status = fragment.requireView().findViewById(R.id.status);
        return (FrameLayout) status;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((CameraCapture) this.photoClient.getValue()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing them stops a recreated view
        // from being served stale references.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((MaterialToolbar) this.findCachedView(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                UserProfileFragment.this.requireActivity().onBackPressed();
            }
        });
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recycler_view);
        // Orientation 1 is vertical, and false keeps items in normal, not reversed, order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false));
        LinkedHashMap map = new LinkedHashMap();
        this.requireContext();
        // 10dp converted to pixels
        Resources resources = this.getResources();
        int firstSpacing = (int) ((int) TypedValue.applyDimension(1, 10.0F, resources.getDisplayMetrics()) * 1.0F);
        Resources resources1 = this.getResources();
        int secondSpacing = (int) ((int) TypedValue.applyDimension(1, 10.0F, resources1.getDisplayMetrics()) * 1.0F);
        Resources resources2 = this.getResources();
        int thirdSpacing = (int) ((int) TypedValue.applyDimension(1, 10.0F, resources2.getDisplayMetrics()) * 1.0F);
        // All three non-zero spacings are 10dp; on a screen with density 2.0 each becomes 20 px,
        // and the last three arguments are zero.
        Spacing spacing = new Spacing(secondSpacing, firstSpacing, thirdSpacing, 0, 0, 0);
        ((RecyclerView) this.findCachedView(R.id.recycler_view)).addItemDecoration(new SpacingItemDecoration(spacing, map, false));
        RecyclerView listView = (RecyclerView) this.findCachedView(R.id.recycler_view);
        // The first getValue builds the adapter and, inside its initializer, the CameraCapture
        // client.
        listView.setAdapter((UserListAdapter) this.adapter.getValue());
        ((Button) this.findCachedView(R.id.btn_logout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AppModel app = UserProfileFragment.getApp(UserProfileFragment.this);
                // The stored token is set to null before logout and navigation, so the login
                // screen starts with no saved token.
                app.preferences.getToken().set(null);
                app.logout();
                ResultUtils.navigateToLogin(UserProfileFragment.this);
            }
        });
        ((AppModel) this.appViewModel.getValue()).userInfo.observe(this.getViewLifecycleOwner(), new UserInfoObserver<>(this));
        LiveData result = ((UserViewModel) this.userViewModel.getValue()).result;
        LifecycleOwner owner = this.getViewLifecycleOwner();
        ResultHandler handler = new ResultHandler(this);
        // Result events from the user model are passed to ResultHandler through an EventObserver.
        result.observe(owner, new EventObserver<>(handler));
    }

    // Looks views up by id once and caches them until the view is destroyed
    public View findCachedView(int id) {
        // The cache map is created on first lookup and also after nothing has used it yet.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Before the view exists or after it is gone this returns null; callers cast and use
            // the result at once, so they must only run while the view is alive.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A missing id caches null, and since null counts as not cached, the next call looks
            // it up again.
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_user_profile, container, false);
    }

    @Override
    public void clearViewCache() {
        // Same clearing as in onDestroyView, for callers of the base class hook.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Builds the CameraCapture client on first use of photoClient; it needs requireContext, so it
     * must not run before the fragment is attached.
     */
    final class PhotoClientInitializer implements Function0<CameraCapture> {
        /** The screen, for the image callback built here. */
        final UserProfileFragment profile = UserProfileFragment.this;

        @Override
        public CameraCapture invoke() {
            Context context = UserProfileFragment.this.requireContext();
            UserProfileFragment resolver = UserProfileFragment.this;
            Context filesContext = UserProfileFragment.this.requireContext();
            // One path segment, so join returns just "gallery" and the client writes into <files
            // dir>/gallery.
            String[] pairs = {"gallery"};
            // Photos are kept under the external files directory, or the internal one when there is none
            File directory = filesContext.getExternalFilesDir(null);
            if (directory == null) {
                directory = filesContext.getFilesDir();
            }
            if (pairs.length != 0) {
                String separator = File.separator;
                String path = String.join(separator, pairs);
                directory = new File(directory, path);
                // mkdirs also creates missing parent directories, so the folder exists before the
                // first capture.
                if (!directory.exists()) {
                    directory.mkdirs();
                }
            }
            ImageCallback callback = new ImageCallback(this);
            // The fragment is passed both as the context's owner and as the result source, with
            // the target directory, the provider class and ImageCallback for finished images.
            return new CameraCapture(context, resolver, true, 400, 400, directory, PhotosFileProvider.class, 10086,
                    10087, 10088, callback);
        }
    }

    /**
     * Builds the adapter on first use; reading photoClient here means the rows and
     * onActivityResult share one capture client.
     */
    final class AdapterInitializer implements Function0<UserListAdapter> {
        /** The screen, for the upload callback built here. */
        final UserProfileFragment profile = UserProfileFragment.this;

        @Override
        public UserListAdapter invoke() {
            UserProfileFragment fragment = UserProfileFragment.this;
            // The AppModel, the capture client and an UploadCallback built on this initializer are
            // handed to every row the adapter creates.
            return new UserListAdapter(fragment, UserProfileFragment.getApp(fragment),
                    (CameraCapture) UserProfileFragment.this.photoClient.getValue(), new UploadCallback(this));
        }
    }
}
