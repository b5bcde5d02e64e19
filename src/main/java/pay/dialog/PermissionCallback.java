/*
 * Runs one of two outcomes of the storage-permission request made in PayCodeDialog, chosen by
 * type. Type 0 saves the code picture through saveCodeToAlbum and passes 保存成功 or 手机不支持相册功能 to
 * s.K2; type 1 passes 授权失败. The owner must be the PayCodeDialog, since both types cast it. The
 * argument of a and T are not used.
 */
package pay.dialog;

import androidx.fragment.app.FragmentActivity;
import v.u.s;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionCallback<T> implements e.p.a.a {
    public final int type;
    public final Object owner;

    @Override
    public final void a(Object t) {
        FragmentActivity activity;
        switch(this.type) {
            case 0:
                // Failures of saveCodeToAlbum land here, such as codeBitmap not yet set or a picture
                // that could not be stored. They show 手机不支持相册功能 instead of 保存成功.
                try {
                    PayCodeDialog.saveCodeToAlbum((PayCodeDialog) this.owner);
                } catch (Exception saveError) {
                    activity = ((PayCodeDialog) this.owner).k0();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    s.K2(activity, "手机不支持相册功能", 0, 0, 6);
                    return;
                }

                // Showing the success text is guarded too: if that call throws, the failure text
                // is shown instead.
                try {
                    activity = ((PayCodeDialog) this.owner).k0();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    s.K2(activity, "保存成功", 0, 0, 6);
                } catch (Exception toastError) {
                    activity = ((PayCodeDialog) this.owner).k0();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    s.K2(activity, "手机不支持相册功能", 0, 0, 6);
                }
                break;
            case 1:
                activity = ((PayCodeDialog) this.owner).k0();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                s.K2(activity, "授权失败", 0, 0, 6);
                break;
            default:
                // Any other type throws NullPointerException through throw null.
                throw null;
        }

    }

    public PermissionCallback(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }
}
