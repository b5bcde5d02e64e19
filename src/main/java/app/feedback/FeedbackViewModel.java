/*
 * Holds the feedback screen's repository and result stream. The repository is taken from
 * NetworkHolder for the application. result exposes mutableResult as LiveData of one-shot Event2
 * wrappers around an x.f of Entity, and the fragment observes it through SubmitObserver.
 */
package app.feedback;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.veldador.kirin.service.model.Entity;

import app.network.signing.NetworkHolder;
import livedata.event.Event2;
import v.n.r_2;

public final class FeedbackViewModel extends v.n.b {

	/* **********************************************************************************************
	 * FIELDS
	 * *********************************************************************************************/

	public final NetworkHolder repository;

	/**
	 * The writable side of result; both fields refer to the same object, which is assigned in the
	 * constructor.
	 */
	public final r_2 mutableResult;

	/* **********************************************************************************************
	 * LIVE DATA
	 * *********************************************************************************************/

	/**
	 * Result availability.
	 */
	public final LiveData<Event2<x.f<Entity>>> result;

	/* **********************************************************************************************
	 * UTILS
	 * *********************************************************************************************/

	public FeedbackViewModel(Application app) {
		super(app);
		this.repository = NetworkHolder.Companion.getInstance(app);
		this.mutableResult = new r_2<>();
		this.result = mutableResult;
	}
}
