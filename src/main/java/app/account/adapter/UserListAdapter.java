/*
 * Adapter for a fixed two-row profile list that stays empty until userInfo is set. Position 0 uses
 * view type 0 and a UserInfoViewHolder; position 1 uses view type 1 and an AccountItemHolder. Each
 * bind receives the fragment, app model, capture client, current user info and avatar-update
 * callback given to the constructor. userInfo is public and written from outside, so whoever sets
 * it must call notifyDataSetChanged for the rows to appear or refresh.
 */
package app.account.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.service.model.Userinfo;

import java.io.File;

import app.home.AppModel;
import camera.capture.CameraCapture;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import ui.base.BaseFragment;

/**
 * @param fragment Fragment
 * @param app      AppViewModel
 * @param client   捕捉图片
 */
public final class UserListAdapter extends RecyclerView.Adapter<UserHolder> {
    public UserListAdapter(
            final BaseFragment fragment,
            final AppModel app,
            final CameraCapture client,
            final Function3<? super File, ? super String, ? super Integer, Unit> fetchUpdate
    ) {
        super();
        this.fragment = fragment;
        this.app = app;
        this.client = client;
        this.fetchUpdate = fetchUpdate;
    }

    private final BaseFragment fragment;

    private final AppModel app;

    private final CameraCapture client;

    private final Function3<? super File, ? super String, ? super Integer, Unit> fetchUpdate;

    /**
     * Reaches holders only when non-null, because the item count is zero otherwise and nothing is
     * bound.
     */
    public Userinfo userInfo;

    @Override
    public int getItemCount() {
        // For example, null userInfo gives 0 rows and any set value gives exactly 2.
        return userInfo != null ? 2 : 0;
    }

    @Override
    public int getItemViewType(final int position) {
        // View type equals position; positions above 1 cannot occur while the count is 2, so the
        // exception only marks an unexpected position.
        switch (position) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                throw new IllegalArgumentException("未知类型");
        }
    }

    @Override
    public UserHolder onCreateViewHolder(
            final ViewGroup parent,
            final int viewType) {
        UserHolder holder;
        switch (viewType) {
            case 0:
                holder = new UserInfoViewHolder(parent);
                break;
            case 1:
                holder = new AccountItemHolder(parent);
                break;
            default:
                throw new IllegalArgumentException("未知类型");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final UserHolder holder, final int position) {
        // Every holder gets the same arguments; the view type chosen above decides which
        // subclass's bind runs.
        holder.bind(fragment, app, client, userInfo, fetchUpdate);
    }
}
