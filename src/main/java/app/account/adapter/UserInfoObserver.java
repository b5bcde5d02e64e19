/*
 * Feeds user info into the profile list: a non-null value is stored on the adapter and the whole
 * list is redrawn, turning the item count from zero to two. Null values are ignored, so the last
 * user shown stays.
 */
package app.account.adapter;

import androidx.lifecycle.Observer;

import com.veldador.kirin.service.model.Userinfo;

public final class UserInfoObserver<T> implements Observer<Userinfo> {

    public UserInfoObserver(UserProfileFragment owner) {
        this.owner = owner;
    }

    private final UserProfileFragment owner;

    @Override
    public void onChanged(Userinfo userinfo) {
        if (userinfo != null) {
            UserListAdapter adapter = (UserListAdapter) owner.adapter.getValue();
            adapter.userInfo = userinfo;
            adapter.notifyDataSetChanged();
        }
    }
}
