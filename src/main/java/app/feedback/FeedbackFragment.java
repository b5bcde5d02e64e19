/*
 * Hosts the feedback form: a text field, a horizontal row of picked images and a submit button.
 * The button is enabled only while the text is non-empty and at least one image is present. The
 * camera client, the image adapter and the view model are created lazily. The adapter shares the
 * fragment's images list and registers imageObserver, so each notifyDataSetChanged re-checks the
 * submit button, and so does each text edit. Images are added through ImageAddedCallback and
 * removed through ImageRemover, and the view model's result events reach SubmitObserver.
 */
package app.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.veldador.framework.photos.content.PhotosFileProvider;
import com.veldador.kirin.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.ui.spacing.Spacing;
import app.ui.spacing.SpacingItemDecoration;
import camera.capture.CameraCapture;
import livedata.event.EventObserver;
import ui.base.BaseFragment2;

import x.r.c.k;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class FeedbackFragment extends BaseFragment2 implements CameraCapture.ActivityStarter {

	public static final int ZERO = 0;

	/* **********************************************************************************************
	 * FIELDS
	 * *********************************************************************************************/

	public final Lazy viewModel = t.a.e.d.m.i.z(this, Reflection.getOrCreateKotlinClass(FeedbackViewModel.class), new StoreProvider
		(new FragmentProvider(this)), null);

	/**
	 * Created on first access under a synchronized lazy. AdapterProvider reads it, so the client
	 * already exists by the time the adapter is built.
	 */
	public final Lazy client = v.u.s.N1(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new ClientProvider(this));
	/**
	 * Shared by reference with ImageAdapter, ImageAddedCallback and ImageRemover;
	 * updateSubmitState checks whether it is empty.
	 */
	public final List<File> images = new ArrayList<>();
	public final Lazy adapter = v.u.s.N1(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new AdapterProvider(this));

	/**
	 * Maps view ids to views already looked up. It is created on the first lookup and emptied by
	 * clearViewCache.
	 */
	public HashMap viewCache;

	/* **********************************************************************************************
	 * OVERRIDES
	 * *********************************************************************************************/

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container,
							 Bundle state) {
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_feedback, container, false);
	}

	@Override
	public void onViewCreated(View view,
							  Bundle state) {
		((MaterialToolbar) findViewCachedById(R.id.toolbar)).setNavigationOnClickListener(new ClickAction(0, this));

		EditText feedback = (EditText) findViewCachedById(R.id.feedback);
		// Each edit rewrites the counter in tips and re-checks the submit button; for example, 12
		// typed characters show "12/300".
		feedback.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {}

			@Override
			public void onTextChanged(CharSequence sequence, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable editable) {
				TextView tips = (TextView) findViewCachedById(R.id.tips);
				// A null Editable counts as length 0, so the counter reads "0/300".
				tips.setText(new StringBuilder().append(
					(editable != null) ? editable.length() : 0).append("/300").toString());
				updateSubmitState(FeedbackFragment.this);
			}
		});
		RecyclerView recycler_view = (RecyclerView) findViewCachedById(R.id.recycler_view);
		recycler_view.setLayoutManager(new LinearLayoutManager(k(), LinearLayoutManager.HORIZONTAL, false));
		// The 7dp value is converted to pixels with the display density and truncated by the int
		// cast; at density 2.0 it becomes 14.
		recycler_view.addItemDecoration(new SpacingItemDecoration
			(new Spacing(0, 0, 0, (int) TypedValue.applyDimension(TypedValue
			.COMPLEX_UNIT_DIP, 7.0F, t().getDisplayMetrics()), 0, 0), new LinkedHashMap(), false));
		recycler_view.setAdapter(getAdapter());
		LinearLayout btn_submit = (LinearLayout) findViewCachedById(R.id.btn_submit);
		// Starts disabled because both the text and the image list start empty; updateSubmitState
		// enables it later.
		btn_submit.setEnabled(false);
		// The result is observed through EventObserver with the view owner from z(), and each
		// event goes to SubmitObserver.
		btn_submit.setOnClickListener(new ClickAction(1, this));
		((FeedbackViewModel) viewModel.getValue()).result.observe(z(), new EventObserver<>
			(new SubmitObserver(this)));
	}

	@Override
	public void clearViewCache() {
		HashMap hashMap = viewCache;
		if (hashMap != null) {
			hashMap.clear();
		}
	}

	/**
	 * Looks a view up under D only on a cache miss, and returns null without caching anything when
	 * D is null. A null lookup result is stored but still counts as a miss next time, so it is
	 * searched for again.
	 */
	public View findViewCachedById(int i) {
		if (viewCache == null) {
			viewCache = new HashMap();
		}
		View view = (View) viewCache.get(i);
		if (view == null) {
			View view2 = D;
			if (view2 == null) {
				return null;
			}
			view = view2.findViewById(i);
			viewCache.put(i, view);
		}
		return view;
	}

	/**
	 * Forwards every activity result to the camera client, creating the client here if it has not
	 * been created yet.
	 */
	@Override
	public void onActivityResult(int requestCode,
								 int resultCode,
								 Intent data) {
		((CameraCapture) client.getValue()).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Unregisters imageObserver and sets B. Calling getAdapter here creates the adapter if it did
	 * not exist yet.
	 */
	@Override
	public void P() {
		getAdapter().unregisterAdapterDataObserver(imageObserver);
		B = true;
	}

	/**
	 * Runs the base Q first, then empties the view cache.
	 */
	@Override
	public void Q() {
		super.Q();
		clearViewCache();
	}

	/* **********************************************************************************************
	 * INTERNALS
	 * *********************************************************************************************/

	public final ImageAdapter getAdapter() {
		return (ImageAdapter) adapter.getValue();
	}

	/**
	 * Responds only to onChanged, which is what notifyDataSetChanged from ImageAddedCallback and
	 * ImageRemover triggers.
	 */
	public final RecyclerView.AdapterDataObserver imageObserver = new RecyclerView.AdapterDataObserver() {
		@Override
		public void onChanged() {
			updateSubmitState(FeedbackFragment.this);
		}
	};

	/**
	 * Helper method to update submit button state.
	 */
	public static final void updateSubmitState(FeedbackFragment fragment) {
		LinearLayout btn_submit = (LinearLayout) fragment.findViewCachedById(R.id.btn_submit);
		EditText feedback = (EditText) fragment.findViewCachedById(R.id.feedback);
		Editable text = feedback.getText();
		// Example: with text "abc" and no images the button stays disabled; adding one image
		// enables it, and deleting that image disables it again.
		btn_submit.setEnabled((text != null ? text.length() : 0) > 0 && !fragment.images.isEmpty());
	}

	/**
	 * Creates the photo client that stores picked images in the "gallery" directory.
	 */
	static final class ClientProvider extends k implements Function0<CameraCapture> {

		final FeedbackFragment fragment;

		ClientProvider(FeedbackFragment fragment) {
			super(0);
			this.fragment = fragment;
		}

		@Override
		public CameraCapture invoke() {
			// The same m0() context is used both for the client and for finding the storage
			// directory.
			Context context = fragment.m0();
			Context dirContext = fragment.m0();
			String[] pairs = {"gallery"};
			File directory = dirContext.getExternalFilesDir(null);
			// getExternalFilesDir returns null when shared storage is unavailable, so the internal
			// files directory is used instead.
			if (directory == null) {
				directory = dirContext.getFilesDir();
			}
			if (pairs.length != 0) {
				// Turns the path segments into one child path with K1 and File.separator, then
				// resolves it under the chosen base directory.
				String child = v.u.s.K1(pairs, File.separator, null, null, 0, null, null, 62);
				directory = new File(directory, child);
				if (!directory.exists()) {
					directory.mkdirs();
				}
			}
			// The callback keeps this provider so it can reach the fragment's images list and
			// adapter.
			ImageAddedCallback callback = new ImageAddedCallback(this);
			return new CameraCapture(context, fragment, false, 400, 400, directory, PhotosFileProvider.class,
				10086, 10087, 10088, callback);
		}
	}

	/**
	 * Creates the image adapter and lets it refresh the submit button on changes.
	 */
	static final class AdapterProvider extends k implements Function0<ImageAdapter> {

		final FeedbackFragment fragment;

		AdapterProvider(FeedbackFragment fragment) {
			super(0);
			this.fragment = fragment;
		}

		@Override
		public ImageAdapter invoke() {
			ImageAdapter imageAdapter = new ImageAdapter((CameraCapture) fragment.client.getValue(),
				fragment.images);
			// Registering imageObserver here ties it to the single lazily created adapter, the
			// same one P later unregisters it from.
			imageAdapter.registerAdapterDataObserver(fragment.imageObserver);
			return imageAdapter;
		}
	}
}
