package app.event.overview;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.eventoverview.cell.OverviewCell;
import app.network.signing.NetworkHolder;

import java.util.List;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the overview result for one event screen as a Result of cell lists in LiveData. Observers
 * see it through the read-only overview field. The repository is the NetworkHolder instance
 * obtained for the application.
 */
public final class EventOverviewViewModel extends AndroidViewModel {
  public final NetworkHolder repository;
  public final MutableLiveData<Result<List<OverviewCell>>> overviewData = new MutableLiveData<>();
  /**
   * The same object as overviewData with a read-only type, so every value posted to overviewData
   * reaches observers of overview.
   */
  public final LiveData<Result<List<OverviewCell>>> overview = this.overviewData;

  public EventOverviewViewModel(Application application) {
    super(application);
    Intrinsics.checkNotNullParameter(application, "application");
    this.repository = NetworkHolder.companion.getInstance(application);
  }
}
