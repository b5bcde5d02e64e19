/*
 * Holds one fragment's video state: a mutable LiveData of Result-wrapped video lists, exposed as
 * videos, plus the network repository obtained from the application.
 */
package app.event.video;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.signing.NetworkHolder;

import com.veldador.kirin.service.model.Video;

import java.util.List;

import kotlin.Result;

public final class VideoViewModel extends AndroidViewModel {
    // Repository providing the data
    public final NetworkHolder repository;
    // Mutable store of the videos
    public final MutableLiveData<Result<List<Video>>> mutableVideos;
    // Videos to be displayed on the UI
    public final LiveData<Result<List<Video>>> videos;

    public VideoViewModel(Application application) {
        super(application);
        repository = NetworkHolder.Companion.getInstance(application);
        // Created without a value, so observers receive nothing until a result is set.
        mutableVideos = new MutableLiveData<>();
        // videos is the same object as mutableVideos, typed as LiveData so callers holding only
        // videos cannot set values through it.
        videos = mutableVideos;
    }
}
