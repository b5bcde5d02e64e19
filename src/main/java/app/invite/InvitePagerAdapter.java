/*
 * Supplies the three pages of a ViewPager2 and saves a picture of the invite screen.
 * createFragment returns the code page for position 0, the record page for 1 and the explain page
 * for 2, and the code and explain pages get inviteInfo under the key "info". The code page's
 * permission listener asks for WRITE_EXTERNAL_STORAGE and attaches two PermissionAction objects
 * that share this adapter's fragment and rootView. Kind 0 draws rootView into a bitmap and writes
 * it as a PNG through MediaStore, and kind 1 shows a message.
 */
package app.invite;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.veldador.kirin.App;
import com.veldador.kirin.service.model.InviteInfo;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.OutputStream;

import v.u.s;

import kotlin.jvm.internal.Intrinsics;

import app.invite2.InviteCodeFragment;
import app.invite2.InviteExplainFragment;
import app.invite2.InviteRecordFragment;
import ui.base.BaseFragment2;

public final class InvitePagerAdapter extends FragmentStateAdapter {
    public final BaseFragment2 fragment;
    public final InviteInfo inviteInfo;
    /**
     * Overwritten by each createFragment call whatever the position, so it holds the code page
     * made by the latest call.
     */
    public InviteCodeFragment inviteCodeFragment;
    public final View rootView;

    @Override
    public int getItemCount() {
        // Fixed at three to match positions 0 to 2 in createFragment; any other position throws
        // IndexOutOfBoundsException.
        return 3;
    }

    /**
     * The view is the layout that PermissionAction kind 0 draws into the saved picture.
     */
    public InvitePagerAdapter(BaseFragment2 fragment, View view, InviteInfo inviteInfo) {
        super(fragment);
        // These null checks run only after super(fragment), so a null fragment reaches the
        // superclass first.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(view, "rootView");
        Intrinsics.checkNotNullParameter(inviteInfo, "inviteInfo");
        this.fragment = fragment;
        this.rootView = view;
        this.inviteInfo = inviteInfo;
    }

    @Override
    public Fragment createFragment(int i) {
        // The invite code page is rebuilt for every position.
        InviteCodeFragment codeFragment = new InviteCodeFragment();
        Bundle bundle = new Bundle();
        s.t2(bundle, new x.e_2[]{new x.e_2<>("info", this.inviteInfo)});
        codeFragment.q0(bundle);
        this.inviteCodeFragment = codeFragment;
        // The listener asks for the storage permission for the host fragment and sets
        // PermissionAction 0 and 1 on the request's c and d fields before start() is called.
        InviteCodeFragment.PermissionRequestListener listener = new InviteCodeFragment.PermissionRequestListener() {
            @Override
            public void requestPermission() {
                e.p.a.i.i.a option = ((e.p.a.c) e.p.a.b.d(InvitePagerAdapter.this.fragment)).a();
                e.p.a.i.g request = ((e.p.a.i.h) option).a(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                e.p.a.i.a permissionRequest = (e.p.a.i.a) request;
                permissionRequest.c = new PermissionAction<>(0, InvitePagerAdapter.this);
                permissionRequest.d = new PermissionAction<>(1, InvitePagerAdapter.this);
                permissionRequest.start();
            }
        };
        Intrinsics.checkNotNullParameter(listener, "listener");
        codeFragment.permissionListener = listener;
        if (i == 0) {
            return this.inviteCodeFragment;
        } else if (i == 1) {
            return new InviteRecordFragment();
        } else {
            if (i == 2) {
                Fragment inviteExplainFragment = new InviteExplainFragment();
                Bundle explainBundle = new Bundle();
                s.t2(explainBundle, new x.e_2[]{new x.e_2<>("info", this.inviteInfo)});
                inviteExplainFragment.setArguments(explainBundle);
                return inviteExplainFragment;
            }
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Storage permission result: kind 0 saves the invite view to the gallery,
     * kind 1 reports that the permission was denied.
     */
    public static final class PermissionAction<T> implements e.p.a.a {
        public final int kind;
        public final InvitePagerAdapter adapter;

        public PermissionAction(int kind, InvitePagerAdapter adapter) {
            this.kind = kind;
            this.adapter = adapter;
        }

        @Override
        public final void a(Object obj) {
            int i = this.kind;
            if (i != 0) {
                if (i != 1) {
                    // Any kind other than 0 or 1 ends in a NullPointerException, since throw null
                    // raises one.
                    throw null;
                }
                // k() can return null, and the message is shown only when it does not.
                Context context = this.adapter.fragment.k();
                if (context != null) {
                    s.K2(context, "授权失败", 0, 0, 6);
                }
                return;
            }
            try {
                View view = this.adapter.rootView;
                Intrinsics.checkNotNullParameter(view, "view");
                // The bitmap matches the view's current size; a view not yet laid out has width or
                // height 0, createBitmap then throws IllegalArgumentException, and the outer catch
                // shows its message instead.
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Colour 0 is fully transparent, so parts the view does not paint stay clear.
                canvas.drawColor(0);
                view.draw(canvas);
                Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                try {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_display_name", "da_niu_invite_code.png");
                    String key;
                    String path;
                    // From API 29 the picture goes in by relative path under DCIM/daniu; below
                    // that it is given as an absolute file path in the public Pictures directory.
                    if (Build.VERSION.SDK_INT >= 29) {
                        key = "relative_path";
                        path = "DCIM/daniu";
                    } else {
                        key = "_data";
                        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                        path = new File(picturesDir, "da_niu_invite_code.png").getPath();
                    }
                    contentValues.put(key, path);
                    contentValues.put("mime_type", "image/PNG");
                    Uri insert = App.instance.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    // If the insert or the stream fails, nothing is written. The inner catch passes
                    // errors on to the outer catch, so no success message is shown then.
                    if (insert != null) {
                        OutputStream openOutputStream = App.instance.getContentResolver().openOutputStream(insert);
                        if (openOutputStream != null) {
                            // PNG is lossless, so the quality value 100 has no effect.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, openOutputStream);
                            openOutputStream.flush();
                            openOutputStream.close();
                        }
                    }
                } catch (Exception e) {
                    throw e;
                }
                Context context = this.adapter.fragment.k();
                if (context != null) {
                    s.K2(context, "保存成功", 0, 0, 6);
                }
            } catch (Exception exception) {
                // Reached when capturing the view or storing the picture fails.
                Context context = this.adapter.fragment.k();
                if (context != null) {
                    s.K2(context, "手机不支持相册功能", 0, 0, 6);
                }
            }
        }
    }
}
