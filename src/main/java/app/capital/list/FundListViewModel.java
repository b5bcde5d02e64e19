/*
 * Holds the fund list as an x.f result that CapitalListFragment observes. loadFunds hands
 * FetchCapitalListCoroutine the fund type and FundInfo through s.L1 and does not keep the returned
 * Job. The fragment's load-more callback starts LoadMoreCoroutine itself and stores its Job in
 * loadJob.
 */
package app.capital.list;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.veldador.kirin.service.model.FundInfo;

import app.capital.adapter.ListItem;
import app.network.signing.NetworkHolder;

import java.util.List;

import kotlinx.coroutines.Job;

import v.n.r_2;
import v.u.s;

import kotlin.jvm.internal.Intrinsics;

public final class FundListViewModel extends v.n.b {
    public final NetworkHolder repository;
    public final r_2<x.f<List<ListItem>>> mutableResult;
    public final LiveData<x.f<List<ListItem>>> result;
    public Job loadJob;

    public FundListViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        repository = NetworkHolder.Companion.getInstance(application);
        mutableResult = new r_2<>();
        // result and mutableResult are the same object; observers see it only as LiveData.
        this.result = mutableResult;
    }

    public final void loadFunds(FundInfo fundInfo, int i) {
        Intrinsics.checkNotNullParameter(fundInfo, "fundInfo");
        s.L1(this, null, null, new FetchCapitalListCoroutine(this, i, fundInfo, null), 3);
    }
}
