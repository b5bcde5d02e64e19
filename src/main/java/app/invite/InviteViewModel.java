/*
 * Holds the invite screen's state: a Repository taken from Repository.Companion.getInstance for
 * the application, and two r_2 holders, one for InviteInfo and one for InviteList.
 */
package app.invite;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.veldador.kirin.service.model.InviteInfo;
import com.veldador.kirin.service.model.InviteList;

import app.data.Repository;

import v.n.r_2;

import kotlin.jvm.internal.Intrinsics;

public final class InviteViewModel extends v.n.b {
    public final LiveData<InviteInfo> inviteInfo;
    public final r_2<InviteInfo> inviteInfoLiveData = new r_2<>();
    public final LiveData<InviteList> inviteList;
    public final r_2<InviteList> inviteListData = new r_2<>();
    public final Repository repository;

    public InviteViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Repository instance = Repository.Companion.getInstance(application);
        this.repository = instance;
        // Each LiveData field names the same object as its r_2 holder, so observers of inviteInfo
        // or inviteList see what is stored in that holder.
        this.inviteInfo = this.inviteInfoLiveData;
        this.inviteList = this.inviteListData;
    }
}
