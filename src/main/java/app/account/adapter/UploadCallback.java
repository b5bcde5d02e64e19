/*
 * Three-argument callback with the same shape as the adapter's fetchUpdate parameter: it shows the
 * loading state over the profile's status view and uploads a file together with its symbol and
 * type.
 */
package app.account.adapter;

import java.io.File;

import app.ui.status.StatusViewsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class UploadCallback extends Lambda<Unit> implements Function3<File, String, Integer, Unit> {
    public UploadCallback(UserProfileFragment.AdapterInitializer owner) {
        super(3);
        this.owner = owner;
    }

    private final UserProfileFragment.AdapterInitializer owner;

    @Override
    public Unit invoke(File file, String symbol, Integer type) {
        StatusViewsKt.showLoading(UserProfileFragment.findStatusView(owner.profile), false, 0, 0, true, 6);
        // Mask 24 is 8+16; bits 1, 2 and 4 are clear, so file, symbol and type all pass through
        // unchanged.
        UserViewModel.uploadAvatar((UserViewModel) owner.profile.userViewModel.getValue(),
                file, symbol, type, null, null, 24);
        return Unit.INSTANCE;
    }
}
